/*
 * Application subclass that writes debug log lines under one tag when the process starts and, as a
 * lifecycle observer, when an ON_START event reaches it.
 */
package com.daldatro.dovechannel.utils;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class CustomApplication extends Application implements LifecycleObserver {


    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("***************application", "onCreate: ");

    }

    /**
     * The lifecycle library calls this on ON_START only after this observer has been added to a
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppforeground() {
        Log.d("***************application", "onAppforeground: ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {


    }
}
