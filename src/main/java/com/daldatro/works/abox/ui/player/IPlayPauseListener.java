package com.daldatro.works.abox.ui.player;

/**
 * An interface to listen to play-pause events.
 *
 */
public interface IPlayPauseListener {

	public void onPlay();
	
	/**
	 * Reports buffered time alongside a percentage of the content.
	 */
	public void onBuffer(long timeBuffered, int bufferPercentage);
	
	public void onPause();
}
