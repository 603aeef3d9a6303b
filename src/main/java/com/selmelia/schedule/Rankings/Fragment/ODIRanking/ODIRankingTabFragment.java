/*
 * Hosts a TabLayout over a ViewPager whose four pages are the ODI team, batsman, bowler and
 * all-rounder ranking fragments, each fetching its own table. onCreateView links the tabs to the
 * pager and then calls addTabs, which fills a ViewPagerAdapter in tab order and sets it on the
 * pager. The adapter keeps two lists in step, giving each page its fragment and its tab title.
 */
package com.selmelia.schedule.Rankings.Fragment.ODIRanking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ODIRankingTabFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_o_d_i_ranking_tab, group, false);

        tabLayout = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.viewPager);

        // The tabs are linked before the adapter exists; TabLayout picks up the adapter once it is
        // set and builds one tab per page from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        addTabs(viewPager);

        return view;
    }

    private void addTabs(ViewPager viewPager) {

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Call order sets page and tab order: index 0 is the team ranking, 3 is the all-rounder
        // list.
        viewPagerAdapter.addFrag(new ODIRankingFragment(), "Team Ranking");
        viewPagerAdapter.addFrag(new ODIRankingBatsmanFragment(), "Batsman");
        viewPagerAdapter.addFrag(new ODIRankingBowlerFragment(), "Bowler");
        viewPagerAdapter.addFrag(new ODIAllRounderFragment(), "All Rounder");
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * mFragment and mTitle grow together only through addFrag, so one index picks both a page and
     * its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragment = new ArrayList<>();
        private final List<String> mTitle = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ViewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragment.add(fragment);
            mTitle.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in addTabs; FragmentPagerAdapter asks for it only when its
            // fragment manager holds no fragment for that position.
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }
}
