/*
 * Callback for a fragment to report a back press with a video id.
 */
package com.daldatro.dovechannel.utils;

public interface FragmentCallBack {
    void onBackButtonPress(String videoId);
}
