/*
 * Checked exception for subtitle parse errors that keeps its message in its own field.
 */
package com.daldatro.dovechannel.player.subTitleSupport;

public class FatalParsingException extends Exception {

    private static final long serialVersionUID = 6798827566637277804L;

    private String parsingErrror;

    public FatalParsingException(final String parsingErrror) {
        super(parsingErrror);
        this.parsingErrror = parsingErrror;
    }

    @Override
    public String getLocalizedMessage() {
        // Returns the stored message as given, without localizing it.
        return parsingErrror;
    }
}
