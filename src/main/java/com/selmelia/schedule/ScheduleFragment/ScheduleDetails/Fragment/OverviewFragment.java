/*
 * Builds a cricket match overview screen by downloading HTML pages with Jsoup inside AsyncTasks
 * and putting the parsed values into views and RecyclerView adapters. onCreateView reads the page
 * address and team names from the arguments, hides every result view, and then starts one fetch
 * each for the match header, the scorecard, the recent balls, the match info and the awards. Each
 * task fills a shared list or string field in doInBackground and updates the views in
 * onPostExecute. A Timer repeats the header, scorecard and recent-ball fetches every ten seconds;
 * the scorecard and recent-ball refreshes collect into their own lists and replace what is shown
 * only when rows came back. onDestroyView cancels that timer.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter.InfoOneAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter.OverViewScoreCardAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter.RecentBallAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter.AwardAdapter;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.Award;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.InfoOne;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.OverViewScoreCard;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.RecentBall;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The fields hold two kinds of state: view references bound once in onCreateView, and scraped data
 * that the background tasks write and onPostExecute reads. The lists are handed to their adapters
 * by reference, so filling a list in place and then notifying is enough to redraw it.
 */
public class OverviewFragment extends Fragment {

    /**
     * Holds both batting and bowling rows in one list. Each row carries a colour string that marks
     * which kind it is. This is the list passed to OverViewScoreCardAdapter.
     */
    private ArrayList<OverViewScoreCard>batsmanScorecard = new ArrayList<>();
    private ArrayList<OverViewScoreCard>bowlerScorecard = new ArrayList<>();
    /**
     * The same list object is given to AwardAdapter, so PlayerOfTheMatchContent clears and fills
     * it in place rather than replacing it.
     */
    private ArrayList<Award>awards = new ArrayList<>();
    /**
     * The first load fills this list in place. A refresh with results points this field at the
     * refresh's own list instead.
     */
    private ArrayList<RecentBall>recentBalls = new ArrayList<>();
    /**
     * Shared with InfoOneAdapter by reference and filled in place by InfoOneContent.
     */
    private ArrayList<InfoOne>infoOnes = new ArrayList<>();
    private ProgressBar progressBar,fastProgress,secondProgress;
    private TextView fastScore,secondScore,fastText,secondText,matchNoTextView,
            time,matchStatus,scorecardErrorTextView,runRateTextView;
    private ImageView fastImage,secondImage;
    private Timer timer;
    private RecyclerView infoOneRecyclerView,awardRecyclerView,batsmanOverViewRecyclerView;
    /**
     * url is the match page with the manhattan scorecard suffix removed. The header strings are
     * written by Content.doInBackground and read in its onPostExecute. The player strings are
     * overwritten on each pass over an award card.
     */
    private String firstScoreOver,secondScoreOver,firstTeam,secondTeam,matchNo,url,
            timeString,fastScoreString,secondScoreString,fastTextString,
            secondTextString,matchTypeString,urlScoreCard,runRate,
            playerOfTheMatchNameString,playerOfTheMatchScoreString,
            playerOfTheMatchImageString,playerOfTheMatchTitleString;
    private View rootView;
    private CardView oneCardView,twoCardView,timeCardView,scoreCardView;
    private OverViewScoreCardAdapter batsmanAdapter;
    private AwardAdapter awardAdapter;
    private InfoOneAdapter infoOneAdapter;
    private LottieAnimationView liveIconAnimation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_overview,container,false);
        // Without arguments url stays null and every fetch below fails when it connects. With
        // arguments, the "url" entry must be present, because replace is called on it.
        if (getArguments() != null ){
            url = getArguments().getString("url");
            // Strips the scorecard suffix to get the base page that most tasks scrape. For example
            // "a/scorecard/manhattan/" becomes "a". InfoOneContent adds the suffix back for its
            // own request.
            url = url.replace("/scorecard/manhattan/","");
            firstTeam = getArguments().getString("firstTeamName");
            secondTeam = getArguments().getString("secondTeamName");
            matchNo = getArguments().getString("matchNo");

        }

        // Builds a no-internet dialog bound to this fragment's activity and lifecycle.
        NoInternetDialogSignal.Builder builder = new NoInternetDialogSignal.Builder(
                getActivity(),
                getLifecycle()
        );

        // The connection callback does nothing, so a change in connectivity starts no fetch here.
        builder.getDialogProperties().setConnectionCallback(new ConnectionCallback() {
            @Override
            public void hasActiveConnection(boolean hasActiveConnection) {
            }
        });

        builder.build();

        scorecardErrorTextView = rootView.findViewById(R.id.scorecardErrorTextView);
        // Stays hidden until SetScoreCardAdapter finds that the scorecard has no rows.
        scorecardErrorTextView.setVisibility(View.GONE);

        liveIconAnimation = rootView.findViewById(R.id.liveIconAnimation);
        liveIconAnimation.setVisibility(View.GONE);
        // The animation starts while hidden, so it is already running when Content shows it for a
        // live match.
        liveIconAnimation.playAnimation();

        scoreCardView = rootView.findViewById(R.id.scoreCardView);
        // The whole score card stays hidden until Content parses at least one team name.
        scoreCardView.setVisibility(View.GONE);

        fastImage = rootView.findViewById(R.id.fastImage);
        secondImage = rootView.findViewById(R.id.secondImage);
        fastText = rootView.findViewById(R.id.fastName);
        secondText = rootView.findViewById(R.id.secendName);
        fastScore = rootView.findViewById(R.id.firstScore);
        secondScore = rootView.findViewById(R.id.secondScore);
        matchStatus = rootView.findViewById(R.id.matchStatus);
        matchNoTextView = rootView.findViewById(R.id.matchNo);
        time = rootView.findViewById(R.id.result);
        runRateTextView = rootView.findViewById(R.id.runRate);
        fastProgress = rootView.findViewById(R.id.firstTeamProgressBar);
        secondProgress = rootView.findViewById(R.id.secondTeamProgressBar);

        if (matchNo != null){
            // Keeps the first two space-separated words, e.g. "2nd Match, Group A" becomes "2nd
            // Match,". A single word, e.g. "Final", is shown alone.
            String[] split = matchNo.split(" ");
            matchNoTextView.setText(split.length > 1 ? split[0] + " " + split[1] : split[0]);
        }


        oneCardView = rootView.findViewById(R.id.cardView);
        // Every header view starts hidden. Content's onPostExecute reveals only those whose data
        // arrived.
        oneCardView.setVisibility(View.GONE);
        twoCardView = rootView.findViewById(R.id.cardView2);
        twoCardView.setVisibility(View.GONE);
        fastImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        fastText.setVisibility(View.GONE);
        secondText.setVisibility(View.GONE);
        fastScore.setVisibility(View.GONE);
        secondScore.setVisibility(View.GONE);
        matchStatus.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
        fastProgress.setVisibility(View.GONE);
        secondProgress.setVisibility(View.GONE);

        // Left visible here. It is hidden by whichever of Content or OverViewContent finishes its
        // onPostExecute first.
        progressBar = rootView.findViewById(R.id.resultScheduleProgressBar);

        // Each task downloads the page on its own. With the default AsyncTask executor these tasks
        // run one after another, not in parallel.
        new Content().execute();

        new OverViewContent().execute();
        new loadRecentBallData().execute();

        infoOneRecyclerView = rootView.findViewById(R.id.infoOneRecyclerView);
        // A two-column grid is used for the info entries.
        infoOneRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        infoOneAdapter = new InfoOneAdapter(infoOnes);
        // The adapter must be set before InfoOneContent starts, because that task's onPreExecute
        // calls infoOneAdapter.notifyDataSetChanged.
        infoOneRecyclerView.setAdapter(infoOneAdapter);

        new InfoOneContent().execute();
        // This creates awardAdapter, so it must run before PlayerOfTheMatchContent, whose
        // onPreExecute notifies that adapter.
        playerOfTheMatchFindOut(rootView);
        new PlayerOfTheMatchContent().execute();


        // refresh the live data every 10 seconds
        timer = new Timer();
        // The first run comes 10000 ms after scheduling and then every 10000 ms. run() executes on
        // the Timer's own thread, not the main thread. Each tick starts three new tasks, and each
        // one downloads the page again.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new NewDataOverViewContent().execute();
                new Content().execute();
                new loadNewDataRecentBallData().execute();
            }
        }, 10000,10000);
        return rootView;

    }


    /**
     * Binds the award list to a vertical LinearLayoutManager and an AwardAdapter over the shared
     * awards list. This must run before any task that notifies awardAdapter.
     */
    private void playerOfTheMatchFindOut(View rootView) {
        awardRecyclerView = rootView.findViewById(R.id.awardRecyclerView);
        awardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        awardAdapter = new AwardAdapter(awards);
        awardRecyclerView.setAdapter(awardAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic refresh so no new fetches start once the view is destroyed. A new
        // view starts its own timer.
        timer.cancel();
    }

    /**
     * Looks up the scorecard list again and installs a fresh adapter on every call. It then
     * switches between the list and the error text by row count. For example, zero rows hide the
     * list and show scorecardErrorTextView; three rows do the opposite.
     */
    private void SetScoreCardAdapter(View rootView,ArrayList<OverViewScoreCard>batsmanScoreCards){
        batsmanOverViewRecyclerView = rootView.findViewById(R.id.batsmanScorecardRecyclerView);
        batsmanOverViewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        batsmanAdapter = new OverViewScoreCardAdapter(batsmanScoreCards);
        batsmanOverViewRecyclerView.setAdapter(batsmanAdapter);
        batsmanAdapter.notifyDataSetChanged();
        if (batsmanAdapter.getItemCount() == 0){
            batsmanOverViewRecyclerView.setVisibility(View.GONE);
            scorecardErrorTextView.setVisibility(View.VISIBLE);
        }else {
            batsmanOverViewRecyclerView.setVisibility(View.VISIBLE);
            scorecardErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads from the rootView field, not a parameter. The whole recent-ball section, not only the
     * list, is hidden when there are no balls.
     */
    private void loadRecentRecyclerViewData(ArrayList<RecentBall> recentBalls){
        LinearLayout linearLayout = rootView.findViewById(R.id.recentLayout);
        RecyclerView recentRecyclerView = rootView.findViewById(R.id.recentBallRecyclerView);

        RecentBallAdapter ballAdapter = new RecentBallAdapter(recentBalls);
        recentRecyclerView.setAdapter(ballAdapter);
        ballAdapter.notifyDataSetChanged();
        if (ballAdapter.getItemCount() == 0 ){
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Refresh version of the recent-ball load, started by the Timer. It fills its own list so a
     * failed or empty download leaves the shown balls in place.
     */
    @SuppressLint("StaticFieldLeak")
    private class loadNewDataRecentBallData extends AsyncTask<Void,Void,Void> {
        /**
         * Staging buffer of this refresh alone, so a later refresh never clears or fills the list
         * that is shown.
         */
        private ArrayList<RecentBall>newDataRecentBalls = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the background fetch starts, so each refresh starts from an empty
            // list.
            newDataRecentBalls.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // An empty result, from an IOException or from no balls, keeps the balls already shown.
            // This assigns the reference, not a copy: the shown list is this refresh's own.
            if (newDataRecentBalls.size() != 0){
                recentBalls = newDataRecentBalls;
                loadRecentRecyclerViewData(recentBalls);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document doc  = Jsoup.connect(url).userAgent("Opera").get();
                // Takes every span inside the recent-ball block. Each span's text is the ball
                // label, and its class attribute is passed to RecentBall as the second value.
                Elements tagElements = doc.select("div.live-info4.mt10.pt10.bt").select("span");
                for (int i = 0; i < tagElements.size(); i++) {
                    String ballText = tagElements.get(i).select("span").text();
                    String ballRun = tagElements.get(i).select("span").attr("class");
                    // Spans with no text are skipped, so a block with three labelled spans and one
                    // empty span gives three balls.
                    if (!ballText.equals("")){
                        newDataRecentBalls.add(new RecentBall(ballText,ballRun));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }



    /**
     * First recent-ball load. It works directly on the shared recentBalls list.
     */
    @SuppressLint("StaticFieldLeak")
    private class loadRecentBallData extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the download, so the list holds only this fetch's
            // balls.
            recentBalls.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Called even when nothing was parsed, so an empty result hides the recent-ball
            // section.
            loadRecentRecyclerViewData(recentBalls);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document doc  = Jsoup.connect(url).userAgent("Opera").get();
                Elements tagElements = doc.select("div.live-info4.mt10.pt10.bt").select("span");
                for (int i = 0; i < tagElements.size(); i++) {
                    String ballText = tagElements.get(i).select("span").text();
                    String ballRun = tagElements.get(i).select("span").attr("class");
                    if (!ballText.equals("")){
                        recentBalls.add(new RecentBall(ballText,ballRun));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }




    /**
     * Refresh version of the scorecard load, started by the Timer. Rows are collected apart from
     * the shown list and applied only if the fetch returned any.
     */
    @SuppressLint("StaticFieldLeak")
    private class NewDataOverViewContent extends AsyncTask<Void, Void, Void> {

        /**
         * Staging buffer of this refresh alone. It is copied into batsmanScorecard only when the
         * fetch returned rows.
         */
        private ArrayList<OverViewScoreCard>newDataOverViewScoreCards = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            newDataOverViewScoreCards.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The rows are copied into batsmanScorecard instead of replacing the reference, so the
            // field keeps the same list object. SetScoreCardAdapter then rebinds it.
            if (newDataOverViewScoreCards.size() != 0){
                batsmanScorecard.clear();
                batsmanScorecard.addAll(newDataOverViewScoreCards);
                SetScoreCardAdapter(rootView,batsmanScorecard);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements bodyElement = doc.select("div.match-live");
                // Every table row inside the match-live block is read. A row's th cells form a
                // batting entry and its td cells form a bowling entry, so one row can add zero,
                // one or two entries.
                Elements tabElements = bodyElement.select("table").select("tbody").select("tr");
                for (int i = 0; i < tabElements.size(); i++) {
                    // eq(n) past the last cell gives an empty selection whose text is "". For
                    // example, a row with four th cells fills the fifth and sixth values with "".
                    String firstThBatsman = tabElements.get(i).select("th").eq(0).text();
                    String secondThBatsman = tabElements.get(i).select("th").eq(1).text();
                    String thirdThBatsman = tabElements.get(i).select("th").eq(2).text();
                    String forthThBatsman = tabElements.get(i).select("th").eq(3).text();
                    String fifthThBatsman = tabElements.get(i).select("th").eq(4).text();
                    String sixThBatsman = tabElements.get(i).select("th").eq(5).text();
                    if (firstThBatsman != null && !firstThBatsman.equals("") ){
                        // "FF6200EE" marks batting rows and "160d43" marks bowling rows for the
                        // adapter.
                        newDataOverViewScoreCards.add(new OverViewScoreCard(firstThBatsman,secondThBatsman,
                                thirdThBatsman,forthThBatsman,fifthThBatsman,sixThBatsman,"FF6200EE"));
                    }
                    String firstThBowler = tabElements.get(i).select("td").eq(0).text();
                    String secondThBowler = tabElements.get(i).select("td").eq(1).text();
                    String thirdThBowler = tabElements.get(i).select("td").eq(2).text();
                    String forthThBowler = tabElements.get(i).select("td").eq(3).text();
                    String fifthThBowler = tabElements.get(i).select("td").eq(4).text();
                    String sixThBowler = tabElements.get(i).select("td").eq(5).text();
                    if (!firstThBowler.equals("")){
                        newDataOverViewScoreCards.add(new OverViewScoreCard(firstThBowler,secondThBowler,
                                thirdThBowler,forthThBowler,fifthThBowler,sixThBowler,"160d43"));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads the award cards such as player of the match. It runs once, from onCreateView only.
     */
    @SuppressLint("StaticFieldLeak")
    private class PlayerOfTheMatchContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the shared list and tells the adapter before the download, so the view never
            // shows entries from an earlier load.
            awards.clear();
            awardAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            awardAdapter.notifyDataSetChanged();
            if (awardAdapter.getItemCount() == 0){
                awardRecyclerView.setVisibility(View.GONE);
            } else {
                awardRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document document;
            try {
                document = Jsoup.connect(url).userAgent("Opera").get();
                // Each card inside the award carousel is one award. From it the task reads the
                // image src, the name span, the second matching score span (eq(1)) and the
                // uppercase title.
                Elements bodyElement = document.select("div.ci-match-player-award-carousel").select("div.ds-self-stretch");
                for (int i = 0; i < bodyElement.size(); i++) {
                    playerOfTheMatchImageString = bodyElement.get(i).select("div.ds-rounded-full").select("img").attr("src");
                    playerOfTheMatchNameString = bodyElement.get(i).select("a").select("span.ds-text-tight-m").text();
                    playerOfTheMatchScoreString = bodyElement.get(i).select("span.ds-text-tight-s.ds-font-regular").eq(1).text();
                    playerOfTheMatchTitleString = bodyElement.get(i).select("div.ds-uppercase").text();

                    // Cards whose title contains that fixed MVP label are skipped; all other cards
                    // are added.
                    if (!playerOfTheMatchTitleString.contains("Cricinfo's MVP")){
                        awards.add(new Award(
                                playerOfTheMatchTitleString,
                                playerOfTheMatchNameString,
                                playerOfTheMatchScoreString,
                                playerOfTheMatchImageString));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Loads the match-detail name/value pairs from the scorecard page. It runs once, from
     * onCreateView only.
     */
    @SuppressLint("StaticFieldLeak")
    private class InfoOneContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            infoOnes.clear();
            infoOneAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Notifies after the background fill. An empty result hides the grid.
            infoOneAdapter.notifyDataSetChanged();
            if (infoOneAdapter.getItemCount() == 0){
                infoOneRecyclerView.setVisibility(View.GONE);
            } else {
                infoOneRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document doc = null;
            try {
                // Adds the scorecard suffix back unless the url already has it. For example "a"
                // becomes "a/scorecard/manhattan/", while a url that already contains the suffix
                // is used as it is.
                if (!url.contains("/scorecard/manhattan/")){
                    urlScoreCard = url + "/scorecard/manhattan/";
                } else {
                    urlScoreCard = url;
                }

                doc = Jsoup.connect(urlScoreCard).userAgent("Opera").get();
                // Only the first row of the match-details block is read. Each col-sm-8 block there
                // gives its strong text as the name and the text of its direct child divs as the
                // value.
                Elements bodyElement = doc.select("div.match-details").select("div.row").eq(0).select("div.col-sm-8");
                for (int i = 0; i < bodyElement.size(); i++) {
                    String name = bodyElement.get(i).select("strong").text();
                    String info = bodyElement.get(i).select("div.col-sm-8 > div").text();
                    // Entries with an empty name are skipped, and so is the "Date" entry. For
                    // example, a block with a "Venue" name adds one InfoOne, while a "Date" block
                    // adds nothing.
                    if (!name.equals("") && !name.equals("Date")){
                        infoOnes.add(new InfoOne(name,info));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }





    /**
     * Initial scorecard load. It parses rows the same way as NewDataOverViewContent, but it fills
     * batsmanScorecard directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class OverViewContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the background fill, so a repeated call does not
            // append duplicates.
            batsmanScorecard.clear();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressBar.setVisibility(View.GONE);
            // Called even with no rows, so a failed or empty load shows the scorecard error text
            // instead of an empty list.
            SetScoreCardAdapter(rootView,batsmanScorecard);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements bodyElement = doc.select("div.match-live");
                Elements tabElements = bodyElement.select("table").select("tbody").select("tr");
                for (int i = 0; i < tabElements.size(); i++) {
                    String firstThBatsman = tabElements.get(i).select("th").eq(0).text();
                    String secondThBatsman = tabElements.get(i).select("th").eq(1).text();
                    String thirdThBatsman = tabElements.get(i).select("th").eq(2).text();
                    String forthThBatsman = tabElements.get(i).select("th").eq(3).text();
                    String fifthThBatsman = tabElements.get(i).select("th").eq(4).text();
                    String sixThBatsman = tabElements.get(i).select("th").eq(5).text();
                    if (firstThBatsman != null && !firstThBatsman.equals("") ){
                        batsmanScorecard.add(new OverViewScoreCard(
                                firstThBatsman,
                                secondThBatsman,
                                thirdThBatsman,
                                forthThBatsman,
                                fifthThBatsman,
                                sixThBatsman,
                                "FF6200EE"));
                    }
                    String firstThBowler = tabElements.get(i).select("td").eq(0).text();
                    String secondThBowler = tabElements.get(i).select("td").eq(1).text();
                    String thirdThBowler = tabElements.get(i).select("td").eq(2).text();
                    String forthThBowler = tabElements.get(i).select("td").eq(3).text();
                    String fifthThBowler = tabElements.get(i).select("td").eq(4).text();
                    String sixThBowler = tabElements.get(i).select("td").eq(5).text();
                    if (!firstThBowler.equals("")){
                        batsmanScorecard.add(new OverViewScoreCard(
                                firstThBowler,
                                secondThBowler,
                                thirdThBowler,
                                forthThBowler,
                                fifthThBowler,
                                sixThBowler,
                                "160d43"));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Loads the match header: team names, scores, status note, match state and run rates. It runs
     * once from onCreateView and again on every Timer tick.
     */
    @SuppressLint("StaticFieldLeak")
    private class Content extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Hides the shared spinner even when the download failed.
            progressBar.setVisibility(View.GONE);

            // The name strings stay null only when no match-header block has been parsed yet. Once
            // any block is read they hold text, possibly "", because Jsoup text() returns a
            // string.
            if (fastTextString != null || secondTextString != null){
                if (!firstTeam.equals("")){
                    scoreCardView.setVisibility(View.VISIBLE);
                    oneCardView.setVisibility(View.VISIBLE);
                    // The logo address is built from the team name with spaces turned into
                    // underscores and the result lowercased. For example "New Zealand" becomes
                    // "new_zealand.png". On an error the placeholder image is shown instead.
                    Picasso.get().load("https://team-images.example/round_image/main/" + firstTeam.replace(" ","_").toLowerCase() + ".png")
                            .into(fastImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Both callbacks hide the spinner and show the image view, so
                                    // the spinner never stays up after a load ends.
                                    fastProgress.setVisibility(View.GONE);
                                    fastImage.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    fastProgress.setVisibility(View.GONE);
                                    fastImage.setVisibility(View.VISIBLE);
                                    fastImage.setImageResource(R.drawable.no_pic);
                                }
                            });
                }
                if (!secondTeam.equals("")){
                    twoCardView.setVisibility(View.VISIBLE);
                    Picasso.get().load("https://team-images.example/round_image/main/" + secondTeam.replace(" ","_").toLowerCase() + ".png")
                            .into(secondImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    secondProgress.setVisibility(View.GONE);
                                    secondImage.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    secondProgress.setVisibility(View.GONE);
                                    secondImage.setVisibility(View.VISIBLE);
                                    secondImage.setImageResource(R.drawable.no_pic);
                                }
                            });
                }
                if (firstTeam != null || secondTeam != null){
                    // Shortens the names before showing them. For example "India Women" becomes
                    // "India (W)", and the full Emirates name becomes "UAE".
                    String firstTeams = firstTeam.replace("Women","(W)");
                    firstTeams = firstTeams.replace("United Arab Emirates","UAE");

                    String secondTeams = secondTeam.replace("Women","(W)");
                    secondTeams = secondTeams.replace("United Arab Emirates","UAE");

                    fastText.setText(firstTeams);
                    fastText.setVisibility(View.VISIBLE);
                    secondText.setText(secondTeams);
                    secondText.setVisibility(View.VISIBLE);
                }
            }
            // An empty string still makes the score visible, with blank text.
            if (fastScoreString != null){
                fastScore.setText(fastScoreString);
                fastScore.setVisibility(View.VISIBLE);
            }
            if (secondScoreString != null){
                secondScore.setText(secondScoreString);
                secondScore.setVisibility(View.VISIBLE);
            }
            if (timeString != null){
                // Replaces "rpo" in the status note with "RRR". For example "need 30 at 7.5 rpo"
                // becomes "need 30 at 7.5 RRR".
                time.setText(timeString.replace("rpo","RRR"));
                time.setVisibility(View.VISIBLE);
            } else {
                time.setText("");
            }
            if (matchTypeString != null){
                // Only the exact text "Live" shows the animation in place of the status text. Any
                // other status, such as a result, shows as text and hides the animation.
                if (matchTypeString.equals("Live")){
                    liveIconAnimation.setVisibility(View.VISIBLE);
                    matchStatus.setVisibility(View.GONE);
                } else {
                    matchStatus.setText(matchTypeString);
                    matchStatus.setVisibility(View.VISIBLE);
                    liveIconAnimation.setVisibility(View.GONE);
                }

            } else {
                matchStatus.setText("");
            }

            // The run rate view is hidden when the value is null or empty, which includes a failed
            // download.
            if (runRate != null){
                if (!runRate.equals("")){
                    runRateTextView.setVisibility(View.VISIBLE);
                    runRateTextView.setText(runRate);
                } else {
                    runRateTextView.setVisibility(View.GONE);
                }
            } else {
                runRateTextView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements bodyElement = doc.select("div.match-header");
                // Each match-header block overwrites the same fields, so when there are several
                // blocks the last one wins.
                for (int i = 0; i < bodyElement.size(); i++) {
                    Elements firstTag = bodyElement.get(i).select("div.teama");
                    fastTextString = firstTag.select("div.teamName").text();
                    fastScoreString = firstTag.select("div.teamaScore").text();
                    Elements secondTag = bodyElement.get(i).select("div.teamb");
                    secondTextString = secondTag.select("div.teamName").text();
                    secondScoreString = secondTag.select("div.teambScore").text();
                    timeString = bodyElement.get(i).select("div.status_note").eq(0).text();
                    matchTypeString = bodyElement.get(i).select("div.status").text();

                    // The second block is placed first, then the first, joined by a newline. For
                    // example "A" and "B" give "B\nA". If the second block is missing the result
                    // is "A", and with neither block it is empty and the view is hidden.
                    String firstRunRate = doc.select("div.live-info3.mt10.pt10.bt").eq(0).text();
                    String secondRunRate = doc.select("div.live-info3.mt10.pt10.bt").eq(1).text();
                    runRate = (secondRunRate + "\n" +firstRunRate).trim();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed download runRate is reset to "" so the run rate view hides. The
                // other header fields keep their values from the last successful fetch, so a
                // failed refresh leaves the earlier header shown.
                runRate = "";
            }
            return null;
        }
    }
}
