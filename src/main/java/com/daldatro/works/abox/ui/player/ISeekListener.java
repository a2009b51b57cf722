package com.daldatro.works.abox.ui.player;

/**
 * An interface to listen to seek events.
 *
 */
public interface ISeekListener {

	/**
	 * Called once a seek has finished.
	 */
	public void onSeekComplete();
}
