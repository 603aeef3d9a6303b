/*
 * Tests the home screen of MainActivity, whose three lists show live, upcoming and finished
 * matches read from the site's pages. start() builds the activity, waits for the progress bar to
 * go, then lets the lists settle. tap() clicks a row, lets the delayed dialog pass, and returns
 * the Intent that was started. The tests cover the row counts and text, empty pages, the extras
 * each tap sends, rows that only toast, the rules an upcoming row is read by, and a tap whose row
 * is removed during the delay.
 */
package com.selmelia.schedule.ScheduleFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.MainActivity;
import com.selmelia.schedule.R;
import com.selmelia.schedule.ScheduleFragment.Adapters.LiveAdapter;
import com.selmelia.schedule.ScheduleFragment.Adapters.ResultAdapter;
import com.selmelia.schedule.ScheduleFragment.Pojos.LiveSchedule;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.LiveScheduleDetailsActivity;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.ResultScheduleActivity;
import com.selmelia.schedule.ScheduleFragment.ScheduleDetails.ScheduleDetailsActivity;
import com.selmelia.schedule.SiteServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

// A tall screen, so that all three lists are on it
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final SiteServer site = new SiteServer();

    /**
     * Set by start(); list() and tap() need start() to have run first.
     */
    private MainActivity activity;

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen's progress bar goes GONE when loading ends; settle then waits until the
        // lists have drawn their rows.
        Screen.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Screen.settle(activity.findViewById(android.R.id.content));
    }

    /** Taps a row, lets the half-second "Showing ads" dialog pass, and returns what it started. */
    private Intent tap(int listId, int row) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, which is why the
        // class asks for a tall screen; a row off screen would give null here.
        list(listId).findViewHolderForAdapterPosition(row).itemView.performClick();
        // 600 ms is just past the dialog's half second; idleFor moves the looper's clock on, so
        // the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // getNextStartedActivity takes the intent off the queue, so each tap sees only its own; it
        // is null when the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsLiveUpcomingAndFinishedMatchesFromTheSite() {
        start();
        // The default site pages hold two live matches, one upcoming and one finished.
        assertEquals(2, list(R.id.liveRecyclerView).getAdapter().getItemCount());
        assertEquals(1, list(R.id.upcomingRecyclerView).getAdapter().getItemCount());
        assertEquals(1, list(R.id.resultRecyclerView).getAdapter().getItemCount());
        String live = Screen.text(list(R.id.liveRecyclerView));
        // A live row reads the match title, each team with its score, then the status line.
        assertTrue(live, live.startsWith("1st ODI, India tour of Australia\nIndia\n287/6 (50)\nAustralia\n154/3 (29.2)\n"
                + "Australia need 134 runs in 124 balls\n"));
        String upcoming = Screen.text(list(R.id.upcomingRecyclerView));
        // An upcoming row shows its match number and the two teams, with no scores.
        assertTrue(upcoming, upcoming.startsWith("3rd Test\nEngland\nPakistan\n"));
    }

    @Test
    public void emptyPagesShowEachListsErrorText() {
        String empty = "<html><body></body></html>";
        site.page("/cricket/live-scores", empty);
        site.page("/cricket/schedules-fixtures", empty);
        site.page("/cricket/results", empty);
        start();
        // Each list has its own error text, shown when its page gives no rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveErrorTextView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upcomingErrorTextView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultErrorTextView).getVisibility());
    }

    @Test
    public void tapsOpenTheMatchScreensWithTheirExtras() {
        start();
        Intent live = tap(R.id.liveRecyclerView, 0);
        assertEquals(LiveScheduleDetailsActivity.class.getName(), live.getComponent().getClassName());
        // Live and result rows send the full address of the match page, while the upcoming row
        // sends the path as read from the page.
        assertEquals(site.url("/cricket/live-scores/india-vs-australia-1st-odi"), live.getStringExtra("url"));
        assertEquals("India", live.getStringExtra("firstTeamName"));
        assertEquals("Australia", live.getStringExtra("secondTeamName"));
        assertEquals("1st ODI, India tour of Australia", live.getStringExtra("matchNo"));

        Intent upcoming = tap(R.id.upcomingRecyclerView, 0);
        assertEquals(ScheduleDetailsActivity.class.getName(), upcoming.getComponent().getClassName());
        assertEquals("/cricket/schedules-fixtures/england-vs-pakistan-3rd-test", upcoming.getStringExtra("url"));
        assertEquals("England vs Pakistan, 3rd Test", upcoming.getStringExtra("team"));
        // The date extra is the raw text of the page's date element, not a formatted date;
        // ScheduleDetailsActivity reads the thirteen-digit number out of it.
        assertEquals("(1798761600000 |date: 'MMM d')", upcoming.getStringExtra("date"));
        assertEquals("Lord's, London", upcoming.getStringExtra("venue"));

        Intent result = tap(R.id.resultRecyclerView, 0);
        assertEquals(ResultScheduleActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(site.url("/cricket/results/new-zealand-vs-south-africa-2nd-t20i"), result.getStringExtra("url"));
        assertEquals("New Zealand", result.getStringExtra("firstTeamName"));
    }

    @Test
    public void aMatchNotCoveredLiveOrNotYetStartedOnlyToasts() {
        // Both cards carry a result text that makes a tap show a toast instead of opening the
        // match.
        site.page("/cricket/live-scores", "<div class=\"mtch-crd\"><div class=\"mtch-rslt\">Not covered live</div></div>"
                + "<div class=\"mtch-crd\"><div class=\"mtch-rslt\">Match starts at 14:00 local time</div></div>");
        start();
        // A null intent means nothing was started; the toast repeats the card's own result text.
        assertNull(tap(R.id.liveRecyclerView, 0));
        assertEquals("Not covered live", ShadowToast.getTextOfLatestToast());
        assertNull(tap(R.id.liveRecyclerView, 1));
        assertEquals("Match starts at 14:00 local time", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upcomingRowsReadOnlyAThirteenDigitDateAndATeamsLineWithAComma() {
        // The first card has a teams line with a comma but a date without a thirteen-digit number;
        // the second has neither a comma nor a date.
        site.page("/cricket/schedules-fixtures", "<div class=\"sch-crd\"><div class=\"sch-tm\">India vs Japan, 1st T20I</div>"
                + "<div class=\"sch-dt\">2027-01-01</div></div>"
                + "<div class=\"sch-crd\"><div class=\"sch-tm\">India vs Japan</div><div class=\"sch-dt\"></div></div>");
        start();
        RecyclerView upcoming = list(R.id.upcomingRecyclerView);
        // The first row still shows its two teams, with "Date not found" in place of the start
        // time.
        assertEquals("India\nJapan\nDate not found\n", Screen.text(upcoming.getChildAt(0)));
        // A teams line without a comma leaves the row with no text at all.
        assertEquals("", Screen.text(upcoming.getChildAt(1)));
    }

    @Test
    public void aTapOpensTheTappedMatchEvenWhenItsRowIsRemovedDuringTheDelay() {
        start();
        // The same check runs for both adapters, since both take LiveSchedule rows.
        for (int listId : new int[]{R.id.liveRecyclerView, R.id.resultRecyclerView}) {
            ArrayList<LiveSchedule> rows = new ArrayList<>(Arrays.asList(
                    new LiveSchedule("1st ODI", "India", "Australia", "", "", "287/6", "154/3", "India won", "/first"),
                    new LiveSchedule("2nd ODI", "India", "Australia", "", "", "250/8", "251/4", "Australia won", "/second")));
            RecyclerView.Adapter<?> adapter = listId == R.id.liveRecyclerView
                    ? new LiveAdapter(rows, activity, activity) : new ResultAdapter(rows, activity, activity);
            // Replacing the adapter drops the rows loaded from the site; settle lays out the two
            // new rows.
            list(listId).setAdapter(adapter);
            Screen.settle(list(listId));
            // The click only schedules the delayed start; removing row 0 before the delay moves
            // "/second" to position 0, so the url that starts shows whether the tapped match was
            // kept or the position read again after the delay.
            list(listId).findViewHolderForAdapterPosition(0).itemView.performClick();
            rows.remove(0);
            adapter.notifyItemRemoved(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals("/first", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        }
    }
}
