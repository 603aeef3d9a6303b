/*
 * Drives the main screen under Robolectric against pages served by the SiteServer rule. The tests
 * open the rankings screen from the bottom navigation and read each rankings table by stepping its
 * pager. They also check a rankings page with no tables, and check that a ranking fragment hands
 * its rows to the list only after its held load ends, even when its view is rebuilt meanwhile. A
 * last test checks that the batsman adapter clears the image of a recycled row.
 */
package com.selmelia.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selmelia.schedule.Rankings.Adapters.TestBatsmanAdapter;
import com.selmelia.schedule.Rankings.Fragment.ODIRanking.ODIRankingFragment;
import com.selmelia.schedule.Rankings.Models.TestBatsmanModels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The rule serves the site's pages: site.page swaps the page at one path, and site.url builds
     * the full address of a path on it.
     */
    @Rule
    public final SiteServer site = new SiteServer();

    /**
     * Asserts the menu titles first, so a reordered menu fails here rather than in the table
     * checks that follow the selection.
     */
    private View openRanking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("Home", nav.getMenu().getItem(0).getTitle());
        assertEquals("Team", nav.getMenu().getItem(1).getTitle());
        assertEquals("Ranking", nav.getMenu().getItem(2).getTitle());
        nav.setSelectedItemId(R.id.navigation_auction);
        View root = activity.findViewById(android.R.id.content);
        // Screen.shown returns null for a bar that is GONE as well as for one that is absent, so
        // this passes once the load has hidden the progress bar.
        Screen.waitFor(() -> Screen.shown(root, R.id.testRankingProgressBar) == null);
        return root;
    }

    @Test
    public void startsWithBottomNavigationAndShowsEachRankingTable() {
        View root = openRanking();
        // Screen.text joins the shown views' text in tree order, one per line, so the tab titles
        // read as consecutive lines.
        assertTrue(Screen.text(root).contains("Team Ranking\nBatsman\nBowler\nAll Rounder\n"));

        // Each tab reads its own table of the rankings page: position, name, then its figures.
        String[] firstRows = {"1\nIndia\n44\n5294\n120\n", "1\nArjun Rao\n824\n", "1\nBen Croft\n741\n", "1\nSam Doyle\n402\n"};
        ViewPager pager = Screen.shown(root, R.id.viewPager);
        // Jumps straight to each tab without smooth scrolling; settle then runs the looper until
        // that tab's text has stayed the same for a second.
        for (int tab = 0; tab < firstRows.length; tab++) {
            pager.setCurrentItem(tab, false);
            Screen.settle(root);
            // The message argument prints the whole screen text when the row is missing.
            assertTrue(Screen.text(root), Screen.text(root).contains(firstRows[tab]));
        }
        // Runs after the loop, so it checks the second row of the last tab.
        assertTrue(Screen.text(root).contains("2\nKiran Das\n377\n"));
    }

    @Test
    public void rankingPageWithoutTablesLeavesListsEmptyAndHidesProgress() {
        // A page with no table at all, so every parse comes back empty.
        site.page("/cricket/icc-rankings", "<html><body><p>No rankings</p></body></html>");
        View root = openRanking();
        Screen.settle(root);
        RecyclerView list = Screen.shown(root, R.id.testRankingRecyclerView);
        // An adapter must still be set on an empty result; the test reads a count of 0 rather than
        // meeting a null adapter.
        assertEquals(0, list.getAdapter().getItemCount());
        // Reaches the bar through the list's parent, because Screen.shown would skip a GONE bar
        // and return null.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.testRankingProgressBar).getVisibility());
    }

    @Test
    public void rankingRowsReachTheListOnlyWhenTheLoadEndsAndOnceWhenThePageIsRebuiltMeanwhile() {
        // From here on, AsyncTask work is queued rather than run, so the fragment's loads wait
        // until runHeldLoads.
        Screen.holdLoads();
        // A bare FragmentActivity hosts the fragment alone, with no pager around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        ODIRankingFragment ranking = new ODIRankingFragment();
        fragments.beginTransaction().add(android.R.id.content, ranking).commitNow();
        // The pager rebuilds the page while its first load still runs: a second load starts.
        fragments.beginTransaction().detach(ranking).commitNow();
        fragments.beginTransaction().attach(ranking).commitNow();
        RecyclerView list = ranking.getView().findViewById(R.id.testRankingRecyclerView);

        // Running the held loads finishes only their background part; their results are still
        // posted to the main looper, so the list reads 0.
        Screen.runHeldLoads();
        assertEquals(0, list.getAdapter().getItemCount());
        Screen.settle(ranking.getView());
        // 3 is the row count of one load's result; if both queued loads added their rows, the list
        // would read 6.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aRankingRowWithoutImageClearsTheImageItsRecycledRowShowed() {
        // Row 0 has an image address on the site and row 1 has an empty one; the other two
        // constructor arguments are null.
        TestBatsmanAdapter adapter = new TestBatsmanAdapter(new ArrayList<>(Arrays.asList(
                new TestBatsmanModels("1", site.url("/players/arjun-rao.png"), "Arjun Rao", "824"),
                new TestBatsmanModels("2", "", "Kiran Das", "377"))), null, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // One holder is bound twice, as RecyclerView does when it reuses a row that has scrolled
        // off.
        TestBatsmanAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        ImageView image = holder.itemView.findViewById(R.id.rankingTeamImage);
        adapter.onBindViewHolder(holder, 0);
        // The image of row 0 is already on the view when the bind returns.
        assertNotNull(image.getDrawable());
        adapter.onBindViewHolder(holder, 1);
        // Binding the row without an image must leave no drawable, rather than keep the one row 0
        // showed.
        assertNull(image.getDrawable());
    }
}
