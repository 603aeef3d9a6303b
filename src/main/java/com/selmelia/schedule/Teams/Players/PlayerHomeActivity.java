/*
 * Reads the player's page url from the launching intent, then builds a ViewPager of three
 * fragments and links a TabLayout to it for the titles. Each fragment gets the url in its argument
 * Bundle. The url field must be set before addTabs runs, since addFrag copies its current value
 * into each Bundle at call time.
 */
package com.selmelia.schedule.Teams.Players;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Teams.Players.Fragment.OverallBowlingFragment;
import com.selmelia.schedule.Teams.Players.Fragment.OverallStatsFragment;
import com.selmelia.schedule.Teams.Players.Fragment.PlayerBioFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one player's page in three tabs, Bio, Batting and Bowling. Each tab gets the player's page
 * url from the launching intent.
 */
public class PlayerHomeActivity extends AppCompatActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_home);

        // If the extra is absent this is null, and each fragment then receives a null "url"
        // argument.
        url = getIntent().getStringExtra("url");

        TabLayout tabLayout = findViewById(R.id.tab);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // TabLayout takes its tabs from the pager adapter's page titles, and it updates when
        // addTabs sets that adapter.
        tabLayout.setupWithViewPager(viewPager);
        addTabs(viewPager);
    }

    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new PlayerBioFragment(), "Bio");
        adapter.addFrag(new OverallStatsFragment(), "Batting");
        adapter.addFrag(new OverallBowlingFragment(), "Bowling");
        viewPager.setAdapter(adapter);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both lists grow together in addFrag, so index i holds a fragment and its title. getCount
         * uses the fragment list.
         */
        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        // Adds a page, passing the player's url on as its argument
        public void addFrag(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            mFragment.add(fragment);
            mTitle.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in addTabs rather than a new one. FragmentPagerAdapter
            // asks for it only when it has no fragment for that position yet.
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }
}
