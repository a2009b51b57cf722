package com.daldatro.works.abox.ui.player;

/**
 * An interface to listen to buffering events.
 *
 */
public interface IBufferingListener {
	
	/**
	 * Called with true when buffering starts and false when it ends.
	 */
	public void onBuffering(boolean isBuffering);
}
