/*
 * Turns a list of Teams into rows: onCreateViewHolder inflates a row, the ViewHolder looks up its
 * views once and sets the tap handler, and onBindViewHolder fills the row's texts and starts a
 * Picasso image load. The adapter keeps the caller's list rather than a copy, so the owner must
 * call a notify method after changing it. The click handler reads the list only when a row is
 * tapped, not when the row is bound.
 */
package com.selmelia.schedule.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.POJO.Teams;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.TeamDetails.TeamDetailsActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row_players row per team; tapping a row opens TeamDetailsActivity with the team's link and
 * name.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.ViewHolder> {

    /**
     * Shared with the caller. getItemCount, every bind and every tap read this same list.
     */
    ArrayList<Teams> teams;

    public TeamsAdapter(ArrayList<Teams> teams) {
        this.teams = teams;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_players, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Set on every bind. Only Picasso's callbacks hide it, and both the success and the error
        // callback do.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Picasso is asked to load only a non-empty image string.
        if (!teams.get(position).getTeamImage().equals("")) {
            Picasso.get().load(teams.get(position).getTeamImage()).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    holder.progressBar.setVisibility(View.GONE);
                    // After a failed load, the row shows the bundled no_pic drawable.
                    holder.imageView.setImageResource(R.drawable.no_pic);
                }
            });
        }
        holder.name.setText(teams.get(position).getTeamName());
        holder.players.setText(teams.get(position).getPlayers());
        holder.caption.setText(teams.get(position).getCaption());
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView players;
        public TextView caption;
        public ProgressBar progressBar;

        public ViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.teamName);
            players = itemView.findViewById(R.id.players);
            caption = itemView.findViewById(R.id.caption);
            progressBar = itemView.findViewById(R.id.teamProgress);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), TeamDetailsActivity.class);
                    // getAdapterPosition is read when the row is tapped, so the extras match the
                    // row's current item even after the holder has been rebound. TeamsFragment
                    // stores the team link as a path.
                    intent.putExtra("url", teams.get(getAdapterPosition()).getTeamClick());
                    intent.putExtra("teamName", teams.get(getAdapterPosition()).getTeamName());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
