/*
 * Shows one match's summary screen by scraping web pages with Jsoup in AsyncTask background work
 * and binding the results into views and RecyclerViews. onCreateView builds the page address from
 * the fragment arguments, hides every score view, wires the info and award adapters, and then
 * starts the loading tasks. Each task parses in doInBackground, stores results in this fragment's
 * fields or lists, and updates views in onPostExecute on the main thread. The header task fills
 * the team, score, status and run-rate fields, while the scorecard, recent-ball, info and award
 * tasks each fill their own list. The info and award adapters must exist before their tasks start,
 * because those tasks' onPreExecute notifies them.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Keeps every view and parsed value in fields so that background work can store results that the
 * matching onPostExecute callbacks later read on the main thread.
 */
public class ResultOverviewFragment extends Fragment {

    private LottieAnimationView liveIconAnimation;
    private ImageView fastImage, secondImage;
    private TextView fastText, secondText;
    private TextView fastScore, secondScore;
    private TextView matchStatus, time;
    /**
     * Live-page address, built in onCreateView as the url argument plus "/live/manhattan/". Every
     * task reads it, and InfoOneContent derives its scorecard address from it. It stays null when
     * no arguments were passed.
     */
    private String url;
    private ProgressBar progressBar;
    private Timer timer;
    private ProgressBar fastProgress, secondProgress;
    /**
     * Raw argument values. The team names drive both the flag image file names and the shown
     * labels, and matchNo drives the short match label.
     */
    private String firstTeam, secondTeam, matchNo;
    /**
     * Written by Content.doInBackground and read by its onPostExecute. A null value means the
     * header was never parsed, and the matching view then stays hidden.
     */
    private String fastTextString, secondTextString, fastScoreString, secondScoreString, timeString, matchTypeString, runRate;
    /**
     * Root view kept so that later callbacks can find the scorecard and recent-ball views without
     * a view argument.
     */
    private View v;
    private String urlScoreCard;
    private OverViewScoreCardAdapter batsmanAdapter;
    private RecyclerView batsmanOverViewRecyclerView;
    /**
     * Rows bound to the scorecard list. OverViewContent fills it directly, and
     * NewDataOverViewContent replaces its contents only when a new fetch found rows.
     */
    private ArrayList<OverViewScoreCard> batsmanScorecard = new ArrayList<>();
    private ArrayList<OverViewScoreCard> bowlerScorecard = new ArrayList<>();
    private CardView scoreCardView;
    private CardView twoCardView, oneCardView;
    private CardView timeCardView;
    private TextView matchNoTextView;
    private String playerOfTheMatchScoreString;
    private TextView errorTextView, scorecardErrorTextView;
    /**
     * The same list object is handed to awardAdapter, so adding to it and calling
     * notifyDataSetChanged is enough to show new awards.
     */
    private ArrayList<Award> awards = new ArrayList<>();
    private String playerOfTheMatchNameString;
    private String playerOfTheMatchImageString;
    private String playerOfTheMatchTitleString;
    private RecyclerView awardRecyclerView;
    private AwardAdapter awardAdapter;
    /**
     * Staging list for NewDataOverViewContent, so that a refresh which yields nothing leaves the
     * shown scorecard as it was.
     */
    private ArrayList<OverViewScoreCard> newDataOverViewScoreCards = new ArrayList<>();
    /**
     * Shown recent-ball chips. newDataRecentBalls is the staging list used by the refresh task.
     */
    private ArrayList<RecentBall> recentBalls = new ArrayList<>();
    private ArrayList<RecentBall> newDataRecentBalls = new ArrayList<>();
    private TextView runRateTextView;
    private String firstScoreOver, secondScoreOver;
    private RecyclerView infoOneRecyclerView;
    private InfoOneAdapter infoOneAdapter;
    /**
     * Shared with infoOneAdapter in the same way as awards: the task adds rows here and the
     * adapter sees them after a notify.
     */
    private ArrayList<InfoOne> infoOnes = new ArrayList<>();
    public  ResultOverviewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         v = inflater.inflate(R.layout.fragment_result_overview, container, false);

