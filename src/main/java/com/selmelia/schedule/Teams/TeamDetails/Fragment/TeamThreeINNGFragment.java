/*
 * Loads one match page from the URL in the fragment's arguments and fills three parts of the
 * screen from it: a batting list, an extras and total pair, and a bowler list. onCreateView binds
 * each RecyclerView to an adapter over one of the fragment's own lists and then starts three
 * AsyncTasks. Each task downloads the same page on its own and parses a different table from it.
 * Work in the background goes only into task-local lists or string fields. Each onPostExecute, on
 * the main thread, copies those results into the views or the adapter lists. Content and
 * BowlerContent both show the shared progress bar and hide it when they finish.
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

/**
 * Each time the view is created, three new downloads of the page start, and the lists are filled
 * again.
 */
public class TeamThreeINNGFragment extends Fragment {

    private RecyclerView recyclerView;
    private BattingAdapter adapter;
    /**
     * Shared with BattingAdapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private Bundle bundle;
    String url;
    /**
     * Scratch values reused for every parsed row before a model is built from them; out is
     * assigned only by Content.
     */
    String name, runs, ball, fore, six, strikeRate, out;
    private TextView extraTextView, extraScore, totalTextView, totalScore;
    private ProgressBar progressBar;
    /**
     * Written by ExtraContent in the background and read in its onPostExecute; if the download
     * throws on the first run they are still null there.
     */
    private String extraTextViewString, extraScoreString, totalTextViewString, totalScoreString;

    private RecyclerView bowlerRecyclerView;
    private BowlerAdapter bowlerAdapter;
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_three_i_n_n_g, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);

        // The arguments bundle must exist and hold a "url" entry; with no arguments, bundle is
        // null and the next line throws.
        bundle = this.getArguments();
        url = bundle.getString("url");

        // The task starts before the extra and total views are looked up below, but onPostExecute
        // runs later on the main thread, after onCreateView has returned.
        new Content().execute();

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
     * Reads the label and value cells of the first two rows of a summary table, giving the extras
     * line and the total line.
     */
    private class ExtraContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Path: first swiper wrapper, third slide (eq is zero-based), first ful_scr-cnt
                // block, second ful_scr-tbl table. An index past the end gives empty Elements, so
                // the texts become empty strings rather than throwing.
                Elements element = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(2).select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl").eq(1);

                Elements extraRow = element.select("tbody").eq(0).select("tr").eq(0);

                // Cell 0 holds the label and cell 1 the figure; the total row below has the same
                // layout.
                extraTextViewString = extraRow.select("td").eq(0).text();
                extraScoreString = extraRow.select("td").eq(1).text();

                Elements totalRow = element.select("tbody").eq(0).select("tr").eq(1);

                totalTextViewString = totalRow.select("td").eq(0).text();
                totalScoreString = totalRow.select("td").eq(1).text();


            } catch (IOException e) {
                // Only IOException is caught; any strings not yet set keep their earlier values.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            totalTextView.setText(totalTextViewString);
            totalScore.setText(totalScoreString);

            extraTextView.setText(extraTextViewString);
            extraScore.setText(extraScoreString);

        }
    }

    /**
     * Parses the bowling table, where each row is one bowler, unlike the batting table's two rows
     * per batter.
     */
    private class BowlerContent extends AsyncTask<Void, Void, Void> {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BowlerModels> newBowlerModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            bowlerModels.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Same slide as the batting table but the second ful_scr-cnt block, taking every
                // table in it. The first tbody among all of them supplies the rows.
                Elements element = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(2).select("div.ful_scr-cnt").eq(1).select("table.ful_scr-tbl");

                Elements elements = element.select("tbody").eq(0).select("tr");

                int size = elements.size();
                for (int i = 0; i < size; i++) {
                    Elements td = elements.get(i).select("td");
                    // Cells 0 to 5 are passed in order to the six-argument BowlerModels
                    // constructor.
                    name = td.eq(0).text();

                    runs = elements.get(i).select("td").eq(1).text();
                    ball = elements.get(i).select("td").eq(2).text();
                    fore = elements.get(i).select("td").eq(3).text();
                    six = elements.get(i).select("td").eq(4).text();
                    strikeRate = elements.get(i).select("td").eq(5).text();

                    Log.d("LLL", "doInBackground: " + name + "  " + out);

                    newBowlerModels.add(new BowlerModels(name, runs, ball, fore, six, strikeRate));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // The rows found off the main thread are put in place here, after every row has been
            // added, and only then is the adapter told.
            bowlerModels.clear();
            bowlerModels.addAll(newBowlerModels);
            bowlerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the batting table, with score rows and dismissal rows alternating, into BattingModel
     * rows.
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
        protected Void doInBackground(Void... voids) {

            try {

                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // First ful_scr-tbl table of the first content block; the extras and total come
                // from the second table of that block.
                Elements element = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(2).select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl").eq(0);

                Elements elements = element.select("tbody").eq(0).select("tr");

                int size = elements.size();
                // Each batter takes two rows: the score row and the dismissal row
                for (int i = 0; i < size; i += 2) {
                    // With 6 rows the loop visits i = 0, 2 and 4, building three batters from rows
                    // 0 and 1, 2 and 3, and 4 and 5.
                    Elements td = elements.get(i).select("td");
                    name = td.eq(0).text();

                    runs = elements.get(i).select("td").eq(1).text();
                    ball = elements.get(i).select("td").eq(2).text();
                    fore = elements.get(i).select("td").eq(3).text();
                    six = elements.get(i).select("td").eq(4).text();
                    strikeRate = elements.get(i).select("td").eq(5).text();

                    // The dismissal text is the second span inside the slide wrapper cell of the
                    // row after the score row; a last row without its pair gives an empty one.
                    Elements dismissal = elements.eq(i + 1).select("td.tbl_sld-wrp > div.tbl_sld_outr");
                    out = dismissal.select("span").eq(1).text();

                    Log.d("LLL", "doInBackground: " + name + "  " + out);
                    newInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            inngModels.clear();
            inngModels.addAll(newInngModels);
            adapter.notifyDataSetChanged();
        }
    }
}
