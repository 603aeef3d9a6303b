/*
 * Shows a list of InfoOne items in a RecyclerView, one row_info_one row per item, with the item's
 * name and details in two text views. Each bind and each count reads the list that was passed in,
 * so the view reflects changes to it once the caller notifies the adapter.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Model.InfoOne;

import java.util.ArrayList;

public class InfoOneAdapter extends RecyclerView.Adapter<InfoOneAdapter.ViewHolder> {

    private ArrayList<InfoOne> infoOnes;

    public InfoOneAdapter(ArrayList<InfoOne> infoOnes){
        // Keeps the caller's list itself, not a copy, so later edits to that list change what
        // getItemCount and onBindViewHolder see.
        this.infoOnes = infoOnes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_one,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.infoName.setText(infoOnes.get(position).getInfoName());
        holder.infoDetails.setText(infoOnes.get(position).getInfoDetails());
    }

    @Override
    public int getItemCount() {
        return infoOnes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView infoName,infoDetails;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            infoName = itemView.findViewById(R.id.infoName);
            infoDetails = itemView.findViewById(R.id.infoDetails);
        }
    }
}
