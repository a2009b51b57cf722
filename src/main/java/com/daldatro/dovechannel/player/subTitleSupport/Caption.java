/*
 * One subtitle cue: start and end times, text that defaults to empty, and a style and region that
 * stay null until assigned.
 */
package com.daldatro.dovechannel.player.subTitleSupport;

public class Caption {

    public Time start, end;
    public String content = "";
    public Style style;
    public Region region;
}
