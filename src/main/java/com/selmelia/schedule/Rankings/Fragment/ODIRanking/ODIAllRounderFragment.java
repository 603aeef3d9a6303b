/*
 * Downloads a rankings page, reads one table from it and shows each body row in a RecyclerView
 * through TestBatsmanAdapter. onCreateView sets up the list and progress bar and starts a Content
 * task. The task clears the shown list on the UI thread, fetches and parses the page on a
 * background thread into its own rows list, and then swaps those rows into statsDetails and
 * notifies the adapter. statsDetails is shared by reference with the adapter and is only changed
 * in onPreExecute and onPostExecute, both on the UI thread.
 */
package com.selmelia.schedule.Rankings.Fragment.ODIRanking;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.selmelia.schedule.Rankings.Adapters.TestBatsmanAdapter;
import com.selmelia.schedule.Rankings.Models.TestBatsmanModels;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ODIAllRounderFragment extends Fragment {

    private RecyclerView recyclerView;
    private TestBatsmanAdapter adapter;
    /**
     * Created with the fragment rather than with its view, so it outlives a rebuilt view and each
     * new adapter reads this same list.
     */
    private ArrayList<TestBatsmanModels> statsDetails = new ArrayList<>();
    private String url = Site.host() + "/cricket/icc-rankings";
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_o_d_i_all_rounder, group, false);

        progressBar = view.findViewById(R.id.testRankingProgressBar);
        recyclerView = view.findViewById(R.id.testRankingRecyclerView);
        // Tells RecyclerView that content changes never alter its own size, so updates to the list
        // need no relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TestBatsmanAdapter(statsDetails, getContext(), getActivity());
        recyclerView.setAdapter(adapter);
        // A fresh fetch starts each time the view is created, so returning to a destroyed page
        // reloads the table.
        new Content().execute();
        return view;
    }

    private class Content extends AsyncTask<Void, Void, Void> {

        // Filled in the background and shown only in onPostExecute, on the UI thread.
        private final ArrayList<TestBatsmanModels> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clearing first removes stale rows while the page loads; the notify is needed because
            // the adapter reads this same list.
            statsDetails.clear();
            adapter.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground, also when the fetch threw. In that case
            // the list stays empty and only the bar is hidden. The rows replace the list's content,
            // so two fetches that overlap, as when the view is rebuilt during one, show each row
            // once.
            progressBar.setVisibility(View.GONE);
            statsDetails.clear();
            statsDetails.addAll(rows);
            adapter.notifyDataSetChanged();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document doc;
                //connect to the website
                doc = Jsoup.connect(url).userAgent("Opera").get();
                // Picks the wrapper at index 7, counted from zero, among div.rnk_tbl-wrp blocks
                // directly under div.rnk_lst-wrp, then its table's body rows. If fewer blocks
                // exist, eq gives an empty selection and no rows are added.
                Elements elements = doc.select("div.rnk_lst-wrp > div.rnk_tbl-wrp")
                        .eq(7)
                        .select("table.rnk_tbl > tbody.rnk_tbl-tb > tr.rnk_tbl-tr");
                int size = elements.size();
                // the first row is the table header
                for (int i = 1; i < size; i++) {
                    // Jsoup's select also matches the element it is called on, so e holds this row
                    // itself and the cell lookups below search inside it.
                    Elements e = elements.get(i).select("tr.rnk_tbl-tr");

                    String position = e.select("td.rnk_tbl-td")
                            .eq(0)
                            .text();

                    // The second cell holds both the image span and the name span, so it is kept
                    // as a selection and queried twice.
                    Elements teamName = e.select("td.rnk_tbl-td")
                            .eq(1);

                    // attr on an empty selection yields an empty string, which makes the adapter
                    // clear the image instead of starting a load.
                    String image = teamName
                            .select("span.rnk_tbl-pl")
                            .select("a")
                            .select("img")
                            .attr("data-src");

                    // The team name is taken from the link's title attribute, not from its visible
                    // text.
                    String team = teamName
                            .select("span.rnk_tbl-nm")
                            .select("a")
                            .attr("title");

                    String ratting = e.select("td.rnk_tbl-td")
                            .eq(2)
                            .text();

                    rows.add(new TestBatsmanModels(position, image, team,
                            ratting));

                    Log.d("rankingItem", position);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null" before it is logged.
                Log.d("errorBd", String.valueOf(e.getLocalizedMessage()));
            }
            // The Void result is always null; parsed data reaches onPostExecute through the task's
            // rows field instead.
            return null;
        }
    }
}
