/*
 * Robolectric tests of PlayerHomeActivity against the local site. The first walks the three pager
 * tabs and checks each one's title, its fragment's url argument and the figures it shows. The
 * second holds the app's loads with Screen.holdLoads so it can check two things: a list gets its
 * rows only when the screen is settled after runHeldLoads, and rebuilding a tab while its load
 * runs does not double that tab's rows.
 */
package com.selmelia.schedule.Teams.Players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerHomeActivityTest {

    @Rule
    public final SiteServer site = new SiteServer();

    @Test
    public void showsBioBattingAndBowlingOfTheServedPlayer() {
        String url = site.url("/cricket/players/arjun-rao");
        // The player page is given as an absolute address on the local server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerHomeActivity.class).putExtra("url", url);
        PlayerHomeActivity activity = Robolectric.buildActivity(PlayerHomeActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        ViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = {"Bio", "Batting", "Bowling"};
        String[] shows = {
                "Arjun Rao\nPlaying county: India\nRole: Batsman\nBorn\n12 March 1996\n",
                "Format\nM\nRuns\nHS\nAvg\nTest\n38\n2841\n212\n47.35\n",
                "Format\nM\nWkts\nBBI\nEcon\nTest\n38\n4\n2/31\n3.41\n"};
        for (int tab = 0; tab < 3; tab++) {
            // Passing false switches page at once, with no scroll animation left to settle.
            pager.setCurrentItem(tab, false);
            Screen.settle(root);
            assertEquals(titles[tab], pager.getAdapter().getPageTitle(tab));
            // The cast assumes the adapter hands out Fragments; the same fragment's arguments must
            // carry the url the activity was given.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            assertEquals(url, page.getArguments().getString("url"));
            // The whole screen text is the failure message, so a failing run shows what was on
            // screen.
            assertTrue(Screen.text(root), Screen.text(root).contains(shows[tab]));
        }
    }

    private int rows(Fragment page, int listId) {
        // requireView throws if the fragment has no view yet, so a page must be created before it
        // is counted.
        return ((RecyclerView) page.requireView().findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void eachTabsRowsReachItsListsOnlyWhenItsLoadEndsAndOnceWhenRebuiltMeanwhile() {
        // Loads are held before the activity is built, so even its first loads wait for
        // runHeldLoads.
        Screen.holdLoads();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerHomeActivity.class)
                .putExtra("url", site.url("/cricket/players/arjun-rao"));
        PlayerHomeActivity activity = Robolectric.buildActivity(PlayerHomeActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment bio = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        // ViewPager keeps one page on each side of the current one, so Bio and Batting exist at
        // start while Bowling does not.
        Fragment batting = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The batting tab is rebuilt while its first load still runs: a second load starts.
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().detach(batting).commitNow();
        fragments.beginTransaction().attach(batting).commitNow();

        // The held loads run, both of Batting's included, yet the lists stay empty until the
        // screen is settled.
        Screen.runHeldLoads();
        assertEquals(0, rows(bio, R.id.recyclerView));
        assertEquals(0, rows(batting, R.id.headRecyclerView));
        Screen.settle(bio.requireView());
        assertEquals(3, rows(bio, R.id.recyclerView));
        // Batting ends with 5 rows after two loads, the same count Bowling reaches from its single
        // load below, so the second load did not add a second set.
        assertEquals(5, rows(batting, R.id.headRecyclerView));

        // Moving to tab 2 creates the Bowling page; its load stays held until the next
        // runHeldLoads.
        pager.setCurrentItem(2, false);
        Fragment bowling = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        Screen.runHeldLoads();
        assertEquals(0, rows(bowling, R.id.headRecyclerView));
        Screen.settle(bowling.requireView());
        assertEquals(5, rows(bowling, R.id.headRecyclerView));
    }
}
