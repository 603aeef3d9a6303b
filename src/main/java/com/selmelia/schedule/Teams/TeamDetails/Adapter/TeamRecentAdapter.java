/*
 * Lists a team's recent matches in a RecyclerView, one row per TeamResultModel. Binding loads both
 * team logos with Picasso, each with its own spinner, and shortens the team names. It then fills
 * in the result text, both scores and a trimmed match label. Tapping any row only shows a "Details
 * not found" toast.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamResultModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeamRecentAdapter extends RecyclerView.Adapter<TeamRecentAdapter.ViewHolder> {

    /**
     * Backing list; position indexes it directly and its size is the row count.
     */
    ArrayList<TeamResultModel> schedules;
    Context context;
    Activity activity;

    public TeamRecentAdapter(ArrayList<TeamResultModel> schedules, Context context, Activity activity) {
        this.schedules = schedules;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_recent_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both spinners are reset on each bind because holders are recycled. A team with an empty
        // image URL keeps its spinner visible, and its image view is cleared.
        holder.fastProgress.setVisibility(View.VISIBLE);
        holder.secondProgress.setVisibility(View.VISIBLE);

        if (!schedules.get(position).getFirstTeamImage().equals("")) {
            Picasso.get().load(schedules.get(position).getFirstTeamImage()).into(holder.fastImage, new Callback() {
                @Override
                public void onSuccess() {
                    // INVISIBLE hides the spinner but keeps its space in the layout; it is applied
                    // on success and on error alike.
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    holder.fastProgress.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // Cancelling drops any load still pending from a match this recycled holder showed
            // earlier, so that old logo cannot appear on this row.
            Picasso.get().cancelRequest(holder.fastImage);
            holder.fastImage.setImageDrawable(null);
        }

        // The second logo follows the same rules on its own, so one team can show a logo while the
        // other keeps its spinner.
        if (!schedules.get(position).getSecondTeamImage().equals("")) {
            Picasso.get().load(schedules.get(position).getSecondTeamImage()).into(holder.secondImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.secondProgress.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    holder.secondProgress.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            Picasso.get().cancelRequest(holder.secondImage);
            holder.secondImage.setImageDrawable(null);
        }

        // Names are shortened in two passes: "Women" becomes "(W)", then "United Arab Emirates"
        // becomes "UAE", so "United Arab Emirates Women" ends up as "UAE (W)".
        String first = schedules.get(position).getFirstTeamName().replace("Women", "(W)");
        String secondTeamS = schedules.get(position).getSecondTeamName().replace("Women", "(W)");


        String firstTeam = first.replace("United Arab Emirates", "UAE");
        String secondTeam = secondTeamS.replace("United Arab Emirates", "UAE");
        holder.fastTeam.setText(firstTeam);
        holder.secondTeam.setText(secondTeam);


        holder.result.setText(schedules.get(position).getResultText());

        // Scores are shown exactly as the model gives them, with no reformatting.
        holder.fastScore.setText(schedules.get(position).getFastTeamScore());
        holder.secondScore.setText(schedules.get(position).getSecondTeamScore());

        // Only the first two space-separated words of the match label are shown. A single word,
        // e.g. "Final", is shown alone.
        String[] split = schedules.get(position).getMatchMNo().split(" ");
        holder.matchNo.setText(split.length > 1 ? split[0] + " " + split[1] : split[0]);

    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }


    /**
     * Looks up every row view once, when the holder is created; the click listener is also set
     * here, and it never reads the row position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fastImage, secondImage;
        public TextView fastTeam, secondTeam, result, fastScore, fastOver, secondScore, secondOver, matchNo;
        public ProgressBar fastProgress, secondProgress;

        public ViewHolder(View view) {
            super(view);
            fastImage = view.findViewById(R.id.fastImage);
            secondImage = view.findViewById(R.id.secondImage);
            fastTeam = view.findViewById(R.id.fastName);
            secondTeam = view.findViewById(R.id.secendName);
            fastScore = view.findViewById(R.id.fastScore);
            secondScore = view.findViewById(R.id.secendScore);
            fastOver = view.findViewById(R.id.fastOver);
            secondOver = view.findViewById(R.id.secondOver);
            result = view.findViewById(R.id.matchBegins);
            fastProgress = view.findViewById(R.id.fastProgress);
            secondProgress = view.findViewById(R.id.secondProgress);
            matchNo = view.findViewById(R.id.matchNo);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Toast.makeText(context, "Details not found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
