/*
 * Shows a list of Award objects in a RecyclerView, one row_player_award row per entry.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a ViewHolder. It
 * then calls onBindViewHolder to copy the award at a position into those views, with getItemCount
 * bounding the positions. The list given to the constructor is read in place on every bind, so it
 * must be non-null.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.Award;

import java.util.ArrayList;

public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.ViewHolder> {

    /**
     * This is the caller's list object, not a copy, so edits to it reach the screen only after the
     * RecyclerView is notified.
     */
    private ArrayList<Award> awards;

    public AwardAdapter(final ArrayList<Award> awards) {
        this.awards = awards;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_award, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.playerOfTheMatchTitle.setText(awards.get(position).getAwardTitle());
        holder.playerOfTheMatchName.setText(awards.get(position).getAwardName());
        // The score is a String, so setText shows it literally rather than treating it as a
        // resource id, as the int overload would.
        holder.playerOfTheMatchScore.setText(awards.get(position).getAwardScore());
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView playerOfTheMatchTitle;
        private TextView playerOfTheMatchName;
        private TextView playerOfTheMatchScore;
        private ImageView playerOfTheMatchImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            playerOfTheMatchTitle = itemView.findViewById(R.id.playerOfTheMatchTitle);
            playerOfTheMatchName = itemView.findViewById(R.id.playerOfTheMatchPlayerName);
            playerOfTheMatchScore = itemView.findViewById(R.id.playerOfTheMatchScore);
            playerOfTheMatchImage = itemView.findViewById(R.id.playerOfTheMatchImage);
        }
    }
}
