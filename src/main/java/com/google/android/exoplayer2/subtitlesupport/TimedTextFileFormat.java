/*
 * Contract for a subtitle format: parse a named stream into a TimedTextObject, or turn one back
 * into an output object.
 */
package com.google.android.exoplayer2.subtitlesupport;

import java.io.IOException;
import java.io.InputStream;

public interface TimedTextFileFormat {

	TimedTextObject parseFile(String fileName, InputStream is) throws IOException, FatalParsingException;
	Object toFile(TimedTextObject tto);
}
