/*
 * Tests a guest's browsing in the new app end to end. Each test launches the app through
 * AppDriver, follows it to MainActivity, then drives the drawer, the bottom navigation or
 * NavigationSingleton and finds pages by their fragment tags. Expected titles, descriptions and
 * shelf names are read from the backend stub's /api endpoints, so the tests follow its data rather
 * than fixed strings. all walks a view tree in pre-order, over visible views only or over every
 * view with shown = false. await turns a timeout into false, so the assertion that follows can
 * report what is on screen.
 */
package com.daldatro.dovechannel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import com.daldatro.dovechannel.view.activity.MainActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SplashActivity
import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment
import com.daldatro.dovechannel.view.fragment.MovieFragment
import com.daldatro.dovechannel.view.fragment.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** A guest browsing from MainActivity: the Movies page, search, and a title's details page (J16, J19, J20). */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    /**
     * One stub serves the class and is started before any test; BackendStub.start reuses one that
     * is already running.
     */
    companion object { private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() } }
    /** BackendStub.waitFor that answers false on a timeout, so the assertion after it can say what is shown. */
    private fun await(done: () -> Boolean) = try { BackendStub.waitFor(20, done); true }
        catch (e: IllegalStateException) { if (e.message == "timed out") false else throw e }
    /**
     * GETs /api/<key>?<query> on the stub and parses the body as one JSON object, for example
     * api("getItemDetailsJSON", "asset=m2").
     */
    private fun api(key: String, query: String = "") = JSONObject(URL("${backend.url}/api/$key?$query").readText())
    /**
     * The cast fails with ClassCastException if follow times out before reaching MainActivity.
     */
    private fun main() = AppDriver.follow(AppDriver.launch()) { it is MainActivity } as MainActivity
    private fun MainActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)
    /**
     * A view's own picks come before its children's. With shown set, a view that is not VISIBLE
     * adds nothing, and neither do its children.
     */
    private fun <T> all(v: View, shown: Boolean = true, pick: (View) -> List<T>): List<T> = if (shown && v.visibility != View.VISIBLE) emptyList()
        else pick(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), shown, pick) } } ?: emptyList())
    /**
     * Unlike AppDriver.visibleTexts, blank texts are kept here as empty strings after trimming.
     */
    private fun texts(v: View) = all(v) { listOfNotNull((it as? TextView)?.text?.toString()?.trim()) }
    /** The search page's result grid: the first RecyclerView under the search box. */
    private fun resultGrid(page: View) = all(page, shown = false) { listOfNotNull(it as? RecyclerView) }.firstOrNull()

    private fun assertDetailsPageShows(activity: MainActivity, expected: List<String>) {
        // Read afresh on each call, since the details fragment or its view may not exist yet; a
        // missing one gives an empty list.
        fun shown() = (activity.fragment("__DETAILS_FRAGMENT__") as? AssetDetailsFragment)?.view?.let { texts(it) } ?: emptyList()
        await { shown().containsAll(expected) }
        assertTrue("$expected not all in ${shown()}", shown().containsAll(expected))
    }

    /** Opens the Search tab, types [query] into its box and waits until [answered] holds for the page. */
    private fun search(activity: MainActivity, query: String, answered: (View) -> Boolean): View {
        // Setting selectedItemId selects the Search tab as a tap on it would.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_search
        // Waits until the search fragment exists and reports isInitialized before its view is
        // searched.
        BackendStub.waitFor { (activity.fragment("__SEARCH_FRAGMENT__") as? SearchFragment)?.isInitialized == true }
        val page = activity.fragment("__SEARCH_FRAGMENT__") as SearchFragment
        // single() fails unless exactly one visible EditText is on the page.
        all(page.requireView()) { listOfNotNull(it as? EditText) }.single().setText(query)
        // The query counts as taken only once the fragment's strSearch equals it.
        BackendStub.waitFor { page.strSearch == query }
        await { answered(page.requireView()) }
        return page.requireView()
    }

    @Test
    fun moviesDrawerEntryShowsTheMoviePagesShelvesNotTheHomeOnes() {
        // Shelf names of a navigation endpoint. Entries of type JTV_PROMO are left out, so only
        // real shelves are compared.
        fun shelves(key: String) = api(key).getJSONArray("subCategories").let { a -> (0 until a.length())
            .map { a.getJSONObject(it) }.filter { it.getString("type") != "JTV_PROMO" }.map { it.getString("name") } }
        val movieShelves = shelves("movieNavigationURL")
        // Shelves that only the home page has. With home shelves [A, B, C] and movie shelves [B,
        // D], homeOnly is [A, C], so shared shelves do not count against the Movies page.
        val homeOnly = shelves("homeNavigationURL") - movieShelves.toSet()
        val activity = main()
        activity.findViewById<View>(R.id.txtMovies).performClick()
        await { activity.fragment("__MOVIE_FRAGMENT__")?.view?.let { texts(it).containsAll(movieShelves) } == true }
        val page = (activity.fragment("__MOVIE_FRAGMENT__") as MovieFragment).also { assertTrue(it.isVisible) }
        assertTrue("$movieShelves not all in ${texts(page.requireView())}", texts(page.requireView()).containsAll(movieShelves))
        // Checked over the whole activity and the latest dialog: no home-only shelf may still be
        // shown.
        AppDriver.visibleTexts(activity).let { assertTrue("home shelves $homeOnly in $it", it.none { t -> t in homeOnly }) }
    }

    @Test
    fun theDrawersProfileAndSignUpEntriesOpenTheProfileTabAndRegistration() {
        val activity = main()
        activity.findViewById<View>(R.id.txtProfile).performClick()
        await { activity.fragment("__PROFILE_FRAGMENT__")?.isVisible == true }
        assertEquals(R.id.navigation_profile, activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        activity.findViewById<View>(R.id.txtSignUp).performClick()
        // Only the start intent is checked; RegistrationActivity itself is never built.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun searchingACatalogueTitleShowsItAndTappingItOpensItsDetails() {
        val item = api("getItemDetailsJSON", "asset=m2"); val title = item.getString("title")
        val activity = main()
        // The search counts as answered once the result grid is shown and holds at least one item.
        val page = search(activity, title) { resultGrid(it)?.let { g -> g.isShown && (g.adapter?.itemCount ?: 0) > 0 } == true }
        val results = resultGrid(page)!!.also { assertTrue(it.isShown) }
        // Exactly one result is expected, the searched title.
        assertEquals(listOf(title), (results.adapter as CustomGridLayoutAdapter).modelList.map { it.title })
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // a phone opens the quick-info sheet
        BackendStub.waitFor { activity.supportFragmentManager.fragments.any { it is AssetBottomSheet } }
        (activity.supportFragmentManager.fragments.first { it is AssetBottomSheet } as AssetBottomSheet).dialog!!.findViewById<View>(R.id.more_info).performClick()
        // m2 is for registered viewers: a guest is offered registration instead of PLAY
        assertEquals("registered", item.getString("subscriber_type"))
        // The title, its description and the registration label must all be on the details page.
        assertDetailsPageShows(activity, listOf(title, item.getString("description"), "REGISTER TO WATCH"))
    }

    @Test
    fun aQueryMatchingNothingShowsNoResultAndTheNoResultMessage() {
        // The search counts as answered once any text on the page starts with "No results".
        val page = search(main(), "zqxv") { texts(it).any { t -> t.startsWith("No results") } }
        // The grid may exist hidden or empty, but it must not be shown with items.
        assertFalse(resultGrid(page)!!.let { it.isShown && (it.adapter?.itemCount ?: 0) > 0 })
        // The message must quote the query exactly.
        assertTrue(texts(page).toString(), texts(page).contains("No results for \"zqxv\""))
    }

    @Test
    fun theDetailsTagWithAnItemIdShowsThatTitlesNameAndDescription() {
        val item = api("getItemDetailsJSON", "asset=s1")
        val activity = main()   // the details screen through the tag registry, with the title's item_id
        // Opens the details tag directly, with item_id s1 in its arguments, without a search or a
        // tap.
        NavigationSingleton.showTabFragment("__DETAILS_FRAGMENT__", activity.supportFragmentManager,
            Bundle().apply { putString("item_id", "s1") })
        assertDetailsPageShows(activity, listOf(item.getString("title"), item.getString("description")))
    }

    @Test
    fun aShareLinkOpenedFromOutsideResolvesToTheAppAndOpensThatTitlesDetails() {
        val item = api("getItemDetailsJSON", "asset=m1")
        val link = "https://www.channel.example/details/m1/" + item.getString("title")   // as SHARE makes it
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The BROWSABLE VIEW intent must resolve, through the manifest's filters, to exactly one
        // activity: SplashActivity.
        assertEquals(SplashActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(view, 0).single().activityInfo.name)
        try {
            // The app is started with the link itself and followed to MainActivity.
            val activity = AppDriver.follow(AppDriver.launch(link)) { it is MainActivity } as MainActivity
            assertDetailsPageShows(activity, listOf(item.getString("title"), item.getString("description")))
        } finally { LinkingConfigUtils.clearAllData() }   // a new process holds no link
    }
}
