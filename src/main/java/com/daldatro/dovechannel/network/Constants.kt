/*
 * Holds app-wide configuration, where the environment is fixed once, when the object first
 * initializes. The value of state picks live or staging for the web, share and config URLs.
 * isTablet picks between the tablet and phone config URLs. These vals are computed only at
 * initialization, so later changes to the vars they read do not alter them.
 */
package com.daldatro.dovechannel.network

import com.daldatro.dovechannel.utils.getApplicationState
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.view.activity.SplashActivity

object Constants {
    const val appName = "dove"
    const val APP_NAME = "Lumen"
    const val CUSTOMER_ID = "dove"
    const val WEB_APP_URL = "https://www.channel.example/"
    const val AUTH_HEAD_KEY = "Authorization"
    const val isYounifyEnable = false
    const val isLive = true

    const val oneTrustDomainId: String = "YOUR_ONETRUST_DOMAIN_ID"
    const val oneTrustDomainUrl: String = "cdn.cookielaw.org"
    const val oneTrustLanguage: String = "en"

    const val BASIC_AUTH_USER = "YOUR_BASIC_AUTH_USER"
    const val BASIC_AUTH_PASSWORD = "YOUR_BASIC_AUTH_PASSWORD"

    /**
     * True selects the live URLs below, and false selects staging.
     */
    val state = getApplicationState()

    /**
     * checkTablet reads SplashActivity.mContext as it stands when Constants is first accessed.
     */
    var isTablet: Boolean = checkTablet(SplashActivity.mContext)
    /**
     * The __JTV__ macros stay in the string unchanged, and nothing in this object substitutes
     * them.
     */
    private var DMS_URL_STAGE = if (isTablet)
    "https://dms.service.media.example/dms/2.0/app-loc-nc/c_dove/appv-447/634fdac0beb18f73ddd71e98?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"
    else
    "https://dms.service.media.example/dms/2.0/app-loc-nc/c_dove/appv-446/634fd4fc25560958a68f3700?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"

    private var DMS_URL_LIVE = if (isTablet)
    "https://dms.service.media.example/dms/2.0/app-loc-nc/c_dove/appv-455/63528f6f76bbde73c3690ae9?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"
    else
    "https://dms.service.media.example/dms/2.0/app-loc-nc/c_dove/appv-454/63528238beb18f73ddd71e9c?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"
    var WEB_URL_LIVE = "https://www.channel.example/"
    var WEB_URL_STAGE = "https://staging.channel.example/"
    /**
     * The test is inverted compared with the lines that follow, but the result is the same: a
     * false state gives staging.
     */
    val WEB_URL = if (!state) WEB_URL_STAGE else WEB_URL_LIVE
    /**
     * A non-null "dms.url" system property overrides both the environment and the device choice.
     * For example, a property of "X" makes APP_URL "X" even on a live tablet.
     */
    val APP_URL = System.getProperty("dms.url") ?: if (state) DMS_URL_LIVE else DMS_URL_STAGE

    /**
     * AccountUpdateParser writes this value into a URL as the text "12", in place of
     * __JTV__STORE__TYPE__.
     */
    const val SMS_DEVICE_ID = 12
    const val STORE_URL = "https://play.google.com/store/apps/details?id=com.example.app"


    const val STAGE_SHARE_LINK: String = "https://staging.channel.example/details/"
    const val LIVE_SHARE_LINK: String = "https://www.channel.example/details/"
    val SHARE_LINK: String = if (state) LIVE_SHARE_LINK else STAGE_SHARE_LINK


}
