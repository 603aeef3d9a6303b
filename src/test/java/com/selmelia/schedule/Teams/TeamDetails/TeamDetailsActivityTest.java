/*
 * Robolectric tests of TeamDetailsActivity against the local site. open() starts the activity for
 * India with a site-relative path and waits until the squad and recent-schedule sections are both
 * visible, then settles. The tests cover four cases: the screen text, a squad row tap that opens
 * PlayerHomeActivity with an absolute address, a toast for a row whose link leads nowhere, and a
 * one-word match label shown whole. The last test binds a row with an empty image address into a
 * recycled holder and checks that the earlier picture is gone.
 */
package com.selmelia.schedule.Teams.TeamDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;
import com.selmelia.schedule.Teams.Players.PlayerHomeActivity;
import com.selmelia.schedule.Teams.TeamDetails.Adapter.TeamPlayerAdapter;
import com.selmelia.schedule.Teams.TeamDetails.Adapter.TeamRecentAdapter;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamPlayerModels;
import com.selmelia.schedule.Teams.TeamDetails.Models.TeamResultModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

// A tall screen, so that every section is on it
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class TeamDetailsActivityTest {

    @Rule
    public final SiteServer site = new SiteServer();

    private TeamDetailsActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class)
                .putExtra("url", "/cricket/teams/india").putExtra("teamName", "India");
        TeamDetailsActivity activity = Robolectric.buildActivity(TeamDetailsActivity.class, start).setup().get();
        // The two sections become visible separately, so the wait needs both of them before
        // settling.
        Screen.waitFor(() -> activity.findViewById(R.id.teamSquadLayout).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.recentScheduleLayout).getVisibility() == View.VISIBLE);
        Screen.settle(activity.findViewById(android.R.id.content));
        return activity;
    }

    @Test
    public void showsTheTeamPageAndASquadRowOpensThePlayer() {
        TeamDetailsActivity activity = open();
        View root = activity.findViewById(android.R.id.content);

        assertEquals("India", activity.getSupportActionBar().getTitle());
        String screen = Screen.text(root);
        // The page must open with the coach line and the Test, ODI and T20 counts, before any
        // other text.
        assertTrue(screen, screen.startsWith("Head Coach: Vikram Nair\nTest: 2\nODI: 1\nT20: 1\n"));
        assertTrue(screen, screen.contains("3rd Test\nIndia\nEngland\n"));
        assertTrue(screen, screen.contains("India\n287/6\nAustralia\n266/9\n"));
        assertTrue(screen, screen.contains("Arjun Rao\nBatsman\nIndia\nRavi Menon\nBowler\n"));

        RecyclerView squad = activity.findViewById(R.id.squadRecyclerView);
        // Row 0 is Arjun Rao, the first squad entry in the text checked above.
        squad.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only starts
        // that come after this one.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerHomeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(site.url("/cricket/players/arjun-rao"), player.getStringExtra("url"));

        // A squad row whose link leads nowhere says so instead of opening a page.
        squad.getChildAt(1).performClick();
        // Null means the second tap started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Player profile not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneWordMatchLabelIsShownWhole() throws IOException {
        // Reads the same file the server would serve, with a path relative to the working
        // directory, as SiteServer does.
        String page = new String(Files.readAllBytes(Paths.get("stubs/site/cricket/teams/india/index.html")), StandardCharsets.UTF_8);
        // Both labels become Final; the page is registered under the path open() requests, with no
        // trailing slash.
        site.page("/cricket/teams/india", page.replace(">3rd Test<", ">Final<").replace(">1st Test<", ">Final<"));
        String screen = Screen.text(open().findViewById(android.R.id.content));
        assertTrue(screen, screen.contains("Final\nIndia\nEngland\n"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches: "aFinal\nbFinal\n" splits into 3 pieces, so 2 matches. This requires
        // exactly the two edited rows and no other "Final" line.
        assertEquals(screen, 2, screen.split("Final\n", -1).length - 1);
    }

    @Test
    public void aRowWithoutImageClearsTheImageItsRecycledRowShowed() {
        TeamDetailsActivity activity = open();
        // A parent that is not on screen, used only to inflate the holders.
        FrameLayout parent = new FrameLayout(activity);
        TeamRecentAdapter recent = new TeamRecentAdapter(new ArrayList<>(Arrays.asList(
                new TeamResultModel("1st Test", "India", "Australia", site.url("/india.png"), site.url("/australia.png"),
                        "287/6", "266/9", "India won", "/first"),
                new TeamResultModel("2nd Test", "India", "Australia", "", "", "250", "251/4", "Australia won", "/second"))),
                activity, activity);
        TeamRecentAdapter.ViewHolder match = recent.onCreateViewHolder(parent, 0);
        recent.onBindViewHolder(match, 0);
        // The test puts a picture into the holder by hand, so row 1, whose image address is empty,
        // must remove it when bound.
        match.fastImage.setImageResource(R.drawable.no_pic);
        match.secondImage.setImageResource(R.drawable.no_pic);
        recent.onBindViewHolder(match, 1);
        assertNull(match.fastImage.getDrawable());
        assertNull(match.secondImage.getDrawable());

        TeamPlayerAdapter squad = new TeamPlayerAdapter(new ArrayList<>(Arrays.asList(
                new TeamPlayerModels("Arjun Rao", site.url("/arjun.png"), "Batsman", "/cricket/players/arjun-rao"),
                new TeamPlayerModels("Ravi Menon", "", "Bowler", "/cricket/players/ravi-menon"))), "India", activity, activity);
        TeamPlayerAdapter.ViewHolder player = squad.onCreateViewHolder(parent, 0);
        squad.onBindViewHolder(player, 0);
        // The squad adapter must do the same when Ravi Menon's empty image address is bound into
        // this holder.
        player.imageView.setImageResource(R.drawable.no_pic);
        squad.onBindViewHolder(player, 1);
        assertNull(player.imageView.getDrawable());
    }
}
