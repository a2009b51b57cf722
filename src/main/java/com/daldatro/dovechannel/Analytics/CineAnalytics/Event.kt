/*
 * Builds per-event metadata: a session id and a distinct id made from the device id and the
 * current time, plus a counter shared by all payloads in the process. config must run first so the
 * device id is set.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import com.daldatro.dovechannel.utils.AppController
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

object Event {
    private var sequenceId: Int = 0
    private var deviceID: String = ""

    private fun createSessionId(): String {
        // Format is "12-<deviceID>-<millis>"; device "abc" at time 5000 gives "12-abc-5000".
        return "12" + "-" + "$deviceID" + "-" + "${getTime()}"
    }

    private fun getDistinctId(): String {
        return createSessionId() + "-" + "$sequenceId"
    }

    private fun getSequenceId(): Int {
        // The counter is never reset, so it grows for the life of the process.
        sequenceId += 1
        return sequenceId
    }

    private fun getTime(): Long {
        return Date().time
    }

    fun config(){
        deviceID = AppController.getInstance()!!.getDeviceid()
    }

    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        val payLoad = JSONObject()
        payLoad.put("session_id" , createSessionId())
        // Must stay before distinct_id: the counter is bumped here, so the first payload has
        // sequence_id 1 and a distinct_id ending in "-1".
        payLoad.put("sequence_id" , getSequenceId())
        payLoad.put("distinct_id" , getDistinctId())
        payLoad.put("received_time" , getTime())

        return payLoad
    }
}
