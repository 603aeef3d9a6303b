/*
 * Shows match results as rows from row_schedule_result, each pairing two teams with their images,
 * scores and overs plus a result line and a match number. onBindViewHolder starts two separate
 * Picasso loads, one per team image, each with its own spinner, and then sets the texts. Each
 * holder's click listener opens WebViewActivity with the clicked result's URL as the url extra,
 * looking the entry up in the same array the adapter binds from. The context and activity given to
 * the constructor are stored, while the click path uses the row view's own context.
 */
package com.selmelia.schedule.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.POJO.Results;
import com.selmelia.schedule.R;
import com.selmelia.schedule.ui.WebViewActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {

    Results[] results;
    Context context;
    Activity activity;

    public ResultsAdapter(Results[] results, Context context, Activity activity) {
        this.results = results;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both spinners are reset to visible because a recycled holder may still carry the hidden
        // state of an earlier row.
        holder.fastProgress.setVisibility(View.VISIBLE);
        holder.secondProgress.setVisibility(View.VISIBLE);
        // The two loads can finish in either order; each callback touches only its own spinner, so
        // one image can show while the other is still loading.
        Picasso.get().load(results[position].getFastImage()).into(holder.fastImage, new Callback() {
            @Override
            public void onSuccess() {
                holder.fastProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Exception e) {
                holder.fastProgress.setVisibility(View.VISIBLE);
            }
        });
        Picasso.get().load(results[position].getSecondImage()).into(holder.secondImage, new Callback() {
            @Override
            public void onSuccess() {
                holder.secondProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Exception e) {
                holder.secondProgress.setVisibility(View.INVISIBLE);
            }
        });
        holder.fastTeam.setText(results[position].getFastTeam());
        holder.secondTeam.setText(results[position].getSecondTeam());
        holder.fastScore.setText(results[position].getFastScore());
        holder.secondScore.setText(results[position].getSecondScore());
        holder.fastOver.setText(results[position].getFastOver());
        holder.secondOver.setText(results[position].getSecondOver());
        // The result text goes into the view whose id is matchBegins.
        holder.result.setText(results[position].getResult());
        holder.matchNo.setText(results[position].getMatchNo());
    }

    @Override
    public int getItemCount() {
        return results.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView fastImage;
        public ImageView secondImage;
        public TextView fastTeam;
        public TextView secondTeam;
        public TextView fastScore;
        public TextView secondScore;
        public TextView fastOver;
        public TextView secondOver;
        public TextView result;
        public ProgressBar fastProgress;
        public ProgressBar secondProgress;
        public TextView matchNo;

        public ViewHolder(final View itemView) {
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
            // The listener is set once, when the holder is created. Holders are reused across
            // rows, so the position is read at click time through getAdapterPosition, and the URL
            // belongs to the row currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is started from the row view's context, not from the stored
                    // context or activity fields.
                    Intent intent = new Intent(itemView.getContext(), WebViewActivity.class);
                    intent.putExtra("url", results[getAdapterPosition()].getUrl());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

}
