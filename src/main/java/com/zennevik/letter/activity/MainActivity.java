/*
 * Hosts the bottom navigation bar and links it to the navigation controller of the activity_main
 * host fragment, so tapping a tab switches the destination shown there. The configuration lists
 * the four tab destinations as top-level.
 */
package com.zennevik.letter.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennevik.letter.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.letter_nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_letter, R.id.navigation_shop, R.id.navigation_info,R.id.navigation_personal)
                .build();

        // Looked up after setContentView, because the host fragment must already be inflated.
        NavController navController = Navigation.findNavController(this, R.id.fragment_nav_activity_main);
        NavigationUI.setupWithNavController(navView, navController);
    }
}
