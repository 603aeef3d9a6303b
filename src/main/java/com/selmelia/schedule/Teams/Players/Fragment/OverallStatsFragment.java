/*
 * Shows a player's overall stats, scraped from the HTML page at the "url" argument, as nine
 * one-column lists: one of column headings and eight of table-body rows. onCreateView pairs each
 * RecyclerView with an adapter over one of the fragment's lists, then starts
 * PlayerOverallStatsContent. That task empties the lists on the main thread and parses the page on
 * a worker thread into its own lists. In onPostExecute it copies those lists into the fragment's
 * lists and notifies every adapter. The fragment's lists are changed only in place and are never
 * reassigned.
 */
package com.selmelia.schedule.Teams.Players.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.Players.Adapter.HeadOverallStatsAdapter;
import com.selmelia.schedule.Teams.Players.Adapter.OverallStatsAdapter;
import com.selmelia.schedule.Teams.Players.Models.OverallStats;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A simple {@link Fragment} subclass.
 */
public class OverallStatsFragment extends Fragment {
    private ProgressBar progressBar;
    private TextView errorTextView;
    /**
     * Paired by name with the lists below: headRecyclerView with headStats, recyclerView with
     * stats (first body row), secondRecyclerView with secondStats (second row), and so on up to
     * eightRecyclerView with eightStats (eighth row).
     */
    private RecyclerView recyclerView, headRecyclerView, secondRecyclerView,
            thirdRecyclerView, foreRecyclerView, fiveRecyclerView,
            sixRecyclerView, sevenRecyclerView, eightRecyclerView;
    private HeadOverallStatsAdapter headAdapter;
    /**
     * One adapter per body row, each over its own OverallStats list; the heading list uses
     * HeadOverallStatsAdapter instead.
     */
    private OverallStatsAdapter statsAdapter, secondAdapter, thirdAdapter,
                foreAdapter, fiveAdapter, sixAdapter, sevenAdapter, eightAdapter;
    /**
     * Page address taken from the "url" argument; it stays null when the fragment is created
     * without arguments, and every fetch in the task uses it.
     */
    private String url;

    /**
     * Created once with the fragment and then only cleared and refilled on the main thread, so the
     * same list objects handed to the adapters stay in use.
     */
    private ArrayList<OverallStats> headStats = new ArrayList<>();
    private ArrayList<OverallStats> stats = new ArrayList<>();
    private ArrayList<OverallStats> secondStats = new ArrayList<>();
    private ArrayList<OverallStats> thirdStats = new ArrayList<>();
    private ArrayList<OverallStats> foreStats = new ArrayList<>();
    private ArrayList<OverallStats> fiveStats = new ArrayList<>();
    private ArrayList<OverallStats> sixStats = new ArrayList<>();
    private ArrayList<OverallStats> sevenStats = new ArrayList<>();
    private ArrayList<OverallStats> eightStats = new ArrayList<>();

