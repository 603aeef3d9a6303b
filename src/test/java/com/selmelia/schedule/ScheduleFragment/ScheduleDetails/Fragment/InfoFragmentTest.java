/*
 * Tests InfoFragment, which reads the match-info page named by its "url" argument and lists each
 * entry as a label line followed by its value. A page with no entries shows the error text. With
 * loads held, the test checks that entries reach the list only when the load's result is delivered
 * on the main looper.
 */
package com.selmelia.schedule.ScheduleFragment.ScheduleDetails.Fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelia.schedule.R;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.SiteServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Rule
    public final SiteServer site = new SiteServer();

    /**
     * Adds the fragment to a bare activity and waits for the progress bar to go GONE, which both
     * the success and the error tests rely on.
     */
    private View show(String path) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoFragment fragment = new InfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", site.url(path));
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        Screen.waitFor(() -> root.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return root;
    }

    @Test
    public void listsTheMatchInfoOfThePage() {
        // Three entries, each a label and a value, give six lines.
        assertEquals("Match:\nIndia vs Australia, 1st ODI\nVenue:\nAdelaide Oval\nToss:\nIndia, elected to bat\n",
                Screen.text(show("/cricket/match-info/india-vs-australia")));
    }

    @Test
    public void aPageWithoutInfoShowsTheErrorText() {
        // The site has no page at this path.
        View root = show("/cricket/match-info/no-such-match");
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorTextView).getVisibility());
    }

    @Test
    public void entriesReachTheListOnlyWhenTheLoadEnds() {
        // Called before the fragment is added, so its load is queued instead of run.
        Screen.holdLoads();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoFragment fragment = new InfoFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", site.url("/cricket/match-info/india-vs-australia"));
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);

        Screen.runHeldLoads();
        // Still 0 after the loads have run: their results wait on the main looper.
        assertEquals(0, list.getAdapter().getItemCount());
        Screen.settle(fragment.requireView());
        // settle runs the looper, which delivers the three entries.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
