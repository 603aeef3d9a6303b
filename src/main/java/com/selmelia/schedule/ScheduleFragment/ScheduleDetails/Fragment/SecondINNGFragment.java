/*
 * Shows the second-innings batting and bowling tables of a scorecard page, downloaded with Jsoup
 * from the "url" argument. The page is parsed into the rows under div#scorecard2's table.battings
 * and table.bowlings, which fill two RecyclerViews. onCreateView starts a first load through
 * Content. onStart then schedules a refresh every 10 s through loadNewDataInning, and onStop
 * cancels that schedule. Both tasks parse on a background thread and touch views only in
 * onPostExecute, where SetRecyclerView builds fresh adapters and shows each section with its
 * heading only when it has rows.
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

public class SecondINNGFragment extends Fragment {

    /**
     * Kept so that SetRecyclerView can look up views long after onCreateView returns, so it must
     * be set before any task runs.
     */
    private View rootView;
    private LinearLayout title;
    private LinearLayout bowlingTitle;
    private RecyclerView recyclerView;
    private BattingAdapter adapter;
    private Bundle bundle;
    /**
     * Read from the fragment arguments under "url"; it stays null when no arguments were given.
     */
    String url;
    private RecyclerView bowlerRecyclerView;
    private BowlerAdapter bowlerAdapter;
    /**
     * The lists that are shown. Content fills them directly, and loadNewDataInning replaces their
     * contents on the main thread.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    private Timer timer;
    private ProgressBar progressBar;

    private TextView extraTextView;
    private String extraTextViewString;
    private TextView extraScore;
    private String extraScoreString;
    private TextView totalScore;
    private String totalScoreString;
    private TextView totalTextView;
    private String totalTextViewString;

    /**
     * Scratch values that the parsing loops of both tasks overwrite for each row; only their
     * values at the moment a model is built matter. The loops declare a local out, so this field
     * is not the one they set.
     */
    String name, runs, ball, fore, six, strikeRate,out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_second_i_n_n_g, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        title = rootView.findViewById(R.id.title);
        bowlingTitle = rootView.findViewById(R.id.bowlingTitle);
        // Both headings start hidden, so a table with no rows never shows a heading above an empty
        // list.
        title.setVisibility(View.GONE);
        bowlingTitle.setVisibility(View.GONE);
        if (getArguments() != null) {
            bundle = getArguments();
            url = bundle.getString("url");
        }
        // Starts the first load; the progress bar is shown in onPreExecute before any network work
        // begins.
        new Content().execute();
        return rootView;
    }


    /**
     * Creates new adapters on every call rather than updating the old ones. Each section and its
     * heading are shown or hidden from the item count its adapter reports.
     */
    private void SetRecyclerView(ArrayList<BattingModel> inngModels, ArrayList<BowlerModels> bowlerModels) {
        //RecyclerView
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);
        //BowlerRecyclerView
        bowlerRecyclerView = rootView.findViewById(R.id.bowlerRecyclerView);
        bowlerRecyclerView.setHasFixedSize(true);
        bowlerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlerAdapter = new BowlerAdapter(bowlerModels, getContext(), getActivity());
        bowlerRecyclerView.setAdapter(bowlerAdapter);

        adapter.notifyDataSetChanged();
        int count = adapter.getItemCount();
        if (count == 0) {
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }

        bowlerAdapter.notifyDataSetChanged();
        int bowlerAdapterCount = bowlerAdapter.getItemCount();
        if (bowlerAdapterCount == 0) {
            bowlingTitle.setVisibility(View.GONE);
            bowlerRecyclerView.setVisibility(View.GONE);
        } else {
            // Only the non-empty bowling branch hides the progress bar here; Content.onPostExecute
            // hides it anyway after this method returns.
            progressBar.setVisibility(View.GONE);
            bowlingTitle.setVisibility(View.VISIBLE);
            bowlerRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The one-off first load, which writes straight into the shared lists.
     */
    private class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clearing matters when the view is created again on the same fragment instance;
            // without it the rows from the earlier load would be appended twice.
            inngModels.clear();
            bowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, which is why the views are only touched here
            // and not in doInBackground.
            SetRecyclerView(inngModels, bowlerModels);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Blocking download of the page, sent with "Opera" as the User-Agent header.
                Document doc = Jsoup.connect(url)
                        .userAgent("Opera")
                        .get();
                // Inning Array
                Elements battingScreeen = doc.select("div#scorecard2").select("table.battings").select("tbody").select("tr");
                final int size = battingScreeen.size();
                for (int i = 0; i < size; ++i) {
                    // Cells 0 to 6 go, in order, into name, out, runs, ball, fore, six and
                    // strikeRate. eq on a missing index yields no elements, whose text is "".
                    name = battingScreeen.get(i).select("td").eq(0).text();
                    String out = battingScreeen.get(i).select("td").eq(1).text();
                    runs = battingScreeen.get(i).select("td").eq(2).text();
                    ball = battingScreeen.get(i).select("td").eq(3).text();
                    fore = battingScreeen.get(i).select("td").eq(4).text();
                    six = battingScreeen.get(i).select("td").eq(5).text();
                    strikeRate = battingScreeen.get(i).select("td").eq(6).text();
                    // A row whose second cell is empty or absent is skipped. For example, a row
                    // with only one td gives out == "" and adds nothing.
                    if (out != null && !out.equals("")) {
                        inngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate,out));
                    }
                }
            } catch (IOException e) {
                // A failed download is only logged, so the batting list stays empty and
                // SetRecyclerView hides that section.
                e.printStackTrace();
            }
            // Bowling is fetched with a second request of its own, so a failure here keeps any
            // batting rows already parsed.
            try {
                Document doc = Jsoup.connect(url)
                        .userAgent("Opera")
                        .get();
                //Bowling Array
                Elements bowlingScreen = doc.select("div#scorecard2").select("table.bowlings").select("tbody").select("tr");
                final int bowlingSize = bowlingScreen.size();
                for (int i = 0; i < bowlingSize; ++i) {
                    // Bowling cells 0 to 5 reuse the batting variable names, so runs holds cell 1
                    // and strikeRate holds cell 5.
                    Elements bowlerScreen = bowlingScreen.get(i).select("td");
                    name = bowlerScreen.eq(0).text();
                    runs = bowlingScreen.get(i).select("td").eq(1).text();
                    ball = bowlingScreen.get(i).select("td").eq(2).text();
                    fore = bowlingScreen.get(i).select("td").eq(3).text();
                    six = bowlingScreen.get(i).select("td").eq(4).text();
                    strikeRate = bowlingScreen.get(i).select("td").eq(5).text();

                    // Rows with an empty cell 1 are skipped, in the same way as the check on out
                    // for batting.
                    if (runs != null && !runs.equals("")) {
                        bowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nothing is returned; results reach the UI only through the lists.
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        timer = new Timer();
        // The first refresh runs 10 s after the fragment starts and then every 10 s, on the
        // Timer's own thread. A new Timer is created on each onStart because a cancelled Timer
        // cannot be scheduled again.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Each tick builds a new task, because an AsyncTask instance can be executed only
                // once.
                new loadNewDataInning().execute();
            }
        }, 10000, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops future ticks only; a refresh task already started still runs to completion and
        // calls SetRecyclerView.
        timer.cancel();
    }

    /**
     * Periodic refresh that parses into lists of its own and swaps them into the shared lists only
     * on the main thread.
     */
    private class loadNewDataInning extends AsyncTask<Void, Void, Void> {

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

            // Both lists must be non-empty before anything is replaced. If batting yields 11 rows
            // but the bowling download fails and yields 0, the old rows stay on screen. A page
            // with batting rows but no bowling rows is therefore never refreshed.
            if (newDataInngModels.size() != 0 && newBowlerModels.size() != 0) {
                inngModels.clear();
                inngModels.addAll(newDataInngModels);
                bowlerModels.clear();
                bowlerModels.addAll(newBowlerModels);
                // Rebuilding the adapters here replaces whatever adapters were set before.
                SetRecyclerView(inngModels, bowlerModels);
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document doc = Jsoup.connect(url)
                        .userAgent("Opera")
                        .get();
                // Same selectors and column layout as Content, so a change to the page structure
                // must be made in both places.
                Elements battingScreeen = doc.select("div#scorecard2").select("table.battings").select("tbody").select("tr");
                final int size = battingScreeen.size();
                for (int i = 0; i < size; ++i) {
                    name = battingScreeen.get(i).select("td").eq(0).text();
                    String out = battingScreeen.get(i).select("td").eq(1).text();
                    runs = battingScreeen.get(i).select("td").eq(2).text();
                    ball = battingScreeen.get(i).select("td").eq(3).text();
                    fore = battingScreeen.get(i).select("td").eq(4).text();
                    six = battingScreeen.get(i).select("td").eq(5).text();
                    strikeRate = battingScreeen.get(i).select("td").eq(6).text();
                    if (out != null && !out.equals("")) {
                        newDataInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate,out));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Separate request for the bowling table, as in Content.
                Document doc = Jsoup.connect(url)
                        .userAgent("Opera")
                        .get();
                //Bowling Array
                Elements bowlingScreen = doc.select("div#scorecard2").select("table.bowlings").select("tbody").select("tr");
                final int bowlingSize = bowlingScreen.size();
                for (int i = 0; i < bowlingSize; ++i) {
                    Elements bowlerScreen = bowlingScreen.get(i).select("td");
                    name = bowlerScreen.eq(0).text();
                    runs = bowlingScreen.get(i).select("td").eq(1).text();
                    ball = bowlingScreen.get(i).select("td").eq(2).text();
                    fore = bowlingScreen.get(i).select("td").eq(3).text();
                    six = bowlingScreen.get(i).select("td").eq(4).text();
                    strikeRate = bowlingScreen.get(i).select("td").eq(5).text();

                    // Same empty-cell filter as the first load, so the refreshed rows match what
                    // the first load would have shown.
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
}
