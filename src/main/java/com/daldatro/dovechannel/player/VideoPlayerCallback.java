/*
 * Adapts one callback interface to five static VideoPlayerActivity handlers, chosen by the mode
 * fixed at construction. Mode 0 casts the value to Boolean for the casting-state handler; every
 * other mode casts it to JSONObject for a response handler.
 */
package com.daldatro.dovechannel.player;

import m5.l_2;

import org.json.JSONObject;

public final class VideoPlayerCallback implements l_2 {

    public final /* synthetic */ int mode;
    public final /* synthetic */ VideoPlayerActivity activity;

    public /* synthetic */ VideoPlayerCallback(VideoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: return VideoPlayerActivity.onCastingChanged(activity, (Boolean) value);
            case 1: return VideoPlayerActivity.onCallNextPlayResponse(activity, (JSONObject) value);
            case 2: return VideoPlayerActivity.onNextPlayResponse(activity, (JSONObject) value);
            case 3: return VideoPlayerActivity.onEpisodeDetailsResponse(activity, (JSONObject) value);
            // Any mode outside 0–3 lands here, so the value must then be a JSONObject or the cast
            // throws ClassCastException.
            default: return VideoPlayerActivity.onEpisodeItemResponse(activity, (JSONObject) value);
        }
    }
}
