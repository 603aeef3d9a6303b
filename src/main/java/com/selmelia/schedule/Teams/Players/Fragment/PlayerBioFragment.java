/*
 * Shows a player's biography from the page at the "url" argument: a profile card with picture,
 * name, county and role above a list of field/value rows. onCreateView binds the list to a
 * PlayerInfoAdapter and starts PlayerBioInfoContent. On a worker thread the task fetches the page
 * twice, once for the bio table and once for the profile header. In onPostExecute it fills the
 * list and the card on the main thread. The four profile strings are fragment fields written by
 * the worker and read afterwards in onPostExecute.
 */
package com.selmelia.schedule.Teams.Players.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.Players.Adapter.PlayerInfoAdapter;
import com.selmelia.schedule.Teams.Players.Models.PlayerInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PlayerBioFragment extends Fragment {
    private ProgressBar progressBar, playerProgressbar;
    private TextView errorTextView, playerNameTextView, playerCountyTextView, playerTypeTextView;
    private RecyclerView recyclerView;
    private PlayerInfoAdapter infoAdapter;
    private ArrayList<PlayerInfo> playerInfos = new ArrayList<>();
    private String url;
    private ImageView playerImageView;
    private CardView profileCardView;
    /**
     * These are not reset when a task starts, so a later task keeps the previous values until its
     * header block overwrites them.
     */
    private String playerImage, playerName, playerCounty, playerType;

    public PlayerBioFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_player_bio, container, false);
        if (getArguments() != null){
            url = getArguments().getString("url");
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        playerImageView = view.findViewById(R.id.imageView);
        playerNameTextView = view.findViewById(R.id.playerName);
        playerCountyTextView = view.findViewById(R.id.playerCounty);
        playerTypeTextView = view.findViewById(R.id.playerType);
        playerProgressbar = view.findViewById(R.id.playerProgressBar);
        progressBar = view.findViewById(R.id.progressBar);
        errorTextView = view.findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        profileCardView = view.findViewById(R.id.profileCardView);
        // The card stays hidden until onPostExecute has at least one profile value to show.
        profileCardView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        infoAdapter = new PlayerInfoAdapter(playerInfos);
        recyclerView.setAdapter(infoAdapter);
        // Started after the adapter exists, because onPreExecute runs at once on this thread and
        // notifies it.
        new PlayerBioInfoContent().execute();

        return view;
    }

    private class PlayerBioInfoContent extends AsyncTask<Void,Void,Void>{

        // Filled in the background; onPostExecute puts them in place of the adapter's rows.
        private final ArrayList<PlayerInfo> newPlayerInfos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            playerInfos.clear();
            infoAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            playerInfos.clear();
            playerInfos.addAll(newPlayerInfos);
            infoAdapter.notifyDataSetChanged();

            // Only the table rows decide the error text, so a page with a profile header but no
            // bio rows shows both the card and the error.
            if (infoAdapter.getItemCount() == 0){
                errorTextView.setVisibility(View.VISIBLE);
            }else{
                errorTextView.setVisibility(View.GONE);
            }

            // The picture is requested only for a non-empty src. Picasso loads it asynchronously,
            // and both callbacks hide the small progress bar; on error the picture falls back to
            // R.drawable.profile.
            if (playerImage != null && !playerImage.equals("")){
                profileCardView.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(playerImage)
                        .into(
                                playerImageView,
                                new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        playerProgressbar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        playerProgressbar.setVisibility(View.GONE);
                                        playerImageView.setImageResource(R.drawable.profile);
                                    }
                                });
            }

            // These stay null only when the header fetch threw or no div.plyr-tp_cnt matched.
            // Otherwise text() gives a string, possibly empty, and the card is shown even with a
            // blank name.
            if (playerName != null){
                playerNameTextView.setText(playerName);
                profileCardView.setVisibility(View.VISIBLE);
            }

            if (playerCounty != null){
                // The label is added in code, so "Playing county: " or "Role: " appears even when
                // the scraped value is empty.
                playerCountyTextView.setText("Playing county: "+playerCounty);
                profileCardView.setVisibility(View.VISIBLE);
            }

            if (playerType != null){
                playerTypeTextView.setText("Role: "+playerType);
                profileCardView.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Only the first table.plyr-bio_tbl is read. In each row of its plyr-bio_tby body,
                // the first cell is the field and the second the value.
                Elements table = document.select("table.plyr-bio_tbl").eq(0);
                Elements tr = table.select("tbody.plyr-bio_tby > tr");

                int trSize = tr.size();
                for (int index = 0; index < trSize; index++){
                    Elements fieldTd = tr.get(index).select("td").eq(0);
                    Elements valueTd = tr.get(index).select("td").eq(1);
                    String field = fieldTd.text(), value = valueTd.text();
                    // A row is dropped only when both cells are empty; a row with one cell becomes
                    // (its text, "").
                    if (!field.equals("") || !value.equals("")){
                        newPlayerInfos.add(new PlayerInfo(field, value));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            // profile header: image, name, county and role
            try {
                // The page is downloaded again here, so a failure in this block leaves the profile
                // fields unchanged while the table rows may still appear.
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements div = document.select("div.plyr-tp_cnt");

                int divSize = div.size();
                // Each matching div overwrites all four fields, so with several matches only the
                // last one's values remain.
                for (int index = 0; index < divSize; index++){
                    playerImage = div.get(index).select("div.plyr-tp_img").select("img").attr("src");
                    playerName = div.get(index).select("div.plyr-tp_wrp").select("h1.plyr-tp_ttl").text();
                    playerCounty = div.get(index).select("div.plyr-tp_wrp").select("span.plyr-tp_ttl2").select("a.plyr-tp_lnk").text();
                    playerType = div.get(index).select("div.plyr-tp_wrp").select("span.plyr-tp_ttl2").select("span.plyr-tp_cps").text();
                }



            } catch (IOException e) {
                e.printStackTrace();
            }


            // Results travel through the task's list and the fragment's fields, so nothing is
            // returned.
            return null;
        }
    }
}
