/*
 * Shows a list of LiveSchedule matches as cards in a RecyclerView and, when a card is tapped,
 * opens LiveScheduleDetailsActivity and shows an interstitial ad. onCreateViewHolder inflates one
 * row layout into a ContentViewHolder. That holder's constructor finds the views, starts an ad
 * initialization and load, and sets the click handler. onBindViewHolder fills the holder for a
 * position and loads both team logos through Picasso. The loaded ad is kept in the adapter field
 * mInterstitialAd, which every holder shares: the load callback sets it, the tap handler reads it,
 * and the ad's callbacks clear it after it closes or fails.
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
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.LiveScheduleDetailsActivity;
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

/**
 * Keeps a separate Activity next to the Context because the loading dialog and the ad must attach
 * to an Activity window, while context is used for toasts, intents and the ad request.
 */
public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<LiveSchedule> schedules;
    Context context;
    Activity activity;

    /**
     * Stores the caller's list itself, not a copy. Items added or removed later are counted by
     * getItemCount at once, but they are drawn only after the caller calls one of RecyclerView's
     * notify methods.
     */
    public LiveAdapter(ArrayList<LiveSchedule> schedules, Context context, Activity activity) {
        this.schedules = schedules;
        this.context = context;
        this.activity=activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row takes its layout params
        // from the parent while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_schedule, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ContentViewHolder for every view
        // type.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // Both spinners are shown again on every bind because a recycled holder may still have
        // them hidden from its previous row. Each Picasso callback hides its own spinner when that
        // logo load ends.
        contentViewHolder.fastProgress.setVisibility(View.VISIBLE);
        contentViewHolder.secondProgress.setVisibility(View.VISIBLE);

        // Team logos are looked up by the lower-case team name with spaces replaced by underscores
        if (!schedules.get(position).getFirstTeamName().equals("")) {
            // Example: " South Africa Women" is trimmed, its spaces become underscores and it is
            // lower-cased, giving south_africa_women.png. The full raw name is used, not the
            // shortened label built below. An empty name skips the load, and its spinner stays
            // visible.
            Picasso.get().load("https://images.example/team_logos/" +
                    schedules.get(position).getFirstTeamName().trim().replace(" ", "_").toLowerCase()+".png").into(contentViewHolder.fastImage,new Callback() {
                @Override
                public void onSuccess() {
                    contentViewHolder.fastProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // On failure the spinner is hidden and the no_pic placeholder replaces the
                    // logo, so a missing file still fills the slot.
                    contentViewHolder.fastProgress.setVisibility(View.INVISIBLE);
                    contentViewHolder.fastImage.setImageResource(R.drawable.no_pic);

                }
            });
        } else {
            // A recycled holder may still have a load pending from its previous row. Cancelling it
            // keeps that logo from arriving here, and clearing the drawable removes the one
            // already shown.
            Picasso.get().cancelRequest(contentViewHolder.fastImage);
            contentViewHolder.fastImage.setImageDrawable(null);
        }
        if (!schedules.get(position).getSecondTeamName().equals("")) {
            // The same naming rule as the first logo, applied to the second team with its own
            // image view and spinner.
            Picasso.get().load("https://images.example/team_logos/" +
                    schedules.get(position).getSecondTeamName().trim().replace(" ", "_").toLowerCase()+".png").into(contentViewHolder.secondImage,new Callback() {
                @Override
                public void onSuccess() {
                    contentViewHolder.secondProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    contentViewHolder.secondProgress.setVisibility(View.INVISIBLE);
                    contentViewHolder.secondImage.setImageResource(R.drawable.no_pic);
                }
            });
        } else {
            Picasso.get().cancelRequest(contentViewHolder.secondImage);
            contentViewHolder.secondImage.setImageDrawable(null);
        }

        // These are display labels only. "India Women" becomes "India (W)", and "United Arab
        // Emirates Women" becomes "UAE (W)" after both replacements. Each replace is
        // case-sensitive and swaps every occurrence.
        String firstName = schedules.get(position).getFirstTeamName().replace("Women", "(W)").replace("United Arab Emirates", "UAE");
        String secondName = schedules.get(position).getSecondTeamName().replace("Women", "(W)").replace("United Arab Emirates", "UAE");
        contentViewHolder.fastTeam.setText(firstName);
        contentViewHolder.secondTeam.setText(secondName);
        // Result text, scores and match number are copied to the views as given, with no
        // formatting.
        contentViewHolder.result.setText(schedules.get(position).getResultText());
        contentViewHolder.fastScore.setText(schedules.get(position).getFastTeamScore());
        contentViewHolder.secondScore.setText(schedules.get(position).getSecondTeamScore());
        contentViewHolder.matchNo.setText(schedules.get(position).getMatchMNo());

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so this count always agrees with the list that binding
        // and tapping index into.
        return schedules.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's schedules, context, activity and
     * mInterstitialAd directly.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView fastImage, secondImage;
        public TextView fastTeam, secondTeam, fastScore, secondScore, fastOver, secondOver, result, matchNo;
        public ProgressBar fastProgress, secondProgress;

        public ContentViewHolder(@NonNull View itemView) {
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
            // Runs once for each holder RecyclerView creates, so every new holder starts another
            // initialization and ad load. All loads write the same adapter field, so the load that
            // finishes last decides which ad is shown.
            loadInterstitialAds(context);

            // The listener is set once per holder but reads getAdapterPosition at tap time, so it
            // follows whatever row the holder is bound to at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is an exact match: only a result text equal to this string gets the
                    // toast, and no screen is opened.
                    if (schedules.get(getAdapterPosition()).getResultText().equals("Not covered live")){
                        Toast.makeText(context, "Not covered live", Toast.LENGTH_SHORT).show();
                    }
                    else if (schedules.get(getAdapterPosition()).getResultText().contains("local time")){
                        // Checked only when the first test fails. Any result text containing the
                        // phrase is shown whole as a toast instead of opening details.
                        Toast.makeText(context, schedules.get(getAdapterPosition()).getResultText(), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The tapped row, taken now: the list may change during the delay.
                        LiveSchedule schedule = schedules.get(getAdapterPosition());
                        // The final true makes the dialog an indeterminate spinner. It stays up
                        // for the fixed 500 ms delay and is dismissed by the runnable.
                        ProgressDialog loadingDialog = ProgressDialog.show(activity, "Showing ads"
                                , "Please wait...", true);
                        // A Handler built without a Looper uses the current thread's looper.
                        // onClick runs on the main thread, so the delayed runnable runs there too.
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A screen closed during the delay has taken its dialog with it.
                                if (activity.isDestroyed()) return;
                                loadingDialog.dismiss();
                                // The tapped row's fields are passed as extras under these keys.
                                // The key fastTeamImage carries getFirstTeamImage, and
                                // secondTeamImage carries getSecondTeamImage.
                                Intent intent = new Intent(context, LiveScheduleDetailsActivity.class);
                                intent.putExtra("url", schedule.getUrl());
                                intent.putExtra("firstTeamName", schedule.getFirstTeamName());
                                intent.putExtra("secondTeamName", schedule.getSecondTeamName());
                                intent.putExtra("fastTeamImage", schedule.getFirstTeamImage());
                                intent.putExtra("secondTeamImage", schedule.getSecondTeamImage());
                                intent.putExtra("matchNo", schedule.getMatchMNo());
                                // Android requires this flag to start an activity from a Context
                                // that is not an Activity, and context can be any Context given to
                                // the constructor.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // The details screen is started first and the ad is shown after
                                // it, in the same run. If no ad has loaded, or the last one was
                                // closed or failed, the tap only navigates and writes a log line.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(activity);
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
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
     * Null until a load succeeds. It is set back to null when the ad is dismissed, fails to show,
     * or a later load fails, so an ad that has closed is not shown again.
     */
    InterstitialAd mInterstitialAd;
    private void loadInterstitialAds(Context context) {

        // The ad load is issued only from the completion callback, so no request is made before
        // initialization reports back.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's description and latency. The loop does not affect
                // whether the load below is made.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(TAG, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                AdRequest adRequest = new AdRequest.Builder().build();

                // The ad unit id comes from the interstitialAd string resource. The callback runs
                // later, and its result is stored in the shared field.
                InterstitialAd.load(context, context.getResources().getString(R.string.interstitialAd), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i(TAG, "InterstitialAd onAdLoaded");

                                // The content callback is attached as soon as the ad arrives, so
                                // the dismiss and failure handlers below can clear the shared
                                // field.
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
                                        // Nothing here starts a new load. The next ad comes only
                                        // from the next holder constructor that calls
                                        // loadInterstitialAds.
                                        mInterstitialAd = null;

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        // A failed show also drops the ad, so later taps go
                                        // straight to navigation until another load succeeds.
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
                                // This also clears an ad that another holder's load stored
                                // earlier, since all holders write this one field.
                                mInterstitialAd = null;
                            }
                        });
            }
        });
    }
}
