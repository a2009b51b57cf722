/*
 * Holds four nullable, mutable strings describing an audio track: id, language, label and language
 * code.
 */
package com.daldatro.dovechannel.player.playerModel

data class AudioTrackModel(
    var id: String?,
    var language: String?,
    var label: String?,
    var languageCode: String?
)
