/*
 * Reads a JSON search reply into a MediaRssInfo with one channel, built from the guid and type
 * given to the constructor and marked "vod". The top-level "channel" value becomes the trimmed
 * channel title, each object in the "items" array is handed to a MediaItemRoot to read itself, and
 * any other key is skipped. The result is set only after the reader has been closed without error.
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

import org.xmlpull.v1.XmlPullParserException;

public class SearchMediaRssJsonParser extends
		NetworkJsonParserBase<MediaRssInfo> {
	private static final String TAG = "SearchMediaRssJsonParser";
	private String guid;
	private String type;

	public SearchMediaRssJsonParser(final String contentURL,final String guid,final String type, final Handler handler) {
		// Uses MEDIA_RSS_SUCCESS as the success message.
		this(contentURL, guid, type, handler, HandlerMessage.MEDIA_RSS_SUCCESS);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG,"parse url "+ contentURL);
	}

	public SearchMediaRssJsonParser(final String contentURL,final String guid,final String type, final Handler handler,
			final HandlerMessage messageOnSuccess) {
		super(contentURL, handler, messageOnSuccess, 10);
		this.guid = guid;
		this.type = type;
		LogUtil.info(TAG,"parse url "+ contentURL);
	}

	@Override
	protected void parse(final InputStream in) throws XmlPullParserException, IOException {
		final JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		final HashMap<String, String> creditMap = new HashMap<String, String>();
		final MediaRssInfo mediaRssInfo = new MediaRssInfo(getContentURL());
		Channel channel = null;
		try {
			
			channel = new Channel(guid, type, "vod");
			reader.beginObject();
			while (reader.hasNext()) {
				final String name = reader.nextName();

				if (name.equals("channel")) {
					// JsonReader's nextString also accepts a number and returns its text; any
					// other kind of value throws.
					final String val = reader.nextString();
					if(val != null){
						channel.setTitle(val.trim());
					}
				} else if(name.equals("items")){
					reader.beginArray();
					while (reader.hasNext()) {
						// Each MediaItemRoot reads from the shared reader, so it has to consume
						// exactly one array element for hasNext and endArray to stay in step.
						MediaItemRoot mediaItem = new MediaItemRoot();
						mediaItem.parse(reader);
						channel.addMediaItemRoot(mediaItem);
					}
					reader.endArray();
				} else {
					// skipValue passes over an unknown key's whole value, nested objects included,
					// so the loop continues at the next key.
					reader.skipValue();
				}
			}
			reader.endObject();
				
			mediaRssInfo.addChannel(channel);
			LogUtil.info(TAG,"response object "+ reader);
		} finally {
			// Closing the JsonReader also closes the stream below it, even when parsing throws; in
			// that case setResult is not reached.
			reader.close();
		}
		this.setResult(mediaRssInfo);
	}

}
