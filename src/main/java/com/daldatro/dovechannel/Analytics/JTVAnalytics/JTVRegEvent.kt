/*
 * Registration and app-lifecycle events, from install through exit.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

enum class JTVRegEvent {
    JTVInstall,
    JTVInit,
    JTVLogin,
    JTVLaunch,
    JTVRegister,
    JTVExit

}
