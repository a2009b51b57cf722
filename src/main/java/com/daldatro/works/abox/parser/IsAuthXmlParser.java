/*
 * Reads an XML response and makes the text of its subId element the parser's result, sent by
 * default with ISAUTH_CALL_SUCCESS. readFeed matches the element name without regard to case, logs
 * each match, and calls setResult after the document ends. The last match wins, and no match gives
 * null.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.common.util.LogUtil;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IsAuthXmlParser extends NetworkXmlParserBase<String> {

    public IsAuthXmlParser(String url, Handler handler) {
        this(url, handler, HandlerMessage.ISAUTH_CALL_SUCCESS);
    }

    public IsAuthXmlParser(String url, Handler handler, HandlerMessage msg) {
        super(url, handler, msg, null);
    }


    @Override
    protected void readFeed(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String name;
        String rVal = null;

        int eventType = parser.getEventType();

        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if ("subId".equalsIgnoreCase(name)) {
                        rVal = readTextElement(parser, name);
                        LogUtil.log("NetworkContentReceiver", "*** name = " + name + " == val = " + rVal);
                    }
                    break;
            }
        }
        // Called only after the whole document has been read.
        setResult(rVal);

    }
}
