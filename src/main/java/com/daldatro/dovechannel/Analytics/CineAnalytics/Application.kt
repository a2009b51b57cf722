/*
 * Holds the app's identity fields and builds them into a JSON object. config sets those fields and
 * then runs Device, Event and User setup in that order.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import org.json.JSONObject

object Application {
    private var customerName = ""
    private var appName = ""
    private var appVersion = ""

    fun config(){
        customerName = "northwind"
        appName = "Northwind"
        appVersion = "5.1.1"
        Device.config()
        Event.config()
        User.config()
    }

    val payload: JSONObject get() {
        val payLoad = JSONObject()
        payLoad.put("customer_name", customerName)
        payLoad.put("app_name", appName)
        payLoad.put("app_version", appVersion)

        return payLoad
    }
}
