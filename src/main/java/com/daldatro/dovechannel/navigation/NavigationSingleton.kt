/*
 * Shows one screen at a time in the main host container, choosing it by a tag string.
 * showTabFragment takes the last entry of the two parallel lists as the outgoing screen and finds
 * or builds the fragment for the tag. In one transaction it removes the outgoing screen (genre,
 * sub-shelf) or hides it with a back-stack entry, then shows or adds the incoming one. The lists
 * and currentFragment/currentFragmentTag are shared state, and every branch that changes one list
 * changes the other. LinkingConfigUtils deep-link state replaces the arguments of the details,
 * live TV and shelf details screens.
 */
package com.daldatro.dovechannel.navigation

import android.os.Bundle

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment
import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment
import com.daldatro.dovechannel.view.fragment.ChannelFragment
import com.daldatro.dovechannel.view.fragment.GenreFragment
import com.daldatro.dovechannel.view.fragment.HomeFragment
import com.daldatro.dovechannel.view.fragment.LiveTvFragment
import com.daldatro.dovechannel.view.fragment.MovieFragment
import com.daldatro.dovechannel.view.fragment.ProfileFragment
import com.daldatro.dovechannel.view.fragment.RentedFragment
import com.daldatro.dovechannel.view.fragment.SearchFragment
import com.daldatro.dovechannel.view.fragment.ShelfDetailsFragment
import com.daldatro.dovechannel.view.fragment.ShowsFragment
import com.daldatro.dovechannel.view.fragment.SubShelfFragment
import com.daldatro.dovechannel.view.fragment.WatchListFragment

object NavigationSingleton {
    lateinit var drawer_layout: DrawerLayout
    lateinit var navView: BottomNavigationView
    /**
     * Parallel to fragmentTagList: index i of each describes the same screen, and the last entry
     * is the screen on display.
     */
    var fragmentList = ArrayList<Fragment>()
    var fragmentTagList = ArrayList<String>()
    /**
     * Starts as a blank Fragment, but the list-size checks keep that placeholder from ever being
     * hidden or removed.
     */
    var currentFragment: Fragment? = Fragment()
    var currentFragmentTag: String = ""
    var isLiveTv = false

