package com.daldatro.dovechannel.player

/**
 * Callback taking a nullable Boolean that ignores its argument entirely.
 */
object PlayerActivityOnCreateCallback : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
    }
}
