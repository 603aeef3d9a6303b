/*
 * Shows upcoming matches in a RecyclerView. Each row gets the match number, a start time parsed
 * from a millisecond timestamp inside the date string, and two team names split from the team
 * string, with their logos loaded by Picasso. Tapping a row puts a blocking progress dialog on the
 * activity, waits half a second on a Handler, then opens ScheduleDetailsActivity with that row's
 * fields as extras. Both binding and clicking read the shared schedules list by position, so the
 * list must match what the adapter was last notified of.
 */
package com.selmelia.schedule.ScheduleFragment.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.Pojos.UpComingSchedule;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.ScheduleDetailsActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class UpComingAdapter extends RecyclerView.Adapter<UpComingAdapter.ViewHolder> {
    /**Activity for the progress dialog, context for starting the details screen*/
    Activity activity;
    Context context;
    /**the upcoming schedules shown in the list*/
    ArrayList<UpComingSchedule> schedules;


    /**
     * The list is stored by reference, not copied, so changes the caller makes to it show up after
     * the adapter is notified.
     */
    public UpComingAdapter(ArrayList<UpComingSchedule> schedules, Context context, Activity activity) {
        this.schedules = schedules;
        this.context = context;
        this.activity = activity;
    }

    /**
     * inflates the layout for a row
     */
    @Override
    public UpComingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_result, parent, false);
        return new UpComingAdapter.ViewHolder(view);
    }

    /**
     * implement data and set in  layout
     */
    @Override
    public void onBindViewHolder(@NonNull UpComingAdapter.ViewHolder holder, int position) {
        // A recycled row may have hidden its spinners in an earlier bind, so both are shown again
        // here; each Picasso callback hides its own spinner.
        holder.fastProgress.setVisibility(View.VISIBLE);
        holder.secondProgress.setVisibility(View.VISIBLE);

        holder.matchNo.setText(schedules.get(position).getMatchNo());
        // An empty date skips this block and leaves matchBegins empty.
        if(!schedules.get(position).getDate().equals("")){
            // strip the template wrapper around the millisecond timestamp
            String str = schedules.get(position).getDate().replace(" |date: 'MMM d')",  "");
            // After the suffix is cut, the leading parenthesis and outer spaces go, e.g.
            // "(1600000000000 |date: 'MMM d')" becomes "(1600000000000" and then "1600000000000".
            str = str.replace("(","");
            str = str.trim();

            // Only a 13-character result is treated as epoch milliseconds; any other length shows
            // the fallback text. Long.valueOf throws NumberFormatException if those 13 characters
            // are not all digits.
            if (str.length() == 13) {
                holder.matchBegins.setText(getDateTime(Long.valueOf(str)));
            }else{
                holder.matchBegins.setText("Date not found");
            }
        } else {
            // Cleared so a recycled row does not keep another match's time.
            holder.matchBegins.setText("");
        }

        // Only the text before the first comma is split on "vs", e.g. "Alpha vs Beta, Match 3"
        // gives "Alpha " and " Beta". Without a comma or a "vs", no name or logo is set and both
        // spinners stay visible.
        if (schedules.get(position).getTeam().contains(",")){
            String teamNames[] = schedules.get(position).getTeam().split(",");
            if (teamNames[0].contains("vs")){
                String twoTeam[] = teamNames[0].split("vs");
                holder.fastTeam.setText(twoTeam[0]);
                holder.secondTeam.setText(twoTeam[1]);
                // The logo file name is the trimmed name, lowercased, with spaces turned into
                // underscores, e.g. " New Team" becomes "new_team.png". The displayed names above
                // keep their spaces.
                Picasso.get().load("https://images.example/round_image/main/" + twoTeam[0].trim().replace(" ","_").toLowerCase()+".png").into(holder.fastImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.fastProgress.setVisibility(View.GONE);
                    }

                    // On failure the spinner is hidden as well, and no_pic replaces the image so
                    // the row shows no leftover logo.
                    @Override
                    public void onError(Exception e) {
                        holder.fastProgress.setVisibility(View.GONE);
                        holder.fastImage.setImageResource(R.drawable.no_pic);
                    }
                });
                Picasso.get().load("https://images.example/round_image/main/" + twoTeam[1].trim().toLowerCase().replace(" ","_")+".png").into(holder.secondImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.secondProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.secondProgress.setVisibility(View.GONE);
                        holder.secondImage.setImageResource(R.drawable.no_pic);
                        Log.d("mvsijgs", "onError: https://images.example/round_image/main/" + twoTeam[1].trim().toLowerCase().replace(" ","_")+".png");
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so it follows any changes to that list.
        return schedules.size();
    }
    /**holds the views of a single row**/
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the row views once, so binding never searches the view tree again. The click
         * listener is also set once per holder and finds its row through getAdapterPosition when
         * tapped.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            fastImage = itemView.findViewById(R.id.fastImage);
            secondImage = itemView.findViewById(R.id.secondImage);
            fastTeam = itemView.findViewById(R.id.fastName);
            secondTeam = itemView.findViewById(R.id.secendName);
            //score
            fastScore = itemView.findViewById(R.id.fastScore);
            secondScore = itemView.findViewById(R.id.secendScore);
            //over
            fastOver = itemView.findViewById(R.id.fastOver);
            secondOver = itemView.findViewById(R.id.secondOver);
            result = itemView.findViewById(R.id.result);
            fastProgress = itemView.findViewById(R.id.fastProgress);
            secondProgress = itemView.findViewById(R.id.secondProgress);
            matchNo = itemView.findViewById(R.id.matchNo);
            matchBegins = itemView.findViewById(R.id.matchBegins);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row, taken now: the list may change during the delay.
                    UpComingSchedule schedule = schedules.get(getAdapterPosition());
                    // The four-argument show makes an indeterminate dialog that the user cannot
                    // cancel, so it stays until the runnable dismisses it.
                    final ProgressDialog progressDialog = ProgressDialog.show(activity,
                            "Showing ads", "Please wait...", true);

                    // Milliseconds the dialog stays up before the details screen opens.
                    int SPLASH_TIME_OUT = 500;
                    // The Handler binds to the looper of the thread handling the click, which is
                    // the main thread, so the runnable can touch the dialog and start an activity.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // A screen closed during the delay has taken its dialog with it.
                            if (activity.isDestroyed()) return;
                            progressDialog.dismiss();


                            // The extras copy the tapped row's url, team, date, match number and
                            // venue under these literal keys; a receiver has to read them back by
                            // the same keys.
                            Intent intent = new Intent(context, ScheduleDetailsActivity.class);
                            intent.putExtra("url", schedule.getUrl());
                            intent.putExtra("team", schedule.getTeam());
                            intent.putExtra("date", schedule.getDate());
                            intent.putExtra("matchNo", schedule.getMatchNo());
                            intent.putExtra("venue", schedule.getVenue());

                            // NEW_TASK allows the launch when context is not an Activity, e.g. an
                            // application context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }, SPLASH_TIME_OUT);
                }
            });
        }

        public ImageView fastImage;
        public ImageView secondImage;
        public TextView fastTeam;
        public TextView secondTeam;
        public TextView fastScore;
        public TextView secondScore;
        public TextView fastOver;
        public TextView secondOver;
        public TextView result;
        /**
         * Shown during each logo load and hidden by that load's callback.
         */
        public ProgressBar fastProgress;
        public ProgressBar secondProgress;
        public TextView matchNo;
        public TextView matchBegins;
    }
    /**
     * Calendar.getInstance uses the default time zone, so the time shown depends on the device's
     * zone. The pattern gives a weekday abbreviation, a two-digit day, a month abbreviation, and
     * 12-hour hh:mm with an AM/PM marker.
     */
    private String getDateTime(Long date ) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(date);
        return DateFormat.format("EEE, dd MMM, hh:mm a", c).toString();
    }
}
