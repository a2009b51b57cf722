/*
 * Keeps the channel list in step with another list by replaying each scroll delta on it.
 */
package com.daldatro.dovechannel.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGChannelListLayout

/** Mirrors scrolling into the channel list, detaching its listener meanwhile. */
class ChannelScrollSyncListener(private val scrollListeners: Array<RecyclerView.OnScrollListener?>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Slot 0 is detached first so the mirrored scrollBy does not fire it and bounce the scroll
        // back in a loop; it is re-added right after.
        LiveEPGChannelListLayout.epgRecyclerView.removeOnScrollListener(scrollListeners[0]!!)
        LiveEPGChannelListLayout.epgRecyclerView.scrollBy(dx, dy)
        LiveEPGChannelListLayout.epgRecyclerView.addOnScrollListener(scrollListeners[0]!!)
    }
}
