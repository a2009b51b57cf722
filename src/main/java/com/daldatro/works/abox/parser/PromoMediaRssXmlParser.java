/*
 * Reads a Media RSS feed with a pull parser into a MediaRssInfo that holds channels, each with its
 * media items and their content entries. A state value records whether the parser is at the feed
 * root, inside a channel or inside an item, so the same tag name, such as title or description,
 * fills the channel or the item depending on that state. Start tags create or fill objects, and
 * end tags attach finished items to their channel and finished channels to the result. When an
 * item names an episode URL, a separate episode parser is started for that item, reporting to a
 * handler that only logs. The finished result goes to the base class through setResult.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PromoMediaRssXmlParser extends NetworkXmlParserBase<MediaRssInfo> {

	/**
	 * Handler for the episode requests started while reading the feed;
	 * it only logs the messages it receives.
	 */
	private static final Handler asyncTaskSesonHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Logs the raw message number and then the HandlerMessage it maps to; the switch has
			// only a default branch, so no message leads to any other action.
			LogUtil.debug("NetworkContentReceiver","MESSAGE --- "+ msg.what);
			HandlerMessage message = HandlerMessage.getMessage(msg.what);
			LogUtil.debug("NetworkContentReceiver","MESSAGE --- "+ message);
			switch (message) {
				default:
					break;
			}
		}

	};
	
	public PromoMediaRssXmlParser(final String contentURL, final Handler handler,
			final HandlerMessage messageOnSuccess) {
		super(contentURL, handler, messageOnSuccess, null);
	}

	/**
	 * Uses MEDIA_RSS_SUCCESS as the success message.
	 */
	public PromoMediaRssXmlParser(final String contentURL, final Handler handler) {
		this(contentURL, handler, HandlerMessage.MEDIA_RSS_SUCCESS);
	}
	
	/**
	 * Holds the portrait-highres thumbnail URL of the item being read, so it can serve as a
	 * fallback when the item ends; it is reset to empty at each item end so one item's value does
	 * not carry into the next.
	 */
	String retinaImgUrl = "";

	@Override
	protected void readFeed(final XmlPullParser parser)
			throws XmlPullParserException, IOException {
		HashMap<String, String> creditMap = new HashMap<String, String>();
		MediaRssInfo mediaRssInfo = new MediaRssInfo(getContentURL());

		// The current channel, item and content entry; each is replaced at its start tag and
		// attached to its parent at its matching end tag.
		Channel channel = null;
		MediaItem mediaItem = null;
		MediaContent mediaContent = null;

		// Starting at RSS means that every start tag before the first channel, other than channel
		// itself, is passed over.
		TagAllPromo curTag = TagAllPromo.RSS;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT ) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				final String tag = parser.getName();
				// At the root only a channel tag matters; it switches to CHANNEL and builds the
				// channel from the guid, type and contenttype attributes of that start tag.
				if (curTag == TagAllPromo.RSS) {
					if (tag.equals("channel")) {
						curTag = TagAllPromo.CHANNEL;
						channel = new Channel(
								parser.getAttributeValue("", "guid"),
								parser.getAttributeValue("", "type"),parser.getAttributeValue("", "contenttype"));
						
						LogUtil.info("NetworkContentReceiver","########### 222 video contenttype "+parser.getAttributeValue("", "contenttype"));
					}
				} else if (curTag == TagAllPromo.CHANNEL) {
					// Inside a channel, title and description belong to the channel; an item tag
					// switches to ITEM with a new MediaItem, so later title and description tags
					// fill the item instead.
					if (tag.equals("title")) {
						channel.setTitle(readTextElement(parser, tag));
					} else if (tag.equals("description")) {
						channel.setDescription(readTextElement(parser, tag));
					} else if (tag.equals("item")) {
						curTag = TagAllPromo.ITEM;
						mediaItem = new MediaItem();
					}
				} else if (curTag == TagAllPromo.ITEM) {
					// Inside an item each known tag sets one field of the current MediaItem; any
					// other tag is passed over and the loop moves to the next event.
					if (tag.equals("title")) {
						mediaItem.setTitle(readTextElement(parser, tag));
					} else if (tag.equals("media:rating")) {
						mediaItem.setRating(readTextElement(parser, tag));
					} else if (tag.equals("description")) {
						mediaItem.setDescription(readTextElement(parser, tag));
					}else if (tag.equals("subscriber_type")) {
						mediaItem.setSubscriberType(readTextElement(parser, tag));
					}else if (tag.equals("guid")) {
						// XmlPullParser gives attributes only while it is on a start tag, so the
						// type is read before readTextElement takes the element's text.
						mediaItem.setType(parser.getAttributeValue("", "type"));
						mediaItem.setGuid(readTextElement(parser, tag));
						LogUtil.info("NetworkContentReceiver","########### video guid "+ mediaItem.getTitle());
					}else if (tag.equals("duration")) {
						mediaItem.setDuration(readTextElement(parser, tag));
					}else if (tag.equals("pub_date")) {
						mediaItem.setPubDate(readTextElement(parser, tag));
					}else if (tag.equals("release_year")) {
						mediaItem.setReleaseYear(readTextElement(parser, tag));
					}else if (tag.equals("directors")) {
						mediaItem.setDirectors(readTextElement(parser, tag));
					}else if (tag.equals("cast")) {
						mediaItem.setCast(readTextElement(parser, tag));
					}else if (tag.equals("cuepoints")) {
						String cuePoints =   readTextElement(parser, tag);
						// Spaces are removed before splitting on commas, so "10, 20 ,30" gives
						// ["10","20","30"], and an empty element gives a one-entry array holding
						// an empty string.
						cuePoints = cuePoints.replace(" ", "");
						String[] cp = cuePoints.split(",");
						mediaItem.setCuepoints(cp);
					}else if (tag.equals("user_rating")) {
						mediaItem.setUser_rating(readTextElement(parser, tag));
					}else if (tag.equals("episode_url")) {
						mediaItem.setEpisodeUrl(readTextElement(parser, tag));
						LogUtil.info("NetworkContentReceiver","episode url   " + mediaItem.getEpisodeUrl());
						// A null episode URL starts no request; otherwise spaces become %20, so "a
						// b.xml" becomes "a%20b.xml", and an episode parser is started with the
						// current item and the logging handler.
						if (mediaItem.getEpisodeUrl() != null) {
							String url = mediaItem.getEpisodeUrl().replace(" ", "%20");
							EpisodeMediaRssXmlParser episodeParser = new EpisodeMediaRssXmlParser(
									url, asyncTaskSesonHandler,mediaItem);
							episodeParser.execute();
						}
					}else if (tag.equals("media:thumbnail")) {
						LogUtil.info("NetworkContentReceiver","TAG_thumbnail url   " + parser.getAttributeValue(
								"", "url"));
						// An element without a type attribute makes getAttributeValue return null,
						// and then matches none of the types below.
						if ("portrait-standard".equals(parser.getAttributeValue("",
								"type"))) {
							// A portrait-standard thumbnail becomes the item's thumbnail at once.
							mediaItem
									.setThumbnailUrl(parser
											.getAttributeValue("",
													"url"));
						} else if ("portrait-highres".equals(parser.getAttributeValue("",
								"type"))) {
							// A portrait-highres URL is only stored here; it is used at the item's
							// end tag if no standard thumbnail was set.
							retinaImgUrl = parser
											.getAttributeValue("",
													"url");
						}else if ("promo_tab".equals(parser.getAttributeValue("",
								"type"))) {
							mediaItem
									.setPromoThumbnailUrl(parser
											.getAttributeValue("",
													"url"));
						}else if ("promo_mobile".equals(parser.getAttributeValue("",
								"type"))) {
							mediaItem
									.setPromoMobThumbnailUrl(parser
											.getAttributeValue("",
													"url"));
						}
					}else if (tag.equals("media:credit")) {
						// Java evaluates arguments left to right, so the role attribute is read
						// while the parser is still on the start tag, before readTextElement takes
						// the text.
						mediaItem.addCredits(parser.getAttributeValue("",
								"role"), readTextElement(parser, tag));
					}else if (tag.equals("media:content")) {
						// The content entry is built from the start tag's attributes only; it is
						// added to the current item when its end tag arrives.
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
			case XmlPullParser.END_TAG:
				final String endTag = parser.getName();
				// End tags are matched by name alone, whatever the state; closing a channel
				// returns to RSS and stores the channel, so a feed can hold several channels.
				if (endTag.equals("channel")) {
					curTag = TagAllPromo.RSS;
					mediaRssInfo.addChannel(channel);
				} else if (endTag.equals("item")) {
					curTag = TagAllPromo.CHANNEL;
					// Fallback: when the standard thumbnail is null or empty, the highres URL is
					// used, so an item with only portrait-highres "h.jpg" ends with thumbnail
					// "h.jpg"; with neither, the thumbnail becomes the empty string.
					if(mediaItem.getThumbnailUrl() == null || mediaItem.getThumbnailUrl().equals("")){
						mediaItem.setThumbnailUrl(retinaImgUrl);
					}retinaImgUrl = "";
					channel.addMediaItem(mediaItem);
				}else if (endTag.equals("media:content")) {
					// Attaches the content entry most recently built to the current item.
					mediaItem.addMediaContent(mediaContent);
				}
				break;
			}
			eventType = parser.next();
		}
		// Reached only after END_DOCUMENT; an exception thrown in the loop leaves this call
		// unmade.
		this.setResult(mediaRssInfo);
	}

}
