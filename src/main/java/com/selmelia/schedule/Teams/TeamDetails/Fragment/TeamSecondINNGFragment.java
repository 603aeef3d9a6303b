/*
 * Loads one innings of a cricket scorecard from a web page and shows it as a batting list, an
 * extras and total line, and a bowling list, reading the second swiper slide (index 1).
 * onCreateView takes the page address from the "url" argument, binds two RecyclerViews to
 * inngModels and bowlerModels, and starts three AsyncTasks that each download the same page
 * separately with Jsoup. Parsing runs in doInBackground, and results reach the views only in
 * onPostExecute on the main thread. The fields name, runs, ball, fore, six, strikeRate and out are
 * shared scratch slots that the background loops overwrite for each row.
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

public class TeamSecondINNGFragment extends Fragment {

    private RecyclerView recyclerView, bowlerRecyclerView;
    private BattingAdapter adapter;
    String url;
    private Bundle bundle;
    /**
     * Backs the batting adapter; Content clears and refills this list in place and then notifies
     * the adapter.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    /**
     * Scratch values for the row being parsed, overwritten on every loop pass in Content and
     * BowlerContent.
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
     * Written by ExtraContent in the background and shown by its onPostExecute; they stay null if
     * the download fails first.
     */
    private String totalScoreString, extraScoreString, totalTextViewString, extraTextViewString;
    String out;


    public TeamSecondINNGFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_second_i_n_n_g, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);


        // The fragment must be created with an arguments Bundle holding "url"; without one
        // getArguments() returns null and the next line throws.
        bundle = this.getArguments();
        url = bundle.getString("url");

        // onPreExecute runs synchronously inside execute(), so progressBar and adapter must be set
        // before this call; the three downloads go to AsyncTask's default serial executor and run
        // in the order they are started.
        new Content().execute();

        // Looked up before ExtraContent starts because its onPostExecute writes to them.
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
     * Parses the bowling table of slide 1, one BowlerModels per row from the row's first six
     * cells.
     */
    private class BowlerContent extends AsyncTask<Void, Void, Void> {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BowlerModels> newBowlerModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shared with Content; each task shows the bar at its start and hides it at its end.
            progressBar.setVisibility(View.VISIBLE);
            bowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Clearing again before addAll makes the list hold only this run's rows.
            bowlerModels.clear();
            bowlerModels.addAll(newBowlerModels);
            bowlerAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Blocking fetch, permitted because doInBackground runs on a worker thread.
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Path: first swiper-wrapper, slide index 1, second ful_scr-cnt block, first tbody
                // among its ful_scr-tbl tables, all rows. An absent element gives an empty
                // selection through eq, so the loop simply runs zero times.
                Elements rows = document.select("div.swiper-wrapper").eq(0)
                        .select("div.swiper-slide").eq(1).select("div.ful_scr-cnt").eq(1)
                        .select("table.ful_scr-tbl").select("tbody").eq(0).select("tr");
                int totalRows = rows.size();

                for (int pos = 0; pos < totalRows; pos++) {
                    // Cells 0 to 5 become name, runs, ball, fore, six and strikeRate in that
                    // order; a missing cell reads as an empty string.
                    Elements td = rows.get(pos).select("td");
                    name = td.eq(0).text();
                    runs = rows.get(pos).select("td").eq(1).text();
                    ball = rows.get(pos).select("td").eq(2).text();
                    fore = rows.get(pos).select("td").eq(3).text();
                    six = rows.get(pos).select("td").eq(4).text();
                    strikeRate = rows.get(pos).select("td").eq(5).text();


                    Log.d("LLL", "doInBackground: " + name + "  " + out);
                    newBowlerModels.add(new BowlerModels(name, runs,
                            ball, fore, six, strikeRate));

                }
            } catch (IOException e) {
                // Only the download can throw here, before any row is added, so the bowler list
                // then ends up empty.
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Reads row 0 (extras label and value) and row 1 (total label and value) of the second
     * ful_scr-tbl table in the first ful_scr-cnt block of slide 1.
     */
    private class ExtraContent extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Main-thread step; the four strings were set by this task's doInBackground.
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

                Elements firstElement = swiper.select("div.swiper-slide").eq(1)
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
     * Parses the batting rows of slide 1 into one BattingModel per batsman.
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
                // Unlike the bowler path, no table index is chosen: tbody is searched across all
                // ful_scr-tbl tables of the first block and eq(0) keeps the first one found.
                Elements rows = document.select("div.swiper-wrapper").eq(0)
                        .select("div.swiper-slide").eq(1).select("div.ful_scr-cnt")
                        .eq(0).select("table.ful_scr-tbl")
                        .select("tbody").eq(0).select("tr");
                // Example: with 5 rows, pos takes 0, 2 and 4, giving three batsmen; row 4 has no
                // partner row, so its dismissal text is empty.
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
                    // yields an empty selection. The dismissal is the second span.
                    Elements dismissal = rows.eq(pos + 1).select("td.tbl_sld-wrp > div.tbl_sld_outr");
                    out = dismissal.select("span").eq(1).text();

                    Log.d("LLL", "doInBackground: " + name + "  " + out);

                    newInngModels.add(new BattingModel(name, runs,
                            ball, fore, six, strikeRate, out));
                }
            } catch (IOException e) {
                // A failed download leaves newInngModels empty, so onPostExecute clears the
                // batting list and shows nothing.
                e.printStackTrace();
            }
            return null;
        }
    }

}
