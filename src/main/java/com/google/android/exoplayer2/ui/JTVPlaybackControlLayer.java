/*
 * Empty class with no fields or methods.
 */
package com.google.android.exoplayer2.ui;

public class JTVPlaybackControlLayer {
}
