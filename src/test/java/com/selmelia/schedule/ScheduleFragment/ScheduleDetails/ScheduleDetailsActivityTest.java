/*
 * Tests the upcoming match screen, which takes everything it shows from its intent extras, so no
 * site is served. It splits the teams line, formats the start time from the thirteen-digit number
 * inside the date text, and counts down to that time every second. The tests cover a date in
 * another form, which shows "Date not found", and check that the countdown stops ticking once the
 * screen is destroyed.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailsActivityTest {

    /**
     * A thirteen-digit millisecond value, the form the date text must contain.
     */
    private static final long START = 1798761600000L; // 2027-01-01 00:00 UTC

    @Before
    public void setUp() {
        // Registers Picasso's provider before any activity is built here.
        Screen.installProviders();
        // The default time zone is set for the whole process, so the start time formats as 12:00
        // AM and matches the expected text.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private ActivityController<ScheduleDetailsActivity> open(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class)
                .putExtra("url", "/cricket/schedules-fixtures/england-vs-pakistan-3rd-test")
                .putExtra("team", "England vs Pakistan, 3rd Test").putExtra("date", date)
                .putExtra("matchNo", "3rd Test").putExtra("venue", "Lord's, London");
        return Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup();
    }

    @Test
    public void showsTheTeamsTheStartTimeAndTheCountdown() {
        // The date text in the form the home list sends.
        ScheduleDetailsActivity activity = open("(" + START + " |date: 'MMM d')").get();
        // One second lets the first countdown tick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Works the expected fields out from the clock the same way, clamped at 0 once the start
        // has passed: 90,000,000 ms left gives 90,000,000 / 86,400,000 = 1 day and a remainder of
        // 3,600,000 / 3,600,000 = 1 hour, shown as "01" and "01".
        long left = Math.max(0, START - System.currentTimeMillis());
        String days = String.format("%02d", left / 86400000L);
        String hours = String.format("%02d", left % 86400000L / 3600000L);
        String screen = Screen.text(activity.findViewById(android.R.id.content));
        // The title drops the comma from the teams line, then the match number, both teams, the
        // formatted start and the venue come before the days and hours.
        assertTrue(screen, screen.startsWith("England vs Pakistan 3rd Test\n3rd Test\nEngland\nPakistan\n"
                + "Fri, 01 Jan, 12:00 AM\nLord's, London\n" + days + "\n" + hours + "\n"));
    }

    @Test
    public void aDateInAnotherFormIsNotFoundAndLeavesTheCountdownAlone() {
        // No thirteen-digit number, so no start time can be read.
        ActivityController<ScheduleDetailsActivity> controller = open("2027-01-01");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = controller.get().findViewById(android.R.id.content);
        // The screen ends at the venue: the countdown shows no text.
        assertTrue(Screen.text(root), Screen.text(root).endsWith("Date not found\nLord's, London\n"));

        // Back leaves the screen; the review that follows has no store to ask and does nothing.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theCountdownStopsWithTheScreen() {
        ActivityController<ScheduleDetailsActivity> controller = open("(" + START + " |date: 'MMM d')");
        TextView days = controller.get().findViewById(R.id.days);
        // The activity is destroyed before any tick.
        controller.pause().stop().destroy();
        // A marker that a tick after destruction would overwrite.
        days.setText("--");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("--", days.getText().toString());
    }
}
