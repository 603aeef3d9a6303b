/*
 * Shows a match in two tabs, an Overview page backed by ResultOverviewFragment and a Scorecard
 * page. onCreate loads a banner ad, requests review info, reads url, both team names and the match
 * number from the intent, then fills a pager whose fragments get those values as arguments.
 * Pressing back runs the default handling and then starts the review flow.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.Ads.AdManager;
import com.selmelia.schedule.Ads.MyReviewModel;
import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.ResultOverviewFragment;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.ScorecardHomeFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResultScheduleActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String url = "";
    private String firstTeam;
    private String secondTeam;
    private String matchNo;

    private AdManager adManager;
    private AdView adView;
    private MyReviewModel reviewModel;

    private ProgressBar progressBar;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_schedule);

        adView = this.findViewById(R.id.adView);

        adManager = new AdManager();
        adManager.loadBanner(adView, getApplicationContext(), this);

        /************************  Review info ************************/

        reviewModel = new MyReviewModel(getApplicationContext(), this);

        reviewModel.activateReviewInfo();

        // Missing extras read as null and overwrite url's empty default. addTabs has to run after
        // these reads, since each addFrag call snapshots the fields into a new Bundle.
        url = getIntent().getStringExtra("url");
        firstTeam = getIntent().getStringExtra("firstTeamName");
        secondTeam = getIntent().getStringExtra("secondTeamName");
        matchNo = getIntent().getStringExtra("matchNo");

        progressBar = findViewById(R.id.resultScheduleProgressBar);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        // setupWithViewPager is called while the pager has no adapter; the tabs appear once
        // addTabs sets one, taking their text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        addTabs(viewPager);
    }

    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page 0 is ResultOverviewFragment and page 1 is ScorecardHomeFragment; their titles are
        // added in the same order.
        adapter.addFrag(new ResultOverviewFragment(), "Overview");
        adapter.addFrag(new ScorecardHomeFragment(), "Scorecard");
        viewPager.setAdapter(adapter);
    }

    /**
     * Non-static inner class, so addFrag can read the enclosing activity's fields. Index i of
     * mFragment and of mTitle always refers to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public ViewPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below getCount, or List.get throws IndexOutOfBoundsException.
            return mTitle.get(position);
        }

        // Adds a page, passing the match extras on as fragment arguments
        public void addFrag(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("firstTeamName", firstTeam);
            bundle.putString("secondTeamName", secondTeam);
            bundle.putString("matchNo", matchNo);
            fragment.setArguments(bundle);

            mFragment.add(fragment);
            mTitle.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the fragment built in addTabs; FragmentPagerAdapter calls this only when
            // its FragmentManager has no fragment stored for the position.
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after the default back handling, and depends on activateReviewInfo having run in
        // onCreate.
        reviewModel.startReviewFlow();
    }



}
