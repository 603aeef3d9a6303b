/*
 * Shows one match in two swipeable tabs, Overview and Scorecard. onCreate loads a banner ad,
 * prepares an in-app review, copies four string extras (url, both team names, match number) from
 * the launching intent, then builds the pager. Each page fragment receives those four values as
 * arguments under the same keys. The review prepared in onCreate is started only when back press
 * closes the screen.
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
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.OverviewFragment;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.ScorecardHomeFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveScheduleDetailsActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String url = "";
    private String firstTeam;
    private String secondTeam;
    private String matchNo;
    private ProgressBar progressBar;
    private NestedScrollView scrollView;
    private AdManager adManager;
    private AdView adView;
    private MyReviewModel reviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_schedule_details);

        adView = this.findViewById(R.id.adView);

        adManager = new AdManager();
        adManager.loadBanner(adView, getApplicationContext(), this);

        /************************  Review info ************************/

        reviewModel = new MyReviewModel(getApplicationContext(), this);

        reviewModel.activateReviewInfo();


        // getStringExtra returns null for an absent key, replacing url's empty default. These
        // reads must come before addTabs, because addFrag copies the fields' current values into
        // each fragment's arguments.
        url = getIntent().getStringExtra("url");
        firstTeam = getIntent().getStringExtra("firstTeamName");
        secondTeam = getIntent().getStringExtra("secondTeamName");
        matchNo = getIntent().getStringExtra("matchNo");

        progressBar = findViewById(R.id.resultScheduleProgressBar);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        // The pager has no adapter yet at this point; TabLayout builds its tabs from the adapter's
        // page titles once setAdapter runs in addTabs.
        tabLayout.setupWithViewPager(viewPager);
        addTabs(viewPager);
    }

    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order sets the positions: Overview is page 0 and tab 0, Scorecard page 1.
        adapter.addFrag(new OverviewFragment(), "Overview");
        adapter.addFrag(new ScorecardHomeFragment(), "Scorecard");
        viewPager.setAdapter(adapter);

    }

    /**
     * Inner rather than static, so addFrag can read the activity's extras. mFragment and mTitle
     * are parallel lists kept the same length by addFrag, so index i gives both a page and its tab
     * title.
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
            // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when its
            // FragmentManager holds no fragment for that position.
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

        // Runs after the default back handling and relies on the review info requested in
        // onCreate.
        reviewModel.startReviewFlow();
    }
}
