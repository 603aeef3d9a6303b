/*
 * Robolectric tests of the result and upcoming match screens. intent() starts each one with a site
 * path plus both team names and image addresses. Pages come from the site folder or, through
 * site.page, from sample() markup edited to drop innings tabs, add a batter with no dismissal
 * cell, or remove the header date. The tests read the screen text after Screen.settle and hold
 * loads to check that innings rows arrive only when the screen is settled. The last test shows
 * that after the upcoming screen is destroyed, idling the main looper no longer rewrites its
 * title.
 */
package com.selmelia.schedule.Teams.TeamDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

// A tall screen, so that each page is on it whole
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class TeamMatchPagesTest {

    @Rule
    public final SiteServer site = new SiteServer();

    private Intent intent(Class<?> screen, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", path)
                .putExtra("firstTeamName", "India").putExtra("secondTeamName", "Australia")
                .putExtra("fastTeamImage", "https://images.example/india.png")
                .putExtra("secondTeamImage", "https://images.example/australia.png");
    }

    /**
     * This path and UPCOMING are the keys given to site.page, so they carry no trailing slash.
     */
    private static final String RESULT = "/cricket/teams/india/results/first-test";
    private static final String UPCOMING = "/cricket/teams/india/fixtures/third-test";

    private static String sample(String path) throws IOException {
        // Reads the file the server would serve for the path, relative to the working directory; a
        // missing file throws IOException.
        return new String(Files.readAllBytes(Paths.get("stubs/site" + path + "/index.html")), StandardCharsets.UTF_8);
    }

    private View openResult() {
        View root = Robolectric.buildActivity(TeamResultScheduleActivity.class, intent(TeamResultScheduleActivity.class, RESULT))
                .setup().get().findViewById(android.R.id.content);
        Screen.settle(root);
        return root;
    }

    @Test
    public void resultPageShowsScoresAwardsAndATabPerInnings() {
        View root = Robolectric.buildActivity(TeamResultScheduleActivity.class,
                intent(TeamResultScheduleActivity.class, "/cricket/teams/india/results/first-test"))
                .setup().get().findViewById(android.R.id.content);
        Screen.settle(root);
        String screen = Screen.text(root);
        // The header lists the title, the match label, the venue and the date, then each team with
        // both innings joined by " & ".
        assertTrue(screen, screen.startsWith("India vs Australia, 1st Test\n1st Test\nAdelaide Oval, Adelaide\n14 Dec 2026\n"
                + "India\n287/6 & 190/4d\nAustralia\n266/9 & 170\n"));
        assertTrue(screen, screen.contains("India won by 41 runs\n"));
        assertTrue(screen, screen.contains("Player of the Match\nArjun Rao\n104 (96)\nPlayer of the Series\nTom Hale\n212 runs\n"));
        // These are the four innings tab titles, in order.
        assertTrue(screen, screen.contains("IND 287/6\nAUS 266/9\nIND 2nd 190/4d\nAUS 2nd 170\n"));
        assertTrue(screen, screen.contains("Arjun Rao\n104\n96\n11\n2\n108.33\nc Hale b Croft\n"));
        assertTrue(screen, screen.contains("Extras\n12 (b 1, lb 4, w 7)\nTotal\n287/6 (50 Ov)\nBen Croft\n10\n0\n52\n2\n5.20\n"));

        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        Screen.settle(root);
        assertTrue(Screen.text(root), Screen.text(root).contains("Tom Hale\n35\n90\n"));
    }

    @Test
    public void resultPageThatCannotBeReadShowsTheErrorText() {
        View root = Robolectric.buildActivity(TeamResultScheduleActivity.class,
                intent(TeamResultScheduleActivity.class, "/cricket/teams/india/results/no-such-match"))
                .setup().get().findViewById(android.R.id.content);
        Screen.settle(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorTextView).getVisibility());
    }

    @Test
    public void upcomingPageShowsTheMatchAndItsCountdown() {
        Intent intent = intent(TeamUpcomingDetailsActivity.class, "/cricket/teams/india/fixtures/third-test")
                .putExtra("date", "2027-01-04T09:30+05:30");
        View root = Robolectric.buildActivity(TeamUpcomingDetailsActivity.class, intent)
                .setup().get().findViewById(android.R.id.content);
        Screen.settle(root);
        assertTrue(Screen.text(root), Screen.text(root).startsWith("India vs England, 3rd Test\n3rd Test\nIndia\nAustralia\n"
                + "3rd Test, England tour of India, Eden Gardens\nMon 04 Jan 2027, 09:30 AM IST\n"
                + "Start at: 04 Jan, 10:00 AM\n19\n14\n05\n"));
    }

    @Test
    public void aTwoInningsResultHasTwoTabs() throws IOException {
        // Removing both second-innings tab items leaves 2 tabs; if the sample lacked this exact
        // text, replace would change nothing and 4 tabs would remain.
        site.page(RESULT, sample(RESULT).replace("<li class=\"swiper-slide\"><a>IND 2nd 190/4d</a></li>"
                + "<li class=\"swiper-slide\"><a>AUS 2nd 170</a></li>", ""));
        assertEquals(2, ((ViewPager) openResult().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aBattingTableEndingWithoutADismissalRowStillShowsEveryBatter() throws IOException {
        // String.replace changes every match, so every innings table that ends this way gets the
        // six-cell Last Man row; that is why all four tabs are checked.
        site.page(RESULT, sample(RESULT).replace("</div></td></tr>\n</tbody>",
                "</div></td></tr>\n<tr><td>Last Man</td><td>7</td><td>9</td><td>1</td><td>0</td><td>77.77</td></tr>\n</tbody>"));
        View root = openResult();
        ViewPager pager = root.findViewById(R.id.viewPager);
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            Screen.settle(root);
            assertTrue(Screen.text(root), Screen.text(root).contains("Last Man\n7\n9\n1\n0\n77.77\n"));
        }
    }

    @Test
    public void inningsRowsReachTheirListsOnlyWhenTheLoadsEnd() {
        Screen.holdLoads();
        View root = Robolectric.buildActivity(TeamResultScheduleActivity.class, intent(TeamResultScheduleActivity.class, RESULT))
                .setup().get().findViewById(android.R.id.content);
        // This first release lets the page load finish and settle builds the tabs; the first
        // innings' loads are then held in turn.
        Screen.runHeldLoads();
        Screen.settle(root);
        ViewPager pager = root.findViewById(R.id.viewPager);
        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView();
        RecyclerView batting = first.findViewById(R.id.recyclerView);
        RecyclerView bowling = first.findViewById(R.id.bowlerRecyclerView);

        // This second release runs the innings loads, but the rows appear only after the settle
        // that follows.
        Screen.runHeldLoads();
        assertEquals(0, batting.getAdapter().getItemCount());
        assertEquals(0, bowling.getAdapter().getItemCount());
        Screen.settle(root);
        assertEquals(2, batting.getAdapter().getItemCount());
        assertEquals(1, bowling.getAdapter().getItemCount());
    }

    @Test
    public void anUpcomingHeaderWithoutDateShowsTheErrorText() throws IOException {
        // Only the date part of the header is cut, which must be enough for the screen to show its
        // error text.
        site.page(UPCOMING, sample(UPCOMING).replace(", Mon 04 Jan 2027, 09:30 AM IST", ""));
        View root = Robolectric.buildActivity(TeamUpcomingDetailsActivity.class,
                intent(TeamUpcomingDetailsActivity.class, UPCOMING).putExtra("date", "2027-01-04T09:30+05:30"))
                .setup().get().findViewById(android.R.id.content);
        Screen.settle(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorTextView).getVisibility());
    }

    @Test
    public void theUpcomingPageStopsRefreshingWithTheScreen() {
        ActivityController<TeamUpcomingDetailsActivity> controller = Robolectric.buildActivity(TeamUpcomingDetailsActivity.class,
                intent(TeamUpcomingDetailsActivity.class, UPCOMING).putExtra("date", "2027-01-04T09:30+05:30")).setup();
        View root = controller.get().findViewById(android.R.id.content);
        Screen.settle(root);
        TextView title = root.findViewById(R.id.matchTitle);
        // Pause, stop and destroy, in the order the lifecycle needs.
        controller.pause().stop().destroy();
        // A marker text: any later refresh would overwrite it.
        title.setText("--");
        // Ten seconds of main-looper time run every delayed task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Screen.settle(root);
        assertEquals("--", title.getText().toString());
    }
}
