/*
 * Builds the hub from the activity_main layout and registers its drawer and bottom navigation in
 * NavigationSingleton, which places fragments by tag. onCreate wires the tabs and the drawer,
 * starts three background loads whose callbacks are moved to the UI thread, and picks the first
 * screen from any stored deep link. A drawer entry either switches a bottom tab, so that tab's
 * listener does the work, or shows a screen directly. The genre adapter calls back into
 * navigateToGenresSection, which builds a bundle for the genre screen.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.GenresAdapter
import com.daldatro.dovechannel.model.GenresResponseModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.ChannelConfigParser
import com.daldatro.dovechannel.parser.GenresNavigationParser
import com.daldatro.dovechannel.parser.PersonalNavigationParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home hub: a fragment container (nav_host_fragment_activity_main) above the bottom
 * navigation (Home, Live TV, Search, Profile), and a start drawer with the Live TV, Movies, Shows,
 * Rented, Watchlist, Activate Device, Profile and Sign Up entries and the genre list. Splash, profile choice and the PIN check all
 * land here. Screens are shown through NavigationSingleton by their tags.
 */
class MainActivity : AppCompatActivity(), GenresAdapter.NavigateToGenres {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        // Stored before any screen is shown, because fragments reach the drawer and the tabs
        // through these fields.
        NavigationSingleton.drawer_layout = drawerLayout
        NavigationSingleton.navView = navView
        // A new hub starts with no screens of an earlier one.
        NavigationSingleton.fragmentList.clear()
        NavigationSingleton.fragmentTagList.clear()
        // Tabs and drawer are wired before openFirstScreen, which may select the Live TV tab and
        // relies on its listener.
        setUpBottomNavigation()
        setUpDrawer()
        // Legal page texts (privacy policy, terms, cookies, about us) for the profile screens.
        ChannelConfigParser().getChannelConfig()
        // The watchlist, continue-watching and rented URLs of this user.
        PersonalNavigationParser().callPersonalNavigation { runOnUiThread { onConfigLoaded(it) } }
        // runOnUiThread runs both handlers on the main thread whichever thread the parser calls
        // back on; the genre handler sets a RecyclerView adapter.
        GenresNavigationParser().callGenresList { runOnUiThread { onMenuLoaded(it) } }
        openFirstScreen()
    }

    private fun setUpBottomNavigation() {
        // Fragments switch tabs through NavigationSingleton.navView.selectedItemId as well.
        navView.setOnItemSelectedListener {
            // Every tab change, including one set from the drawer, closes the drawer here.
            drawerLayout.closeDrawer(GravityCompat.START)
            when (it.itemId) {
                R.id.navigation_livetv -> showScreen("__LIVE_TV_FRAGMENT__")
                R.id.navigation_search -> showScreen("__SEARCH_FRAGMENT__")
                R.id.navigation_profile -> showScreen("__PROFILE_FRAGMENT__")
                else -> showScreen("__HOME_FRAGMENT__")
            }
            // Returning true marks the tapped item as the selected tab.
            true
        }
    }

    private fun setUpDrawer() {
        findViewById<View>(R.id.txtLiveTv).setOnClickListener {
            // Setting selectedItemId fires the listener above, so the tab highlight and the shown
            // screen stay in step.
            navView.selectedItemId = R.id.navigation_livetv
        }
        findViewById<View>(R.id.txtProfile).setOnClickListener {
            navView.selectedItemId = R.id.navigation_profile
        }
        findViewById<View>(R.id.txtSignUp).setOnClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, RegistrationActivity::class.java))
        }
        val entries = mapOf(
            R.id.txtMovies to "__MOVIE_FRAGMENT__", R.id.txtShows to "__SHOWS_FRAGMENT__",
            R.id.txtRented to "__RENT_FRAGMENT__", R.id.txtWatchlist to "__WATCHLIST_FRAGMENT__",
            R.id.txtActiveDevice to "__ACTIVATE_DEVICE_FRAGMENT__"
        )
        for ((id, tag) in entries) {
            findViewById<View>(id).setOnClickListener {
                drawerLayout.closeDrawer(GravityCompat.START)
                showScreen(tag)
            }
        }
        // Only the layout manager is fixed now; onMenuLoaded sets the adapter later.
        findViewById<RecyclerView>(R.id.nav_genres_layout).layoutManager = LinearLayoutManager(this)
        // Back closes an open drawer before it leaves the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    // Disabling this callback for one dispatch lets the next handler, or the
                    // default finish, take the back press; it is re-enabled so a later open drawer
                    // is closed again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /**
     * A deep link stored by SplashActivity opens its screen (details, live TV or a shelf, by the
     * link's host or first path segment); otherwise the home tab.
     */
    private fun openFirstScreen() {
        // Example: host "app" and path "/shelf/42" give ["app", "", "shelf", "42"], which opens
        // the shelf screen. The checks run in the order below, so parts holding both "details" and
        // "shelf" open details. A null host is dropped, and a null path adds one "" entry.
        val target = if (LinkingConfigUtils.isDeepLinking) {
            val parts = listOfNotNull(LinkingConfigUtils.deepLinkingHost) +
                (LinkingConfigUtils.deepLinkingPath ?: "").split("/")
            when {
                parts.contains("details") -> "__DETAILS_FRAGMENT__"
                parts.contains("livetv") -> "__LIVE_TV_FRAGMENT__"
                parts.contains("shelf") -> "__SHELF_DETAILS_FRAGMENT__"
                else -> "__HOME_FRAGMENT__"
            }
        } else "__HOME_FRAGMENT__"
        if (target == "__LIVE_TV_FRAGMENT__") {
            // Live TV goes through the tab so the bottom bar highlights it; other targets are
            // shown without changing the selected tab.
            navView.selectedItemId = R.id.navigation_livetv
        } else {
            showScreen(target)
        }
    }

    private fun showScreen(tag: String, bundle: Bundle = Bundle()) {
        NavigationSingleton.showTabFragment(tag, supportFragmentManager, bundle)
    }

    /** The personal navigation: each entry's type names the list its URL serves. */
    private fun onConfigLoaded(response: JSONObject?) {
        // A null response, or one without "subCategories", leaves the stored URLs unchanged.
        val entries = response?.optJSONArray("subCategories") ?: return
        val app = AppController.getInstance()!!
        for (i in 0 until entries.length()) {
            val entry = entries.getJSONObject(i)
            val url = entry.optString("url")
            // Unknown types are skipped, and an entry without "url" stores "".
            when (entry.optString("type")) {
                "JTV_WATCHLIST" -> app.watchListUrl = url
                "JTV_CONTINUE_WATCH" -> app.continueWatchUrl = url
                "JTV_RENTED" -> app.rentedUrl = url
            }
        }
    }

    /** The genre list of the drawer. */
    private fun onMenuLoaded(genres: JSONArray?) {
        if (genres == null) return
        val list = ArrayList<GenresResponseModel>()
        for (i in 0 until genres.length()) {
            // Gson turns each JSON object into a GenresResponseModel; a new adapter replaces any
            // earlier one.
            list.add(Gson().fromJson(genres.getJSONObject(i).toString(), GenresResponseModel::class.java))
        }
        findViewById<RecyclerView>(R.id.nav_genres_layout).adapter = GenresAdapter(this, list, this)
    }

    override fun navigateToGenresSection(name: String, url: String, modelList: ArrayList<GenresResponseModel>) {
        drawerLayout.closeDrawer(GravityCompat.START)
        val bundle = Bundle()
        bundle.putString("name", name)
        bundle.putString("url", url)
        // The whole genre list goes along with the chosen name and url as a Serializable.
        bundle.putSerializable("list", modelList)
        showScreen("__GENRE_FRAGMENT__", bundle)
    }
}
