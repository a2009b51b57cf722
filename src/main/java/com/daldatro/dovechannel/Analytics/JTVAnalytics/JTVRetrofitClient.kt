/*
 * Creates the report API interface from RetrofitClient's Retrofit instance.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import com.daldatro.dovechannel.network.RetrofitClient

/**
 * Retrofit access for the report endpoints. The report URLs are absolute, so the client of
 * RetrofitClient, with its credentials and timeouts, serves them too.
 */
object JTVRetrofitClient {
    /**
     * Made on first access only; Kotlin's lazy is synchronized by default.
     */
    val jtvApiInterface: JTVApiInterface by lazy {
        RetrofitClient.retrofit().create(JTVApiInterface::class.java)
    }
}
