/*
 * Shows a player's overall bowling table, scraped from a web page, as nine single-column lists:
 * one for the header cells and one for each of the first eight body rows. onCreateView reads the
 * page address from the "url" argument, wires each list to its adapter and starts a background
 * task. The task's onPreExecute empties the lists, doInBackground downloads and parses the page
 * into lists the task owns, and onPostExecute copies those into the adapters' lists and notifies
 * them. The task uses the lists, adapters, progress bar and error text, so onCreateView must set
 * all of them before starting it.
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
import org.jsoup.select.Elements;

public class OverallBowlingFragment extends Fragment {

    /**
     * Cells shown by each list: headStats takes the header cells, and stats, then secondStats
     * through eightStats, take the cells of body rows 0 to 7 in that order. So sevenStats holds
     * row 6 and eightStats holds row 7.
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

    /**
     * One RecyclerView per list above, each found by its own id in the fragment layout.
     */
    private RecyclerView headRecyclerView;
    private RecyclerView recyclerView;
    private RecyclerView secondRecyclerView;
    private RecyclerView thirdRecyclerView;
    private RecyclerView foreRecyclerView;
    private RecyclerView fiveRecyclerView;
    private RecyclerView sixRecyclerView;
    private RecyclerView sevenRecyclerView;
    private RecyclerView eightRecyclerView;

    /**
     * The header list uses the header adapter, and the eight body rows use OverallStatsAdapter,
     * which also shortens one stat label.
     */
    private HeadOverallStatsAdapter headAdapter;
    private OverallStatsAdapter statsAdapter;
    private OverallStatsAdapter secondAdapter;
    private OverallStatsAdapter thirdAdapter;
    private OverallStatsAdapter foreAdapter;
    private OverallStatsAdapter fiveAdapter;
    private OverallStatsAdapter sixAdapter;
    private OverallStatsAdapter sevenAdapter;
    private OverallStatsAdapter eightAdapter;

    private TextView errorTextView;
    /**
     * Page address taken from the "url" argument. It stays null when there are no arguments or the
     * key is missing.
     */
    private String url;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_bowling, container, false);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        progressBar = view.findViewById(R.id.progressBar);
        errorTextView = view.findViewById(R.id.errorTextView);
        // Hidden until a load finishes with no cells in the first body row.
        errorTextView.setVisibility(View.GONE);

        headRecyclerView = view.findViewById(R.id.headRecyclerView);
        // A span count of 1 gives a single column, so each cell of a row stands on its own line.
        headRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter gets this field's list itself, and the task later refills that same object,
        // so the field must not be replaced by a new list.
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

        // Starts loading only after every view and adapter is set, since execute runs onPreExecute
        // straight away on the main thread and that method uses them.
        new PlayerOverallStatsContent().execute();
        return view;
    }

    /**
     * Loads the page on a background thread and hands the cells to the fragment's lists. Results
     * go into the task's own lists, so the adapters' lists change only in onPreExecute and
     * onPostExecute. Both of those run on the main thread, where RecyclerView reads the lists.
     */
    private class PlayerOverallStatsContent extends AsyncTask<Void, Void, Void> {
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing and notifying here removes rows left in these lists from an earlier load
            // while the progress bar shows.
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
            // Runs on the main thread after doInBackground returns, including when some or all
            // downloads failed; the rows that failed just stay empty.
            progressBar.setVisibility(View.GONE);
            // Each list takes the cells found in doInBackground, and notifying shows them.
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

            // Only the first body row decides whether the error text shows. If that row is empty
            // the message appears even when the header has cells, and the other rows are not
            // checked.
            if (statsAdapter.getItemCount() == 0) {
                errorTextView.setVisibility(View.VISIBLE);
            }
            else {
                errorTextView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // ele and td are reused by every block below, and each block sets them again before
            // reading them.
            Elements ele;
            Elements td;
            try {
                // Each block fetches and parses the page on its own with a fixed user-agent
                // header, so the page is requested nine times per load. A failure in one block
                // leaves only its list empty, and the remaining blocks still run.
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Takes the second table (index 1) inside the div.Plyr-Tb_tbl-wth elements, then
                // the first header row of class Plyr-Tb_tbl-hd in its thead, then that row's th
                // cells. A missing table or row gives an empty selection, so no header entries are
                // added.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("thead > tr.Plyr-Tb_tbl-hd").eq(0).select("th");
                int size = ele.size();
                // Logs the header cell count, and then each header text, under a fixed tag.
                Log.d("dsssffd", "doInBackground: "+ size);
                for (int i = 0; i < size; i++) {
                    // In jsoup, select on an element also matches the element itself, so this
                    // yields the cell's own text.
                    String headStat = ele.get(i).select("th").text();
                    newHeadStats.add(new OverallStats(headStat));
                    Log.d("dsssffd", "doInBackground: "+headStat);
                }
            } catch (IOException e) {
                // The exception can only come from get(), which runs before any entry is added, so
                // newHeadStats stays empty.
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // eq(0) keeps at most the first body row of class Plyr-Tb_tbl-tr, so the outer
                // loop runs once or not at all, and each td in that row becomes one entry in
                // order.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(0);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        // For a row with cells A, B and C, newStats gets three entries A, B and C,
                        // and the list shows them top to bottom.
                        String stat = td.get(j).select("td").text();
                        newStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Same as the block above but for the body row at index 1. The blocks that follow
                // change only the eq index and the target list.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(1);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newSecondStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 2 goes to newThirdStats, so a page with fewer than three body rows leaves
                // that list empty.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(2);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newThirdStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 3 fills newForeStats, the fourth body list, and a row with no td cells
                // adds nothing to it.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(3);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newForeStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 4 fills newFiveStats. As in every block, an IOException here leaves just
                // this list empty.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(4);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newFiveStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 5 fills newSixStats, which sixRecyclerView shows through sixAdapter once
                // onPostExecute copies it.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(5);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newSixStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 6 fills newSevenStats. The counting names of the lists stay one ahead of
                // the zero-based row index.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(6);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newSevenStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Index 7 is the last row read, so any body rows after it are not shown.
                ele = document.select("div.Plyr-Tb_tbl-wth").select("table").eq(1).select("tbody > tr.Plyr-Tb_tbl-tr").eq(7);
                int size = ele.size();
                for (int i = 0; i < size; i++) {
                    td = ele.get(i).select("td");
                    for (int j = 0; j < td.size(); j++) {
                        String stat = td.get(j).select("td").text();
                        newEightStats.add(new OverallStats(stat));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result is Void; onPostExecute reads the task's lists instead of a return value.
            return null;
        }
    }
}
