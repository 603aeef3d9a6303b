/*
 * Opens the finished-match screen with the extras a result row sends. The test checks that the
 * overview shows a Result label, both totals, the result line, the player of the match and the
 * venue. It then checks that the Scorecard page shows each side's total with its overs to one
 * decimal.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.annotation.Config;

// A tall screen, so that the whole overview is on it
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ResultScheduleActivityTest {

    @Rule
    public final SiteServer site = new SiteServer();

    @Test
    public void showsTheFinishedMatchAndItsScorecard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultScheduleActivity.class)
                .putExtra("url", site.url("/cricket/results/new-zealand-vs-south-africa-2nd-t20i"))
                .putExtra("firstTeamName", "New Zealand").putExtra("secondTeamName", "South Africa")
                .putExtra("matchNo", "2nd T20I, South Africa tour of New Zealand");
        // setup() creates, starts and resumes the activity; settle then waits for the loads of
        // both pages to draw.
        ResultScheduleActivity activity = Robolectric.buildActivity(ResultScheduleActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        Screen.settle(root);
        String overview = Screen.text(root);
        // The header keeps matchNo only up to its first comma: "2nd T20I, South Africa tour of New
        // Zealand" shows as "2nd T20I,".
        assertTrue(overview, overview.startsWith("Overview\nScorecard\n2nd T20I,\nResult\nNew Zealand\n181/5 (20)\n"
                + "South Africa\n176/8 (20)\nNew Zealand won by 5 runs\n"));
        // contains rather than startsWith, since the header and other sections come before the
        // player of the match.
        assertTrue(overview, overview.contains("Player of the match\nTom Hale\n72 (64)\nBATSMEN\n"));
        assertTrue(overview, overview.contains("Venue\nAdelaide Oval\n"));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Screen.settle(root);
        String scorecard = Screen.text(root);
        // The overview's "(20)" reads "(20.0)" on the scorecard.
        assertTrue(scorecard, scorecard.startsWith("Overview\nScorecard\nNew Zealand 181/5 (20.0)\nSouth Africa 176/8 (20.0)\nBatter 1-A\n"));
    }
}
