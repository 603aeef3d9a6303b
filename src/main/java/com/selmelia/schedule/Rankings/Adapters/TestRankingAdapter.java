/*
 * Shows team ranking rows, each with a position, team name, match count, points, rating and image
 * address, in rows inflated from row_ranking. The list passed to the constructor is held by
 * reference rather than copied, so the owning fragment changes that list and calls
 * notifyDataSetChanged to refresh the rows. Binding copies five texts from the item at the bound
 * position into the holder's views, then loads or clears the team image through Picasso.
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
import com.selmelia.schedule.Rankings.Models.TestRankingModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TestRankingAdapter extends RecyclerView.Adapter<TestRankingAdapter.ViewHolder> {

    ArrayList<TestRankingModel> rankingModels;
    Context context;
    Activity activity;

    public TestRankingAdapter(ArrayList<TestRankingModel> rankingModels, Context context, Activity activity) {
        this.rankingModels = rankingModels;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public TestRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches each row when it lays it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ranking, parent, false);
        return new TestRankingAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every value is read from the item at the bound position in the shared list, which must
        // still hold that index when the bind runs.
        holder.teamName.setText(rankingModels.get(position).getTeamName());
        holder.position.setText(rankingModels.get(position).getPosition());
        holder.match.setText(rankingModels.get(position).getMatches());
        holder.points.setText(rankingModels.get(position).getPoints());
        holder.ratting.setText(rankingModels.get(position).getRatting());
        // Only a non-empty image string is handed to Picasso. Picasso shows black_small_icon until
        // the image arrives. An empty one clears what a recycled row showed.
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
        // Read straight from the shared list, so the count only agrees with the rows on screen
        // after the owner calls notifyDataSetChanged.
        return rankingModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView position, teamName, match, points, ratting;
        private ImageView teamImage;

        /**
         * Six views are found once per holder and reused whenever RecyclerView recycles the holder
         * for another position.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.rankingPosition);
            teamImage = itemView.findViewById(R.id.rankingTeamImage);
            teamName = itemView.findViewById(R.id.rankingTeamName);
            match = itemView.findViewById(R.id.rankingMatch);
            points = itemView.findViewById(R.id.rankingPoints);
            ratting = itemView.findViewById(R.id.rankingRatting);

        }
    }
}
