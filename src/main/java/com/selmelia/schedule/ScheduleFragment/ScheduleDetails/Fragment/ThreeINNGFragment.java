/*
 * Scrapes one innings of a scorecard from the page at the "url" argument and shows its batting and
 * bowling rows in two RecyclerViews. onCreateView starts Content once. Content fills the shared
 * lists inngModels and bowlerModels on a background thread and then binds them through
 * SetRecyclerView. While the fragment is started, a Timer runs loadNewDataInning every ten
 * seconds, and it copies its rows into the shared lists only when both tables produced rows. Each
 * background pass downloads the page twice, once for the batting table and once for the bowling
 * table, both inside div#scorecard3.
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
import org.jsoup.select.Elements;

public class ThreeINNGFragment extends Fragment {

    private View v;
    private LinearLayout title,bowlingTitle;
    private BowlerAdapter bowlerAdapter;
    private RecyclerView recyclerView,bowlerRecyclerView;
    private BattingAdapter adapter;
    /**
     * These two lists are the ones handed to the adapters. Content writes into them directly,
     * while a reload replaces their whole contents on the main thread.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    private String extraTextViewString,extraScoreString,totalTextViewString,totalScoreString;
    private TextView extraTextView,extraScore,totalTextView,totalScore;
    private Bundle bundle;
    String url;
    private Timer timer;
    private ProgressBar progressBar;
    /**
     * Scratch fields that every background pass overwrites row by row before building a model. The
     * batting loops declare a local out, so this field out is never written there.
     */
    String name,runs,ball,fore,six,strikeRate,out;


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_three_i_n_n_g, container, false);

        progressBar = v.findViewById(R.id.progressBar);
        title = v.findViewById(R.id.title);
        bowlingTitle = v.findViewById(R.id.bowlingTitle);
        // Both headers start hidden so nothing shows before data arrives. SetRecyclerView reveals
        // each header only when its list has rows.
        title.setVisibility(View.GONE);
        bowlingTitle.setVisibility(View.GONE);

        // Without arguments, url stays null for every later fetch.
        if (getArguments() != null){
            bundle = getArguments();
            url = bundle.getString("url");

        }
        new Content().execute();


        return v;
    }


    /**
     * Builds new adapters on every call instead of updating the existing ones, and runs only from
     * onPostExecute on the main thread. Each section's visibility follows its adapter's item
     * count. For example, 11 batting rows and 0 bowling rows show the batting header and list,
     * hide the bowling section, and leave the progress bar as it was.
     */
    private void SetRecyclerView(ArrayList<BattingModel> inngModels, ArrayList<BowlerModels> bowlerModels) {

        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);

        bowlerRecyclerView = v.findViewById(R.id.bowlerRecyclerView);
        bowlerRecyclerView.setHasFixedSize(true);
        bowlerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlerAdapter = new BowlerAdapter(bowlerModels, getContext(), getActivity());
        bowlerRecyclerView.setAdapter(bowlerAdapter);

        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0){
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

        }else {
            recyclerView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);

        }

        bowlerAdapter.notifyDataSetChanged();
        if (bowlerAdapter.getItemCount() == 0){
            bowlingTitle.setVisibility(View.GONE);
            bowlerRecyclerView.setVisibility(View.GONE);

        }else {
            // The progress bar is hidden here only when bowling rows exist. Content's
            // onPostExecute hides it in every case after this call.
            progressBar.setVisibility(View.GONE);
            bowlingTitle.setVisibility(View.VISIBLE);
            bowlerRecyclerView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A cancelled java.util.Timer cannot be scheduled again, so each start gets a fresh
        // Timer to replace the one cancelled in onStop.
        timer = new Timer();

        // Reload the scorecard every 10 seconds
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new loadNewDataInning().execute();
            }
        }, 10000, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops reloads while the fragment is not visible. onStart starts them again.
        timer.cancel();
    }


    private class loadNewDataInning extends AsyncTask<Void, Void, Void>{


        /**
         * Each reload parses into lists of its own, so the lists bound to the adapters stay
         * unchanged until a reload has a result worth showing, and a tick that starts while an
         * earlier reload still runs cannot clear or mix its rows.
         */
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
            // A reload takes effect only if both tables yielded rows. An IOException leaves its
            // list empty, so a failed fetch, or a page with batting rows but no bowling rows,
            // keeps the scorecard already on screen.
            if (newDataInngModels.size() != 0 && newBowlerModels.size() != 0){
                inngModels.clear();
                inngModels.addAll(newDataInngModels);
                bowlerModels.clear();
                bowlerModels.addAll(newBowlerModels);
                SetRecyclerView(inngModels, bowlerModels);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Sends "Opera" as the User-Agent header. Any IOException skips to the catch,
                // leaving the batting list as filled so far.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).userAgent("Opera").get();

                // Selects every row of every tbody under table.battings inside div#scorecard3. If
                // that div is absent, the selection is empty and the loop runs zero times.
                org.jsoup.select.Elements secondInning = doc.
                        select("div#scorecard3").
                        select("table.battings").
                        select("tbody").select("tr");

                for (int k = 0; k< secondInning.size(); k++){

                    // Reads cells by position, from 0 to 6. A row with fewer cells yields empty
                    // strings for the missing positions, because eq past the end gives an empty
                    // selection.
                    name = secondInning.get(k).select("td").eq(0).text();
                    String out = secondInning.get(k).select("td").eq(1).text();
                    runs = secondInning.get(k).select("td").eq(2).text();
                    ball = secondInning.get(k).select("td").eq(3).text();
                    fore = secondInning.get(k).select("td").eq(4).text();
                    six = secondInning.get(k).select("td").eq(5).text();
                    strikeRate = secondInning.get(k).select("td").eq(6).text();

                    // Keeps only rows whose second cell has text, so rows without that cell, such
                    // as a row with one cell, are dropped.
                    if (out != null && !out.equals("")){
                        newDataInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // A second download of the same URL for the bowling table, so the two tables can
                // come from different page loads.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).userAgent("Opera").get();


                org.jsoup.select.Elements secondInning = doc.
                        select("div#scorecard3").
                        select("table.bowlings").
                        select("tbody").select("tr");

                // Cells 0 to 5 go, in order, into name, runs, ball, fore, six and strikeRate,
                // reusing the batting scratch fields.
                for (int k = 0; k < secondInning.size(); k++){
                    Elements card = secondInning.get(k).select("td");

                    name = card.eq(0).text();
                    runs = secondInning.get(k).select("td").eq(1).text();
                    ball = secondInning.get(k).select("td").eq(2).text();
                    fore = secondInning.get(k).select("td").eq(3).text();
                    six = secondInning.get(k).select("td").eq(4).text();
                    strikeRate = secondInning.get(k).select("td").eq(5).text();
                    // Keeps only rows whose second cell has text. A row with a single cell is
                    // therefore skipped.
                    if (runs != null && !runs.equals("")){
                        newBowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * The first load. Unlike a reload, it parses straight into the shared lists, which the
     * adapters only see once onPostExecute binds them.
     */
    private class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The lists are fields of the fragment, so without this clear a second run of
            // onCreateView on the same instance would append rows after the old ones.
            inngModels.clear();
            bowlerModels.clear();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Binds whatever was parsed, even nothing. A failed first load therefore hides both
            // sections, while a failed reload changes nothing.
            SetRecyclerView(inngModels, bowlerModels);
            progressBar.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                org.jsoup.nodes.Document doc = Jsoup.connect(url).userAgent("Opera").get();

                org.jsoup.select.Elements secondInning = doc.
                        select("div#scorecard3").
                        select("table.battings").
                        select("tbody").select("tr");

                for (int k = 0; k< secondInning.size(); k++){

                    name = secondInning.get(k).select("td").eq(0).text();
                    String out = secondInning.get(k).select("td").eq(1).text();
                    runs = secondInning.get(k).select("td").eq(2).text();
                    ball = secondInning.get(k).select("td").eq(3).text();
                    fore = secondInning.get(k).select("td").eq(4).text();
                    six = secondInning.get(k).select("td").eq(5).text();
                    strikeRate = secondInning.get(k).select("td").eq(6).text();

                    if (out != null && !out.equals("")){
                        inngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // As in the reload task, the page is fetched again for the bowling table. An
                // IOException from either fetch leaves only that table's list short.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).userAgent("Opera").get();


                org.jsoup.select.Elements secondInning = doc.
                        select("div#scorecard3").
                        select("table.bowlings").
                        select("tbody").select("tr");

                for (int k = 0; k < secondInning.size(); k++){
                    Elements card = secondInning.get(k).select("td");

                    name = card.eq(0).text();
                    runs = secondInning.get(k).select("td").eq(1).text();
                    ball = secondInning.get(k).select("td").eq(2).text();
                    fore = secondInning.get(k).select("td").eq(3).text();
                    six = secondInning.get(k).select("td").eq(4).text();
                    strikeRate = secondInning.get(k).select("td").eq(5).text();
                    // Rows are appended to the bound list here on the background thread. The
                    // adapters are only created afterwards in onPostExecute.
                    if (runs != null && !runs.equals("")){
                        bowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
