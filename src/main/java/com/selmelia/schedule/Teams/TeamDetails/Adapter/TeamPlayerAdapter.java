/*
 * Shows a team's players in a RecyclerView, one row per TeamPlayerModels entry, with photo, name,
 * style and the team's country label, and opens a player page when a row is tapped. Each holder,
 * when it is constructed, starts an AdMob initialize-and-load pass that stores the loaded
 * interstitial in the adapter-wide mInterstitialAd field. Tapping a row with a usable profile path
 * starts PlayerHomeActivity with the site host prefixed to that path. It then shows the stored
 * interstitial over the passed activity if one has loaded. Dismissal or a failed show clears the
 * field until a later load fills it again.
 */
package com.selmelia.schedule.Teams.TeamDetails.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Site;
import com.selmelia.schedule.Teams.Players.PlayerHomeActivity;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamPlayerModels;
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

public class TeamPlayerAdapter extends RecyclerView.Adapter<TeamPlayerAdapter.ViewHolder> {

    /**
     * Backing list indexed by adapter position; its size is the row count, and both binding and
     * the click handler read from it.
     */
    ArrayList<TeamPlayerModels> arrayList;
    /**
     * One country label shared by every row; binding removes the words "Cricket Team", so "X
     * Cricket Team" shows as "X " with its trailing space kept.
     */
    String countryName;
    /**
     * Used for the ad load, the toasts and starting the player screen, while the interstitial
     * itself is shown on activity.
     */
    Context context;
    Activity activity;
    private static final String TAG = "AdMob_TEST";
    /**
     * Latest loaded interstitial, shared by all rows; null until a load succeeds, and set back to
     * null after a failed load, a dismissal or a failed show.
     */
    InterstitialAd mInterstitialAd;

    public TeamPlayerAdapter(ArrayList<TeamPlayerModels> arrayList, String countryName, Context context, Activity activity) {
        this.arrayList = arrayList;
        this.countryName = countryName;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public TeamPlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_players, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the spinner is reset on every bind. When the image URL is empty
        // no load starts, the spinner stays visible and the image view is cleared.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Only a non-empty URL starts a Picasso load; the callback hides the spinner on both
        // success and error, so a broken image does not leave it spinning.
        if (!arrayList.get(position).getPlayerImage().equals("")) {
            Picasso.get().load(arrayList.get(position).getPlayerImage()).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {

                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {

                    holder.progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            // Cancelling matters on a recycled holder: a load still pending from the row it showed
            // before would otherwise put that image on this row.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.name.setText(arrayList.get(position).getPlayerName());
        holder.country.setText(countryName.replace("Cricket Team", ""));
        holder.type.setText(arrayList.get(position).getPlayerStyle());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Initializes the Mobile Ads SDK and, once it reports completion, logs each mediation
     * adapter's status and requests one interstitial; results arrive asynchronously, so
     * mInterstitialAd can still be null when a row is tapped.
     */
    private void loadInterstitialAds(Context context) {

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> map = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : map.keySet()) {
                    AdapterStatus status = map.get(adapterClass);
                    Log.d(TAG, String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }

                AdRequest adRequest = new AdRequest.Builder().build();

                // The ad unit id comes from the interstitialAd string resource; this callback is
                // the only place the field receives a non-null ad.
                InterstitialAd.load(context, context.getResources().getString(R.string.interstitialAd), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "InterstitialAd onAdLoaded");
                        // The full-screen callback is attached before any show so that dismissal
                        // and show failure can clear the field.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // With no ad stored, a tap falls through to the not-ready log line.
                        mInterstitialAd = null;
                    }
                });
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name, type, country;
        public ProgressBar progressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.teamName);
            type = itemView.findViewById(R.id.players);
            country = itemView.findViewById(R.id.caption);
            progressBar = itemView.findViewById(R.id.teamProgress);
            // Runs once per created holder, not per bind, so the number of ad loads follows how
            // many holders the RecyclerView creates; each successful load overwrites the shared
            // field.
            loadInterstitialAds(context);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty path and the placeholder link "javascript:void(0)" both count as
                    // having no profile and give the same toast.
                    if (!arrayList.get(getAdapterPosition()).getPlayerURL().equals("")) {
                        if (!arrayList.get(getAdapterPosition()).getPlayerURL().equals("javascript:void(0)")) {
                            Intent intent = new Intent(itemView.getContext(), PlayerHomeActivity.class);
                            // The stored path is relative, so the site host is prefixed before it
                            // is passed as the "url" extra.
                            intent.putExtra("url", Site.host() + arrayList.get(getAdapterPosition()).getPlayerURL());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            if (mInterstitialAd != null) {
                                // The ad is shown after the player screen has been started, on the
                                // activity given to the constructor.
                                mInterstitialAd.show(activity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }

                        } else {
                            Toast.makeText(context, "Player profile not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Player profile not found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
