/*
 * A MovieDetailsDialog subclass that adds only a factory, a public field for the send-to-friend
 * parser, and a presetDialog overload that ignores its flag and calls the inherited
 * presetDialog().
 */
package com.daldatro.works.abox.ui;

import com.daldatro.works.abox.parser.EmailDetailsParser;

/**
 * Details dialog of an item of type "episodic": the movie details dialog, kept as one instance
 * that is refreshed in place while it is visible.
 */
public class EpisodeDetailsDialog extends MovieDetailsDialog {

	/** The send-to-friend details call, stopped when its progress dialog is cancelled. */
	public EmailDetailsParser emailDetailsParser;

	public static EpisodeDetailsDialog newInstance() {
		return new EpisodeDetailsDialog();
	}

	/**
	 * Fills the open dialog with the newly selected item. Each preset starts a new details
	 * request, whose answer also brings the related titles, so the flag changes nothing here.
	 */
	public void presetDialog(boolean updateRelatedMovies) {
		presetDialog();
	}
}
