/*
 * JSON parsers share this base, which only fills in a default thread priority for the constructor
 * without one.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.analytics.HandlerMessage;

public abstract class NetworkJsonParserBase<T> extends
		NetworkContentReceiver<T> {

	public NetworkJsonParserBase(String url, Handler processHandler,
			HandlerMessage messageOnSuccess, int priority) {
		super(url, processHandler, messageOnSuccess, priority);
	}

	public NetworkJsonParserBase(String url, Handler processHandler,
			HandlerMessage messageOnSuccess) {
		// Passes Thread.MIN_PRIORITY when the subclass gives none.
		super(url, processHandler, messageOnSuccess, Thread.MIN_PRIORITY);
	}

}
