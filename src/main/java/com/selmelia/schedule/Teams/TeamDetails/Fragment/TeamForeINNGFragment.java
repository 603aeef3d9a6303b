/*
 * Loads one innings of a cricket scorecard from a web page and shows it as a batting list, an
 * extras and total line, and a bowling list. onCreateView reads the page address from the "url"
 * argument, binds two RecyclerViews to the lists inngModels and bowlerModels, and starts three
 * AsyncTasks. Each task downloads and parses the same page with Jsoup on its own, always inside
 * the fourth swiper slide (index 3). Parsing happens in doInBackground, while views, the progress
 * bar and the adapter-backed lists are touched only in onPreExecute and onPostExecute on the main
 * thread. The row fields name, runs, ball, fore, six, strikeRate and out are scratch slots shared
 * by the tasks' background loops.
 */
package com.selmelia.schedule.Teams.TeamDetails.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TeamForeINNGFragment extends Fragment {
    private RecyclerView recyclerView, bowlerRecyclerView;
    private BattingAdapter adapter;
    String url;
    private Bundle bundle;
    /**
     * Backs the batting adapter; Content clears and refills this list in place and then notifies
     * the adapter, rather than giving the adapter a new list.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    /**
     * Scratch values for the row being parsed, overwritten on every loop pass in Content and
     * BowlerContent just before being passed into a model.
     */
    String name;
    String runs;
    String ball;
    String fore;
    String six;
    String strikeRate;
    private BowlerAdapter bowlerAdapter;
    private ProgressBar progressBar;
    private TextView totalScore, extraScore, totalTextView, extraTextView;
    /**
     * Written by ExtraContent's background step and copied into the four TextViews by its
     * onPostExecute; they stay null if the download fails before they are set.
     */
    private String totalScoreString, extraScoreString, totalTextViewString, extraTextViewString;
    String out;


    public TeamForeINNGFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_fore_i_n_n_g, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);


        // The fragment must be created with an arguments Bundle holding "url": getArguments()
        // returns null otherwise and the next line throws.
        bundle = this.getArguments();
        url = bundle.getString("url");

        // execute() runs onPreExecute at once on this thread, so progressBar and adapter must
        // already be assigned; the work itself goes to AsyncTask's default serial executor, so
        // Content, ExtraContent and BowlerContent fetch one after another in this order.
        new Content().execute();

        // Found before ExtraContent starts, since its onPostExecute writes to all four of them.
        extraTextView = view.findViewById(R.id.extraTextView);
        extraScore = view.findViewById(R.id.extraScore);
        totalTextView = view.findViewById(R.id.totalTextView);
        totalScore = view.findViewById(R.id.totalScore);

        new ExtraContent().execute();


        bowlerRecyclerView = view.findViewById(R.id.bowlerRecyclerView);
        bowlerRecyclerView.setHasFixedSize(true);
        bowlerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bowlerAdapter = new BowlerAdapter(bowlerModels, getContext(), getActivity());
        bowlerRecyclerView.setAdapter(bowlerAdapter);

        new BowlerContent().execute();

        return view;
    }


    /**
     * Parses the bowling table of slide 3: every row becomes one BowlerModels built from its first
     * six cells.
     */
    private class BowlerContent extends AsyncTask<Void, Void, Void> {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BowlerModels> newBowlerModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is shared with Content; each task shows it when it starts and hides it when
            // it finishes.
            progressBar.setVisibility(View.VISIBLE);
            bowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Clearing again before addAll makes the list hold exactly this run's rows.
            bowlerModels.clear();
            bowlerModels.addAll(newBowlerModels);
            bowlerAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A blocking network fetch, which is allowed here because doInBackground runs off
                // the main thread.
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Path: first swiper-wrapper, slide index 3, second ful_scr-cnt block (index 1),
                // then the rows of the first tbody among its ful_scr-tbl tables. Jsoup's eq past
                // the end gives an empty selection, so a page without this structure yields zero
                // rows rather than an exception.
                Elements firstElement = document.select("div.swiper-wrapper").eq(0)
                        .select("div.swiper-slide").eq(3).select("div.ful_scr-cnt").eq(1)
                        .select("table.ful_scr-tbl").select("tbody").eq(0).select("tr");
                int totalRows = firstElement.size();

                for (int pos = 0; pos < totalRows; pos++) {
                    // Cells 0 to 5 map in order to name, runs, ball, fore, six and strikeRate; a
                    // missing cell reads as an empty string.
                    Elements td = firstElement.get(pos).select("td");
                    name = td.eq(0).text();
                    runs = firstElement.get(pos).select("td").eq(1).text();
                    ball = firstElement.get(pos).select("td").eq(2).text();
                    fore = firstElement.get(pos).select("td").eq(3).text();
                    six = firstElement.get(pos).select("td").eq(4).text();
                    strikeRate = firstElement.get(pos).select("td").eq(5).text();


                    Log.d("LLL", "doInBackground: " + name + "  " + out);
                    newBowlerModels.add(new BowlerModels(name, runs,
                            ball, fore, six, strikeRate));

                }
            } catch (IOException e) {
                // The exception can only come from the download, before any row is added, so
                // onPostExecute then shows an empty bowler list.
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Reads the extras and total lines from the second ful_scr-tbl table (index 1) in the first
     * ful_scr-cnt block of slide 3: row 0 holds the extras label and value, row 1 the total label
     * and value.
     */
    private class ExtraContent extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so setting text is allowed here; the strings come from this
            // task's doInBackground.
            totalTextView.setText(totalTextViewString);
            totalScore.setText(totalScoreString);
            extraTextView.setText(extraTextViewString);
            extraScore.setText(extraScoreString);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements swiper = document.select("div.swiper-wrapper").eq(0);

                Elements firstElement = swiper.select("div.swiper-slide").eq(3)
                        .select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl")
                        .eq(1);
                Elements tr = firstElement.select("tbody").eq(0).select("tr").eq(0);
                extraTextViewString = tr.select("td").eq(0).text();
                extraScoreString = tr.select("td").eq(1).text();
                tr = firstElement.select("tbody").eq(0).select("tr").eq(1);
                totalTextViewString = tr.select("td").eq(0).text();
                totalScoreString = tr.select("td").eq(1).text();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Parses the batting table, the first ful_scr-tbl in the first ful_scr-cnt block of slide 3,
     * into one BattingModel per batsman.
     */
    private class Content extends AsyncTask<Void, Void, Void> {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BattingModel> newInngModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            inngModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            inngModels.clear();
            inngModels.addAll(newInngModels);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements rows = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(3)
                        .select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl")
                        .eq(0).select("tbody").eq(0).select("tr");
                // Example: with 7 rows, pos takes 0, 2, 4 and 6, giving four batsmen; row 6 has no
                // partner row 7, so its dismissal is empty.
                int totalRows = rows.size();

                // Each batsman takes two rows: the stats row and the dismissal row
                for (int pos = 0; pos < totalRows; pos = pos + 2) {
                    Elements td = rows.get(pos).select("td");
                    name = td.eq(0).text();
                    runs = rows.get(pos).select("td").eq(1).text();
                    ball = rows.get(pos).select("td").eq(2).text();
                    fore = rows.get(pos).select("td").eq(3).text();
                    six = rows.get(pos).select("td").eq(4).text();
                    strikeRate = rows.get(pos).select("td").eq(5).text();
                    // A last row without its pair gives an empty dismissal, as eq past the end
                    // yields an empty selection. The dismissal text is the second span.
                    Elements dismissal = rows.eq(pos + 1).select("td.tbl_sld-wrp > div.tbl_sld_outr");
                    out = dismissal.select("span").eq(1).text();

                    Log.d("LLL", "doInBackground: " + name + "  " + out);

                    newInngModels.add(new BattingModel(name, runs,
                            ball, fore, six, strikeRate, out));
                }
            } catch (IOException e) {
                // A failed download leaves newInngModels empty, so onPostExecute replaces the
                // batting list with nothing.
                e.printStackTrace();
            }
            return null;
        }
    }
}
