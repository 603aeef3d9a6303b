/*
 * Shows the batting and bowling tables of the fourth innings, read from the page at the "url"
 * argument, and refreshes them while the fragment is started. onCreateView starts Content, which
 * clears the shared lists, fills them from the page and then hands them to SetRecyclerView. From
 * onStart a Timer begins a loadNewDataInning task every 10 seconds; it parses into lists of its
 * own and copies them into the shared lists only when both tables gave rows. SetRecyclerView
 * builds fresh adapters over those lists each time and shows or hides each table's title by its
 * row count.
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

import androidx.annotation.Nullable;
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

public class ForeINNGFragment extends Fragment {

    private RecyclerView recyclerView,bowlerRecyclerView;
    private BattingAdapter adapter;
    private BowlerAdapter bowlerAdapter;
    /**
     * These two lists back the adapters SetRecyclerView builds; Content clears and refills them,
     * and loadNewDataInning replaces their contents wholesale.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    private View v;
    private LinearLayout title,bowlingTitle;
    /**
     * Scratch fields that each parse loop overwrites with the current row's cells before it builds
     * a model; both task classes write them.
     */
    String name, runs, ball, fore, six, strikeRate, out, url;
    private ProgressBar progressBar;
    private Bundle bundle;
    private Timer timer;
    private TextView totalScore, extraScore, totalTextView, extraTextView;
    private String totalScoreString, extraScoreString, totalTextViewString, extraTextViewString;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_fore_i_n_n_g, container, false);
        progressBar = v.findViewById(R.id.progressBar);
        title = v.findViewById(R.id.title);
        bowlingTitle = v.findViewById(R.id.bowlingTitle);
        // Both titles stay hidden until SetRecyclerView finds rows for their table.
        title.setVisibility(View.GONE);
        bowlingTitle.setVisibility(View.GONE);
        // Without arguments url stays null, and the fetch in doInBackground then has no page to
        // load.
        if (getArguments() != null) {
            bundle = getArguments();
            url = bundle.getString("url");

        }
        // The task's callbacks touch progressBar, title and v, so it can only start after these
        // are assigned above.
        new Content().execute();
        return v;
    }


    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clearing here, before the fetch, keeps rows from an earlier run from being shown
            // twice.
            inngModels.clear();
            bowlerModels.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Document document;
            try {
                // Batting and bowling each make their own request, so an IOException in the first
                // only leaves the batting list empty and the bowling fetch still runs.
                document = Jsoup.connect(url).userAgent("Opera").get();
                Elements shortScore = document.select("div#scorecard4").select("table.battings").select("tbody").select("tr");
                for (int j = 0; j < shortScore.size(); j++) {

                    // jsoup's eq returns an empty selection when the row has fewer cells, and its
                    // text is "", so short rows give empty strings rather than an exception.
                    name = shortScore.get(j).select("td").eq(0).text();
                    // This local shadows the field out, so the field is never written here.
                    String out = shortScore.get(j).select("td").eq(1).text();
                    runs = shortScore.get(j).select("td").eq(2).text();
                    ball = shortScore.get(j).select("td").eq(3).text();
                    fore = shortScore.get(j).select("td").eq(4).text();
                    six = shortScore.get(j).select("td").eq(5).text();
                    strikeRate = shortScore.get(j).select("td").eq(6).text();

                    // Only rows with text in the second cell become models; a row with a single
                    // cell, for example, yields "" there and is dropped.
                    if (out != null && !out.equals("")) {
                        inngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                document = Jsoup.connect(url).userAgent("Opera").get();
                Elements shortScore = document.select("div#scorecard4").select("table.bowlings").select("tbody").select("tr");
                for (int j = 0; j < shortScore.size(); j++) {

                    Elements element = shortScore.get(j).select("td");
                    name = element.eq(0).text();
                    // The batting-named fields are reused for bowling: cells 1 to 5 go in order
                    // into runs, ball, fore, six and strikeRate and are passed to BowlerModels in
                    // that order.
                    runs = shortScore.get(j).select("td").eq(1).text();
                    ball = shortScore.get(j).select("td").eq(2).text();
                    fore = shortScore.get(j).select("td").eq(3).text();
                    six = shortScore.get(j).select("td").eq(4).text();
                    strikeRate = shortScore.get(j).select("td").eq(5).text();

                    // Rows whose second cell is empty are skipped, just as in the batting loop.
                    if (runs != null && !runs.equals("")) {
                        bowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both tables are rebound together, once both fetches have finished.
            SetRecyclerView(inngModels, bowlerModels);
            progressBar.setVisibility(View.GONE);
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
            // A refresh replaces the shown data only if both tables gave rows: with 11 batting
            // rows and 0 bowling rows, or after a failed fetch that left both lists empty, the
            // last shown scorecard stays.
            if (newDataInngModels.size() != 0 && newBowlerModels.size() != 0){
                inngModels.clear();
                inngModels.addAll(newDataInngModels);

                bowlerModels.clear();
                bowlerModels.addAll(newBowlerModels);

                // The shared lists are rebound after their contents are replaced, so each adapter
                // sees the new rows.
                SetRecyclerView(inngModels, bowlerModels);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document document;
            try {
                document = Jsoup.connect(url).userAgent("Opera").get();
                Elements shortScore = document.select("div#scorecard4").select("table.battings").select("tbody").select("tr");
                for (int j = 0; j < shortScore.size(); j++) {

                    name = shortScore.get(j).select("td").eq(0).text();
                    String out = shortScore.get(j).select("td").eq(1).text();
                    runs = shortScore.get(j).select("td").eq(2).text();
                    ball = shortScore.get(j).select("td").eq(3).text();
                    fore = shortScore.get(j).select("td").eq(4).text();
                    six = shortScore.get(j).select("td").eq(5).text();
                    strikeRate = shortScore.get(j).select("td").eq(6).text();

                    if (out != null && !out.equals("")) {
                        newDataInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                document = Jsoup.connect(url).userAgent("Opera").get();
                Elements shortScore = document.select("div#scorecard4").select("table.bowlings").select("tbody").select("tr");
                for (int j = 0; j < shortScore.size(); j++) {

                    Elements element = shortScore.get(j).select("td");
                    name = element.eq(0).text();
                    runs = shortScore.get(j).select("td").eq(1).text();
                    ball = shortScore.get(j).select("td").eq(2).text();
                    fore = shortScore.get(j).select("td").eq(3).text();
                    six = shortScore.get(j).select("td").eq(4).text();
                    strikeRate = shortScore.get(j).select("td").eq(5).text();

                    if (runs != null && !runs.equals("")) {
                        newBowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private void SetRecyclerView(ArrayList<BattingModel> inngModels, ArrayList<BowlerModels> bowlerModels) {
        // Each call looks up both RecyclerViews again and attaches new adapters over the lists it
        // is given, so it can be called repeatedly after both the first load and each refresh.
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

        // An empty batting list hides both the title and the list, so no header is shown over an
        // empty table.
        if (adapter.getItemCount() == 0) {
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }

        bowlerAdapter.notifyDataSetChanged();

        if (bowlerAdapter.getItemCount() == 0) {
            bowlingTitle.setVisibility(View.GONE);
            bowlerRecyclerView.setVisibility(View.GONE);
        } else {
            // The progress bar is hidden here only when there are bowling rows;
            // Content.onPostExecute hides it in every case.
            progressBar.setVisibility(View.GONE);
            bowlingTitle.setVisibility(View.VISIBLE);
            bowlerRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refresh the scorecard every 10 seconds
        timer = new Timer();
        // The first tick is 10000 ms after the start, then every 10000 ms. At a fixed rate,
        // delayed ticks run back to back to catch up.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Each tick runs on the Timer's own thread and starts a separate task instance,
                // because an AsyncTask can be executed only once.
                new loadNewDataInning().execute();
            }
        },10000,10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the periodic refresh. A cancelled Timer takes no new tasks, and only onStart
        // creates another one.
        timer.cancel();
    }
}
