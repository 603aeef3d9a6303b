/*
 * Builds a team detail screen by downloading the single page at `url` with Jsoup and scraping it
 * in four `AsyncTask`s: rankings and head coach, upcoming fixtures, squad, and recent results.
 * `execute()` places each task on `AsyncTask`'s default serial executor, so each task fetches the
 * page again and their background work runs one after another in call order. Each task fills a
 * list or string fields off the UI thread, then in `onPostExecute` notifies its adapter on the UI
 * thread and reveals its hidden section only if something was scraped. The adapters must exist
 * before the list tasks are executed, because their `onPreExecute` runs at once on the UI thread
 * and calls `notifyDataSetChanged`.
 */
package com.selmelia.schedule.Teams.TeamDetails;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.Ads.AdManager;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.selmelia.schedule.Teams.TeamDetails.Adapter.TeamPlayerAdapter;
import com.selmelia.schedule.Teams.TeamDetails.Adapter.TeamRecentAdapter;
import com.selmelia.schedule.Teams.TeamDetails.Adapter.TeamScheduleAdapter;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamPlayerModels;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamResultModel;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamScheduleModels;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Activity opened with `teamName` and `url` intent extras; every section stays `GONE` until its
 * task finds data, so a failed or empty scrape just leaves that section hidden.
 */
public class TeamDetailsActivity extends AppCompatActivity {
    /**
     * Full page address: the `Site.host()` prefix plus the relative path from the intent. All four
     * tasks read it.
     */
    private String url;
    TeamScheduleAdapter adapter;
    TeamRecentAdapter recentAdapter;
    TeamPlayerAdapter playerAdapter;
    private RecyclerView upcomingRecyclerViewSchedule,recentRecyclerViewSchedule,squadRecyclerView;
    /**
     * These three lists are owned by the activity and shared with their adapters by reference;
     * tasks mutate them in place rather than replacing them, so the adapters see the new rows.
     */
    private ArrayList<TeamScheduleModels> upcomingSchedules = new ArrayList<>();
    private ArrayList<TeamResultModel> resultSchedules = new ArrayList<>();
    private ArrayList<TeamPlayerModels> playerModels = new ArrayList<>();
    private ProgressBar progressBar;
    private ConstraintLayout rankingLayout,teamSquadLayout,recentScheduleLayout;
    private TextView headCoach,testRanking,odiRanking,t20Ranking;
    /**
     * Written in `DetailsContent.doInBackground` and read in its `onPostExecute`; they stay null
     * if the fetch throws before assignment.
     */
    private String odiRankingString,testRankingString,t20RankingString,headCoachString;
    private ConstraintLayout upcomingLayout;
    private String countryName;

    private AdView adView;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        adView = findViewById(R.id.adView);
        adManager = new AdManager();
        adManager.loadBanner(adView,getApplicationContext(),TeamDetailsActivity.this);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF3700B3")));
        getSupportActionBar().setTitle(getIntent().getStringExtra("teamName"));
        // With a path extra such as "/team/x", the result is `Site.host()` followed by "/team/x";
        // the `teamName` extra serves as both the title and the player adapter's country name.
        url = Site.host() + getIntent().getStringExtra("url");
        countryName = getIntent().getStringExtra("teamName");

        upcomingRecyclerViewSchedule = findViewById(R.id.upcomingRecyclerView);
        recentRecyclerViewSchedule = findViewById(R.id.recentRecyclerView);
        squadRecyclerView = findViewById(R.id.squadRecyclerView);
        progressBar = findViewById(R.id.progressBar);
        rankingLayout = findViewById(R.id.rankingLayout);
        // Sections start hidden so that empty headers never show while loading or after a failed
        // fetch.
        rankingLayout.setVisibility(View.GONE);
        upcomingLayout = findViewById(R.id.upcomingLayout);
        upcomingLayout.setVisibility(View.GONE);
        recentScheduleLayout = findViewById(R.id.recentScheduleLayout);
        recentScheduleLayout.setVisibility(View.GONE);
        teamSquadLayout = findViewById(R.id.teamSquadLayout);
        teamSquadLayout.setVisibility(View.GONE);
        headCoach = findViewById(R.id.headCoach);
        odiRanking = findViewById(R.id.odiRanking);
        testRanking = findViewById(R.id.testRanking);
        t20Ranking = findViewById(R.id.t20Ranking);

