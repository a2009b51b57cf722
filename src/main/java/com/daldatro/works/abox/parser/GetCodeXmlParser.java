/*
 * Reads an XML response and makes the text of its regCode element the parser's result. readFeed
 * scans start tags, matching the name without regard to case, and calls setResult once the
 * document ends. If several regCode elements appear, the last one wins, and with none the result
 * is null.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;

import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCodeXmlParser extends NetworkXmlParserBase<String> {

    /**
     * Uses GETCODE_CALL_SUCCESS as the completion message.
     */
    public GetCodeXmlParser(String url, Handler handler) {
        this(url, handler, HandlerMessage.GETCODE_CALL_SUCCESS);
    }

    public GetCodeXmlParser(String url, Handler handler, HandlerMessage msg) {
        super(url, handler, msg, null);
    }

    @Override
    protected void readFeed(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType = parser.getEventType();
        String rVal = null;


        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser
                .next()) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("regCode".equalsIgnoreCase(name)) {
                        rVal = readTextElement(parser, name);
                    }
                    break;
            }
        }

        setResult(rVal);

    }
}
