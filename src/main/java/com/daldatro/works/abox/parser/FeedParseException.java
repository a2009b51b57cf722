/*
 * Checked exception for feed-parsing failures, with the four usual message and cause constructors
 * of Exception.
 */
package com.daldatro.works.abox.parser;

public class FeedParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public FeedParseException() {
		super();
	}

	public FeedParseException(String detailMessage) {
		super(detailMessage);
	}

	public FeedParseException(Throwable throwable) {
		super(throwable);
	}

	public FeedParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
