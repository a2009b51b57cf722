package com.daldatro.dovechannel.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.parser.ChannelConfigParser

/**
 * The home hub: a fragment container (nav_host_fragment_activity_main) above the bottom
 * navigation (Home, Live TV, Search, Profile), and a start drawer with the Live TV, Movies, Shows,
 * Rented and Watchlist entries. Splash, profile choice and the PIN check all land here.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        setUpBottomNavigation()
        setUpDrawer()
        // Legal page texts (privacy policy, terms, cookies, about us) for the profile screens.
        ChannelConfigParser().getChannelConfig()
    }

    private fun setUpBottomNavigation() {
        // Every tab is selectable; choosing one closes the drawer.
        navView.setOnItemSelectedListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    private fun setUpDrawer() {
        // Live TV in the drawer is the Live TV tab; every entry closes the drawer.
        findViewById<View>(R.id.txtLiveTv).setOnClickListener {
            navView.selectedItemId = R.id.navigation_livetv
        }
        for (id in intArrayOf(R.id.txtMovies, R.id.txtShows, R.id.txtRented, R.id.txtWatchlist)) {
            findViewById<View>(id).setOnClickListener { drawerLayout.closeDrawer(GravityCompat.START) }
        }
        // Back closes an open drawer before it leaves the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }
}
