/*
 * Keeps the schedule list in step with another list by replaying each scroll delta on it.
 */
package com.daldatro.dovechannel.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGScheduleListLayout

/** Mirrors scrolling into the schedule list, detaching its listener meanwhile. */
class ScheduleScrollSyncListener(private val scrollListeners: Array<RecyclerView.OnScrollListener?>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Slot 1 is detached first so the mirrored scrollBy does not fire it and bounce the scroll
        // back in a loop; it is re-added right after.
        LiveEPGScheduleListLayout.scheduleRecyclerView.removeOnScrollListener(scrollListeners[1]!!)
        LiveEPGScheduleListLayout.scheduleRecyclerView.scrollBy(dx, dy)
        LiveEPGScheduleListLayout.scheduleRecyclerView.addOnScrollListener(scrollListeners[1]!!)
    }
}
