/*
 * Callback contract through which a player reports lifecycle, playback, seeking, buffering,
 * bandwidth, load and ad events to a listener. Most callbacks carry a position or duration in
 * milliseconds. onPlayerStateChanged passes the play-when-ready flag and a playback state value.
 * The seek-progress callback also passes the SeekBar involved.
 */
package com.google.android.exoplayer2.listener;

import android.widget.SeekBar;

public interface PlaybackControlListener {

    void onPlayerError();

    void onStart();

    void onStop();

    void onRenderedFirstFrame();

    void onPause(long ms);

    void onResume(long ms);

    void onCurrentPos(long pos);

    void onForward10Sec(long pos);

    void onBackword10Sec(long pos);

    void onNoAdReceived();

    void onAdStart(long ms);

    void onAdStop();

    void onCloseButton(long ms);

    void onVideoComplete();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onProgressSeekTracking(SeekBar seekBar, long ms);

    void onStartSeekTracking(long ms);

    void onStopSeekTracking(long ms);

    void onBufferStart(boolean playWhenReady, long ms);

    void onBufferEnd(boolean playWhenReady, long ms);

    void onBandWidthChange(long ms, long bytesLoaded);

    void onLoadComplete(long loadDurationMs);

    void onAdBreakStart(long ms);

    void onAdBreakStop();

}
