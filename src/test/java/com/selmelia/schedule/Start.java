/*
 * Opens MainActivity with the content providers installed and, for the Home, Team and Auction tabs
 * in turn, selects the tab, lets its work finish with Screen.settle and prints the tab's title and
 * the text Screen.text reads. No server is started here, so site.host must already name a
 * reachable site.
 */
package com.selmelia.schedule;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app: MainActivity in Robolectric, reading the site that "site.host" names, and prints
 * what each bottom tab shows. Run by the README's start command; not part of the test suite.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Screen.installProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        View root = activity.findViewById(android.R.id.content);
        for (int item : new int[]{R.id.navigation_home, R.id.navigation_team, R.id.navigation_auction}) {
            // Home is already selected at start, so it is only selected when it is not the current
            // item.
            if (nav.getSelectedItemId() != item) {
                nav.setSelectedItemId(item);
            }
            Screen.settle(root);
            System.out.println("==== " + nav.getMenu().findItem(item).getTitle() + " ====");
            System.out.print(Screen.text(root));
        }
    }
}
