package com.selmelia.schedule.Teams.TeamDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;
import com.selmelia.schedule.Teams.Players.PlayerHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// A tall screen, so that every section is on it
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class TeamDetailsActivityTest {

    @Rule
    public final SiteServer site = new SiteServer();

    @Test
    public void showsTheTeamPageAndASquadRowOpensThePlayer() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class)
                .putExtra("url", "/cricket/teams/india").putExtra("teamName", "India");
        TeamDetailsActivity activity = Robolectric.buildActivity(TeamDetailsActivity.class, start).setup().get();
        View root = activity.findViewById(android.R.id.content);
        Screen.waitFor(() -> activity.findViewById(R.id.teamSquadLayout).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.recentScheduleLayout).getVisibility() == View.VISIBLE);
        Screen.settle(root);

        assertEquals("India", activity.getSupportActionBar().getTitle());
        String screen = Screen.text(root);
        assertTrue(screen, screen.startsWith("Head Coach: Vikram Nair\nTest: 2\nODI: 1\nT20: 1\n"));
        assertTrue(screen, screen.contains("3rd Test\nIndia\nEngland\n"));
        assertTrue(screen, screen.contains("India\n287/6\nAustralia\n266/9\n"));
        assertTrue(screen, screen.contains("Arjun Rao\nBatsman\nIndia\nRavi Menon\nBowler\n"));

        RecyclerView squad = activity.findViewById(R.id.squadRecyclerView);
        squad.getChildAt(0).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerHomeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(site.url("/cricket/players/arjun-rao"), player.getStringExtra("url"));

        // A squad row whose link leads nowhere says so instead of opening a page.
        squad.getChildAt(1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Player profile not found", ShadowToast.getTextOfLatestToast());
    }
}
