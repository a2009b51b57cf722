/*
 * Matches BitRateModel plus an isSupported flag defaulting to false; trackIndex is its only
 * mutable field.
 */
package com.daldatro.dovechannel.player.playerModel

import androidx.media3.exoplayer.source.TrackGroupArray

data class TrackModel(
    var trackIndex: Int = 0,
    val groupIndex: Int = 0,
    val trackName: String = "",
    val isSupported: Boolean = false,
    val trackGroupArray: TrackGroupArray? = null
)
