package com.google.android.exoplayer2.subtitlesupport;

import com.google.android.exoplayer2.text.Subtitle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The parser class in which we define the common methods in order so that we can get or
 * parse the subtitle object
 */
public interface SubtitleParser {
    /**
     * Handles the parse of input subtitle object
     */
    Subtitle parse(InputStream inputStream, String commonPartTestString, long offsetInMicros) throws IOException;

    /*
    * Checks whether the given subtitle format is supported by this parser
    */

    boolean canParse(String extension);
}
