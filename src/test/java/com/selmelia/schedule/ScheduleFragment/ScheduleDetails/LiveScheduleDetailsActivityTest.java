/*
 * Tests the live match screen, opened with the extras a live row sends. Its pager has an Overview
 * page and a Scorecard page, and the Scorecard page holds a ScorecardHomeFragment with its own
 * pager of one tab per innings. open() keeps the controller, so that tearDown can take the
 * activity down; the overview refreshes every ten seconds and would otherwise keep posting work to
 * the looper. The tests cover the full content of both pages, a match page that cannot be read,
 * and scorecard refreshes after the app returns from the background.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment.ScorecardHomeFragment;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// A tall screen, so that the whole overview is on it
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class LiveScheduleDetailsActivityTest {

    @Rule
    public final SiteServer site = new SiteServer();

    /**
     * Set by open(); tearDown assumes every test has called open.
     */
    private ActivityController<LiveScheduleDetailsActivity> controller;

    @After
    public void tearDown() {
        // Stops the overview's ten-second refresh.
        controller.pause().stop().destroy();
    }

    private View open(String path) {
        // The same extras a live row of the home list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScheduleDetailsActivity.class)
                .putExtra("url", site.url(path))
                .putExtra("firstTeamName", "India").putExtra("secondTeamName", "Australia")
                .putExtra("matchNo", "1st ODI, India tour of Australia");
        controller = Robolectric.buildActivity(LiveScheduleDetailsActivity.class, intent).setup();
        View root = controller.get().findViewById(android.R.id.content);
        // settle waits until the text has held for a second, which covers the loads of both pages.
        Screen.settle(root);
        return root;
    }

    @Test
    public void showsTheOverviewAndAScorecardTabPerInnings() {
        View root = open("/cricket/live-scores/india-vs-australia-1st-odi");
        String overview = Screen.text(root);
        // The overview reads the header, both scores, the status with the required rate, the rate
        // lines, the player of the match, then the batsmen table heading and its rows.
        assertTrue(overview, overview.startsWith("Overview\nScorecard\n1st ODI,\nIndia\n287/6 (50)\nAustralia\n154/3 (29.2)\n"
                + "Australia need 134 runs in 124 balls at 6.48 RRR\nRRR: 6.48 rpo\nCRR: 5.25\n"
                + "Player of the match\nTom Hale\n72 (64)\n"
                + "BATSMEN\nR\nB\n4s\n6s\nSR\nTom Hale\n72\n64\n8\n2\n112.50\n"));
        // The bowlers table follows, then the recent balls (1, 4, W, 2), then the venue and the
        // toss.
        assertTrue(overview, overview.contains("BOWLERS\nO\nM\nR\nW\nECO\nRavi Menon\n6.2\n0\n31\n2\n4.89\n"
                + "1\n4\nW\n2\nVenue\nAdelaide Oval\nToss\nIndia, elected to bat first\n"));
        // A live match shows its animation in place of the status text.
        assertEquals(View.VISIBLE, root.findViewById(R.id.liveIconAnimation).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.matchStatus).getVisibility());

        // Index 1 of the activity's pager is the Scorecard page.
        ViewPager pager = root.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        Screen.settle(root);
        String scorecard = Screen.text(root);
        // Each team's total shows overs to one decimal; each batter row reads runs, balls, 4s, 6s,
        // strike rate, then the dismissal.
        assertTrue(scorecard, scorecard.startsWith("Overview\nScorecard\nIndia 287/6 (50.0)\nAustralia 154/3 (29.2)\n"
                + "Batter 1-A\n54\n48\n6\n1\n112.50\nc Keeper b Bowler\nBatter 1-B\n31\n40\n2\n0\n77.50\nnot out\n"
                + "Bowler 1-A\n10\n1\n48\n2\n4.80\n"));
    }

    @Test
    public void aMatchPageThatCannotBeReadShowsTheErrorTexts() {
        View root = open("/cricket/live-scores/no-such-match");
        // The overview shows its error text and hides the recent-balls row.
        assertEquals(View.VISIBLE, root.findViewById(R.id.scorecardErrorTextView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.recentLayout).getVisibility());
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Screen.settle(root);
        // Screen.shown picks the errorTextView that is on screen, so an error text with the same
        // id on a hidden page is not counted.
        assertEquals(View.VISIBLE, Screen.shown(root, R.id.errorTextView).getVisibility());
    }

    @Test
    public void theScorecardGoesOnRefreshingWhenTheAppComesBackFromTheBackground() throws IOException {
        String path = "/cricket/live-scores/india-vs-australia-1st-odi";
        View root = open(path);
        ViewPager pager = root.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        Screen.settle(root);
        // The innings pager belongs to the ScorecardHomeFragment, so it is found among the
        // activity's fragments and moved to the second innings.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ScorecardHomeFragment) {
                ((ViewPager) page.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
            }
        }
        Screen.settle(root);
        // The first batter of the second innings, before the page changes.
        assertTrue(Screen.text(root), Screen.text(root).contains("Batter 2-A\n54\n48\n"));

        // Sends the activity to the background and back; the refresh must be running again after
        // this for the wait below to pass.
        controller.pause().stop().restart().resume();
        // Reads the file the site serves at this path, relative to the test's working directory,
        // and serves it with one batter's runs changed from 54 to 61.
        String page = new String(Files.readAllBytes(Paths.get("stubs/site" + path + "/scorecard/manhattan/index.html")),
                StandardCharsets.UTF_8);
        site.page(path + "/scorecard/manhattan", page.replace("<td>Batter 2-A</td><td>c Keeper b Bowler</td><td>54</td>",
                "<td>Batter 2-A</td><td>c Keeper b Bowler</td><td>61</td>"));
        // The next ten-second refresh reads the new score.
        Screen.waitFor(() -> Screen.text(root).contains("Batter 2-A\n61\n48\n"));
    }
}
