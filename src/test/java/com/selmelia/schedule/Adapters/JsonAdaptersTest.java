/*
 * Robolectric tests that decode JSON with Gson into POJO arrays and show each array through its
 * adapter in a RecyclerView. Each test then compares the text Screen.text reads from the rows
 * against an expected string of newline-ended lines. The show helper attaches the list to an
 * activity built fresh for each test and settles it before reading. The results test also taps a
 * row and checks the intent that was started.
 */
package com.selmelia.schedule.Adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selmelia.schedule.POJO.Players;
import com.selmelia.schedule.POJO.Ranking;
import com.selmelia.schedule.POJO.Results;
import com.selmelia.schedule.Screen;
import com.selmelia.schedule.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {

    private final Gson gson = new Gson();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Screen.installProviders();
        // setup() drives the activity through create, start and resume, so it can take a content
        // view.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        Screen.settle(list);
        return list;
    }

    @Test
    public void playersRowsShowNameTypeAndCountry() {
        Players[] players = gson.fromJson("[{\"name\":\"Arjun Rao\",\"type\":\"Batsman\",\"country\":\"India\","
                + "\"image\":\"https://images.example/arjun_rao.png\"}]", Players[].class);
        assertEquals("Arjun Rao\nBatsman\nIndia\n", Screen.text(show(new PlayersAdapter(players))));
    }

    @Test
    public void rankingRowsShowPositionTeamRatingAndPoints() {
        Ranking[] rankings = gson.fromJson("[{\"position\":\"1\",\"team\":\"India\",\"ratting\":\"120\",\"points\":\"5294\"}]",
                Ranking[].class);
        // The expected text shows RankingAdapter adding "Ratting: " and "Points: " before the raw
        // values 120 and 5294.
        assertEquals("1\nIndia\nRatting: 120\nPoints: 5294\n", Screen.text(show(new RankingAdapter(rankings))));
    }

    @Test
    public void aResultRowShowsTheMatchAndATapOpensItsPage() {
        Results[] results = gson.fromJson("[{\"matchNo\":\"2nd T20I\",\"fastTeam\":\"New Zealand\",\"fastScore\":\"181/5\","
                + "\"fastOver\":\"20\",\"secondTeam\":\"South Africa\",\"secondScore\":\"176/8\",\"secondOver\":\"20\","
                + "\"result\":\"New Zealand won by 5 runs\",\"url\":\"http://127.0.0.1/match/7\"}]", Results[].class);
        RecyclerView list = show(new ResultsAdapter(results, activity, activity));
        // The eight shown values follow the JSON order. url does not appear as text and is used
        // only on tap.
        assertEquals("2nd T20I\nNew Zealand\n181/5\n20\nSouth Africa\n176/8\n20\nNew Zealand won by 5 runs\n", Screen.text(list));

        // Robolectric records the started activity on the application shadow instead of launching
        // it, so the intent can be inspected.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The url arrives exactly as given in the JSON, a full address rather than a path.
        assertEquals("http://127.0.0.1/match/7", intent.getStringExtra("url"));
    }
}