        if (getArguments() != null) {
            // Example: an argument "base" gives "base/live/manhattan/", and every task loads that
            // address.
            url = getArguments().getString("url")+"/live/manhattan/";
            firstTeam = getArguments().getString("firstTeamName");
            secondTeam = getArguments().getString("secondTeamName");
            matchNo = getArguments().getString("matchNo");
        }


        // Builds the no-internet dialog against the activity and this fragment's lifecycle. The
        // connection callback is left empty, so connection changes trigger nothing here.
        NoInternetDialogSignal.Builder builder = new NoInternetDialogSignal.Builder(getActivity(), getLifecycle());

        builder.getDialogProperties().setConnectionCallback(new ConnectionCallback() {
            @Override
            public void hasActiveConnection(boolean hasActiveConnection) {
            }
        });

        builder.build();

        scorecardErrorTextView = v.findViewById(R.id.scorecardErrorTextView);
        scorecardErrorTextView.setVisibility(View.GONE);


        liveIconAnimation = v.findViewById(R.id.liveIconAnimation);
        liveIconAnimation.setVisibility(View.GONE);
        // Starts the animation while it is still hidden, so it is already running when Content
        // reveals it for a live match.
        liveIconAnimation.playAnimation();


        scoreCardView = v.findViewById(R.id.scoreCardView);
        scoreCardView.setVisibility(View.GONE);


        fastImage = v.findViewById(R.id.fastImage);
        secondImage = v.findViewById(R.id.secondImage);

        fastText = v.findViewById(R.id.fastName);
        secondText = v.findViewById(R.id.secendName);

        fastScore = v.findViewById(R.id.firstScore);
        secondScore = v.findViewById(R.id.secondScore);

        matchStatus = v.findViewById(R.id.matchStatus);
        matchNoTextView = v.findViewById(R.id.matchNo);

        time = v.findViewById(R.id.result);
        runRateTextView = v.findViewById(R.id.runRate);


        fastProgress = v.findViewById(R.id.firstTeamProgressBar);
        secondProgress = v.findViewById(R.id.secondTeamProgressBar);

        // Keeps only the first two words of the match label. For example, "Match 12 of 40" shows
        // "Match 12", and a one-word label such as "Final" is shown whole.
        if (matchNo != null) {
            String[] elements = matchNo.split(" ");
            if (elements.length > 1) {
                matchNoTextView.setText(elements[0] + " " + elements[1]);
            } else {
                matchNoTextView.setText(matchNo);
            }
        }

        oneCardView = v.findViewById(R.id.cardView);
        oneCardView.setVisibility(View.GONE);


        twoCardView = v.findViewById(R.id.cardView2);
        twoCardView.setVisibility(View.GONE);


        // Each header view stays hidden until Content's results or the Picasso callbacks reveal
        // it, so a failed load shows no empty cards.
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


        progressBar = v.findViewById(R.id.resultScheduleProgressBar);

        // AsyncTask.execute runs each task's onPreExecute at once on this thread. The background
        // parts then run one after another in submission order, and each onPostExecute runs later
        // on the main thread.
        new Content().execute();
        new OverViewContent().execute();
        new loadRecentBallData().execute();


        infoOneRecyclerView = v.findViewById(R.id.infoOneRecyclerView);
        infoOneRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is attached before InfoOneContent starts, because that task's onPreExecute
        // calls notifyDataSetChanged on infoOneAdapter. Starting the task first would dereference
        // a null adapter.
        infoOneAdapter = new InfoOneAdapter(infoOnes);
        infoOneRecyclerView.setAdapter(infoOneAdapter);

        new InfoOneContent().execute();
        // The award adapter is created here for the same reason:
        // PlayerOfTheMatchContent.onPreExecute notifies awardAdapter, so this call must come
        // before the task starts.
        playerOfTheMatchFindOut(v);
        new PlayerOfTheMatchContent().execute();


