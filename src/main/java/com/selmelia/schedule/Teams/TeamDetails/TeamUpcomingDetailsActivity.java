/*
 * Shows one upcoming match, with team names and logos taken from the launching intent and a title,
 * venue, date and countdown scraped from the match page with Jsoup. onCreate builds the page url
 * from the site host and the "url" extra. It starts one Content task at once and, through a
 * Handler, another every 10 seconds, each of which fetches the page again. Content writes the
 * scraped strings into activity fields on a background thread, and onPostExecute copies them into
 * the views on the main thread, choosing between the content cards and the error text. The
 * start-time label is computed once in onCreate from the "date" extra.
 */
package com.selmelia.schedule.Teams.TeamDetails;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selmelia.schedule.Ads.AdManager;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.ocpsoft.prettytime.PrettyTime;

public class TeamUpcomingDetailsActivity extends AppCompatActivity {

    /**
     * Full page address; set once in onCreate before any Content task reads it.
     */
    private String url;
    private String firstTeamNameString, secondTeamNameString, secondTeamImageString, firstTeamImageString;
    /**
     * Filled by doInBackground and read by onPostExecute; they keep the last fetched values, so a
     * later failed fetch shows the previous ones again.
     */
    private String matchTitleString, stadiumString, minutesString, hourString, daysString;
    private ImageView firstTeamImage, secondTeamImage;
    private TextView firstTeamName, secondTeamName;
    private TextView matchTitle, days, hour, minutes;
    private TextView stadium, date, matchNo, matchBegins;
    private CardView timeCardView, scheduleCard;
    private ProgressBar progressBar;
    private TextView errorTextView;
    private String dateIntent, matchBeginString;
    private Date inputDate, outputDate;
    private String formattedDateString, prettyTimeString;
    private FrameLayout frameLayout;
    private AdManager adManager;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_upcoming_details);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        url = Site.host() + getIntent().getStringExtra("url");
        firstTeamNameString = getIntent().getStringExtra("firstTeamName");
        secondTeamNameString = getIntent().getStringExtra("secondTeamName");
        secondTeamImageString = getIntent().getStringExtra("secondTeamImage");
        // The first team's logo comes from the "fastTeamImage" extra, so the launching code must
        // use that key.
        firstTeamImageString = getIntent().getStringExtra("fastTeamImage");
        dateIntent = getIntent().getStringExtra("date");


        matchTitle = findViewById(R.id.matchTitle);
        days = findViewById(R.id.days);
        hour = findViewById(R.id.hours);
        minutes = findViewById(R.id.minutes);
        stadium = findViewById(R.id.stadium);
        date = findViewById(R.id.date);
        matchNo = findViewById(R.id.matchNo);
        matchBegins = findViewById(R.id.result);

        firstTeamImage = findViewById(R.id.fastImage);
        secondTeamImage = findViewById(R.id.secondImage);
        firstTeamName = findViewById(R.id.fastName);
        secondTeamName = findViewById(R.id.secendName);

        timeCardView = findViewById(R.id.timeCardView);
        scheduleCard = findViewById(R.id.scheduleCard);
        progressBar = findViewById(R.id.progressBar);

        // Logos and names come straight from the intent and are not refreshed by the periodic
        // fetch.
        Picasso.get().load(firstTeamImageString).into(firstTeamImage);
        Picasso.get().load(secondTeamImageString).into(secondTeamImage);
        firstTeamName.setText(firstTeamNameString);
        secondTeamName.setText(secondTeamNameString);

        new Content().execute();

        // Refresh the countdown every 10 seconds
        handler = new Handler();
        // The runnable reposts itself after starting each fetch, so a new Content task is queued
        // every 10000 ms until onDestroy clears the handler, whether or not the previous one has
        // finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Content().execute();
                handler.postDelayed(this, 10000);
            }
        }, 10000);

        // Only a 22-character value is converted, shaped like yyyy-MM-ddTHH:mm+05:30; other
        // lengths leave the start label unset, and the extra must be present because length() is
        // called on it.
        if (dateIntent.length() == 22) {
            String str = dateIntent;
            str = str.replace("T", " ");
            // The T separator and the fixed offset suffix are removed, which leaves yyyy-MM-dd
            // HH:mm for the split below.
            str = str.replace("+05:30", "");
            // Splitting on colons gives the date-and-hour part and the minutes; 30 is then added,
            // so minute 10 becomes 40 and minute 45 becomes 75.
            String[] split = str.split(":");
            int newMinutes = Integer.valueOf(split[1]);
            newMinutes = newMinutes + 30;
            String strDate = split[0] + ":" + newMinutes;
            // SimpleDateFormat is lenient by default, so a minute value of 75 parses as 15 minutes
            // past the next hour.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyy-MM-dd HH:mm");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            try {
                inputDate = dateFormat1.parse(strDate);
                formattedDateString = dateFormat.format(inputDate);
                outputDate = dateFormat.parse(formattedDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            PrettyTime prettyTime = new PrettyTime();
            prettyTimeString = prettyTime.format(outputDate);

            // Locale.US keeps the month abbreviation and the AM/PM marker in English; the label
            // reads day, short month, then 12-hour time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, hh:mm a", Locale.US);
            String date = sdf.format(outputDate);
            matchBegins.setText("Start at: " + date);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ten-second refresh with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each instance fetches and parses the page once; a new instance is created for every refresh
     * because an AsyncTask can be executed only once.
     */
    private class Content extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // matchTitleString is null only until a fetch succeeds, because jsoup's text() returns
            // an empty string for an empty selection; after a successful fetch an empty title
            // still shows the countdown card, with blank text.
            if (matchTitleString != null) {
                errorTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                timeCardView.setVisibility(View.VISIBLE);
                matchTitle.setText(matchTitleString.replace("Scorecard", ""));
                days.setText(daysString);
                hour.setText(hourString);
                minutes.setText(minutesString);

            } else {
                errorTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }


            // The header text must contain at least five comma-separated parts, else the error
            // shows. Parts 0 to 2 form the venue line, parts 3 and 4 the date, and part 0 alone
            // the match number.
            if (stadiumString != null && stadiumString.split(",").length >= 5) {
                progressBar.setVisibility(View.GONE);
                scheduleCard.setVisibility(View.VISIBLE);

                String[] stadiumSplit = stadiumString.split(",");
                // Each part keeps the space that followed its comma, because the split is on bare
                // commas.
                stadium.setText(stadiumSplit[0] + "," + stadiumSplit[1] + "," + stadiumSplit[2]);
                date.setText(stadiumSplit[3] + "," + stadiumSplit[4]);
                matchNo.setText(stadiumSplit[0]);
            } else {
                // This can undo the GONE set above, so a valid title with a short header still
                // shows the error text next to the countdown card.
                errorTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs off the main thread with a fixed user agent string; an IOException is only
                // logged, which leaves the previous run's fields in place.
                Document document = Jsoup.connect(url).userAgent("Opera").get();

                Elements matchTitleElements = document.select("div.mid_wrp-hdr > div.mid_hdr-lft");
                matchTitleString = matchTitleElements.select("div.mid_hdr-ttl").text();

                Elements stadiumElements = document.select("div.mch_scr-crd > div.mch_scr-hdr");
                stadiumString = stadiumElements.select("div.mch_hdr-lft").text();


                // The first three countdown items are read by index as days, hours and minutes; a
                // missing item gives an empty string.
                Elements daysElements = document.select("div#cnt_dwn > ul.cnt_dwn-ul > li.cnt_dwn-li").eq(0);
                daysString = daysElements.select("div.cnt_dwn-vlu").text();

                Elements hoursElements = document.select("div#cnt_dwn > ul.cnt_dwn-ul > li.cnt_dwn-li").eq(1);
                hourString = hoursElements.select("div.cnt_dwn-vlu").text();

                Elements minutesElements = document.select("div#cnt_dwn > ul.cnt_dwn-ul > li.cnt_dwn-li").eq(2);
                minutesString = minutesElements.select("div.cnt_dwn-vlu").text();

                Elements matchBeginElement = document.select("div.mch_scr-crd");
                matchBeginString = matchBeginElement.select("div.scr_ftr-txt").text();

                Log.d("scheduleDetails", "doInBackground: "+daysString+hourString);

            } catch (IOException ex) {
                ex.printStackTrace();
                Log.d("errorBd",String.valueOf(ex.getLocalizedMessage()));
            }

            return null;
        }
    }
}
