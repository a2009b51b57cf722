package com.google.android.exoplayer2.subtitlesupport;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;

/** Represents a WebVTT cue. */
final class WebvttCue extends Cue {

  /**
   * Instance field, not static, so each cue carries its own copy of -1.
   */
  public final int UNSET_VALUE = -1;

  /** The start time of the cue. */
  public final long startTime;
  /** The end time of the cue. */
  public final long endTime;

  /** Equivalent to {@code WebvttCue(startTimeUs, endTimeUs, text, -1, -1, null, -1)}. */
  public WebvttCue(long startTimeUs, long endTimeUs, CharSequence text) {
    this(
        startTimeUs,
        endTimeUs,
        text,
        -1,
        -1,
        null,
        -1);
  }

  /**
   * @param startTimeUs The start time.
   * @param endTimeUs The end time.
   * @param text See {@link #text}.
   * @param line See {@link #line}.
   * @param position See {@link #position}.
   * @param textAlignment See {@link #textAlignment}.
   * @param size See {@link #size}.
   */
  public WebvttCue(
      long startTimeUs,
      long endTimeUs,
      CharSequence text,
      int line,
      int position,
      Layout.Alignment textAlignment,
      int size) {
    // Line and position are passed as ints and widened to the float fields of Cue; the zero
    // arguments fill the remaining Cue parameters.
    super(
        text,
        textAlignment,
        line,
        0,
        0,
        position,
        0,
        size);
    this.startTime = startTimeUs;
    this.endTime = endTimeUs;
  }

  public WebvttCue(CharSequence text) {
    // Times of -1 mark a cue with no timing, alongside the default -1 line, position and size.
    this(-1, -1, text);
  }

  public boolean isNormalCue() {
    // True only when both line and position kept the -1 default, comparing the widened float
    // fields.
    return line == -1.0f && position == -1.0f;
  }
}
