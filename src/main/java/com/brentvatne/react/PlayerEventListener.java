/*
 * Callbacks for app foreground/background changes, close and back presses, and player start and
 * stop.
 */
package com.brentvatne.react;

public interface PlayerEventListener {
    public void onAppForeground();

    public void onAppBackground();

    public void onCloseButtonPressed(long currentPosition);

    public void onCloseButtonPressed();

    public void onBackPress();

    public void onPlayerStart();

    public void onPlayerStop();


}
