/*
 * Checked exception for parsing errors. getLocalizedMessage returns the message stored in its own
 * field rather than asking the superclass.
 */
package com.google.android.exoplayer2.subtitlesupport;

public class FatalParsingException extends Exception {
    private static final long serialVersionUID = 6798827566637277804L;
    private String parsingErrror;

    public FatalParsingException(String parsingErrror) {
        super(parsingErrror);
        this.parsingErrror = parsingErrror;
    }

    @Override
    public String getLocalizedMessage() {
        return parsingErrror;
    }

}
