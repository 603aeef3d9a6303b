/*
 * Shows the cell texts of one table header as rows of a RecyclerView, one OverallStats per row,
 * with card backgrounds that alternate between two colors by position. The caller owns the list
 * and must call notifyDataSetChanged after changing it.
 */
package com.selmelia.schedule.Teams.Players.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.Players.Models.OverallStats;

import java.util.ArrayList;

public class HeadOverallStatsAdapter extends RecyclerView.Adapter<HeadOverallStatsAdapter.ViewHolder> {
    private ArrayList<OverallStats> stats;
    /**
     * Keeps the caller's list object itself, not a copy, so getItemCount and binding follow any
     * later change made to that list.
     */
    public HeadOverallStatsAdapter(ArrayList<OverallStats> stats){
        this.stats = stats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_head_overall_stats, viewGroup, false);
        return new HeadOverallStatsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.stats.setText(stats.get(i).getStats());

        // The parity of the position picks the color, so positions 0, 1 and 2 come out first
        // color, second color, first color.
        if (i % 2 == 0) {
            viewHolder.cardView.setBackgroundColor(Color.parseColor("#FF6200EE"));
        }
        else {
            viewHolder.cardView.setBackgroundColor(Color.parseColor("#FF3700B3"));
        }
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView stats;
        private CardView cardView;
        public ViewHolder(View view){
            super(view);
            stats = view.findViewById(R.id.item);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
