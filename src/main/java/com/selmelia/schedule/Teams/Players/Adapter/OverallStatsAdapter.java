/*
 * Lists body-row cell texts from OverallStats objects in a RecyclerView, one per row, with
 * backgrounds that alternate between two colors by position. One known value gets a shorter label.
 * It reads the caller's list directly, so the caller changes that list and then notifies the
 * adapter.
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

public class OverallStatsAdapter extends RecyclerView.Adapter<OverallStatsAdapter.ViewHolder> {
    private ArrayList<OverallStats> stats;
    public OverallStatsAdapter(ArrayList<OverallStats> stats){
        this.stats = stats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_overall_stats, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Only an exact match is replaced, and any other text, including an empty string, is shown
        // as it is. getStats must not return null, since equals is called on its result.
        if (stats.get(i).getStats().equals("ttwenty_non_domestic")) {
            viewHolder.stats.setText("T20 non d");
        }
        else {
            viewHolder.stats.setText(stats.get(i).getStats());
        }

        // Even positions get the first color and odd positions the second, so rows 0 and 2 share
        // one color and row 1 gets the other.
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
