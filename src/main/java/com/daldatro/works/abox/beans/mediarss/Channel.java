/*
 * A plain holder filled by the feed parsers. The constructor sets the identity fields, setters add
 * the title and description, and items go into one of two lists depending on the feed format.
 */
package com.daldatro.works.abox.beans.mediarss;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of a media RSS feed: its guid, type and content type, its title and description,
 * and its items, both as full items (XML feeds) and as root items (JSON feeds).
 */
public class Channel {

	private String guid;
	private String type;
	private String contentType;
	private String title;
	private String description;
	private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
	private List<MediaItemRoot> mediaItemRoot = new ArrayList<MediaItemRoot>();

	public Channel(String guid, String type, String contentType) {
		this.guid = guid;
		this.type = type;
		this.contentType = contentType;
	}

	public void addMediaItem(MediaItem item) {
		mediaItems.add(item);
	}

	public void addMediaItemRoot(MediaItemRoot item) {
		mediaItemRoot.add(item);
	}

	public List<MediaItemRoot> getMediaItemRoot() {
		return mediaItemRoot;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by callers show in the channel.
	 */
	public List<MediaItem> getMediaItems() {
		return mediaItems;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