        // Safe to start before the adapters are built, because this task's `onPreExecute` touches
        // no adapter or list.
        new DetailsContent().execute();

        upcomingRecyclerViewSchedule.setHasFixedSize(true);
        upcomingRecyclerViewSchedule.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false));
        adapter = new TeamScheduleAdapter(upcomingSchedules,getApplicationContext(),this);
        upcomingRecyclerViewSchedule.setAdapter(adapter);

        recentRecyclerViewSchedule.setHasFixedSize(true);
        recentRecyclerViewSchedule.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false));
        recentAdapter = new TeamRecentAdapter(resultSchedules, getApplicationContext(), this);
        recentRecyclerViewSchedule.setAdapter(recentAdapter);

        squadRecyclerView.setHasFixedSize(true);
        squadRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        playerAdapter = new TeamPlayerAdapter(playerModels, countryName,getApplicationContext(),this);
        squadRecyclerView.setAdapter(playerAdapter);

        // Started only after all three adapters are attached, since each task's `onPreExecute`
        // clears its list and notifies its adapter synchronously.
        new UpcomingTeamSchedule().execute();
        new teamPlayerSquad().execute();

        new ResultScheduleContent().execute();


    }

    private class teamPlayerSquad extends  AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing and notifying before the background fill keeps the adapter's count in step
            // with the list.
            playerModels.clear();
            playerAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            playerAdapter.notifyDataSetChanged();
            // Only this task hides the progress bar, so the spinner disappears when the squad
            // finishes, whether or not the other sections have loaded.
            progressBar.setVisibility(View.GONE);
            if(!playerModels.isEmpty()){
                teamSquadLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // Each list item under the squad list yields one player; if the selector matches
                // nothing, the loop runs zero times and the section stays hidden.
                Elements elements = document.select("ul.TmPly-crd_ul").select("li.TmPly-crd_li");
                int len = elements.size();
                for (int i=0; i<len; i++){
                    Elements info = elements.get(i).select("div.TmPly-crd_ls-tx");
                    String title=info.select("span.TmPly-crd_ls-txt").text();
                    String type = info.select("span.TmPly-crd_ls-txt2").text();
                    // Jsoup's `attr()` returns an empty string when no element or attribute
                    // matches, so a player without an image still gets a row with "" for `img`.
                    String img = elements.get(i).select("div.TmPly-crd_ls-im").select("div.img-gr_d").select("img").attr("src");
                    String link = elements.get(i).select("a").attr("href");

                    // Rows are appended from the background thread; the adapter is told only in
                    // `onPostExecute`, after the loop ends.
                    playerModels.add(new TeamPlayerModels(title,img,type,link));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class ResultScheduleContent extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            resultSchedules.clear();
            recentAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            recentAdapter.notifyDataSetChanged();
            if(!resultSchedules.isEmpty()){
                recentScheduleLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                // The page has more than one row of score cards; `eq(1)` takes the second as
                // recent results, while `UpcomingTeamSchedule` reads `eq(0)` for fixtures.
                Elements elements = document.select("ul.TmPly-scr_crd_row").eq(1).select("li.TmPly-scr_crd_col");
                int cardCount = elements.size();
                for ( int i=0; i<cardCount; i++){
                    String cardDate = elements.get(i).select("div.scr_txt-nm").text();

                    // Each card holds two team wrappers; `eq(0)` and `eq(1)` pick the first and
                    // second team, and either becomes empty Elements if missing, giving "" values.
                    Elements team1 = elements.get(i).select("div.scr_tm-wrp").eq(0);
                    String teamName1 = team1.select("div.scr_tm-nm").text();
                    // Result flags are read from `data-src`, while the upcoming cards read `src`.
                    String image1 = team1.select("div.scr_flg").select("span.img-gr_sq").select("img").attr("data-src");
                    String score1 = team1.select("div.scr_tm-scr").select("span").text();

                    Elements team2 = elements.get(i).select("div.scr_tm-wrp").eq(1);
                    String teamName2 = team2.select("div.scr_tm-nm").text();
                    String image2 = team2.select("div.scr_flg").select("span.img-gr_sq").select("img").attr("data-src");
                    String score2 = team2.select("div.scr_tm-scr").select("span").text();

                    // Card footer text, passed to the model after the scores.
                    String text = elements.get(i).select("div.scr_dt-red").text();
                    String link = elements.get(i).select("a.sp-scr_lnk").attr("href");
                    resultSchedules.add(new TeamResultModel(cardDate,teamName1,teamName2,image1,image2,score1,score2,text,link));
                    Log.d("resultItem","img: " + image1 + " . title: " + text);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    private class UpcomingTeamSchedule extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            upcomingSchedules.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            adapter.notifyDataSetChanged();
            if(!upcomingSchedules.isEmpty()){
                upcomingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Unlike the other three fetches, this one sets no user agent, so Jsoup sends its
                // default.
                Document document = Jsoup.connect(url).get();
                // The first score-card row is taken as upcoming fixtures.
                Elements list = document.select("ul.TmPly-scr_crd_row").eq(0).select("li.TmPly-scr_crd_col");
                int size = list.size();

                for (int i=0; i<size; i++){
                    String title = list.get(i).select("a.scr-wig_c-lnk").select("div.scr_txt-nm").text();
                    Elements team1 = list.get(i).select("div.scr_tm-wrp").eq(0);
                    String teamName1 = team1.select("div.scr_tm-nm").text();
                    String image1 = team1.select("span.img-gr_sq").select("img").attr("src");
                    Elements team2 = list.get(i).select("div.scr_tm-wrp").eq(1);
                    String teamName2 = team2.select("div.scr_tm-nm").text();
                    String image2 = team2.select("span.img-gr_sq").select("img").attr("src");
                    // The date comes from the card's left info block; if it is missing, `text()`
                    // yields "".
                    String schedule_date = list.get(i).select("div.scr-inf_lt").select("div.scr_dt-red").text();
                    String link = list.get(i).select("a.scr-wig_c-lnk").attr("href");

                    upcomingSchedules.add(new TeamScheduleModels(title,teamName1,teamName2,image1,image2,schedule_date,link));
                    Log.d("items", "img: " + teamName1 + " . title: date");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // `String.valueOf` turns a null message into "null", so the log call receives a
                // non-null string.
                Log.d("errorBd",String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }
    }

    private class DetailsContent extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the ODI value decides whether the block is shown; `text()` gives "" when no
            // card matched, so "" or null means no rankings were found. The test, T20 and coach
            // fields are then shown as they are, even if empty.
            if(odiRankingString != null && !odiRankingString.equals("")){
                testRanking.setText("Test: "+testRankingString);
                odiRanking.setText("ODI: " + odiRankingString);
                t20Ranking.setText("T20: " + t20RankingString);
                headCoach.setText("Head Coach: "+headCoachString);
                rankingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements rankingElement = document.select("div.Tem-Rnk_wrp");
                // Ranking cards are read by position: index 0 fills the test label, 1 the ODI
                // label and 2 the T20 label in `onPostExecute`. A missing card gives "".
                testRankingString = rankingElement.select("a.Tem-Rnk_crd").eq(0).select("div.Tem-Rnk_ttl").select("span.Tem-Rnk_ttl-no").text();
                odiRankingString = rankingElement.select("a.Tem-Rnk_crd").eq(1).select("div.Tem-Rnk_ttl").select("span.Tem-Rnk_ttl-no").text();
                t20RankingString = rankingElement.select("a.Tem-Rnk_crd").eq(2).select("div.Tem-Rnk_ttl").select("span.Tem-Rnk_ttl-no").text();
                Elements headCoachElement = document.select("div.crd-coac_tx-wp");
                headCoachString =  headCoachElement.select("span.crd-coac_tx").text();

            } catch (IOException e) {
                e.printStackTrace();
                Log.d("errorBd",String.valueOf(e.getLocalizedMessage()));
            }
            return null;
        }
    }
}
