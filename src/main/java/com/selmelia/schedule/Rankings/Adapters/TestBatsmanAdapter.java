/*
 * Shows a list of player ranking rows, each with a position, team name, rating and image address,
 * in rows inflated from row_ranking_player in a RecyclerView. The constructor keeps a reference to
 * the list it is given, so the owner fills or clears that same list and calls notifyDataSetChanged
 * for a change to appear. getItemCount and onBindViewHolder read the list directly. Each bind
 * writes three texts and then either starts a Picasso image load or clears the image view.
 */
package com.selmelia.schedule.Rankings.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Rankings.Models.TestBatsmanModels;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TestBatsmanAdapter extends RecyclerView.Adapter<TestBatsmanAdapter.ViewHolder> {

    ArrayList<TestBatsmanModels> rankingModels;
    Context context;
    Activity activity;

    public TestBatsmanAdapter(ArrayList<TestBatsmanModels> rankingModels, Context context, Activity activity) {
        this.rankingModels = rankingModels;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public TestBatsmanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the RecyclerView's layout params, but
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ranking_player, parent, false);
        return new TestBatsmanAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes rankingModels directly, so it must be below the size the adapter
        // last reported through getItemCount.
        holder.teamName.setText(rankingModels.get(position).getTeamName());
        holder.position.setText(rankingModels.get(position).getPosition());
        holder.ratting.setText(rankingModels.get(position).getRatting());
        // An empty image string starts no load and clears what a recycled row showed. Otherwise
        // black_small_icon is shown only until the image arrives.
        if (!rankingModels.get(position).getTeamImage().equals("")) {
            Picasso.get()
                    .load(rankingModels.get(position).getTeamImage())
                    .placeholder(R.drawable.black_small_icon)
                    .into(holder.teamImage);
        } else {
            Picasso.get().cancelRequest(holder.teamImage);
            holder.teamImage.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it only matches what is shown after the
        // owner has notified the adapter of a change.
        return rankingModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView position, teamName, ratting;
        private ImageView teamImage;

        /**
         * The four views are looked up once when the holder is created and reused each time it is
         * rebound; the rating goes into the view with id rankingMatch.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.rankingPosition);
            teamImage = itemView.findViewById(R.id.rankingTeamImage);
            teamName = itemView.findViewById(R.id.rankingTeamName);
            ratting = itemView.findViewById(R.id.rankingMatch);

        }
    }
}
