/*
 * Empty public class with no fields or methods.
 */
package com.google.android.exoplayer2.subtitlesupport;

public class Region {
}
