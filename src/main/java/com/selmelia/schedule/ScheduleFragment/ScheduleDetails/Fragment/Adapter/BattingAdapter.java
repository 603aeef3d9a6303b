/*
 * Turns a list of BattingModel into scorecard rows. onCreateViewHolder inflates the row layout,
 * the ViewHolder looks up its text views once, and onBindViewHolder copies the model at the given
 * position into them. The row count is the list's size at layout time, so an empty list draws no
 * rows.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.BattingModel;

import java.util.ArrayList;

/**
 * Shows one row_scoreboard_batting row per BattingModel, in list order. The list must be non-null.
 */
public class BattingAdapter extends RecyclerView.Adapter<BattingAdapter.ViewHolder> {
    ArrayList<BattingModel> battingModels;
    Context context;
    Activity activity;

    /**
     * Keeps the caller's list by reference, not a copy. Changes to it appear only after a notify
     * call.
     */
    public BattingAdapter(ArrayList<BattingModel> battingModels, Context context, Activity activity) {
        this.battingModels = battingModels;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached; RecyclerView adds it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scoreboard_batting, parent, false);
        return new BattingAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull BattingAdapter.ViewHolder holder, int position) {

        // All seven values are Strings shown unchanged, so the setText(CharSequence) overload
        // applies. An int value would be taken as a resource id.
        holder.name.setText(battingModels.get(position).getPlayerName());
        // A null value, as left by the no-argument BattingModel constructor, shows as empty text.
        // The getters and views are paired only by these lines, so each getter must stay matched
        // with its view id.
        holder.runs.setText(battingModels.get(position).getPlayerRuns());
        holder.ball.setText(battingModels.get(position).getPlayerBall());
        holder.fore.setText(battingModels.get(position).getPlayerFores());
        holder.six.setText(battingModels.get(position).getPlayerSix());
        holder.sr.setText(battingModels.get(position).getPlayerStrikeRate());
        holder.out.setText(battingModels.get(position).getPlayerOut());
    }

    @Override
    public int getItemCount() {
        // Read on each layout. A list changed without a notify call can make this count disagree
        // with the rows RecyclerView already holds.
        return battingModels.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the enclosing adapter's onBindViewHolder can set them. Each is found
         * once per holder, not on every bind.
         */
        TextView name;
        TextView runs;
        TextView ball;
        TextView fore;
        TextView six;
        TextView sr;
        TextView out;
        private LinearLayout nameLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in row_scoreboard_batting. A missing id leaves the field null,
            // and binding throws.
            name = itemView.findViewById(R.id.playerName);
            runs = itemView.findViewById(R.id.playerRuns);
            ball = itemView.findViewById(R.id.playerBall);
            fore = itemView.findViewById(R.id.playerFore);
            six = itemView.findViewById(R.id.playerSix);
            sr = itemView.findViewById(R.id.playerStrikeRate);
            out = itemView.findViewById(R.id.playerOut);
            nameLayout = itemView.findViewById(R.id.nameLayout);
        }
    }
}
