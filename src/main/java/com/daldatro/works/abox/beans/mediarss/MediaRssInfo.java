/*
 * Holds the URL a media RSS feed came from and the Channel objects added for it, in the order they
 * were added.
 */
package com.daldatro.works.abox.beans.mediarss;

import java.util.ArrayList;
import java.util.List;

public class MediaRssInfo {
	private List<Channel> channels;
	private String url;

	public MediaRssInfo(String url) {
		this.url = url;
		channels = new ArrayList<>();
	}

	/**
	 * Null channels are ignored; the list is created again if setChannels left it null.
	 */
	public void addChannel(Channel channel) {
		if (channels == null) {
			channels = new ArrayList<Channel>();
		}

		if (channel != null) {
			channels.add(channel);
		}
	}

	public List<Channel> getChannels() {
		return channels;
	}

	public String getUrl() {
		return url;
	}

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "MediaRssInfo [channels=" + channels + ", url=" + url + "]";
	}

}
