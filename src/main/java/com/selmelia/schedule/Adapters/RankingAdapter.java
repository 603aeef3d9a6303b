/*
 * Lists an array of Ranking entries as rows inflated from row_auction. The holder caches four text
 * views, and each bind writes one entry's position, team, ratting and points into them. The row
 * count is the array length.
 */
package com.selmelia.schedule.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.POJO.Ranking;
import com.selmelia.schedule.R;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

    Ranking[] rankings;

    public RankingAdapter(Ranking[] rankings) {
        this.rankings = rankings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_auction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.position.setText(rankings[position].getPosition());
        holder.team.setText(rankings[position].getTeam());
        // Ratting and points get a fixed label in front, so a points value of 12 shows as Points:
        // 12; position and team are set without a label.
        holder.ratting.setText("Ratting: " + rankings[position].getRatting());
        holder.points.setText("Points: " + rankings[position].getPoints());
    }

    @Override
    public int getItemCount() {
        return rankings.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team;
        public TextView position;
        public TextView ratting;
        public TextView points;

        /**
         * The ids come from row_auction: ratting sits in R.id.players, points in R.id.caption and
         * position in R.id.textView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            team = itemView.findViewById(R.id.teamName);
            ratting = itemView.findViewById(R.id.players);
            points = itemView.findViewById(R.id.caption);
            position = itemView.findViewById(R.id.textView);
        }
    }

}
