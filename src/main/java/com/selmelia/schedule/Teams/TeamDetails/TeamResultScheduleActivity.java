/*
 * Shows one match's header, scores, result, award cards and innings tabs by scraping a web page
 * whose path arrives in the launching intent. onCreate binds the views and shows the team names
 * and logos from the intent right away, then starts the Content task. Content's doInBackground
 * parses the page with jsoup into string fields on a background thread. Its onPostExecute then
 * runs on the main thread: it turns those fields into visible layouts, calls
 * SetUpPlayerOfTheMatch, hides the progress bar and builds the tabs through AddViewPager. Each
 * innings fragment gets the same page url inside ViewPagerAdapter, and the TabLayout draws one tab
 * for each.
 */
package com.selmelia.schedule.Teams.TeamDetails;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.Ads.AdManager;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.selmelia.schedule.Teams.TeamDetails.Fragment.TeamFirstINNGFragment;
import com.selmelia.schedule.Teams.TeamDetails.Fragment.TeamForeINNGFragment;
import com.selmelia.schedule.Teams.TeamDetails.Fragment.TeamSecondINNGFragment;
import com.selmelia.schedule.Teams.TeamDetails.Fragment.TeamThreeINNGFragment;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TeamResultScheduleActivity extends AppCompatActivity {

    /**
     * Apart from url and the team names and logo addresses taken from the intent, these hold
     * scraped text. Content.doInBackground writes them off the main thread, and onPostExecute and
     * SetUpPlayerOfTheMatch read them after the task ends. Each starts as null until the task
     * assigns it.
     */
    private String url, firstTeamNameString, secondTeamNameString, secondTeamImageString, firstTeamImageString, dateString, matchTitleString, stadiumString, matchStatusString, firstScoreString, secondScoreString, resultString, playerOfTheMatchTitleString, playerOfTheMatchNameString, playerOfTheMatchScoreString, playerOfTheMatchImageString, playerOfTheSeriesImageString, playerOfTheSeriesTitleString, playerOfTheSeriesNameString, playerOfTheSeriesScoreString;
    private TextView matchTitle, stadium, date, matchNo, matchStatus, result;
    private ImageView firstTeamImage, secondTeamImage;
    private TextView firstTeamName, secondTeamName, firstScore, secondScore;
    private ConstraintLayout titleLayout, scoreLayout;
    private CardView pageNotFound, playerOfTheMatchLayout, playerOfTheSeriesLayout;
    private TextView errorTextView , playerOfTheMatchTitle, playerOfTheMatchName, playerOfTheMatchScore, playerOfTheSeriesTitle, playerOfTheSeriesName, playerOfTheSeriesScore;
    private ImageView playerOfTheMatchImage, playerOfTheSeriesImage;
    private ProgressBar resultScheduleProgressBar;

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Labels of the first four slides in the page's second swiper container; AddViewPager adds one
     * innings tab per usable label.
     */
    String firstTitle, secondTitle, thirdTitle, fourthTitle;
    RelativeLayout tabRelativeLayout;

    AdManager adManager;
    FrameLayout frameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_result_schedule);

        //ProgressBar init
        resultScheduleProgressBar = findViewById(R.id.resultScheduleProgressBar);

        //TextView Init
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        //get String
        url = Site.host() + getIntent().getStringExtra("url");
        // The names and logo addresses come straight from the intent, so the header shows them
        // before the page loads; the first logo is read under the key fastTeamImage, and url built
        // above is what Content fetches and every fragment receives.
        firstTeamNameString = getIntent().getStringExtra("firstTeamName");
        secondTeamNameString = getIntent().getStringExtra("secondTeamName");
        secondTeamImageString = getIntent().getStringExtra("secondTeamImage");
        firstTeamImageString = getIntent().getStringExtra("fastTeamImage");

        matchTitle = findViewById(R.id.matchTitle);
        stadium = findViewById(R.id.stadium);
        date = findViewById(R.id.date);
        matchNo = findViewById(R.id.matchNo);
        matchStatus = findViewById(R.id.matchStatus);
        result = findViewById(R.id.result);

        firstTeamImage = findViewById(R.id.fastImage);
        secondTeamImage = findViewById(R.id.secondImage);
        firstTeamName = findViewById(R.id.fastName);
        secondTeamName = findViewById(R.id.secendName);

        firstScore = findViewById(R.id.firstScore);
        secondScore = findViewById(R.id.secondScore);

        titleLayout = findViewById(R.id.titleLayout);

        scoreLayout = findViewById(R.id.scoreLayout);

        pageNotFound = findViewById(R.id.pageNotFound);


        //Load images
        Picasso.get()
                .load(firstTeamImageString)
                .into(firstTeamImage);

        Picasso.get()
                .load(secondTeamImageString)
                .into(secondTeamImage);

        //set Text to the firstTeamName and secondTeamName
        firstTeamName.setText(firstTeamNameString);
        secondTeamName.setText(secondTeamNameString);


        // Both binders must run before Content starts, because onPostExecute writes to these views
        // and to the pager; tabRelativeLayout is bound here for the same reason.
        playerOfTheMatchFindOut();
        TabFindOut();

        tabRelativeLayout = findViewById(R.id.tabRelativeLayout);

        // Runs the scrape on a background thread; the progress bar stays until onPostExecute hides
        // it.
        new Content().execute();


    }

    /**
     * Shows each award card only when its scraped title is non-empty, then fills name, score and
     * picture, with a placeholder while the image loads. The title fields are not null here:
     * doInBackground sets them from text() on success and resets them to empty strings on
     * IOException, which keeps both cards hidden after a failed load.
     */
    private void SetUpPlayerOfTheMatch() {
        if(!playerOfTheMatchTitleString.isEmpty()){
            playerOfTheMatchLayout.setVisibility(View.VISIBLE);

            playerOfTheMatchTitle.setText(playerOfTheMatchTitleString);
            playerOfTheMatchName.setText(playerOfTheMatchNameString);
            playerOfTheMatchScore.setText(playerOfTheMatchScoreString);
            Picasso.get()
                    .load(playerOfTheMatchImageString)
                    .placeholder(R.drawable.profile)
                    .into(playerOfTheMatchImage);
        }

        if(!playerOfTheSeriesTitleString.isEmpty()){
            playerOfTheSeriesLayout.setVisibility(View.VISIBLE);

            playerOfTheSeriesTitle.setText(playerOfTheSeriesTitleString);
            playerOfTheSeriesName.setText(playerOfTheSeriesNameString);
            playerOfTheSeriesScore.setText(playerOfTheSeriesScoreString);
            Picasso.get()
                    .load(playerOfTheSeriesImageString)
                    .placeholder(R.drawable.profile)
                    .into(playerOfTheSeriesImage);
        }


    }

    /**
     * Binds the two award cards and their text and image views; SetUpPlayerOfTheMatch relies on
     * these being set.
     */
    private void playerOfTheMatchFindOut() {

        playerOfTheMatchLayout = findViewById(R.id.playerOfTheMatchCardView);
        playerOfTheSeriesLayout = findViewById(R.id.playerOfTheSeriesCardView);

        playerOfTheMatchTitle = findViewById(R.id.playerOfTheMatchTitle);
        playerOfTheMatchName = findViewById(R.id.playerOfTheMatchPlayerName);
        playerOfTheMatchScore = findViewById(R.id.playerOfTheMatchScore);
        playerOfTheMatchImage = findViewById(R.id.playerOfTheMatchImage);

        playerOfTheSeriesTitle = findViewById(R.id.playerOfTheSeriesTitle);
        playerOfTheSeriesName = findViewById(R.id.playerOfTheSeriesPlayerName);
        playerOfTheSeriesScore = findViewById(R.id.playerOfTheSeriesScore);
        playerOfTheSeriesImage = findViewById(R.id.playerOfTheSeriesImage);

    }

    /**
     * firstTitle stays null only if doInBackground hit an IOException, since a successful parse
     * assigns it the string from text(); that case shows the error text instead of tabs. Otherwise
     * tabs are added in order first to fourth, the later three only with a non-empty label, and
     * each fragment gets the same bundle holding url under the key url.
     */
    private void AddViewPager(){
        if (firstTitle != null){

            tabRelativeLayout.setVisibility(View.VISIBLE);

            Bundle bundle = new Bundle();
            bundle.putString("url", url);

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

            TeamFirstINNGFragment teamFirstINNGFragment = new TeamFirstINNGFragment();
            TeamSecondINNGFragment teamSecondINNGFragment = new TeamSecondINNGFragment();
            TeamThreeINNGFragment teamThreeINNGFragment = new TeamThreeINNGFragment();
            TeamForeINNGFragment teamForeINNGFragment = new TeamForeINNGFragment();


            if (firstTitle != null) {
                teamFirstINNGFragment.setArguments(bundle);
                viewPagerAdapter.addFrag(teamFirstINNGFragment, firstTitle);
            }
            // A slide that is not on the page gives an empty title, and no tab.
            if (secondTitle != null && !secondTitle.isEmpty()) {
                teamSecondINNGFragment.setArguments(bundle);
                viewPagerAdapter.addFrag(teamSecondINNGFragment, secondTitle);
            }
            if (thirdTitle != null && !thirdTitle.isEmpty()) {
                teamThreeINNGFragment.setArguments(bundle);
                viewPagerAdapter.addFrag(teamThreeINNGFragment, thirdTitle);
            }
            if (fourthTitle != null && !fourthTitle.isEmpty()) {
                teamForeINNGFragment.setArguments(bundle);
                viewPagerAdapter.addFrag(teamForeINNGFragment, fourthTitle);
            }


            // The adapter is set only after every addFrag, so its count is complete when the pager
            // and the TabLayout linked in TabFindOut first read it.
            viewPager.setAdapter(viewPagerAdapter);




        }else {
            errorTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * setupWithViewPager runs before the pager has an adapter; TabLayout follows adapter changes
     * on the pager, so tabs appear once AddViewPager sets one, labelled by getPageTitle.
     */
    private void TabFindOut() {

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Keeps fragments and their tab titles in two parallel lists. addFrag appends to both, so
     * index i of one matches index i of the other, and getItem, getPageTitle and getCount all read
     * by that index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragment = new ArrayList<Fragment>();
        private final List<String> mTitle = new ArrayList<String>();


        public ViewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragment.add(fragment);
            mTitle.add(title);

        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }



    /**
     * Fetches and parses the match page in doInBackground, then applies the fields on the main
     * thread in onPostExecute.
     */
    private class Content extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);



            // A failed load leaves the status empty, as does a page without one.
            if(matchStatusString != null && !matchStatusString.isEmpty()){
                titleLayout.setVisibility(View.VISIBLE);
            }else {
                pageNotFound.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // The score block appears only with a non-empty result, so a page that has a status
            // but no result keeps the scores hidden.
            if(resultString != null && !resultString.isEmpty()){
                scoreLayout.setVisibility(View.VISIBLE);
            }

            // matchTitleString is assigned whenever matchStatusString is, on both the success and
            // the failure path, so checking the status also guards the title. Removing Scorecard
            // turns "A vs B Scorecard" into "A vs B " with the trailing space kept.
            if(matchStatusString != null){
                matchTitle.setText(matchTitleString.replace("Scorecard", ""));
            }


            // The link text is split on commas: the first part goes to matchNo and the next two
            // are joined again as the venue. For "5th Match, Some Ground, Town", matchNo reads
            // "5th Match" and stadium reads " Some Ground, Town" with its leading space. Parts
            // past the third are dropped, and with fewer than three parts both views keep their
            // layout text.
            if (stadiumString != null){
                String[] words =  stadiumString.split(",");
                if (words.length >= 3){
                    stadium.setText(words[1] + ","  + words[2]);
                    matchNo.setText(words[0]);
                }

                // The date is set whenever stadiumString is non-null, even when the split above
                // was skipped.
                date.setText(dateString);
            }

            // Spaces out multi-innings scores, so "250&180/4" shows as "250 & 180/4".
            if (firstScoreString != null){
                firstScore.setText(firstScoreString.replace("&"," & "));
            }
            if (secondScoreString != null){
                secondScore.setText(secondScoreString.replace("&"," & "));
            }
            if (resultString != null){
                result.setText(resultString);
            }



            // The award cards, the progress bar and the tabs are handled after the header fields,
            // once all network work is done.
            SetUpPlayerOfTheMatch();
            resultScheduleProgressBar.setVisibility(View.GONE);
            AddViewPager();
        }

        /**
         * Every field is read with text() or attr(), which give an empty string rather than null
         * when nothing matches. A page of a different shape therefore yields empty fields, not an
         * error. Only an IOException from the fetch reaches the catch below.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(url).userAgent("Opera").get();
                Elements titleSelect = document.select("div.mid_wrp-hdr > div.mid_hdr-lft");
                matchTitleString = titleSelect.select("div.mid_hdr-ttl").text();
                Elements stadiumSelect = document.select("div.mch_scr-hdr > div.mch_hdr-lft");
                stadiumString = stadiumSelect.select("a.mch_hdr-lft-a").text();
                dateString = stadiumSelect.select("span").text();

                Elements matchStatusSelect = document.select("div.mch_scr-hdr");
                matchStatusString = matchStatusSelect.select("div.matchstatus").text();

                // eq(0) and eq(1) pick the first and second team rows of the score card, matching
                // firstScore and secondScore.
                Elements firstScoreSelect = document.select("div.mch_scr-crd").select("div.mch_tm-itm").eq(0).select("div.mch_scr-wrp");
                firstScoreString = firstScoreSelect.select("div.mch_scr-rgt").text();

                Elements secondScoreSelect = document.select("div.mch_scr-crd").select("div.mch_tm-itm").eq(1).select("div.mch_scr-wrp");
                secondScoreString = secondScoreSelect.select("div.mch_scr-rgt").text();

                Elements resultSelect = document.select("div.mch_scr-crd");
                resultString = resultSelect.select("div.matchresult").text();

                // The first link in the award wrapper holds player of the match and the second,
                // eq(1) below, player of the series. Within each, the first won_cnt-itm is the
                // name and the second the score.
                Elements playerOfTheMatchSelectImageSource = document.select("div.pst_won-wrp").select("a").eq(0).select("div.won_cnt-wrp").select("ul.won_cnt-ul");
                playerOfTheMatchImageString = playerOfTheMatchSelectImageSource.select("li.won_cnt-li").select("div.crd_cir-img").select("img").attr("src");

                Elements playerOfTheMatchSelect = document.select("div.pst_won-wrp").select("a").eq(0).select("div.won_cnt-wrp").select("ul.won_cnt-ul");
                playerOfTheMatchNameString = playerOfTheMatchSelect.select("div.won_cnt-itm").eq(0).text();
                playerOfTheMatchScoreString = playerOfTheMatchSelect.select("div.won_cnt-itm").eq(1).text();
                playerOfTheMatchTitleString = playerOfTheMatchSelect.select("div.won_ttl").text();

                Elements playerOfTheSeriesSelectImageSource = document.select("div.pst_won-wrp").select("a").eq(1).select("div.won_cnt-wrp").select("ul.won_cnt-ul");
                playerOfTheSeriesImageString = playerOfTheSeriesSelectImageSource.select("li.won_cnt-li").select("div.crd_cir-img").select("img").attr("src");

                Elements playerOfTheSeriesSelect = document.select("div.pst_won-wrp").select("a").eq(1).select("div.won_cnt-wrp").select("ul.won_cnt-ul");
                playerOfTheSeriesNameString = playerOfTheSeriesSelect.select("div.won_cnt-itm").eq(0).text();
                playerOfTheSeriesScoreString = playerOfTheSeriesSelect.select("div.won_cnt-itm").eq(1).text();
                playerOfTheSeriesTitleString = playerOfTheSeriesSelect.select("div.won_ttl").text();

                // Each label reselects the second container and takes the slide at index 0 to 3 in
                // turn.
                Elements first = document.select("div.swiper-container").eq(1).select("ul.swiper-wrapper").select("li.swiper-slide").eq(0);
                firstTitle = first.select("a").text();

                Elements second = document.select("div.swiper-container").eq(1).select("ul.swiper-wrapper").select("li.swiper-slide").eq(1);
                secondTitle = second.select("a").text();

                Elements third = document.select("div.swiper-container").eq(1).select("ul.swiper-wrapper").select("li.swiper-slide").eq(2);
                thirdTitle = third.select("a").text();

                Elements fourth = document.select("div.swiper-container").eq(1).select("ul.swiper-wrapper").select("li.swiper-slide").eq(3);
                fourthTitle = fourth.select("a").text();

                Log.d("ResURL", "onCreate: " + playerOfTheSeriesImageString);

            } catch (IOException e) {
                // Besides the status, the title, venue, scores and both award titles become empty
                // strings, so onPostExecute shows the not-found card and SetUpPlayerOfTheMatch
                // shows neither card. dateString, the player names, scores and pictures and the
                // four tab labels keep their null start value, so firstTitle being null makes
                // AddViewPager show the error text.
                e.printStackTrace();

                matchStatusString = "";
                resultString = "";
                matchTitleString = "";
                stadiumString = "";
                firstScoreString = "";
                secondScoreString = "";
                resultString = "";
                playerOfTheMatchTitleString = "";
                playerOfTheSeriesTitleString = "";

            }
            return null;
        }
    }
}
