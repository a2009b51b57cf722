/*
 * One caption's timing, text, style and region; text starts empty.
 */
package com.google.android.exoplayer2.subtitlesupport;

public class Caption {
    public Time start;
    public Time end;
    public String content = "";
    public Style style;
    public Region region;
}
