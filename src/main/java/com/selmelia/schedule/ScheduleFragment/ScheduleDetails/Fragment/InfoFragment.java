/*
 * Lists items from the page at the "url" argument, each a pair of texts, and shows an error text
 * when none are found. onCreateView binds an InfoAdapter to matchInfos and starts
 * GETMatchInfoContent. The task empties the shown list, parses the page in the background into its
 * own entries, then swaps them into matchInfos and decides whether the error text shows.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter.InfoAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.Info;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class InfoFragment extends Fragment {

    /**
     * The adapter holds this list, so changes here appear only after a notifyDataSetChanged.
     */
    private ArrayList<Info> matchInfos = new ArrayList<>();
    private RecyclerView recyclerView;
    private InfoAdapter adapter;
    private String url;
    private TextView errorTextView;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            url = bundle.getString("url");
        }
        recyclerView = v.findViewById(R.id.recyclerView);
        progressBar = v.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the task starts, because onPreExecute notifies it
        // straight away.
        adapter = new InfoAdapter(matchInfos);
        recyclerView.setAdapter(adapter);

        errorTextView = v.findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        new GETMatchInfoContent().execute();
        return v;
    }

    private class GETMatchInfoContent extends AsyncTask<Void, Void, Void> {

        // Filled in the background; onPostExecute puts them in place of the adapter's entries.
        private final ArrayList<Info> entries = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying the shown list first means a failed fetch ends with the error text, not
            // with old items.
            matchInfos.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            matchInfos.clear();
            matchInfos.addAll(entries);
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() == 0) {
                errorTextView.setVisibility(View.VISIBLE);
            } else {
                errorTextView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document document;
            try {
                // On an IOException entries stays empty, and onPostExecute then shows
                // errorTextView.
                document = Jsoup.connect(url).userAgent("Opera").get();

                Elements matchInfo = document.select("ul.lst_spt-ul").select("li.lst_spt-li");

                for (int j = 0; j < matchInfo.size(); j++) {
                    String time = matchInfo.get(j).select("span.lst_txt-a").text();
                    String date = matchInfo.get(j).select("span.lst_txt-b").text();
                    // Items whose first span is empty are dropped, while the log below still
                    // records every item.
                    if (!time.equals("")) {
                        entries.add(new Info(time, date));
                    }
                    Log.d("jhfsdfsd", "doInBackground: " + time + date);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