        return v;
    }

//scoreBoard
    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after the header fetch. It hides the shared progress bar and
         * then shows each header piece only when its field was set, so a failed fetch leaves those
         * views hidden.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressBar.setVisibility(View.GONE);

            // Either name being non-null means at least one match-header block was parsed. The
            // cards then appear even if the parsed text is empty.
            if (fastTextString != null || secondTextString != null) {

                // The image name comes from the team argument, lower-cased with spaces turned into
                // underscores, so "New Zealand" loads new_zealand.png. Both callbacks hide the
                // spinner, and on error a placeholder drawable is shown instead.
                if (!firstTeam.equals("")) {

                    scoreCardView.setVisibility(View.VISIBLE);
                    oneCardView.setVisibility(View.VISIBLE);
                    Picasso.get().load("https://team-images.example/round_image/main/" + firstTeam.replace(" ", "_").toLowerCase() + ".png").into(fastImage, new Callback() {
                        @Override
                        public void onSuccess() {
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

                if (!secondTeam.equals("")) {

                    twoCardView.setVisibility(View.VISIBLE);
                    Picasso.get().load("https://team-images.example/round_image/main/" + secondTeam.replace(" ", "_").toLowerCase() + ".png").into(secondImage, new Callback() {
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


                if (firstTeam != null || secondTeam != null) {


                    // Shortens the labels: "India Women" becomes "India (W)" and "United Arab
                    // Emirates" becomes "UAE". The labels come from the arguments, not from the
                    // scraped team names.
                    String first = firstTeam.replace("Women", "(W)").replace("United Arab Emirates", "UAE");
                    String second = secondTeam.replace("Women", "(W)").replace("United Arab Emirates", "UAE");


                    fastText.setText(first);
                    fastText.setVisibility(View.VISIBLE);

                    secondText.setText(second);
                    secondText.setVisibility(View.VISIBLE);
                }

            }


            if (fastScoreString != null) {


                fastScore.setText(fastScoreString);
                fastScore.setVisibility(View.VISIBLE);
            }

            if (secondScoreString != null) {


                secondScore.setText(secondScoreString);
                secondScore.setVisibility(View.VISIBLE);
            }



            if (timeString != null) {

                // Example: a note ending "at 7.50 rpo" is shown as "at 7.50 RRR".
                time.setText(timeString.replace("rpo", "RRR"));
                time.setVisibility(View.VISIBLE);

            } else {
                // With no note, the text is cleared but the view stays hidden.
                time.setText("");
            }


            if (matchTypeString != null) {

                // For a live match the animated icon replaces the status text. Any other status is
                // shown as text and the icon is hidden.
                if (matchTypeString.equals("Live")) {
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

            // The fetch failure path sets runRate to "", and an empty string hides the view just
            // as null does. The trimmed join is also empty when neither run-rate block exists.
            if (runRate != null){

                if (!runRate.equals("")){
                    runRateTextView.setVisibility(View.VISIBLE);
                    runRateTextView.setText(runRate);
                }else {
                    runRateTextView.setVisibility(View.GONE);
                }

            }else {
                runRateTextView.setVisibility(View.GONE);
            }


        }

        /**
         * Fetches the live page with a fixed user-agent string and reads every div.match-header
         * block. Each pass overwrites the same fields, so the last block wins.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Document doc = Jsoup.connect(url).userAgent("Opera").get();
                Elements container = doc.select("div.match-header");
                Elements tableRow = doc.select("div.match-header");


                for (int i = 0; i < container.size(); i++) {

                    Elements row1 = container.get(i).select("div.teama");
                    fastTextString = row1.select("div.teamName").text();
                    fastScoreString = row1.select("div.teamaScore").text();

                    Elements row2 = container.get(i).select("div.teamb");
                    secondTextString = row2.select("div.teamName").text();
                    secondScoreString = row2.select("div.teambScore").text();

                    // Only the first status note in the block is used. The status text later
                    // decides between the live icon and the plain status.
                    timeString = container.get(i).select("div.status_note").eq(0).text();
                    matchTypeString = container.get(i).select("div.status").text();


                    //run rate

                    String row = doc.select("div.live-info3.mt10.pt10.bt").eq(0).text();
                    String FirstRow = doc.select("div.live-info3.mt10.pt10.bt").eq(1).text();
                    // The second run-rate block comes first, then a line break, then the first
                    // block. For example, blocks "CRR 6.20" and "RRR 8.10" give "RRR 8.10\nCRR
                    // 6.20". With neither block it is empty.
                    runRate = (FirstRow+"\n"+row).trim();

                }


            } catch (IOException e) {
                e.printStackTrace();
                // On failure only runRate is reset. The other fields keep their earlier values,
                // which are null on the first run, so their views stay hidden.
                runRate = "";
            }


            return null;
        }
    }

    /**
     * Creates a fresh adapter over the given list on each call and attaches it, replacing any
     * earlier adapter. An empty list hides the RecyclerView and shows the scorecard error text.
     */
    private void SetScoreCardAdapter(View view, ArrayList<OverViewScoreCard> overViewScoreCards) {
        batsmanOverViewRecyclerView = view.findViewById(R.id.batsmanScorecardRecyclerView);
        batsmanOverViewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        batsmanAdapter = new OverViewScoreCardAdapter(overViewScoreCards);
        batsmanOverViewRecyclerView.setAdapter(batsmanAdapter);

        batsmanAdapter.notifyDataSetChanged();

        if (batsmanAdapter.getItemCount() == 0) {
            batsmanOverViewRecyclerView.setVisibility(View.GONE);
            scorecardErrorTextView.setVisibility(View.VISIBLE);
        } else {
            batsmanOverViewRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads award entries into awards, which awardAdapter already holds. onPreExecute empties the
     * list and refreshes the adapter before the fetch begins.
     */
    private class PlayerOfTheMatchContent extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            awards.clear();
            awardAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            awardAdapter.notifyDataSetChanged();


            // No awards parsed, for example after a failed fetch, hides the whole award list.
            if (awardAdapter.getItemCount() == 0) {
                awardRecyclerView.setVisibility(View.GONE);
            } else {
                awardRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {


                Document doc = Jsoup.connect(url).userAgent("Opera").get();

                // Each stretch cell inside the award carousel is treated as one award. Its image
                // source, name, second small score span and uppercase title are read from it.
                Elements container = doc.select("div.ci-match-player-award-carousel").select("div.ds-self-stretch");


                for (int i = 0; i < container.size(); i++) {
                    //Image
                    playerOfTheMatchImageString = container.get(i).select("div.ds-rounded-full").select("img").attr("src");

                    //name
                    playerOfTheMatchNameString = container.get(i).select("a").select("span.ds-text-tight-m").text();

                    //score
                    playerOfTheMatchScoreString = container.get(i).select("span.ds-text-tight-s.ds-font-regular").eq(1).text();

                    //title
                    playerOfTheMatchTitleString = container.get(i).select("div.ds-uppercase").text();

                    // Entries whose title contains one fixed award label are left out. All others
                    // are added in page order.
                    if (!playerOfTheMatchTitleString.contains("Cricinfo's MVP")) {

                        awards.add(new Award(playerOfTheMatchTitleString, playerOfTheMatchNameString, playerOfTheMatchScoreString, playerOfTheMatchImageString));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Attaches awardAdapter over the awards list with a vertical layout. It must run before
     * PlayerOfTheMatchContent starts.
     */
    private void playerOfTheMatchFindOut(View view) {
        awardRecyclerView = view.findViewById(R.id.awardRecyclerView);

        awardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        awardAdapter = new AwardAdapter(awards);
        awardRecyclerView.setAdapter(awardAdapter);

    }

    /**
     * Refresh form of OverViewContent. It parses the same table into the staging list and copies
     * it into batsmanScorecard only when it is non-empty, so a failed or empty refresh keeps the
     * rows already shown.
     */
    private class NewDataOverViewContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            newDataOverViewScoreCards.clear();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (newDataOverViewScoreCards.size() != 0) {
                batsmanScorecard.clear();
                batsmanScorecard.addAll(newDataOverViewScoreCards);
                SetScoreCardAdapter(v, batsmanScorecard);

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {


                Document doc = Jsoup.connect(url).userAgent("Opera").get();

                //score board
                Elements elements = doc.select("div.match-live").select("table").select("tbody").select("tr");


                // Each table row may yield two entries: its th cells become a heading entry with
                // one fixed color string, and its td cells become a player entry with another. A
                // row with both adds the heading first.
                for (int i = 0; i < elements.size(); i++) {

                    String n = elements.get(i).select("th").eq(0).text();

                    String r = elements.get(i).select("th").eq(1).text();

                    String b = elements.get(i).select("th").eq(2).text();

                    String m = elements.get(i).select("th").eq(3).text();

                    String fo = elements.get(i).select("th").eq(4).text();

                    String sr = elements.get(i).select("th").eq(5).text();


                    if (n != null && !n.equals("")) {
                        newDataOverViewScoreCards.add(new OverViewScoreCard(n, r, b, m, fo, sr, "FF6200EE"));
                    }


                    //for data

                    String playerName = elements.get(i).select("td").eq(0).text();
                    String runs = elements.get(i).select("td").eq(1).text();
                    String ballsFaced = elements.get(i).select("td").eq(2).text();
                    String minutes = elements.get(i).select("td").eq(3).text();
                    String fours = elements.get(i).select("td").eq(4).text();
                    String sixes = elements.get(i).select("td").eq(5).text();

                    //adding data to overview score card

                    if (!playerName.equals("")) {
                        newDataOverViewScoreCards.add(new OverViewScoreCard(playerName, runs, ballsFaced, minutes, fours, sixes, "160d43"));
                    }

                }


            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Collects the recent-ball chips. Each span under the recent-balls block gives its text as the
     * ball value and its class attribute as the style key, and spans with empty text are skipped.
     */
    private class loadRecentBallData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recentBalls.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Binds whatever was collected, so an empty result hides the recent section.
            loadRecentRecyclerViewData(recentBalls);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {


                Document doc = Jsoup.connect(url).userAgent("Opera").get();

                Elements elements = doc.select("div.live-info4.mt10.pt10.bt").select("span");

                for (int i = 0; i < elements.size(); i++) {
                    String count = elements.get(i).select("span").text();
                    String color = elements.get(i).select("span").attr("class");
                    if (!count.equals("")) {
                        recentBalls.add(new RecentBall(count, color));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Refresh form of loadRecentBallData that parses into newDataRecentBalls instead of the shown
     * list.
     */
    private class loadNewDataRecentBallData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            newDataRecentBalls.clear();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // After this assignment both fields refer to one list object, so clearing either later
            // clears the list that is shown.
            recentBalls = newDataRecentBalls;
            loadRecentRecyclerViewData(recentBalls);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {


                Document doc = Jsoup.connect(url).userAgent("Opera").get();

                Elements elements = doc.select("div.live-info4.mt10.pt10.bt").select("span");

                for (int i = 0; i < elements.size(); i++) {
                    String count = elements.get(i).select("span").text();
                    String color = elements.get(i).select("span").attr("class");
                    if (!count.equals("")) {
                        newDataRecentBalls.add(new RecentBall(count, color));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }

    /**
     * Rebuilds the recent-ball adapter over the given list on every call. The parameter shadows
     * the field, so the caller decides which list is shown. The whole recent section is hidden
     * when that list is empty.
     */
    private void loadRecentRecyclerViewData(ArrayList<RecentBall> recentBalls) {

        RecentBallAdapter recentAdapter;
        RecyclerView recentBallRecyclerView;

        LinearLayout recentLayout = v.findViewById(R.id.recentLayout);


        recentBallRecyclerView = v.findViewById(R.id.recentBallRecyclerView);
        recentAdapter = new RecentBallAdapter(recentBalls);
        recentBallRecyclerView.setAdapter(recentAdapter);

        recentAdapter.notifyDataSetChanged();

        if (recentAdapter.getItemCount() == 0) {
            recentLayout.setVisibility(View.GONE);
        } else {
            recentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Initial scorecard load. It clears batsmanScorecard, parses rows from the div.match-live
     * tables in the background and then binds them. It also hides the shared progress bar, so
     * whichever of this task and Content finishes first hides it.
     */
    private class OverViewContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            batsmanScorecard.clear();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressBar.setVisibility(View.GONE);
            SetScoreCardAdapter(v, batsmanScorecard);


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                Document doc = Jsoup.connect(url).userAgent("Opera").get();

                //score board
                Elements elements = doc.select("div.match-live").select("table").select("tbody").select("tr");
                // Uses the same heading and player row rule as NewDataOverViewContent, but rows go
                // straight into the shown list.
                for (int i = 0; i < elements.size(); i++) {

                    String n = elements.get(i).select("th").eq(0).text();

                    String r = elements.get(i).select("th").eq(1).text();

                    String b = elements.get(i).select("th").eq(2).text();

                    String m = elements.get(i).select("th").eq(3).text();

                    String fo = elements.get(i).select("th").eq(4).text();

                    String sr = elements.get(i).select("th").eq(5).text();


                    if (n != null && !n.equals("")) {
                        batsmanScorecard.add(new OverViewScoreCard(n, r, b, m, fo, sr, "FF6200EE"));
                    }


                    //for data

                    String playerName = elements.get(i).select("td").eq(0).text();
                    String runs = elements.get(i).select("td").eq(1).text();
                    String ballsFaced = elements.get(i).select("td").eq(2).text();
                    String minutes = elements.get(i).select("td").eq(3).text();
                    String fours = elements.get(i).select("td").eq(4).text();
                    String sixes = elements.get(i).select("td").eq(5).text();

                    //adding data to overview score card

                    if (!playerName.equals("")) {
                        batsmanScorecard.add(new OverViewScoreCard(playerName, runs, ballsFaced, minutes, fours, sixes, "160d43"));
                    }


                }


            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    //Info
    private class InfoOneContent extends AsyncTask<Void, Void, Void> {
        /**
         * Clears the shared list and notifies the adapter at once, so stale rows disappear before
         * the fetch. This needs infoOneAdapter, which onCreateView sets before starting the task.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            infoOnes.clear();
            infoOneAdapter.notifyDataSetChanged();

        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            infoOneAdapter.notifyDataSetChanged();


            // No rows, for example after a failed fetch, hides the info grid entirely.
            if (infoOneAdapter.getItemCount() == 0) {
                infoOneRecyclerView.setVisibility(View.GONE);
            } else {
                infoOneRecyclerView.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Reads the scorecard page instead of the live page and turns its match-details blocks
         * into label and value pairs.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            try {


                // Example: "base/live/manhattan/" becomes "base/scorecard/manhattan/". If url
                // lacks that segment, it is used unchanged.
                String url2 = url.replace("/live/manhattan/", "/scorecard/manhattan/");

                Document doc = Jsoup.connect(url2).userAgent("Opera").get();
                Log.d("rhgsufgs", "doInBackground: " + url2);


                Elements container = doc.select("div.match-details").select("div.row").select("div.col-sm-8");


                for (int i = 0; i < container.size(); i++) {

                    // Each col-sm-8 block gives a label from its strong text and a value from its
                    // child divs.
                    String title = container.get(i).select("strong").text();
                    String title2 = container.get(i).select("div.col-sm-8 > div").text();

                    // Rows with no label or no value are skipped, and so is the Date row.
                    if (!title.equals("") && !title.equals("Date") && !title2.equals("")) {

                        infoOnes.add(new InfoOne(title, title2));

                    }

                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }
    }
}
