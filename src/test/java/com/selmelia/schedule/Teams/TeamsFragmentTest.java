/*
 * Robolectric test of the Team tab. It opens MainActivity, selects the tab and waits until the
 * shown list has two rows, then checks the India and Australia cards' text. It then taps the first
 * card and checks that this starts TeamDetailsActivity with the team's site path and name.
 */
package com.selmelia.schedule.Teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selmelia.schedule.MainActivity;
import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;
import com.selmelia.schedule.Teams.TeamDetails.TeamDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamsFragmentTest {

    @Rule
    public final SiteServer site = new SiteServer();

    @Test
    public void listsTheTeamsAndATapOpensTheTeamPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_team);
        View root = activity.findViewById(android.R.id.content);
        // The list may not exist yet when the tab is selected, so it is checked for null before
        // its rows are counted.
        Screen.waitFor(() -> Screen.shown(root, R.id.recyclerView) != null
                && ((RecyclerView) Screen.shown(root, R.id.recyclerView)).getChildCount() == 2);
        assertTrue(Screen.text(root), Screen.text(root).startsWith(
                "India\n15 players\nCaptain: Dev Sharma\nAustralia\n15 players\nCaptain: Mark Ellis\n"));

        ((RecyclerView) Screen.shown(root, R.id.recyclerView)).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is the bare site path, the form TeamDetailsActivity is given in its own tests.
        assertEquals("/cricket/teams/india", intent.getStringExtra("url"));
        assertEquals("India", intent.getStringExtra("teamName"));
    }
}
