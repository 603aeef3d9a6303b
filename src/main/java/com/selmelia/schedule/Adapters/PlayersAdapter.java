/*
 * Shows an array of Players as RecyclerView rows built from row_players, one row per element.
 * onCreateViewHolder inflates the row and the ViewHolder looks up its views once. onBindViewHolder
 * then fills them for a position and starts a Picasso image load whose callback hides that row's
 * spinner. The row count is the array length, so an empty array gives no rows.
 */
package com.selmelia.schedule.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.POJO.Players;
import com.selmelia.schedule.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.ViewHolder> {

    /**
     * Read on every bind and on every count; a null array fails in getItemCount.
     */
    Players[] players;

    public PlayersAdapter(Players[] players) {
        this.players = players;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_players, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so the spinner is shown again here in case an earlier row's load
        // had hidden it.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Picasso loads asynchronously; the spinner hides when this image arrives or fails.
        Picasso.get().load(players[position].getImage()).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                holder.progressBar.setVisibility(View.GONE);
            }
        });
        holder.name.setText(players[position].getName());
        holder.country.setText(players[position].getCountry());
        holder.type.setText(players[position].getType());
    }

    @Override
    public int getItemCount() {
        return players.length;
    }

    /**
     * Caches the row's views so binding does no lookups; the ids differ from the field names, for
     * example type is read from R.id.players.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView type;
        public TextView country;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.teamName);
            type = itemView.findViewById(R.id.players);
            country = itemView.findViewById(R.id.caption);
            progressBar = itemView.findViewById(R.id.teamProgress);
        }
    }
}
