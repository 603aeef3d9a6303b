/*
 * Shows an upcoming match and a live countdown to its start. onCreate reads the team, date, match
 * number and venue extras. It splits a comma-and-vs team string into two names with logo images,
 * and turns a 13-digit millisecond timestamp into both a display string and a yyyy-MM-dd HH:mm:ss
 * string kept in countDownDateTime. countDownStart then runs a Handler loop that re-parses that
 * string every second to show the days, hours and minutes left, and onDestroy cancels the loop. A
 * review is prepared on create and started after back press.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selmelia.schedule.Ads.MyReviewModel;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScheduleDetailsActivity extends AppCompatActivity {
    private TextView matchTitle;
    private TextView daysText;
    private TextView hourText;
    private TextView minutesText;
    private TextView stadium, date;
    private String daysString;
    private String hourString;
    private String minutesString;
    private ImageView firstTeamImage, secondTeamImage;
    private String matchTitleString;
    private String stadiumString;
    private String matchBeginString;
    private String matchNoString;
    private String firstTeamNameString;
    private TextView firstTeamName;
    private TextView secondTeamName;
    private String secondTeamImageString;
    private String firstTeamImageString;
    private String url;
    private CardView scheduleCard;
    private CardView timeCardView;
    private TextView errorTextView;
    private ProgressBar progressBar;
    private String countDownDateTime;
    private Handler handler;
    private MyReviewModel reviewModel;
    private String dateIntent;
    private String team;
    private TextView matchNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_details);

        /************************ Init Review Library ************************/

        reviewModel = new MyReviewModel(getApplicationContext(), this);

        /************************ Activate Review Library ************************/

        reviewModel.activateReviewInfo();

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);


        // The extra is a path appended to the site's host. String concatenation turns a missing extra
        // into the text null.
        url = Site.host() + getIntent().getStringExtra("url");


        // Both team and date must be supplied, since contains and equals are called on them below.
        team = getIntent().getStringExtra("team");


        dateIntent = getIntent().getStringExtra("date");

        matchTitle = findViewById(R.id.matchTitle);
        daysText = findViewById(R.id.days);
        hourText = findViewById(R.id.hours);
        minutesText = findViewById(R.id.minutes);
        stadium = findViewById(R.id.stadium);
        date = findViewById(R.id.date);
        matchNo = findViewById(R.id.matchNo);
        firstTeamImage = findViewById(R.id.fastImage);
        secondTeamImage = findViewById(R.id.secondImage);
        firstTeamName = findViewById(R.id.fastName);
        secondTeamName = findViewById(R.id.secendName);
        timeCardView = findViewById(R.id.timeCardView);
        scheduleCard = findViewById(R.id.scheduleCard);

        progressBar = findViewById(R.id.progressBar);


        // Example: team "India vs Australia, 3rd Match" splits on the comma with "India vs
        // Australia" first, and the title drops the commas, giving "India vs Australia 3rd Match".
        // A team string without a comma leaves the title, names and images untouched.
        if (team.contains(",")) {
            String[] teams = team.split(",");
            matchNo.setText(getIntent().getStringExtra("matchNo"));
            // The view held in date shows the venue extra, while the formatted start time goes
            // into stadium further down.
            date.setText(getIntent().getStringExtra("venue"));
            matchTitle.setText(getIntent().getStringExtra("team").replace(",", ""));
            if (teams[0].contains("vs")) {
                // Splitting "India vs Australia" on vs gives "India " and " Australia". The labels
                // keep those spaces, while the image names are trimmed, lowercased and have spaces
                // turned into underscores, so "New Zealand" becomes new_zealand.png.
                String[] names = teams[0].split("vs");
                firstTeamName.setText(names[0]);
                secondTeamName.setText(names[1]);
                secondTeamImageString = "https://team-images.example/round/" + names[1].trim().toLowerCase().replace(" ", "_") + ".png";
                firstTeamImageString = "https://team-images.example/round/" + names[0].trim().replace(" ", "_").toLowerCase() + ".png";

                Picasso.get().load(firstTeamImageString).into(firstTeamImage);
                Picasso.get().load(secondTeamImageString).into(secondTeamImage);
            }
        }

        // The date extra carries an epoch timestamp in milliseconds
        if (!dateIntent.equals("")) {
             // Strips the wrapper around the number, so "(1700000000000 |date: 'MMM d')" becomes
             // "1700000000000". Only a 13-character result is parsed. Other lengths and an empty
             // extra leave countDownDateTime null, so every countdown tick throws on parse, the
             // exception is caught, and the countdown views keep their layout text.
             String finalDateBegin = dateIntent.replace(" |date: 'MMM d')", "").replace("(", "").trim();
            if (finalDateBegin.length() == 13) {
                stadium.setText(getDateTime(Long.valueOf(finalDateBegin)));
                // Both helpers format in the device's default time zone, and the countdown parses
                // in that same zone, so the round trip keeps the instant to the second while
                // dropping milliseconds.
                countDownDateTime = getCountDownDateTime(Long.valueOf(finalDateBegin));

            } else {
                stadium.setText("Date not found");
            }
        }
        countDownStart();
    }


    private String getDateTime(Long finalDateBegin) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(finalDateBegin);
        // Produces an abbreviated weekday, a two-digit day, an abbreviated month and 12-hour time
        // with AM or PM; hh shows 12 for both midnight and noon.
        String date = DateFormat.format("EEE, dd MMM, hh:mm a", calendar).toString();

        return date;
    }

    private String getCountDownDateTime(Long finalDateBegin) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(finalDateBegin);
        String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();

        return date;
    }

    // Updates the days/hours/minutes countdown once a second
    public void countDownStart() {
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Rescheduled before doing the work, so a failure caught below does not stop the
                // loop.
                handler.postDelayed(this, 1000);
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date futureDate = dateFormat.parse(countDownDateTime);
                    Date currentDate = new Date();
                    // A current time exactly at the start still takes this branch, where every
                    // part computes to 0.
                    if (!currentDate.after(futureDate)) {
                        long diff = futureDate.getTime() - currentDate.getTime();
                        // Example: a diff of 90,061,000 ms gives 1 day (86,400,000), 1 hour from
                        // the remaining 3,661,000, 1 minute from the remaining 61,000 and 1
                        // second, shown as 01, 01, 01. The constant products stay within int
                        // range.
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / 1000;


                        // %02d pads to at least two digits, so 5 shows as 05 while 120 days stays
                        // 120.
                        String daysUntil = "" + String.format("%02d", days);
                        String hoursUntil = "" + String.format("%02d", hours);
                        String minuteUntil = "" + String.format("%02d", minutes);
                        String secondsUntil = "" + String.format("%02d", seconds);

                        daysText.setText(daysUntil);
                        hourText.setText(hoursUntil);
                        minutesText.setText(minuteUntil);
                    } else {
                        daysText.setText("00");
                        hourText.setText("00");
                        minutesText.setText("00");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The first tick comes one second after onCreate; until then the countdown views show
        // their layout text.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the one-second countdown loop with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Uses the review info requested in onCreate, after the default back handling.
        reviewModel.startReviewFlow();
    }


}
