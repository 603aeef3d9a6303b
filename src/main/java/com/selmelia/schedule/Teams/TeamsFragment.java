/*
 * Shows the teams in a RecyclerView. onCreateView sets up the views and a TeamsAdapter over a
 * shared list, then starts one background task. That task clears the list on the main thread,
 * fetches the teams page with Jsoup in the background, and appends one Teams per card. Back on the
 * main thread it hides the progress bar, refreshes the adapter, and shows the error text if no
 * team was found.
 */
package com.selmelia.schedule.Teams;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.Adapters.TeamsAdapter;
import com.selmelia.schedule.POJO.Teams;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Team tab: the teams scraped from the site's teams page. A tap on a team opens its page.
 */
public class TeamsFragment extends Fragment {

    /**
     * Created once and handed to TeamsAdapter by reference. The task fills this same list rather
     * than assigning a new one.
     */
    private ArrayList<Teams> teams = new ArrayList<>();
    private TeamsAdapter adapter;
    private ProgressBar progressBar;
    private TextView errorTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        errorTextView = view.findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeamsAdapter(teams);
        recyclerView.setAdapter(adapter);

        // Started only after the adapter is set, because onPreExecute notifies it.
        new Content().execute();
        return view;
    }

    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            teams.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An IOException from this fetch is caught below before any card is added, leaving
                // the list empty. onPostExecute then shows the error text.
                Document doc = Jsoup.connect(Site.host() + "/cricket/teams").userAgent("Opera").get();
                // The team link stays a path, since TeamDetailsActivity puts the host before it.
                for (Element card : doc.select("li.tm-crd")) {
                    Teams team = new Teams();
                    team.setTeamName(card.select("span.tm-nm").text());
                    // A card without an img gives an empty string here, and TeamsAdapter then
                    // skips the image load for that row.
                    team.setTeamImage(card.select("img").attr("src"));
                    team.setCaption(card.select("span.tm-cpt").text());
                    team.setPlayers(card.select("span.tm-ply").text());
                    // Takes the href of the card's first a element. An empty value is still
                    // stored.
                    team.setTeamClick(card.select("a").attr("href"));
                    teams.add(team);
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
            adapter.notifyDataSetChanged();
            errorTextView.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
