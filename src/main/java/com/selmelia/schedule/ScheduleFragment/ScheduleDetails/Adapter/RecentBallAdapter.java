/*
 * Shows recent balls as a row of cards in a RecyclerView. Each card carries the ball's score text
 * and a background chosen from its score type. The score text is set on every bind. The color is
 * set only for the six listed score types, and only "run5" also changes the text color.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.RecentBall;

import java.util.ArrayList;

public class RecentBallAdapter extends RecyclerView.Adapter<RecentBallAdapter.ViewHolder> {

    private ArrayList<RecentBall> recentBalls;

    public RecentBallAdapter(ArrayList<RecentBall> recentBalls){
        this.recentBalls = recentBalls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent_ball,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.scoreTextView.setText(recentBalls.get(position).getScore());

        String scoreType = recentBalls.get(position).getScoreType();
        // A null or empty type skips coloring entirely. A type outside the six listed matches no
        // branch either. In both cases the card keeps whatever colors it already has.
        if (scoreType != null && !scoreType.equals("")){
            // "wicket" and "run4" share one color, as do "run1" and "run2".
            if (scoreType.equals("wicket")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ff0000"));
            }else if (scoreType.equals("run4")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ff0000"));
            }else if (scoreType.equals("run5")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.scoreTextView.setTextColor(Color.parseColor("#FF3700B3"));
            }else if (scoreType.equals("run1")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#627B6E"));
            }else if (scoreType.equals("run2")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#627B6E"));
            }else if (scoreType.equals("run3")){
                holder.cardView.setCardBackgroundColor(Color.parseColor("#B722B5"));
            }


        }
    }

    @Override
    public int getItemCount() {
        return recentBalls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView scoreTextView;
        private CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            scoreTextView = itemView.findViewById(R.id.scoreTextView);
            // The view with id linearLayout in row_recent_ball is taken as the card, so it must be
            // a CardView for this assignment to hold.
            cardView = itemView.findViewById(R.id.linearLayout);
        }
    }
}
