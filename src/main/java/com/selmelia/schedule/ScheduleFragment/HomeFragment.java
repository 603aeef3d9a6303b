/*
 * Builds three RecyclerViews (live, upcoming and results) and fills each from its own background
 * Jsoup fetch, all three started in onCreateView. Live and results share MatchCardsContent, which
 * is given its page path, list, adapter and error view. Upcoming uses UpComingContent with its own
 * card selectors. Each task clears its list and notifies on the main thread, appends parsed cards
 * in the background, then notifies again and shows or hides its error view. All three tasks share
 * one progress bar.
 */
package com.selmelia.schedule.ScheduleFragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.Adapters.LiveAdapter;
import com.selmelia.schedule.ScheduleFragment.Adapters.ResultAdapter;
import com.selmelia.schedule.ScheduleFragment.Adapters.UpComingAdapter;
import com.selmelia.schedule.ScheduleFragment.Pojos.LiveSchedule;
import com.selmelia.schedule.ScheduleFragment.Pojos.UpComingSchedule;
import com.selmelia.schedule.Site;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Home tab: live, upcoming and finished matches, each list scraped from its page on the site. A
 * list that comes back empty shows its error text instead.
 */
public class HomeFragment extends Fragment {

    /**
     * Each list is created once and handed to its adapter by reference, so the tasks fill these
     * same lists in place instead of replacing them.
     */
    private ArrayList<LiveSchedule> liveSchedules = new ArrayList<>();
    private ArrayList<UpComingSchedule> upComingSchedules = new ArrayList<>();
    /**
     * Results reuse LiveSchedule because the results page is parsed with the same card selectors
     * as the live page.
     */
    private ArrayList<LiveSchedule> resultSchedules = new ArrayList<>();
    private LiveAdapter liveAdapter;
    private UpComingAdapter upComingAdapter;
    private ResultAdapter resultAdapter;
    /**
     * Shared by all three tasks. Each task's onPostExecute hides it.
     */
    private ProgressBar progressBar;
    private TextView liveErrorTextView, upcomingErrorTextView, resultErrorTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        liveErrorTextView = view.findViewById(R.id.liveErrorTextView);
        upcomingErrorTextView = view.findViewById(R.id.upcomingErrorTextView);
        resultErrorTextView = view.findViewById(R.id.resultErrorTextView);
        // The error views start hidden. Only a task that ends with an empty list shows one.
        liveErrorTextView.setVisibility(View.GONE);
        upcomingErrorTextView.setVisibility(View.GONE);
        resultErrorTextView.setVisibility(View.GONE);

        RecyclerView liveRecyclerView = view.findViewById(R.id.liveRecyclerView);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        liveAdapter = new LiveAdapter(liveSchedules, getContext(), getActivity());
        liveRecyclerView.setAdapter(liveAdapter);

        RecyclerView upcomingRecyclerView = view.findViewById(R.id.upcomingRecyclerView);
        upcomingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        upComingAdapter = new UpComingAdapter(upComingSchedules, getContext(), getActivity());
        upcomingRecyclerView.setAdapter(upComingAdapter);

        RecyclerView resultRecyclerView = view.findViewById(R.id.resultRecyclerView);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultAdapter = new ResultAdapter(resultSchedules, getContext(), getActivity());
        resultRecyclerView.setAdapter(resultAdapter);

        // The tasks start after the adapters exist because onPreExecute calls notifyDataSetChanged
        // on them. execute() queues them on AsyncTask's serial executor, so they fetch one after
        // another in this order.
        new MatchCardsContent("/cricket/live-scores", liveSchedules, liveAdapter, liveErrorTextView).execute();
        new UpComingContent().execute();
        new MatchCardsContent("/cricket/results", resultSchedules, resultAdapter, resultErrorTextView).execute();
        return view;
    }

    /**
     * Fills a list of match cards from its page, then shows the list's error text if it stayed
     * empty. Each card links to its match page, whose whole url is kept, since the detail screens
     * fetch it as it is.
     */
    private class MatchCardsContent extends AsyncTask<Void, Void, Void> {

        /**
         * Path added to Site.host(); for example, "/cricket/live-scores" yields the host followed
         * by that path.
         */
        private final String page;
        private final ArrayList<LiveSchedule> schedules;
        private final RecyclerView.Adapter<?> adapter;
        private final TextView errorTextView;

        MatchCardsContent(String page, ArrayList<LiveSchedule> schedules, RecyclerView.Adapter<?> adapter,
                          TextView errorTextView) {
            this.page = page;
            this.schedules = schedules;
            this.adapter = adapter;
            this.errorTextView = errorTextView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first means a repeat fetch never appends to old cards, and the notify keeps
            // RecyclerView in step with the emptied list.
            schedules.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Jsoup's get throws IOException on a network or HTTP failure. The catch below
                // prints it and leaves the list with whatever cards were already added.
                Document doc = Jsoup.connect(Site.host() + page).userAgent("Opera").get();
                for (Element card : doc.select("div.mtch-crd")) {
                    // The card's first mtch-tm is taken as one team and its second as the other.
                    // eq past the end yields empty Elements, so a card with a single team gets
                    // empty strings for the second team's name, image and score rather than an
                    // exception.
                    Elements teams = card.select("div.mtch-tm");
                    // The arguments follow LiveSchedule's constructor order: number, both names,
                    // both images, both scores, result text, link. "abs:href" resolves the link
                    // against the page address into a full url, and a card with no link gives an
                    // empty string.
                    schedules.add(new LiveSchedule(
                            card.select("div.mtch-no").text(),
                            teams.eq(0).select("span.mtch-tm-nm").text(),
                            teams.eq(1).select("span.mtch-tm-nm").text(),
                            teams.eq(0).select("img").attr("src"),
                            teams.eq(1).select("img").attr("src"),
                            teams.eq(0).select("span.mtch-tm-scr").text(),
                            teams.eq(1).select("span.mtch-tm-scr").text(),
                            card.select("div.mtch-rslt").text(),
                            card.select("a.mtch-lnk").attr("abs:href")));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // An empty list covers both a failed fetch and a page without cards. Either way the
            // error text is shown in place of rows.
            errorTextView.setVisibility(schedules.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same flow as MatchCardsContent, aimed at the schedules page and building UpComingSchedule
     * rows into the upcoming list, adapter and error view.
     */
    private class UpComingContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            upComingSchedules.clear();
            upComingAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document doc = Jsoup.connect(Site.host() + "/cricket/schedules-fixtures").userAgent("Opera").get();
                // The url stays a path, since ScheduleDetailsActivity puts the host before it. The
                // date keeps the page's "(millis |date: 'MMM d')" form, which the screens parse.
                for (Element card : doc.select("div.sch-crd")) {
                    // Each card adds its number, teams, date, venue and link in the constructor's
                    // order. text() joins everything inside sch-tm into one string, so both teams
                    // arrive as a single line.
                    upComingSchedules.add(new UpComingSchedule(
                            card.select("div.sch-no").text(),
                            card.select("div.sch-tm").text(),
                            card.select("div.sch-dt").text(),
                            card.select("div.sch-vn").text(),
                            card.select("a.sch-lnk").attr("href")));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            upComingAdapter.notifyDataSetChanged();
            // As with the other lists, an empty result after a failure or a cardless page shows
            // the error text.
            upcomingErrorTextView.setVisibility(upComingSchedules.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
