/*
 * Carries the same four nullable, mutable string fields as AudioTrackModel, but as its own type.
 */
package com.daldatro.dovechannel.player.playerModel

data class CCTrackModel(
    var id: String?,
    var language: String?,
    var label: String?,
    var languageCode: String?)
