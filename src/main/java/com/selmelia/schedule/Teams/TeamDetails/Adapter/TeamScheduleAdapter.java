/*
 * Binds a list of upcoming-match entries to rows. Each row shows two team logos loaded with
 * Picasso, shortened team names and a trimmed match label. A row's two spinners are shown at bind
 * time, and each is hidden when its own image load ends, whether it succeeds or fails. The adapter
 * keeps the caller's list, so changes to it must be followed by the adapter's notify calls.
 * Tapping any row only shows a short toast.
 */
package com.selmelia.schedule.Teams.TeamDetails.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamScheduleModels;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeamScheduleAdapter extends RecyclerView.Adapter<TeamScheduleAdapter.ViewHolder> {

    /**
     * Stored as passed in, so binding and getItemCount read the caller's list directly.
     */
    ArrayList<TeamScheduleModels> schedules;
    Context context;
    Activity activity;


    public TeamScheduleAdapter(ArrayList<TeamScheduleModels> schedules, Context context, Activity activity) {
        this.schedules = schedules;
        this.context = context;
        this.activity = activity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.team_upcoming_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String fastTeamName = schedules.get(position).getFirstTeamName();

        // Both spinners are reset to visible because holders are reused; only the Picasso
        // callbacks below hide them again.
        holder.fastProgress.setVisibility(View.VISIBLE);
        holder.secondProgress.setVisibility(View.VISIBLE);

        // An empty first-team name starts no load, so this method never hides that row's first
        // spinner.
        if (!schedules.get(position).getFirstTeamName().equals("")) {
            // The image name is the trimmed team name with spaces turned into underscores,
            // lower-cased, plus ".png": " South Africa" becomes "south_africa.png".
            Picasso.get().load("https://team-images.example/round_image/main/"+schedules.get(position).getFirstTeamName().trim().replace(" ","_").toLowerCase()+".png").into(holder.fastImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Same naming rule and spinner handling as the first team, applied to the second image
        // view.
        if (!schedules.get(position).getSecondTeamName().equals("")) {
            Picasso.get().load("https://team-images.example/round_image/main/"+schedules.get(position).getSecondTeamName().trim().replace(" ","_").toLowerCase()+".png").into(holder.secondImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.secondProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    holder.secondProgress.setVisibility(View.INVISIBLE);

                }
            });
        }



        String fastName = schedules.get(position).getFirstTeamName();
        // Replacements run in order, so "United Arab Emirates Women" first becomes "United Arab
        // Emirates (W)" and then "UAE (W)".
        String fName = fastName.replace("Women", "(W)").replace("United Arab Emirates","UAE");
        String sName = schedules.get(position).getSecondTeamName();
        String secondName = sName.replace("Women", "(W)").replace("United Arab Emirates","UAE");

        holder.fastTeam.setText(fName);
        holder.secondTeam.setText(secondName);

        String s = schedules.get(position).getMatchNo();
        // Only the first two space-separated words are kept, e.g. "3rd Match, Dubai" shows as "3rd
        // Match,". A single word, e.g. "Final", is shown alone.
        String[] split = s.split(" ");
        // An empty match number splits into one empty string, so the label is set to empty instead
        // of failing on the index.
        holder.matchNo.setText(split.length > 1 ? split[0]+ " " +split[1] : split[0]);



    }

    @Override
    public int getItemCount() {
        // The count is the current size of the shared list, so it follows any change made through
        // the stored reference.
        return schedules.size();
    }

    /**
     * The holder is a non-static inner class, so its click listener can use the adapter's context
     * for the toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView fastImage, secondImage;
        public TextView fastTeam, secondTeam, fastScore, secondScore, fastOver, secondOver, result;
        public ProgressBar fastProgress, secondProgress;
        public TextView matchNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fastImage = itemView.findViewById(R.id.fastImage);
            secondImage = itemView.findViewById(R.id.secondImage);
            fastTeam = itemView.findViewById(R.id.fastName);
            secondTeam = itemView.findViewById(R.id.secendName);
            fastScore = itemView.findViewById(R.id.fastScore);
            secondScore = itemView.findViewById(R.id.secendScore);
            fastOver = itemView.findViewById(R.id.fastOver);
            secondOver = itemView.findViewById(R.id.secondOver);
            result = itemView.findViewById(R.id.matchBegins);
            fastProgress = itemView.findViewById(R.id.fastProgress);
            secondProgress = itemView.findViewById(R.id.secondProgress);
            matchNo = itemView.findViewById(R.id.matchNo);

            // The listener is attached once per created holder and ignores position, so every row
            // a holder is later bound to shows the same message.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "Details not found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