    public OverallStatsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overall_stats, container, false);
        if (getArguments() != null){
            url = getArguments().getString("url");
        }

        progressBar = view.findViewById(R.id.progressBar);
        errorTextView = view.findViewById(R.id.errorTextView);
        // Hidden until onPostExecute finds the first body row empty.
        errorTextView.setVisibility(View.GONE);
        headRecyclerView = view.findViewById(R.id.headRecyclerView);
        // A GridLayoutManager with span count 1 lays cells out one per line; the same setup
        // repeats for all nine views.
        headRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Built over the still-empty headStats; entries appear later, when the task refills this
        // list and calls notifyDataSetChanged.
        headAdapter = new HeadOverallStatsAdapter(headStats);
        headRecyclerView.setAdapter(headAdapter);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        statsAdapter = new OverallStatsAdapter(stats);
        recyclerView.setAdapter(statsAdapter);
        secondRecyclerView = view.findViewById(R.id.secondRecyclerView);
        secondRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        secondAdapter = new OverallStatsAdapter(secondStats);
        secondRecyclerView.setAdapter(secondAdapter);
        thirdRecyclerView = view.findViewById(R.id.thirdRecyclerView);
        thirdRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        thirdAdapter = new OverallStatsAdapter(thirdStats);
        thirdRecyclerView.setAdapter(thirdAdapter);
        foreRecyclerView = view.findViewById(R.id.foreRecyclerView);
        foreRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        foreAdapter = new OverallStatsAdapter(foreStats);
        foreRecyclerView.setAdapter(foreAdapter);
        fiveRecyclerView = view.findViewById(R.id.fiveRecyclerView);
        fiveRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        fiveAdapter = new OverallStatsAdapter(fiveStats);
        fiveRecyclerView.setAdapter(fiveAdapter);
        sixRecyclerView = view.findViewById(R.id.sixRecyclerView);
        sixRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        sixAdapter = new OverallStatsAdapter(sixStats);
        sixRecyclerView.setAdapter(sixAdapter);
        sevenRecyclerView = view.findViewById(R.id.sevenRecyclerView);
        sevenRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        sevenAdapter = new OverallStatsAdapter(sevenStats);
        sevenRecyclerView.setAdapter(sevenAdapter);
        eightRecyclerView = view.findViewById(R.id.eightRecyclerView);
        eightRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        eightAdapter = new OverallStatsAdapter(eightStats);
        eightRecyclerView.setAdapter(eightAdapter);

        // Must come after all nine adapters exist, because execute() runs onPreExecute at once on
        // this thread, and that notifies every adapter. A new task starts each time the view is
        // created, so recreating the view fetches the page again.
        new PlayerOverallStatsContent().execute();

        return view;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the views and the fragment's
     * lists. doInBackground runs on a worker thread and writes only this task's new* lists.
     */
    private class PlayerOverallStatsContent extends AsyncTask<Void,Void,Void>{
        // Filled in the background; onPostExecute puts them in place of the adapters' lists.
        private final ArrayList<OverallStats> newHeadStats = new ArrayList<>();
        private final ArrayList<OverallStats> newStats = new ArrayList<>();
        private final ArrayList<OverallStats> newSecondStats = new ArrayList<>();
        private final ArrayList<OverallStats> newThirdStats = new ArrayList<>();
        private final ArrayList<OverallStats> newForeStats = new ArrayList<>();
        private final ArrayList<OverallStats> newFiveStats = new ArrayList<>();
        private final ArrayList<OverallStats> newSixStats = new ArrayList<>();
        private final ArrayList<OverallStats> newSevenStats = new ArrayList<>();
        private final ArrayList<OverallStats> newEightStats = new ArrayList<>();

        /**
         * Empties all nine lists and notifies each adapter, so rows left from an earlier load
         * disappear while the progress bar shows.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            headStats.clear();
            stats.clear();
            secondStats.clear();
            thirdStats.clear();
            foreStats.clear();
            fiveStats.clear();
            sixStats.clear();
            sevenStats.clear();
            eightStats.clear();
            headAdapter.notifyDataSetChanged();
            statsAdapter.notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
            thirdAdapter.notifyDataSetChanged();
            foreAdapter.notifyDataSetChanged();
            fiveAdapter.notifyDataSetChanged();
            sixAdapter.notifyDataSetChanged();
            sevenAdapter.notifyDataSetChanged();
            eightAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The background thread fills this task's own lists, so rows appear here, once all
            // nine blocks have finished.
            progressBar.setVisibility(View.GONE);
            // Each list is cleared before addAll. A list whose fetch block failed therefore ends
            // up empty instead of keeping old rows.
            headStats.clear();
            headStats.addAll(newHeadStats);
            stats.clear();
            stats.addAll(newStats);
            secondStats.clear();
            secondStats.addAll(newSecondStats);
            thirdStats.clear();
            thirdStats.addAll(newThirdStats);
            foreStats.clear();
            foreStats.addAll(newForeStats);
            fiveStats.clear();
            fiveStats.addAll(newFiveStats);
            sixStats.clear();
            sixStats.addAll(newSixStats);
            sevenStats.clear();
            sevenStats.addAll(newSevenStats);
            eightStats.clear();
            eightStats.addAll(newEightStats);
            headAdapter.notifyDataSetChanged();
            statsAdapter.notifyDataSetChanged();
            secondAdapter.notifyDataSetChanged();
            thirdAdapter.notifyDataSetChanged();
            foreAdapter.notifyDataSetChanged();
            fiveAdapter.notifyDataSetChanged();
            sixAdapter.notifyDataSetChanged();
            sevenAdapter.notifyDataSetChanged();
            eightAdapter.notifyDataSetChanged();

            // Only the first body row decides the message. If stats got no cells, because the
            // fetch failed, no table matched or the table has no body rows, the error shows even
            // when other lists hold data. For example, a page with headings but zero body rows
            // shows the heading list together with the error text.
            if (statsAdapter.getItemCount() == 0){
                errorTextView.setVisibility(View.VISIBLE);
            }else{
                errorTextView.setVisibility(View.GONE);
            }

        }

        /**
         * Runs nine independent try blocks, each downloading and parsing the whole page again, so
         * the page is requested nine times per load. An IOException in one block is printed and
         * leaves only that block's list empty, and the later blocks still run.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // get() sends the request with the user-agent header "Opera" and blocks this
                // worker thread until the response is parsed.
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Takes the first table found inside div.Plyr-Tb_tbl-wth elements. When there is
                // none, eq(0) yields an empty Elements, every later select on it is empty too, and
                // the loop adds nothing.
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Only the first thead row with class Plyr-Tb_tbl-hd is used; each of its th cells
                // becomes one heading entry, in page order.
                Elements headTbody = table.select("thead > tr.Plyr-Tb_tbl-hd").eq(0);
                Elements tag = headTbody.select("th");

                int tagSize = tag.size();
                Log.d("dsssffd", "doInBackground: "+tagSize);
                for (int index = 0; index < tagSize; index++){
                    Element element = tag.get(index);
                    // select("th") also matches the element itself, so this is the whole text of
                    // that heading cell, nested tags included. A blank heading still adds an entry
                    // with empty text.
                    String head = element.select("th").text();
                    newHeadStats.add(new OverallStats(head));
                    Log.d("dsssffd", "doInBackground: "+head);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // eq(0) picks the first body row with class Plyr-Tb_tbl-tr, and the next blocks
                // use eq(1) to eq(7). Past the last row eq returns an empty Elements and that list
                // stays empty. For example, a table of 5 rows fills stats through fiveStats and
                // leaves sixStats, sevenStats and eightStats empty.
                Elements firstTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(0);

                // eq leaves at most one row, so this outer loop runs once or not at all.
                int elementSize = firstTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = firstTr.get(index);
                    Elements td = element.select("td");
                    // Each td of the row becomes one entry in column order, so position i here
                    // matches heading i when the row and the heading row have the same number of
                    // cells.
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newStats.add(new OverallStats(dates));
                        }
                    }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Same extraction as the block above, for the second body row (eq(1)) into
                // newSecondStats; the blocks below differ only in the index and the target list.
                Elements secondTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(1);

                int elementSize = secondTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = secondTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newSecondStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Third body row; a table with only two body rows leaves newThirdStats empty.
                Elements thirdTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(2);

                int elementSize = thirdTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = thirdTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newThirdStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Fourth body row, index 3.
                Elements foreTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(3);

                int elementSize = foreTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = foreTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newForeStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Fifth body row, index 4; this one also gets its own fresh download of the page.
                Elements fiveTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(4);

                int elementSize = fiveTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = fiveTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newFiveStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Sixth body row, index 5.
                Elements sixTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(5);

                int elementSize = sixTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = sixTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newSixStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // Seventh body row, index 6.
                Elements sevenTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(6);

                int elementSize = sevenTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = sevenTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newSevenStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements table = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(0);
                // eq(7) is the highest index read, so a ninth or later body row on the page is
                // never shown.
                Elements eightTr = table.select("tbody > tr.Plyr-Tb_tbl-tr").eq(7);

                int elementSize = eightTr.size();
                for (int index = 0; index < elementSize; index++){
                    Element element = eightTr.get(index);
                    Elements td = element.select("td");
                    for (int index2 = 0; index2 < td.size(); index2++){
                        String dates = td.get(index2).select("td").text();
                        newEightStats.add(new OverallStats(dates));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Results reach the main thread through the task's own lists, not through the
            // AsyncTask result, so null is returned.
            return null;
        }
    }

}
