/*
 * Fetches a JSON array of media entries and gathers them into a MediaRssInfo that holds exactly
 * one Channel. Each array element is handed to MediaItemRoot.parse, and the result is added to the
 * channel in array order. The channel is stamped with the guid and type given to the constructor
 * and marked "vod". It is published through setResult for the base task to post.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.JsonReader;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.beans.mediarss.Channel;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class MediaRssJsonParser extends NetworkJsonParserBase<MediaRssInfo> {

	private static final String TAG = "MediaRssJsonParser";

	/**
	 * Not read from the response; these values come from the caller and label the channel.
	 */
	private String guid;
	private String type;

	public MediaRssJsonParser(String url, String guid, String type,
			Handler asyncTaskHandler) {
		// This constructor falls back to MEDIA_RSS_SUCCESS and the default priority of
		// NetworkJsonParserBase.
		this(url, guid, type, asyncTaskHandler,
				HandlerMessage.MEDIA_RSS_SUCCESS);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG, "parse url " + url);
	}

	public MediaRssJsonParser(String url, String guid, String type,
			Handler asyncTaskHandler, HandlerMessage messageOnSuccess) {
		super(url, asyncTaskHandler, messageOnSuccess);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG, "parse url " + url);
	}

	public MediaRssJsonParser(String url, String guid, String type,
			Handler asyncTaskHandler, int priority) {
		super(url, asyncTaskHandler, HandlerMessage.MEDIA_RSS_SUCCESS, priority);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG, "parse url " + url);
	}

	public MediaRssJsonParser(String url, String guid, String type,
			Handler asyncTaskHandler, HandlerMessage messageOnSuccess,
			int priority) {
		super(url, asyncTaskHandler, messageOnSuccess, priority);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG, "parse url " + url);
	}

	@Override
	protected void parse(InputStream is) throws XmlPullParserException,
			IOException {
		JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
		Map<String, String> itemMap = new HashMap<String, String>();
		// Records the URL that was fetched, trimmed by the base constructor.
		MediaRssInfo mediaRssInfo = new MediaRssInfo(getContentURL());
		try {

			Channel channel = new Channel(guid, type,
					"vod");

			// The top level must be an array. Each MediaItemRoot.parse call must consume exactly
			// one element, because hasNext is checked between calls.
			reader.beginArray();
			while (reader.hasNext()) {
				MediaItemRoot item = new MediaItemRoot();
				item.parse(reader);
				channel.addMediaItemRoot(item);
			}
			reader.endArray();
			mediaRssInfo.addChannel(channel);
			LogUtil.info(TAG, "response object " + reader);

		} finally {
			reader.close();
		}

		setResult(mediaRssInfo);
	}
}
