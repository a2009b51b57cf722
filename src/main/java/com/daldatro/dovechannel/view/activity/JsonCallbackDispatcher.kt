/*
 * Wraps three stored arguments and a selector into a one-argument callback, so a JSON result can
 * later be routed to one of three static handlers along with those arguments.
 */
package com.daldatro.dovechannel.view.activity

import com.google.gson.Gson
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.view.fragment.LiveTvFragment
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.x_2
import org.json.JSONObject

class JsonCallbackDispatcher(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val selector: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        // Selector 0 and 1 pick their handlers, and every other value, negatives included, falls
        // to the asset handler; a stored argument of the wrong type makes its cast throw.
        return when (selector) {
            0 -> MainActivity.onGrantPurchaseResponse(firstArg as x_2,secondArg as MainActivity,thirdArg as JSONObject,result as JSONObject)
            1 -> LiveTvFragment.onChannelScheduleLoaded(firstArg as LiveTvFragment, secondArg as Gson, thirdArg as LiveFeedModel, result as JSONObject)
            else -> LiveTvFragment.onLiveChannelAssetResponse(firstArg as String,secondArg as LiveTvFragment,thirdArg as A_2,result as JSONObject)
        }
    }
}
