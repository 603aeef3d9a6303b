/*
 * Shows one innings of a scorecard by scraping a web page with Jsoup. Batting rows and bowling
 * rows are read from the page at the url argument and shown in two RecyclerViews. Content runs the
 * first load when the view is created. While the fragment is started, a Timer starts a
 * loadNewDataInning every ten seconds; it parses into lists of its own and copies them into the
 * shared inngModels and bowlerModels lists only if both come back non-empty. SetRecyclerView then
 * rebuilds both adapters on those lists and shows each section only when it has rows.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter.BowlerAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter.BattingAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.BowlerModels;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.BattingModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class FirstINNGFragment extends Fragment {

    private LinearLayout title,bowlingTitle;
    private TextView totalTextView,extraTextView,totalScore,extraScore;
    private String totalTextViewString,extraTextViewString;
    private String extraScoreString,totalScoreString;
    private RecyclerView recyclerView,bowlerRecyclerView;
    private BattingAdapter adapter;
    private BowlerAdapter bowlerAdapter;
    private Bundle bundle;
    private View v;
    private ProgressBar progressBar;
    /**
     * These two lists are the ones handed to the adapters. Content fills them directly, and each
     * refresh clears and refills them on the main thread in onPostExecute.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();

    /**
     * These are scratch fields, reused for each parsed row by both the batting and bowling loops
     * of every task. The bowling loop stores its columns 1 to 5 in runs, ball, fore, six and
     * strikeRate.
     */
    String name,runs,ball,fore,six,strikeRate,out;
    String url;
    private Timer timer;

    public FirstINNGFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         v =  inflater.inflate(R.layout.fragment_first_i_n_n_g, container, false);

         progressBar = v.findViewById(R.id.progressBar);
         title = v.findViewById(R.id.title);
         bowlingTitle = v.findViewById(R.id.bowlingTitle);
         // Both headers start hidden, so nothing shows before the first load has parsed any rows.
         title.setVisibility(View.GONE);
         bowlingTitle.setVisibility(View.GONE);

         // url is set only when arguments are present, from the "url" key.
         if (getArguments() !=  null){
             bundle = getArguments();
             url = bundle.getString("url");
         }

         // The first load starts here, each time the view is created, and shows the progress bar
         // while it runs.
         new Content().execute();

        return v;
    }

    private void SetRecyclerView(final ArrayList<BattingModel> inngModels,final ArrayList<BowlerModels> bowlerModels){

        // Looks up both lists and builds fresh adapters on every call, so each refresh replaces
        // the adapters rather than updating the old ones.
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels,getContext(),getActivity());
        recyclerView.setAdapter(adapter);

        bowlerRecyclerView = v.findViewById(R.id.bowlerRecyclerView);
        bowlerRecyclerView.setHasFixedSize(true);
        bowlerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlerAdapter = new BowlerAdapter(bowlerModels,getContext(),getActivity());
        bowlerRecyclerView.setAdapter(bowlerAdapter);

        // A section with no rows has its header and list hidden; a section with rows has both
        // shown.
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0){
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }

        bowlerAdapter.notifyDataSetChanged();
        if (bowlerAdapter.getItemCount() == 0){
            bowlingTitle.setVisibility(View.GONE);
            bowlerRecyclerView.setVisibility(View.GONE);
        }else{
            // The progress bar is hidden here only when there are bowling rows. Content's
            // onPostExecute hides it after this call in any case.
            progressBar.setVisibility(View.GONE);
            bowlingTitle.setVisibility(View.VISIBLE);
            bowlerRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first refresh runs 10000 ms after the fragment starts and then every 10000 ms. Each tick
     * starts a new loadNewDataInning. A cancelled Timer cannot be scheduled again, so each start
     * creates a new one.
     */
    @Override
    public void onStart() {
        super.onStart();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's own thread. An AsyncTask can be executed only once, so each
                // tick builds a new task.
                new loadNewDataInning().execute();
            }
        },10000,10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops further ticks. A refresh that has already started still runs to its end and posts
        // its result.
        timer.cancel();
    }

    /**
     * Initial load. It writes straight into the shared lists, so onPreExecute empties them first
     * to drop rows left from any earlier load by this fragment instance.
     */
    private class Content extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

            inngModels.clear();
            bowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Shows the lists whatever they hold. If both fetches failed, the lists are empty and
            // both sections stay hidden.
            SetRecyclerView(inngModels,bowlerModels);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // The page is fetched with the user agent string "Opera". An IOException here ends
                // the batting part only; the bowling fetch below still runs.
                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Each row in a tbody of a table with class battings inside the element with id
                // scorecard1 is one batting row. Its cells 0 to 6 go to name, out, runs, ball,
                // fore, six and strikeRate.
                Elements header = document.select("div#scorecard1").select("table.battings").select("tbody").select("tr");

                for (int a=0;a<header.size();a++){

                    name = header.get(a).select("td").eq(0).text();
                    String out = header.get(a).select("td").eq(1).text();
                    runs = header.get(a).select("td").eq(2).text();
                    ball = header.get(a).select("td").eq(3).text();
                    fore = header.get(a).select("td").eq(4).text();
                    six = header.get(a).select("td").eq(5).text();
                    strikeRate = header.get(a).select("td").eq(6).text();

                    // A row is kept only when its second cell has text. A row with fewer than two
                    // cells also yields empty text here and is skipped.
                    if (out != null && !out.equals("")) {
                        inngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }

                }

            }catch (IOException e){
                e.printStackTrace();
            }

            try {
                // The same page is fetched again for the bowling table, so each load makes two
                // requests.
                Document doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements header = doc.select("div#scorecard1").select("table.bowlings").select("tbody").select("tr");

                for (int a=0;a<header.size();a++){
                    Elements cols = header.get(a).select("td");
                    name = cols.eq(0).text();
                    runs = header.get(a).select("td").eq(1).text();
                    ball = header.get(a).select("td").eq(2).text();
                    fore = header.get(a).select("td").eq(3).text();
                    six = header.get(a).select("td").eq(4).text();
                    strikeRate = header.get(a).select("td").eq(5).text();

                    // Bowling rows are kept only when the second cell is non-empty, which also
                    // drops rows with fewer than two cells.
                    if (runs != null && !runs.equals("")) {
                        bowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }

            }catch (IOException e){
                e.printStackTrace();
            }

            return null;
        }
    }

    private class loadNewDataInning extends AsyncTask<Void,Void,Void>{

        // Each refresh parses into lists of its own, so a tick that starts while an earlier
        // refresh is still running cannot clear or mix its rows.
        private ArrayList<BattingModel> newDataInngModels = new ArrayList<>();
        private ArrayList<BowlerModels> newBowlerModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            newDataInngModels.clear();
            newBowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only a refresh that got both batting and bowling rows replaces what is shown. A
            // failed or partial fetch leaves the previous rows on screen.
            if (newDataInngModels.size() !=0 && newBowlerModels.size() !=0){

                inngModels.clear();
                inngModels.addAll(newDataInngModels);

                bowlerModels.clear();
                bowlerModels.addAll(newBowlerModels);

                SetRecyclerView(inngModels,bowlerModels);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Uses the same selectors and row filters as Content, but rows go into this task's
                // own lists.
                Elements header = document.select("div#scorecard1").select("table.battings").select("tbody").select("tr");

                for (int a=0;a<header.size();a++){

                    name = header.get(a).select("td").eq(0).text();
                    String out = header.get(a).select("td").eq(1).text();
                    runs = header.get(a).select("td").eq(2).text();
                    ball = header.get(a).select("td").eq(3).text();
                    fore = header.get(a).select("td").eq(4).text();
                    six = header.get(a).select("td").eq(5).text();
                    strikeRate = header.get(a).select("td").eq(6).text();

                    if (out != null && !out.equals("")) {
                        newDataInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }

                }

            }catch (IOException e){
                e.printStackTrace();
            }

            try {
                Document doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements header = doc.select("div#scorecard1").select("table.bowlings").select("tbody").select("tr");

                for (int a=0;a<header.size();a++){
                    Elements cols = header.get(a).select("td");
                    name = cols.eq(0).text();
                    runs = header.get(a).select("td").eq(1).text();
                    ball = header.get(a).select("td").eq(2).text();
                    fore = header.get(a).select("td").eq(3).text();
                    six = header.get(a).select("td").eq(4).text();
                    strikeRate = header.get(a).select("td").eq(5).text();

                    if (runs != null && !runs.equals("")) {
                        newBowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }

            }catch (IOException e){
                e.printStackTrace();
            }

            return null;
        }
    }

}
