/*
 * Process-wide holder for the parts of an incoming deep link and a flag saying one is pending.
 * Other code fills the fields, and clearAllData resets them all except appName.
 */
package com.daldatro.dovechannel.utils

object LinkingConfigUtils {
    var deepLinkingQuery: String? = null
    var deepLinkingHost: String? = null
    var deepLinkingScheme: String? = null
    var deepLinkingPath: String? = null
    var deepLinkingLastPath: String? = null
    var deepLinkingFragment: String? = null
    var deepLinkingSchemeSpecificPart: String? = null
    var isDeepLinking = false
    var appName = "dove"

    fun clearAllData() {
        isDeepLinking = false
        deepLinkingScheme = null
        deepLinkingHost = null
        deepLinkingPath = null
        deepLinkingLastPath = null
        deepLinkingQuery = null
        deepLinkingFragment = null
        deepLinkingSchemeSpecificPart = null
    }
}