    /**
     * The default empty bundle means no arguments are set unless the caller passes some.
     */
    fun showTabFragment(tag: String, fragmentManager: FragmentManager, bundle: Bundle = Bundle()) {
        try {
            // With empty lists, currentFragment and currentFragmentTag keep their earlier values.
            if (fragmentList.size > 0 && fragmentTagList.size > 0) {
                currentFragment = fragmentList.last()
                currentFragmentTag = fragmentTagList.last()
            }
            // A fragment already registered under this tag is reused, and isAlreadyAdded later
            // picks show over add.
            var fragment: Fragment? = fragmentManager.findFragmentByTag(tag)
            val isAlreadyAdded = fragment != null

            if (fragment == null) {
                // An unknown tag leaves fragment null, so nothing new is shown, yet the outgoing
                // screen is still removed or hidden and the transaction committed.
                when (tag) {
                    "__HOME_FRAGMENT__" -> {
                        fragment = HomeFragment()
                    }
                    "__DETAILS_FRAGMENT__" -> {
                        fragment = AssetDetailsFragment()
                    }
                    "__WATCHLIST_FRAGMENT__" -> {
                        fragment = WatchListFragment()
                    }
                    "__MOVIE_FRAGMENT__" -> {
                        fragment = MovieFragment()
                    }
                    "__RENT_FRAGMENT__" -> {
                        fragment = RentedFragment()
                    }
                    "__LIVE_TV_FRAGMENT__" -> {
                        fragment = LiveTvFragment()
                    }
                    "__PROFILE_FRAGMENT__" -> {
                        fragment = ProfileFragment()
                    }
                    "__SEARCH_FRAGMENT__" -> {
                        fragment = SearchFragment()
                    }
                    "__GENRE_FRAGMENT__" -> {
                        fragment = GenreFragment()
                    }
                    "__SUB_SHELF_FRAGMENT__" -> {
                        fragment = SubShelfFragment()
                    }
                    "__CHANNEL_FRAGMENT__" -> {
                        fragment = ChannelFragment()
                    }
                    "__SHELF_DETAILS_FRAGMENT__" -> {
                        fragment = ShelfDetailsFragment()
                    }
                    "__SHOWS_FRAGMENT__" -> {
                        fragment = ShowsFragment()
                    }
                    "__ACTIVATE_DEVICE_FRAGMENT__" -> {
                        fragment = ActivateDeviceFragment()
                    }
                }
            }

            if (!bundle.isEmpty && fragment != null) {
                fragment.arguments = bundle
            }
            var ft = fragmentManager.beginTransaction()
            if (currentFragment != null && fragmentList.size > 0 && fragmentTagList.size > 0) {
                // Genre and sub-shelf screens are removed and popped; other screens are hidden
                if (currentFragmentTag == "__GENRE_FRAGMENT__") {
                    // ArrayList.remove drops the first matching element; the outgoing screen
                    // leaves both lists before the incoming one is appended.
                    fragmentTagList.remove(currentFragmentTag)
                    fragmentList.remove(currentFragment!!)
                    ft.remove(currentFragment!!)
                    // This commits the removal right away, and a fresh transaction is then begun
                    // for the rest of the call.
                    ft.commit()
                    ft = fragmentManager.beginTransaction()
                    // popBackStack, like commit, is queued and runs after this call returns rather
                    // than at once.
                    fragmentManager.popBackStack()
                } else if (currentFragmentTag == "__SUB_SHELF_FRAGMENT__") {
                    fragmentTagList.remove(currentFragmentTag)
                    fragmentList.remove(currentFragment!!)
                    ft.remove(currentFragment!!)
                    ft.commit()
                    ft = fragmentManager.beginTransaction()
                    fragmentManager.popBackStack()
                } else {
                    fragmentTagList.remove(currentFragmentTag)
                    fragmentList.remove(currentFragment!!)
                    // A hidden fragment stays in the FragmentManager, so a later call with its tag
                    // finds it at findFragmentByTag and shows it again.
                    ft.hide(currentFragment!!)
                    // addToBackStack covers the whole transaction, so Back reverses both the hide
                    // and the add or show that follows.
                    ft.addToBackStack(tag)
                }
            }
            if (isAlreadyAdded) {
                if (fragment != null) {
                    // A reused fragment is appended again, making it the tail and the current
                    // screen.
                    fragmentList.add(fragment)
                    fragmentTagList.add(tag)
                    ft.show(fragment)
                    currentFragment = fragment
                    currentFragmentTag = tag
                }
            } else {
                if (fragment != null && !fragment.isAdded) {
                    // Deep-link details screens get a new bundle built from the path, so any
                    // bundle the caller passed is discarded.
                    if (LinkingConfigUtils.isDeepLinking && tag == "__DETAILS_FRAGMENT__") {
                        AppController.getInstance()!!.navCategory = "deeplinking"
                        val bundle = Bundle()
                        // The item id follows "details" in the path (a share link ends with the
                        // title), or is the first segment after the host "details".
                        val segments = (LinkingConfigUtils.deepLinkingPath ?: "").split("/").filter { it.isNotEmpty() }
                        // Example: path "/details/123/some-title" gives segments [details, 123,
                        // some-title] and item_id "123". With no "details" segment, indexOf
                        // returns -1 and the first segment is used, so "/123" gives "123". An
                        // empty path yields a null item_id.
                        bundle.putString("item_id", segments.getOrNull(segments.indexOf("details") + 1))
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                        fragmentTagList.add(tag)
                        currentFragment = fragment
                        currentFragmentTag = tag
                        ft.add(R.id.nav_host_fragment_activity_main, fragment, tag)
                        ft.addToBackStack(tag)
                    } else if (LinkingConfigUtils.isDeepLinking && tag == "__LIVE_TV_FRAGMENT__") {
                        AppController.getInstance()!!.navCategory = "deeplinking"
                        // Example: query "q=news" becomes channel_name "news"; replace strips
                        // every "q=". With a null query the arguments set from the caller's bundle
                        // stay.
                        if (LinkingConfigUtils.deepLinkingQuery != null) {
                            val bundle = Bundle()
                            bundle.putString(
                                "channel_name", LinkingConfigUtils.deepLinkingQuery!!
                                    .replace("q=", "")
                            )
                            fragment.arguments = bundle
                        }
                        fragmentList.add(fragment)
                        fragmentTagList.add(tag)
                        currentFragment = fragment
                        currentFragmentTag = tag
                        ft.add(R.id.nav_host_fragment_activity_main, fragment, tag)
                        ft.addToBackStack("__LIVE_TV_FRAGMENT__")
                    } else if (LinkingConfigUtils.isDeepLinking && tag == "__SHELF_DETAILS_FRAGMENT__") {
                        // Unlike the details and live TV branches, this one leaves navCategory
                        // unchanged.
                        val bundle = Bundle()
                        bundle.putString("path", LinkingConfigUtils.deepLinkingLastPath)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                        fragmentTagList.add(tag)
                        currentFragment = fragment
                        currentFragmentTag = tag
                        ft.add(R.id.nav_host_fragment_activity_main, fragment, tag)
                        ft.addToBackStack("__SHELF_DETAILS_FRAGMENT__")
                    } else {
                        // No back-stack entry is added here; one exists only if the outgoing
                        // screen was hidden above.
                        fragmentList.add(fragment)
                        fragmentTagList.add(tag)
                        currentFragment = fragment
                        currentFragmentTag = tag
                        ft.add(R.id.nav_host_fragment_activity_main, fragment, tag)
                    }
                }
            }
            // A single commit applies the hide or remove-free part and the add or show together;
            // the earlier genre/sub-shelf removal was committed separately.
            ft.commit()
        } catch (e: Exception) {
            // Exceptions are printed, not rethrown, and list changes made before the throw are not
            // undone.
            e.printStackTrace()
        }
    }
}
