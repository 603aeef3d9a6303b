/*
 * Shows a list of LiveSchedule matches as cards in a RecyclerView and, when a card is tapped,
 * opens ResultScheduleActivity for that match, showing an interstitial ad on some taps. Each
 * ViewHolder finds its views, starts an ad initialization and load, and sets a click handler;
 * onBindViewHolder then fills it for a position and loads both logos through Picasso.
 * mInterstitialAd is one adapter field shared by all holders: load callbacks write it, the tap
 * handler reads it after a 500 ms delay, and the ad's callbacks set it to null. Unlike
 * LiveAdapter, a loaded ad is shown here only when a random draw comes up even.
 */
package com.selmelia.schedule.ScheduleFragment.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.Pojos.LiveSchedule;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.ResultScheduleActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

/**
 * Typed on its own ViewHolder, so onBindViewHolder gets the holder without a cast.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    private ArrayList<LiveSchedule> schedules;
    private Context context;
    private Activity activity;

    /**
     * Keeps references to the caller's list, context and activity. Later changes to the list show
     * up only after the caller calls a notify method.
     */
    public ResultAdapter(ArrayList<LiveSchedule> schedules, Context context, Activity activity) {
        this.schedules = schedules;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as LiveAdapter, so both adapters look up the same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both spinners are reset to visible on each bind, because a recycled holder may still
        // have them hidden from its last row. The Picasso callbacks below hide them again.
        holder.fastProgress.setVisibility(View.VISIBLE);
        holder.secondProgress.setVisibility(View.VISIBLE);

        // Team logos are looked up by the lower-case team name with spaces replaced by underscores
        if (!schedules.get(position).getFirstTeamName().equals("")) {
            // Trimmed before spaces become underscores, so "New Zealand " loads new_zealand.png.
            // The full name is used, not the shortened label. An empty name skips the load,
            // leaves its progress bar shown and clears the logo a recycled holder showed.
            Picasso.get().load("https://images.example/team_logos/" +
                    schedules.get(position).getFirstTeamName().trim().replace(" ", "_").toLowerCase()+".png").into(holder.fastImage,new Callback() {
                @Override
                public void onSuccess() {
                    // A successful load hides only this logo's spinner; the other logo finishes on
                    // its own.
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // A failed load, for example when no file matches the built name, hides the
                    // spinner and shows the no_pic placeholder.
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                    holder.fastImage.setImageResource(R.drawable.no_pic);
                }
            });
        } else {
            // Cancels any load still pending from the row this holder showed before. Without this,
            // that old logo could arrive after the view is cleared.
            Picasso.get().cancelRequest(holder.fastImage);
            holder.fastImage.setImageDrawable(null);
        }
        if (!schedules.get(position).getSecondTeamName().equals("")) {
            // The second logo follows the same trim, underscore and lower-case rule, using its own
            // image view and spinner.
            Picasso.get().load("https://images.example/team_logos/" +
                    schedules.get(position).getSecondTeamName().trim().replace(" ", "_").toLowerCase()+".png").into(holder.secondImage,new Callback() {
                @Override
                public void onSuccess() {
                    holder.secondProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    holder.secondProgress.setVisibility(View.INVISIBLE);
                    holder.secondImage.setImageResource(R.drawable.no_pic);
                }
            });
        } else {
            Picasso.get().cancelRequest(holder.secondImage);
            holder.secondImage.setImageDrawable(null);
        }

        // These are shortened labels for display only. "Pakistan Women" becomes "Pakistan (W)",
        // and "United Arab Emirates" becomes "UAE". The replacements are case-sensitive, so
        // "women" in lower case is left unchanged.
        String firstName = schedules.get(position).getFirstTeamName().replace("Women", "(W)").replace("United Arab Emirates", "UAE");
        String secondName = schedules.get(position).getSecondTeamName().replace("Women", "(W)").replace("United Arab Emirates", "UAE");
        holder.fastTeam.setText(firstName);
        holder.secondTeam.setText(secondName);
        // Result text, scores and match number are written to the views as given, with no
        // formatting.
        holder.result.setText(schedules.get(position).getResultText());
        holder.fastScore.setText(schedules.get(position).getFastTeamScore());
        holder.secondScore.setText(schedules.get(position).getSecondTeamScore());
        holder.matchNo.setText(schedules.get(position).getMatchMNo());
    }

    @Override
    public int getItemCount() {
        // The size of the shared list. Binding and the click handler index into the same list.
        return schedules.size();
    }

    /**
     * Non-static inner class, so it can read the adapter's private list, context, activity and
     * mInterstitialAd.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fastImage, secondImage;
        public TextView fastTeam, secondTeam, fastScore, secondScore, fastOver, secondOver, result,matchNo;
        public ProgressBar fastProgress, secondProgress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fastImage = itemView.findViewById(R.id.fastImage);
            secondImage = itemView.findViewById(R.id.secondImage);
            fastTeam = itemView.findViewById(R.id.fastName);
            secondTeam = itemView.findViewById(R.id.secendName);
            fastScore = itemView.findViewById(R.id.fastScore);
            secondScore = itemView.findViewById(R.id.secendScore);
            fastOver = itemView.findViewById(R.id.fastOver);
            secondOver = itemView.findViewById(R.id.secondOver);
            result = itemView.findViewById(R.id.matchBegins);
            fastProgress = itemView.findViewById(R.id.fastProgress);
            secondProgress = itemView.findViewById(R.id.secondProgress);
            matchNo=itemView.findViewById(R.id.matchNo);
            // Called once for each holder created. Each call starts another SDK initialization and
            // ad load, and all of them write the same adapter field.
            loadInterstitialAds(context);

            // Set once per holder. The row is looked up with getAdapterPosition when the tap
            // happens, not when the holder is built.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An exact string match: such rows only get a toast and never open the result
                    // screen.
                    if (schedules.get(getAdapterPosition()).getResultText().equals("Not covered live")){
                        Toast.makeText(context, "Not covered live", Toast.LENGTH_SHORT).show();
                    }
                    else if (schedules.get(getAdapterPosition()).getResultText().contains("local time")){
                        // Reached only when the first test fails. A result text containing "local
                        // time" is shown whole as a toast, and navigation is skipped.
                        Toast.makeText(context, schedules.get(getAdapterPosition()).getResultText(), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The tapped row, taken now: the list may change during the delay.
                        LiveSchedule schedule = schedules.get(getAdapterPosition());

                        // The dialog is attached to activity because it needs an Activity window.
                        // The final true makes it an indeterminate spinner, and the runnable
                        // dismisses it after the delay.
                        ProgressDialog loadingDialog = ProgressDialog.show(activity, "Showing ads"
                                , "Please wait...", true);
                        // A Handler with no Looper argument uses the looper of the thread that
                        // creates it. Here that is the main thread running onClick.
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A screen closed during the delay has taken its dialog with it.
                                if (activity.isDestroyed()) return;
                                loadingDialog.dismiss();
                                // Extras are passed as strings under these keys. fastTeamImage
                                // holds getFirstTeamImage.
                                Intent intent = new Intent(context, ResultScheduleActivity.class);
                                intent.putExtra("url", schedule.getUrl());
                                intent.putExtra("firstTeamName", schedule.getFirstTeamName());
                                intent.putExtra("secondTeamName", schedule.getSecondTeamName());
                                intent.putExtra("fastTeamImage", schedule.getFirstTeamImage());
                                intent.putExtra("secondTeamImage", schedule.getSecondTeamImage());
                                intent.putExtra("matchNo", schedule.getMatchMNo());
                                // Android requires this flag when an activity is started from a
                                // Context that is not an Activity, and context may be any Context
                                // passed in.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                                // Only show the interstitial when the random counter is even
                                int upperbound = 95;
                                // A new Random is made on each tap, so each draw is independent of
                                // earlier taps.
                                Random random = new Random();
                                // nextInt(95) returns 0 to 94, so counter runs from 5 to 99. That
                                // is 95 values, 47 of them even (6, 8, …, 98), so a loaded ad is
                                // shown on about 47 of every 95 taps.
                                int counter = random.nextInt(upperbound)+5;
                                // On an odd draw the ad is not shown even if one is loaded. It
                                // stays in the field for a later tap.
                                if (counter%2==0){
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(activity);
                                    } else {
                                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                    }
                                }
                            }
                        },500);
                    }
                }
            });
        }
    }

    private static final String TAG = "AdMob_TEST";
    /**
     * Null until a load succeeds. It goes back to null after the ad is dismissed, fails to show,
     * or a later load fails.
     */
    InterstitialAd mInterstitialAd;
    private void loadInterstitialAds(Context context) {

        // The ad request is built and sent only inside this completion callback, after
        // initialization reports back.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's description and latency. Nothing in the loop
                // changes whether the ad loads.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(TAG, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                AdRequest adRequest = new AdRequest.Builder().build();

                // The ad unit id is read from the interstitialAd string resource. The result
                // arrives in the callback below.
                InterstitialAd.load(context, context.getResources().getString(R.string.interstitialAd), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i(TAG, "InterstitialAd onAdLoaded");

                                // The content callback is attached as soon as the ad arrives, so
                                // the dismiss and failure handlers can clear the shared field.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // No reload starts here. A fresh ad is requested only when
                                        // another holder is constructed.
                                        mInterstitialAd = null;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        // Dropping the ad after a failed show means later taps
                                        // open the result screen with no ad, until another load
                                        // succeeds.
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.toString());
                                // Overwrites the shared field, so an ad stored earlier by another
                                // holder's load is discarded too.
                                mInterstitialAd = null;
                            }
                        });
            }
        });
    }
}
