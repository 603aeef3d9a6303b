/*
 * Renders scoreboard rows in a RecyclerView from a list of BowlerModels, inflating
 * row_screboard_bowler for each new row. onCreateViewHolder builds a row, and its ViewHolder
 * caches six TextViews. onBindViewHolder copies the six String fields of the entry at a position
 * into those views. getItemCount reports the list size that bounds those positions. The list is
 * read in place and is not copied.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.BowlerModels;

import java.util.ArrayList;

public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.ViewHolder> {

    /**
     * Read directly on every bind and count, so it must be non-null, and any change to it needs a
     * RecyclerView notify call before it shows.
     */
    ArrayList<BowlerModels> bowlerModels;
    Context context;
    Activity activity;

    public BowlerAdapter(ArrayList<BowlerModels> bowlerModels, Context context, Activity activity) {
        this.bowlerModels = bowlerModels;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public BowlerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_screboard_bowler, parent, false);
        return new BowlerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BowlerAdapter.ViewHolder holder, int position) {

        // Each getter fills the view with the matching id; for example, getPlayerFores fills
        // R.id.playerFore. The values are Strings, so setText prints them instead of resolving
        // them as resource ids.
        holder.name.setText(
                bowlerModels.get(position).getPlayerName());
        holder.runs.setText(
                bowlerModels.get(position).getPlayerRuns());
        holder.ball.setText(
                bowlerModels.get(position).getPlayerBall());
        holder.fore.setText(
                bowlerModels.get(position).getPlayerFores());
        holder.six.setText(
                bowlerModels.get(position).getPlayerSix());
        holder.sr.setText(
                bowlerModels.get(position).getPlayerStrikeRate());

    }

    @Override
    public int getItemCount() {
        // Returns the size of the stored list; a null list throws NullPointerException here.
        return bowlerModels.size();
    }

    /**
     * Created once per inflated row; the constructor fills the six view fields, which are reused
     * each time the row is rebound to another position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView runs;
        TextView ball;
        TextView fore;
        TextView six;
        TextView sr;


        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.playerName);
            runs = itemView.findViewById(R.id.playerRuns);
            ball = itemView.findViewById(R.id.playerBall);
            fore = itemView.findViewById(R.id.playerFore);
            six = itemView.findViewById(R.id.playerSix);
            sr = itemView.findViewById(R.id.playerStrikeRate);

        }
    }

}
