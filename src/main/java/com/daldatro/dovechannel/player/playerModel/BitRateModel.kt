/*
 * Holds track and group indices, a name and an optional media3 TrackGroupArray, each with a
 * default.
 */
package com.daldatro.dovechannel.player.playerModel

import androidx.media3.exoplayer.source.TrackGroupArray

data class BitRateModel(
    var trackIndex: Int = 0,
    val groupIndex: Int = 0,
    val trackName: String = "",
    val trackGroupArray: TrackGroupArray? = null
)
