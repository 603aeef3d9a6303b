/*
 * Sets up the app's single fullscreen screen. It applies the fullscreen window flag, inflates the
 * layout, hands the banner view to AdManager to load an ad, and wires the bottom navigation bar to
 * the navigation host fragment so that tab taps switch destinations.
 */
package com.selmelia.schedule;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.selmelia.schedule.Ads.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Initialize the advertise banner
        adView = findViewById(R.id.adView);

        // Request and load the banner
        adManager = new AdManager();
        // The banner request is made right after the layout is inflated, before navigation is
        // wired, so it does not wait on the navigation setup.
        adManager.loadBanner(adView, getApplicationContext(), MainActivity.this);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_team, R.id.navigation_auction, R.id.navigation_video)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Links the bar's menu to the controller, so selecting an item navigates to the
        // destination whose id matches the item's id.
        NavigationUI.setupWithNavController(navView, navController);
    }
}
