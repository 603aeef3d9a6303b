/*
 * Shows scorecard rows in a RecyclerView, filling six text columns from each OverViewScoreCard and
 * tinting the row's card by the row's name. Rows whose name contains "BATSMEN" or "BOWLERS" get
 * the ic_launcher_background color, and every other row gets R.color.color. The holder looks up
 * its views once when the row is inflated, and onBindViewHolder only sets text and background on
 * them.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.OverViewScoreCard;

import java.util.ArrayList;

public class OverViewScoreCardAdapter extends RecyclerView.Adapter<OverViewScoreCardAdapter.ViewHolder> {

    private ArrayList<OverViewScoreCard> scoreCards;

    public OverViewScoreCardAdapter(ArrayList<OverViewScoreCard> scoreCards){
        this.scoreCards = scoreCards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_overview_scorecard,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The match is a case-sensitive substring test, so "BATSMEN" anywhere in the name picks
        // this branch. It is tested before "BOWLERS", so a name holding both also lands here. All
        // three branches set the same six texts and differ only in the background color.
        if (scoreCards.get(position).getName().contains("BATSMEN")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ic_launcher_background));
            holder.name.setText(scoreCards.get(position).getName());
            holder.runs.setText(scoreCards.get(position).getRuns());
            holder.ball.setText(scoreCards.get(position).getBall());
            holder.fore.setText(scoreCards.get(position).getFore());
            holder.six.setText(scoreCards.get(position).getSix());
            holder.sr.setText(scoreCards.get(position).getSr());
        }
        else if (scoreCards.get(position).getName().contains("BOWLERS")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ic_launcher_background));
            holder.name.setText(scoreCards.get(position).getName());
            holder.runs.setText(scoreCards.get(position).getRuns());
            holder.ball.setText(scoreCards.get(position).getBall());
            holder.fore.setText(scoreCards.get(position).getFore());
            holder.six.setText(scoreCards.get(position).getSix());
            holder.sr.setText(scoreCards.get(position).getSr());

        }else{
            // Every branch sets a background. A recycled card that last showed a BATSMEN or
            // BOWLERS row therefore does not keep that color when it now shows a plain row.
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.color));
            holder.name.setText(scoreCards.get(position).getName());
            holder.runs.setText(scoreCards.get(position).getRuns());
            holder.ball.setText(scoreCards.get(position).getBall());
            holder.fore.setText(scoreCards.get(position).getFore());
            holder.six.setText(scoreCards.get(position).getSix());
            holder.sr.setText(scoreCards.get(position).getSr());
        }
    }

    @Override
    public int getItemCount() {
        return scoreCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name,runs,ball,fore,six,sr;
        private CardView cardView;
        /**
         * Looks up the six text views and the card once per inflated row. row_overview_scorecard
         * must hold views with these ids, and the one with id cardView must be a CardView.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.playerName);
            runs = itemView.findViewById(R.id.playerRuns);
            ball = itemView.findViewById(R.id.playerBall);
            fore = itemView.findViewById(R.id.playerFore);
            six = itemView.findViewById(R.id.playerSix);
            sr = itemView.findViewById(R.id.playerStrikeRate);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
