/*
 * Builds one tab per innings of a match scorecard. The "url" argument gets "/scorecard/manhattan"
 * appended, and GETJHeadOfInnings reads one title per innings block of that page into
 * inningsTitles. When titles were found, addTabs picks the first to fourth innings fragment by
 * position and adds each to ViewPagerAdapter, which hands every fragment the same url; otherwise
 * an error text shows.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.Pojos.InningsTitle;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ScorecardHomeFragment extends Fragment {

    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Only inningsOne is written: each parse step overwrites it, so afterwards it holds the last
     * title read.
     */
    private String inningsOne, inningsTwo, inningsThird, inningsFore;
    private ArrayList<InningsTitle> inningsTitles = new ArrayList<>();
    private RelativeLayout parentRelative;
    private ProgressBar progressBar;
    private String url;
    private TextView errorTextView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scorecard_home, container, false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            url = bundle.getString("url");
        }
        tabLayout = v.findViewById(R.id.tab);
        tabLayout.setVisibility(View.GONE);
        viewPager = v.findViewById(R.id.viewPager);
        // The TabLayout takes its tab titles from the pager adapter's getPageTitle once addTabs
        // sets that adapter.
        tabLayout.setupWithViewPager(viewPager);

        progressBar = v.findViewById(R.id.progressBar);

        errorTextView = v.findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        parentRelative = v.findViewById(R.id.parentRelative);
        // The children get this extended url as well, because addFrag reads the field after this
        // line; for example "X" becomes "X/scorecard/manhattan".
        url = url + "/scorecard/manhattan";

        new GETJHeadOfInnings().execute();

        // The adapter is assigned after the task starts; that works because onPostExecute runs on
        // the main thread, which cannot happen until onCreateView has returned.
        adapter = new ScorecardHomeFragment.ViewPagerAdapter(getChildFragmentManager());

        return v;
    }

    private void addTabs(ViewPager viewPager) {

        // Tabs are added only for counts from 1 to 4; any other count leaves the adapter empty,
        // though it is still set on the pager below.
        int count = inningsTitles.size();

        if (count == 1) {
            if (!inningsTitles.get(0).getInningsTitle().equals("")) {
                // With a single title, inningsOne holds the same text as inningsTitles.get(0),
                // since it was the last one parsed.
                adapter.addFrag(new FirstINNGFragment(), inningsOne);
            }
        }

        if (count == 2) {

            // An empty title skips its tab and moves later tabs forward: titles "A", "", "C" give
            // FirstINNGFragment at position 0 and ThreeINNGFragment at position 1.
            if (!inningsTitles.get(0).getInningsTitle().equals("")) {
                adapter.addFrag(new FirstINNGFragment(), inningsTitles.get(0).getInningsTitle());
            }

            if (!inningsTitles.get(1).getInningsTitle().equals("")) {
                adapter.addFrag(new SecondINNGFragment(), inningsTitles.get(1).getInningsTitle());
            }
        }

        if (count == 3) {

            if (!inningsTitles.get(0).getInningsTitle().equals("")) {
                adapter.addFrag(new FirstINNGFragment(), inningsTitles.get(0).getInningsTitle());
            }

            if (!inningsTitles.get(1).getInningsTitle().equals("")) {
                adapter.addFrag(new SecondINNGFragment(), inningsTitles.get(1).getInningsTitle());
            }

            if (!inningsTitles.get(2).getInningsTitle().equals("")) {
                adapter.addFrag(new ThreeINNGFragment(), inningsTitles.get(2).getInningsTitle());
            }

        }

        if (count == 4) {

            if (!inningsTitles.get(0).getInningsTitle().equals("")) {
                adapter.addFrag(new FirstINNGFragment(), inningsTitles.get(0).getInningsTitle());
            }

            if (!inningsTitles.get(1).getInningsTitle().equals("")) {
                adapter.addFrag(new SecondINNGFragment(), inningsTitles.get(1).getInningsTitle());
            }

            if (!inningsTitles.get(2).getInningsTitle().equals("")) {
                adapter.addFrag(new ThreeINNGFragment(), inningsTitles.get(2).getInningsTitle());
            }

            if (!inningsTitles.get(3).getInningsTitle().equals("")) {
                adapter.addFrag(new ForeINNGFragment(), inningsTitles.get(3).getInningsTitle());
            }

        }
        viewPager.setAdapter(adapter);
    }

    /**
     * The fragments and titles sit in two parallel lists, so the page at index i has the title at
     * index i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        /**
         * Each fragment gets a Bundle holding the current url under "url", the key the innings
         * fragments read in onCreateView.
         */
        public void addFrag(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);

            mFragment.add(fragment);
            mTitle.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }

    private class GETJHeadOfInnings extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Tabs appear only when at least one title was parsed; a failed fetch or a page with
            // no innings blocks shows the error text.
            if (inningsTitles != null && !inningsTitles.isEmpty()) {
                tabLayout.setVisibility(View.VISIBLE);
                addTabs(viewPager);

            } else {
                errorTextView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            Document document;
            try {
                document = Jsoup.connect(url).get();
                Elements elements = document.select("div.accordions").select("div.inning-scorecard");
                for (int i = 0; i < elements.size(); i++) {

                    // Each innings block gives one entry, even an empty one, so the list's
                    // positions stay aligned with the page's innings order.
                    inningsOne = elements.get(i).select("span.hide-mobile").text();
                    inningsTitles.add(new InningsTitle(inningsOne));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The titles are cleared so that a later run of GETJHeadOfInnings, started when
        // onCreateView runs again, does not append to the old ones.
        inningsTitles.clear();
        adapter.notifyDataSetChanged();
    }
}
