/*
 * Shows one innings scorecard taken from the page whose address comes in the fragment's "url"
 * argument. onCreateView sets up a batting list and a bowling list, then starts three AsyncTasks.
 * Each task downloads and parses the same page with Jsoup on its own: one reads batting rows, one
 * reads the extras and total lines, and one reads bowling rows. Each task parses on a background
 * thread into private results. In onPostExecute, on the main thread, it copies those results into
 * the adapter-backed lists or text views and notifies the adapter. A failed download is only
 * logged, and that section then shows no data.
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

public class TeamFirstINNGFragment extends Fragment {


    private RecyclerView recyclerView;
    private TextView totalTextView, totalScore;
    private TextView extraTextView, extraScore;
    /**
     * Written in ExtraContent's background step and read only in its onPostExecute, which
     * AsyncTask runs after the background step has finished.
     */
    private String extraTextViewString, extraScoreString;
    private String totalTextViewString, totalScoreString;
    /**
     * Backs BattingAdapter; it is changed only on the main thread, in Content's pre- and
     * post-execute steps.
     */
    private ArrayList<BattingModel> inngModels = new ArrayList<>();
    private BattingAdapter adapter;
    String url;
    /**
     * Per-row scratch values, overwritten for every parsed row by both the batting and the bowling
     * task.
     */
    String name, runs, ball, fore, six, strikeRate, out;
    private Bundle bundle;

    private RecyclerView bowlerRecyclerView;
    private ArrayList<BowlerModels> bowlerModels = new ArrayList<>();
    private BowlerAdapter bowlerAdapter;
    private ProgressBar progressBar;

    public TeamFirstINNGFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_first_i_n_n_g, container, false);
        progressBar = view.findViewById(R.id.progressBar);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BattingAdapter(inngModels, getContext(), getActivity());
        recyclerView.setAdapter(adapter);

        // The arguments must hold a "url" string, and url must be set before any task starts,
        // because every doInBackground reads this field.
        bundle = getArguments();
        url = bundle.getString("url");
        new Content().execute();

        extraTextView = view.findViewById(R.id.extraTextView);
        extraScore = view.findViewById(R.id.extraScore);

        totalTextView = view.findViewById(R.id.totalTextView);
        totalScore = view.findViewById(R.id.totalScore);

        // The extras and total views are looked up before this task starts, so its onPostExecute
        // always has them to write to.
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
     * Loads the extras and total lines of the innings into four strings, then shows them in the
     * four text views.
     */
    private class ExtraContent extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            totalTextView.setText(totalTextViewString);
            totalScore.setText(totalScoreString);
            extraTextView.setText(extraTextViewString);
            extraScore.setText(extraScoreString);
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {
                // Each task downloads the page again with an "Opera" user agent; nothing is shared
                // between the three requests.
                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Picks the second "ful_scr-tbl" table in the first scorecard block of the first
                // slide. Its first body row is extras and its second is the total, each a label
                // cell then a value cell.
                Elements select = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(0).select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl").eq(1);

                // Jsoup's eq returns an empty selection past the end, so a missing table or row
                // gives empty strings rather than an exception.
                Elements extraRow = select.select("tbody").eq(0).select("tr").eq(0);

                extraTextViewString = extraRow.select("td").eq(0).text();
                extraScoreString = extraRow.select("td").eq(1).text();

                Elements totalRow = select.select("tbody").eq(0).select("tr").eq(1);
                totalTextViewString = totalRow.select("td").eq(0).text();
                totalScoreString = totalRow.select("td").eq(1).text();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class Content extends AsyncTask<Void, Void, Void>
    {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BattingModel> newInngModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clearing here leaves the batting list empty while the page loads.
            inngModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Cleared again so the parsed rows replace whatever the list holds at this point
            // instead of being appended.
            inngModels.clear();
            inngModels.addAll(newInngModels);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Collects every row of the first tbody found across the score tables in the first
                // scorecard block, which holds the batting rows.
                Elements select = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(0).select("div.ful_scr-cnt").eq(0).select("table.ful_scr-tbl").select("tbody").eq(0).select("tr");
                int size = select.size();
                // Each batsman takes two rows: the stats row and the dismissal row
                for (int i = 0; i < size; i += 2) {

                    // Cells 0 to 5 of the stats row fill name, runs, ball, fore, six and
                    // strikeRate in that order.
                    Elements td = select.get(i).select("td");
                    name = td.eq(0).text();
                    runs = select.get(i).select("td").eq(1).text();
                    ball = select.get(i).select("td").eq(2).text();
                    fore = select.get(i).select("td").eq(3).text();
                    six = select.get(i).select("td").eq(4).text();
                    strikeRate = select.get(i).select("td").eq(5).text();

                    // The dismissal text is the second span inside the following row's slider.
                    // A last row without its pair gives an empty dismissal, as eq past the end
                    // yields an empty selection.
                    Elements dismissal = select.eq(i+1).select("td.tbl_sld-wrp > div.tbl_sld_outr");
                    // Index 1 takes the second span, e.g. for rows 0 to 3 the dismissals come from
                    // rows 1 and 3.
                    out = dismissal.select("span").eq(1).text();
                    Log.d("LLL", "doInBackground: "+name + "  " + out);
                    newInngModels.add(new BattingModel(name, runs, ball, fore, six, strikeRate, out));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Loads bowling rows from the second scorecard block, one table row per bowler, into the
     * bowling list.
     */
    private class BowlerContent extends AsyncTask<Void, Void, Void>
    {
        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<BowlerModels> newBowlerModels = new ArrayList<>();

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Empties the bowling list and shows the progress bar, which this task shares with the
            // batting task.
            bowlerModels.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Replaces the list contents with the parsed rows, then notifies the bowling adapter
            // so the change is drawn.
            bowlerModels.clear();
            bowlerModels.addAll(newBowlerModels);
            bowlerAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();

                // Same path as the batting rows, except it uses the second "ful_scr-cnt" block
                // (index 1).
                Elements select = document.select("div.swiper-wrapper").eq(0).select("div.swiper-slide").eq(0).select("div.ful_scr-cnt").eq(1).select("table.ful_scr-tbl").select("tbody").eq(0).select("tr");
                int size = select.size();
                // Unlike batting, each row stands alone, so i steps by one; five rows give five
                // BowlerModels.
                for (int i = 0; i < size; i++) {

                    Elements td = select.get(i).select("td");
                    name = td.eq(0).text();
                    runs = select.get(i).select("td").eq(1).text();
                    ball = select.get(i).select("td").eq(2).text();
                    fore = select.get(i).select("td").eq(3).text();
                    six = select.get(i).select("td").eq(4).text();
                    strikeRate = select.get(i).select("td").eq(5).text();
                    Log.d("LLL", "doInBackground: "+name + "  " + out);
                    // Cells 0 to 5 are passed in the same order as the batting cells, reusing the
                    // same scratch field names.
                    newBowlerModels.add(new BowlerModels(name,runs, ball, fore, six, strikeRate));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            return null;
        }
    }

}
