/*
 * Shows PlayerInfo entries as rows of a RecyclerView, each with a heading text and a value text,
 * on a card whose background alternates between two colors by position. The adapter reads the list
 * it was given directly, so the list's size sets the row count, and changes reach the screen once
 * the adapter is notified.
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
import com.selmelia.schedule.Teams.Players.Models.PlayerInfo;

import java.util.ArrayList;

public class PlayerInfoAdapter extends RecyclerView.Adapter<PlayerInfoAdapter.ViewHolder> {

    private ArrayList<PlayerInfo> playerInfos;
    public PlayerInfoAdapter(ArrayList<PlayerInfo> playerInfos) {
        this.playerInfos = playerInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_player_bio, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Heading and value come from the same entry at position i, so each row pairs them one to
        // one.
        viewHolder.head.setText(playerInfos.get(i).getHead());
        viewHolder.data.setText(playerInfos.get(i).getData());

        if (i % 2 == 0) {
            viewHolder.cardView.setBackgroundColor(Color.parseColor("#FF6200EE"));
        }
        else {
            viewHolder.cardView.setBackgroundColor(Color.parseColor("#FF3700B3"));
        }
    }

    @Override
    public int getItemCount() {
        return playerInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView head;
        private TextView data;
        private CardView cardView;
        public ViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            data = view.findViewById(R.id.info);
            // This card id differs from the one the stats row layouts use, so row_player_bio must
            // define bioCardView for binding to color the card.
            cardView = view.findViewById(R.id.bioCardView);
        }
    }
}
