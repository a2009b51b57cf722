/*
 * Reads a Media RSS XML feed into a MediaRssInfo of channels and their items. readFeed goes
 * through the pull-parser events once and tracks its position with currentTag, which moves from
 * RSS to CHANNEL to ITEM on start tags and back again on the matching end tags. Start tags fill in
 * the current channel or item, and end tags attach the finished object to its parent. Two pieces
 * of state last across events: a high-resolution thumbnail held until its item ends, and a
 * MediaContent held until its own end tag.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.os.Message;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.beans.mediarss.Channel;
import com.daldatro.works.abox.beans.mediarss.MediaContent;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaRssXmlParser extends NetworkXmlParserBase<MediaRssInfo> {
	/**
	 * The feed URL up to its last "/", worked out once when the parser is built.
	 */
	String episodeBaseUrl = "";
	/**
	 * The most recent "portrait-highres" URL of the current item. It is cleared after each item so
	 * it cannot carry over into the next one.
	 */
	String retinaImgUrl = "";

	public MediaRssXmlParser(String url, Handler asyncTaskHandler) {
		this(url, asyncTaskHandler, HandlerMessage.MEDIA_RSS_SUCCESS);
	}

	public MediaRssXmlParser(String url, Handler asyncTaskHandler,
			HandlerMessage messageOnSuccess) {
		super(url, asyncTaskHandler, messageOnSuccess, null);
		// For example, "a/b/feed.xml" gives "a/b". The URL must contain a "/", otherwise
		// substring(0, -1) throws.
		episodeBaseUrl = url.substring(0, url.lastIndexOf("/"));
		LogUtil.info(TAG, "episode base url " + episodeBaseUrl);
	}

	/**
	 * Logs the id of each message it receives and the HandlerMessage mapped to it. The switch has
	 * only a default branch, so messages cause no further action.
	 */
	private static final Handler asyncTaskSesonHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogUtil.debug(MediaRssXmlParser.TAG, "MESSAGE --- " + msg.what);
			HandlerMessage message = HandlerMessage.getMessage(msg.what);
			LogUtil.debug(MediaRssXmlParser.TAG, "MESSAGE --- " + message);
			switch (message) {
			default:
				break;
			}
		}
	};

	@Override
	protected void readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		Map<String, String> itemMap = new HashMap<String, String>();
		MediaRssInfo mediaRssInfo = new MediaRssInfo(getContentURL());
		Channel channel = null;
		MediaItem item = null;
		MediaContent mc = null;

		// Start tags are read only in the context given here, so a "title" goes to the channel in
		// CHANNEL state and to the item in ITEM state.
		TagAllPromo currentTag = TagAllPromo.RSS;

		/* variable to read all the tags */
		String nodeName;

		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:

				nodeName = parser.getName();
				if (currentTag == TagAllPromo.RSS) {
					if (nodeName.equals("channel")) {
						currentTag = TagAllPromo.CHANNEL;
						// The attributes are read while the parser sits on the channel start tag.
						// Any attribute that is missing is passed as null.
						channel = new Channel(parser.getAttributeValue("",
								"guid"), // channel's guid
								parser.getAttributeValue("",
										"type"), // channel type
								parser.getAttributeValue("",
										"contenttype")); // content type, e.g. live or VOD
						LogUtil.info(TAG, "########### 222 video contenttype "
								+ parser.getAttributeValue("",
										"contenttype"));
					}
				} else if (currentTag == TagAllPromo.CHANNEL) {
					if (nodeName.equals("title")) {
						channel.setTitle(readTextElement(parser, nodeName));
					} else if (nodeName.equals("description")) {
						channel.setDescription(readTextElement(parser, nodeName));
					} else if (nodeName.equals("item")) {
						currentTag = TagAllPromo.ITEM;
						item = new MediaItem();
					}
				} else if (currentTag == TagAllPromo.ITEM) {
					if (nodeName.equals("title")) {
						item.setTitle(readTextElement(parser, nodeName));
					} else if (nodeName.equals("media:rating")) {
						item.setRating(readTextElement(parser, nodeName));
					} else if (nodeName.equals("description")) {
						item.setDescription(readTextElement(parser, nodeName));
					} else if (nodeName.equals("subscriber_type")) {
						item.setSubscriberType(readTextElement(parser, nodeName));
					} else if (nodeName.equals("guid")) {
						// The type attribute is read before readTextElement, while the parser is
						// still on the guid start tag.
						item.setType(parser.getAttributeValue("",
								"type"));

						item.setGuid(readTextElement(parser, nodeName));
						LogUtil.info(TAG, "########### video guid "
								+ item.getTitle());
					} else if (nodeName.equals("duration")) {
						item.setDuration(readTextElement(parser, nodeName));
					} 
					else if (nodeName.equals("pub_date")) {
						item.setPubDate(readTextElement(parser, nodeName));
					}  
					else if (nodeName.equals("release_year")) {
						item.setReleaseYear(readTextElement(parser, nodeName));
					} 
					
					else if (nodeName.equals("directors")) {
						item.setDirectors(readTextElement(parser, nodeName));
					} else if (nodeName.equals("cast")) {
						item.setCast(readTextElement(parser, nodeName));
					} else if (nodeName.equals("cuepoints")) {
						String cuepoints = readTextElement(parser, nodeName);
						// Spaces are removed before splitting, e.g. "5, 10" becomes {"5","10"}.
						String[] cueArray = cuepoints.replace(" ", "").split(
								",");
						item.setCuepoints(cueArray);
					} else if (nodeName.equals("user_rating")) {
						item.setUser_rating(readTextElement(parser, nodeName));
					} else if (nodeName.equals("episode_url")) {
						item.setEpisodeUrl(readTextElement(parser, nodeName));
						LogUtil.info(TAG,
								"episode url   " + item.getEpisodeUrl());
					} else if (nodeName.equals("media:thumbnail")) {
						LogUtil.info(TAG,
								"TAG_thumbnail url   "
										+ parser.getAttributeValue("",
												"url"));
						// A thumbnail with no type attribute is skipped.
						if ("portrait-standard".equals(parser.getAttributeValue("",
								"type"))) {
							item.setThumbnailUrl(parser.getAttributeValue("",
									"url"));
						} else if ("portrait-highres".equals(parser.getAttributeValue("",
								"type"))) {
							// kept as fallback when the item has no standard thumbnail
							retinaImgUrl = parser.getAttributeValue("",
									"url");
						}
					} else if (nodeName.equals("media:credit")) {
						// Arguments are evaluated left to right, so the role attribute is taken
						// before readTextElement reads the credit text.
						item.addCredits(
								parser.getAttributeValue("",
										"role"),
								readTextElement(parser, nodeName));
					} else if (nodeName.equals("media:content")) {
						// The object is created at the start tag but joins the item only when its
						// end tag arrives.
						mc = new MediaContent(
								parser.getAttributeValue("",
										"url"),
								parser.getAttributeValue("",
										"type"),
								parser.getAttributeValue("",
										"medium"),
								parser.getAttributeValue("",
										"expression"),
								parser.getAttributeValue("",
										"bitrate"),
								parser.getAttributeValue("",
										"framerate"),
								parser.getAttributeValue("",
										"duration"));
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// End tags are matched by name whatever currentTag is, so a nested element named
				// "item" or "channel" would also move the state.
				nodeName = parser.getName();

				if (nodeName.equals("channel")) {
					currentTag = TagAllPromo.RSS;
					mediaRssInfo.addChannel(channel);
				} else if (nodeName.equals("item")) {
					currentTag = TagAllPromo.CHANNEL;
					// Falls back to the held high-resolution URL only when no standard thumbnail
					// was set. For example, an item with only a highres entry gets that URL.
					if (item.getThumbnailUrl() == null
							|| item.getThumbnailUrl().equals("")) {
						item.setThumbnailUrl(retinaImgUrl);
					}
					retinaImgUrl = "";
					channel.addMediaItem(item);
				} else if (nodeName.equals("media:content")) {
					item.addMediaContent(mc);
				}

				break;
			case XmlPullParser.TEXT:
				break;
			}

			// Advancing at the bottom means every case, including TEXT, is followed by exactly one
			// next() call.
			eventType = parser.next();
		}

		// Channels are added in document order as each one closes.
		setResult(mediaRssInfo);
	}
}
