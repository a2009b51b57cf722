/*
 * Parses a media RSS feed of episodes and files each episode by season into the MediaItem passed
 * to the constructor. readFeed walks the pull-parser events with a three-state tracker. A channel
 * start tag moves RSS to CHANNEL, and an item start tag creates a fresh local item and moves to
 * ITEM. The matching end tags step back. Child tags fill whichever object the current state points
 * at. When an item ends it gets a fallback thumbnail, is added under its season number to the
 * constructor's item, and the shared high-res URL field is cleared.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.common.util.LogUtil;
import com.daldatro.works.abox.beans.mediarss.Channel;
import com.daldatro.works.abox.beans.mediarss.MediaContent;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EpisodeMediaRssXmlParser extends NetworkXmlParserBase<MediaRssInfo> {
	/**
	 * Portrait-highres thumbnail URL seen in the current item. It is used only when the item ends
	 * without a portrait-standard thumbnail, and it is reset to "" after each item so it cannot
	 * carry into the next one.
	 */
	String retinaImgUrl = "";
	/**
	 * Collector for the whole feed: each parsed episode that has a season attribute is added to it
	 * with addSeasonEpisode, keyed by that season.
	 */
	private MediaItem mediaItem;

	public EpisodeMediaRssXmlParser(String url, Handler handler,
			HandlerMessage msg, MediaItem mediaItem) {
		super(url, handler, msg, null);
		this.mediaItem = mediaItem;
		if (this.mediaItem != null) {
			// The collector's season map is replaced with an empty one whenever a parser is built
			// for it, so each parse starts from no episodes.
			this.mediaItem.setAllSeasonEpisode(new HashMap<>());
		}
	}

	public EpisodeMediaRssXmlParser(String url, Handler handler, MediaItem mediaItem) {
		// Uses MEDIA_RSS_SUCCESS as the message sent on completion.
		this(url, handler, HandlerMessage.MEDIA_RSS_SUCCESS, mediaItem);
	}

	@Override
	protected void readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		TagAllPromo currentTag = TagAllPromo.RSS;
		Channel channel = null;
		// This local shadows the field. Unqualified mediaItem below is the episode being parsed,
		// and only this.mediaItem reaches the collector.
		MediaItem mediaItem = null;
		MediaContent mediaContent = null;
		int eventType = parser.getEventType();

		for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser
				.next()) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				// Each start tag is checked only against the branch for the current state, so a
				// title or item tag appearing before any channel tag is ignored.
				if (currentTag == TagAllPromo.RSS) {
					if (tagName.equals("channel")) {
						channel = new Channel(parser
										.getAttributeValue("", "guid"), parser
										.getAttributeValue("", "type"), parser
										.getAttributeValue("", "contenttype"));

						currentTag = TagAllPromo.CHANNEL;
					}
				} else if (currentTag == TagAllPromo.CHANNEL) {
					if (tagName.equals("title")) {
						channel.setTitle(readTextElement(parser, tagName));
					} else if (tagName.equals("description")) {
						channel.setDescription(readTextElement(parser, tagName));
					} else if (tagName.equals("item")) {
						mediaItem = new MediaItem();
						// Season and episode are taken from item attributes and stay null when the
						// attribute is absent.
						mediaItem.setSeasonNo(parser.getAttributeValue("", "season"));
						mediaItem.setEpisodeNo(parser.getAttributeValue("", "episode"));
						LogUtil.info("NetworkContentReceiver", "tag name  season no  "+parser.getAttributeValue("", "season"));
						currentTag = TagAllPromo.ITEM;
					}

				} else if (currentTag == TagAllPromo.ITEM) {
					if (tagName.equals("title")) {
						mediaItem.setTitle(readTextElement(parser, tagName));
					} else if (tagName.equals("media:rating")) {
						mediaItem.setRating(readTextElement(parser, tagName));
					} else if (tagName.equals("description")) {
						mediaItem.setDescription(readTextElement(parser, tagName));
					} else if (tagName
							.equals("subscriber_type")) {
						mediaItem.setSubscriberType(readTextElement(parser, tagName));
					} else if (tagName.equals("guid")) {

						// Arguments and statements run in order, so the type attribute is read
						// while the parser still sits on the guid start tag, before
						// readTextElement is called.
						mediaItem.setType(parser.getAttributeValue("", "type"));
						mediaItem.setGuid(readTextElement(parser, tagName));
						LogUtil.info("NetworkContentReceiver", "########### video guid "+mediaItem.getTitle());
					} else if (tagName.equals("duration")) {
						String duration = readTextElement(parser, tagName);
						mediaItem.setDuration(duration);
					} else if (tagName.equals("pub_date")) {
						mediaItem.setPubDate(readTextElement(parser, tagName));
					} else if (tagName.equals("release_year")) {
						mediaItem.setReleaseYear(readTextElement(parser, tagName));
					} else if (tagName.equals("directors")) {
						mediaItem.setDirectors(readTextElement(parser, tagName));
					} else if (tagName.equals("cast")) {
						mediaItem.setCast(readTextElement(parser, tagName));
					} else if (tagName.equals("cuepoints")) {
						String tmpCuepoints = readTextElement(parser, tagName);
						// Spaces are removed before splitting on commas, so "10, 20 ,30" becomes
						// ["10", "20", "30"].
						tmpCuepoints = tmpCuepoints.replace(" ", "");
						String cuepointsArray[] = tmpCuepoints.split(",");
						mediaItem.setCuepoints(cuepointsArray);
					} else if (tagName.equals("user_rating")) {
						mediaItem.setUser_rating((readTextElement(parser,tagName)));
					} else if (tagName.equals("media:thumbnail")) {
						LogUtil.info("NetworkContentReceiver", "TAG_thumbnail url   "+parser.getAttributeValue("", "url"));
						// A thumbnail with no type attribute matches neither branch here, as the
						// attribute value is null.
						if ("portrait-standard".equals(parser.getAttributeValue("", "type"))) {
							mediaItem.setThumbnailUrl(parser.getAttributeValue("", "url"));
						}else if ("portrait-highres".equals(parser.getAttributeValue("", "type"))) {
							// Kept on the parser rather than the item, and applied only at the
							// item's end tag.
							retinaImgUrl = parser.getAttributeValue("", "url");
						}
					} else if (tagName.equals("media:credit")) {
						// The role attribute is evaluated before readTextElement runs, because
						// Java evaluates arguments left to right.
						mediaItem.addCredits(parser.getAttributeValue("", "role"),readTextElement(parser, tagName));
					} else if (tagName.equals("media:content")) {
						// Built on the start tag but attached to the item only when the
						// media:content end tag arrives.
						mediaContent = new MediaContent(
								parser.getAttributeValue("", "url"),
								parser.getAttributeValue("", "type"),
								parser.getAttributeValue("", "medium"),
								parser.getAttributeValue("", "expression"),
								parser.getAttributeValue("", "bitrate"),
								parser.getAttributeValue("", "framerate"),
								parser.getAttributeValue("", "duration"));
					}
				}
				break;
			// End tags are matched by name whatever the current state is.
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				if (tagName.equals("channel")) {
					currentTag = TagAllPromo.RSS;
				} else if (tagName.equals("item")) {
					currentTag = TagAllPromo.CHANNEL;
					LogUtil.info("NetworkContentReceiver", "tag name  getEpisodeNo no  "+mediaItem.getEpisodeNo());
					// Fallback example: with no portrait-standard thumbnail but a portrait-highres
					// one, the item's thumbnail becomes the highres URL. With neither, it becomes
					// "".
					if (mediaItem.getThumbnailUrl()==null || mediaItem.getThumbnailUrl().equals("")) {
						mediaItem.setThumbnailUrl(retinaImgUrl);
					}
					// Items without a season attribute are parsed but never reach the collector.
					if (mediaItem.getSeasonNo() !=null) {
						this.mediaItem.addSeasonEpisode(mediaItem.getSeasonNo(), mediaItem);
					}
					retinaImgUrl = "";
				} else if (tagName.equals("media:content")) {
					// Attaches the most recently built media:content to the episode being parsed.
					mediaItem.addMediaContent(mediaContent);
				}
				break;
			}
		}
	}
}
