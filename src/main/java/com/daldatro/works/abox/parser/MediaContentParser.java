/*
 * Parses an XML media listing from a stream into a list of video MediaContent entries. As a side
 * effect it sets the subtitle URL on the app's current media-details item. parse sets up a pull
 * parser without namespace processing, moves to the first tag, runs readFeed and closes the stream
 * in every case. readFeed looks at each content start tag: a type containing "video/" adds a
 * MediaContent, a type containing "text/srt" sets the subtitle URL, and anything else is skipped.
 */
package com.daldatro.works.abox.parser;

import android.util.Xml;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaContentParser {
    private static final String TAG = "MediaContentParser";

    /**
     * Holds the list from the latest parse and is overwritten on each call.
     */
    private List<MediaContent> allMediaContentData;

    public List<MediaContent> parse(InputStream in)
            throws XmlPullParserException, IOException {
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    false);
            // A null encoding lets the parser detect the charset from the document itself.
            pullParser.setInput(in, null);
            // Skips the prolog to the root start tag, and throws if the first real event is not a
            // tag.
            pullParser.nextTag();
            allMediaContentData = readFeed(pullParser);
        } finally {
            // The stream is closed even when parsing throws.
            in.close();
        }

        return allMediaContentData;
    }

    protected List<MediaContent> readFeed(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();

        MainApplication.getMediaDetailsContainer()
                .getItem();

        List<MediaContent> allMediaContent = new ArrayList<MediaContent>();

        String idName;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // With namespace processing off, prefixed names keep their prefix, so only
                    // unprefixed content tags match here, not media:content.
                    if (name.equalsIgnoreCase("content")) {
                        idName = parser.getAttributeValue("", "type");
                        LogUtil.info(TAG, "content type " + idName);
                        // For example "video/mp4" is added to the list, "text/srt" sets the
                        // subtitle, and a missing type attribute is skipped.
                        if (idName != null && idName.contains("video/")) {

                            MediaContent mediaContent = new MediaContent(
                                    parser.getAttributeValue("", "url"),
                                    parser.getAttributeValue("", "type"),
                                    parser.getAttributeValue("", "medium"),
                                    parser.getAttributeValue("", "expression"),
                                    (parser.getAttributeValue("", "bitrate")),
                                    (parser.getAttributeValue("", "framerate")),
                                    parser.getAttributeValue("", "duration"));
                            allMediaContent.add(mediaContent);
                        } else if (idName != null
                                && idName.contains("text/srt")) {
                            // If several srt entries appear, the last one's URL is the one kept.
                            MainApplication.getMediaDetailsContainer()
                                    .getItem()
                                    .setSubTitleUrl(
                                            parser.getAttributeValue("", "url"));
                        }
                    }
                    break;
            }
            // The parser advances at the bottom of the loop, so the root event already reached by
            // nextTag is examined first.
            eventType = parser.next();
        }
        return allMediaContent;
    }

}
