/*
 * Lists Info entries as label and value rows in a RecyclerView using the row_info layout. Each new
 * row's ViewHolder caches its two TextViews. onBindViewHolder writes the entry's title, followed
 * by a colon, into one view and its data into the other.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.Models.Info;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

    private ArrayList<Info> infos;

    public InfoAdapter(final ArrayList<Info> infos) {
        this.infos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appends ": " to the label, so a title of "Venue" shows as "Venue: ". A null title
        // becomes "null: " through string concatenation.
        holder.title.setText(infos.get(position).getTitle() + ": ");
        holder.data.setText(infos.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView data;

        public ViewHolder(final View itemView) {
            super(itemView);
            // The label and value go to views with venue-named ids, and these views are used for
            // every entry, whatever its title.
            title = itemView.findViewById(R.id.venueHead);
            data = itemView.findViewById(R.id.venueTextView);
        }
    }
}
