/*
 * Reads a single JSON object describing one media item and turns it into a MediaItem, which the
 * inherited background task hands to the caller's Handler. parse() first copies the thumbnail,
 * title and type of the item currently selected in MainApplication. parseDetailsData then walks
 * the object's keys and overwrites those fields with whatever the response carries. The nested
 * "severity" object goes through setSeverityData. Keys it does not know are skipped.
 */
package com.daldatro.works.abox.parser;

import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.Severity;
import com.daldatro.analytics.HandlerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class MediaRssDetailsJsonParser extends
		NetworkJsonParserBase<MediaItem> {

	private static final String TAG = "MediaRssDetailsJsonParser";
	/**
	 * Replaced with a new map on each severity read, so it holds only the values from the latest
	 * response.
	 */
	private Map<String, Integer> severityMap;
	/**
	 * Built in parse() and passed to setResult once parsing returns.
	 */
	private MediaItem item = null;

	public MediaRssDetailsJsonParser(String url, Handler asyncTaskHandler) {
		// Callers that give no message get MEDIA_DETAILS_SUCCESS as the id posted when the task
		// finishes.
		this(url, asyncTaskHandler, HandlerMessage.MEDIA_DETAILS_SUCCESS);
	}

	public MediaRssDetailsJsonParser(String url, Handler asyncTaskHandler,
			HandlerMessage messageOnSuccess) {
		// Passes Thread.MAX_PRIORITY up, not the MIN_PRIORITY that NetworkJsonParserBase chooses
		// when no priority is given.
		super(url, asyncTaskHandler, messageOnSuccess,
				Thread.MAX_PRIORITY);

	}

	@Override
	protected void parse(InputStream is) throws XmlPullParserException,
			IOException {
		// Closing the reader in the finally block also closes the network stream under it.
		JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
		Map<String, String> itemMap = new HashMap<String, String>();
		try {
			// Start from the values of the currently selected item; the details feed overrides them
			item = new MediaItem();
			item.setThumbnailUrl(MainApplication
					.getSelectedMediaItemRoot().getThumbnailUrl());
			item.setTitle(MainApplication.getSelectedMediaItemRoot()
					.getTitle());
			item.setType(MainApplication.getSelectedMediaItemRoot().getType());

			// IOExceptions are caught inside, so a response cut off midway still publishes the
			// fields read so far. Runtime exceptions escape, and then setResult below is never
			// reached.
			parseDetailsData(reader, item);
			LogUtil.info(TAG, "response object " + reader);

		} finally {
			reader.close();
		}

		setResult(item);
	}

	private void parseDetailsData(JsonReader reader, MediaItem item) {
		try {
			// The response must be one top-level object; an array or a bare value makes
			// beginObject fail.
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("subscriber_type")) {
					String tempString = reader.nextString();
					item.setSubscriberType(tempString.trim());

				} else if (name.equals("id")) {
					String tempString = reader.nextString();
					item.setGuid(tempString.trim());

				} else if (name.equals("title")) {
					String tempString = reader.nextString();
					item.setTitle(tempString.trim());

				} else if (name.equals("type")) {
					String tempString = reader.nextString();
					item.setType(tempString.trim());

				} else if (name.equals("pub_year")) {
					String tempString = reader.nextString();
					item.setReleaseYear(tempString.trim());

				} else if (name.equals("pub_date_string")) {
					String tempString = reader.nextString();
					item.setPubDate(tempString.trim());

				} else if (name.equals("description")) {
					String tempString = reader.nextString();
					item.setDescription(tempString.trim());

				} else if (name.equals("rating")) {
					String tempString = reader.nextString();
					item.setRating(tempString.trim());

				} else if (name.equals("avg_review")) {
					double tempDouble = reader.nextDouble();
					// The double is narrowed to float and then turned into text, e.g. 4.25 gives
					// "4.25" and 3 gives "3.0".
					item.setUser_rating("" + (float) tempDouble);
				} else if (name.equals("cuepoints")) {
					try {
						String tempString = reader.nextString();
						// Spaces are removed before splitting, e.g. "10, 20,30" becomes
						// {"10","20","30"}; an empty string gives a one-element array holding "".
						String[] cueArray = tempString.replace(" ", "").split(
								",");
						item.setCuepoints(cueArray);
					} catch (Exception e) {
						// A value that cannot be read as a string is skipped, so the rest of the
						// object is still read.
						reader.skipValue();
					}

				} else if (name.equals("directors")) {
					try {
						String tempString = reader.nextString();
						item.setDirectors(tempString.trim());
					} catch (Throwable th) {
						reader.skipValue();
					}
				} else if (name.equals("cast")) {
					try {
						String tempString = reader.nextString();
						item.setCast(tempString.trim());
					} catch (Throwable th) {
						reader.skipValue();
					}
				} else if (name.equals("duration")) {

					long tempLong = reader.nextLong();
					// Stored as its decimal text, e.g. 5400 becomes "5400".
					item.setDuration("" + tempLong);

				} else if (name.equals("ageGroups")) {

					String tempString = reader.nextString();
					// Unlike the fields above, this value and the next two are stored untrimmed.
					item.setAgeGroups("" + tempString);

				} else if (name.equals("doveSeal")) {

					String tempString = reader.nextString();
					item.setDoveSeal("" + tempString);

				} else if (name.equals("sealimg")) {

					String tempString = reader.nextString();
					item.setSealimg("" + tempString);
				}

				else if (name.equals("severity")) {
					Severity SeverityItem = setSeverityData(reader);

					item.setSeverityItem(SeverityItem);

				} else {
					// Skipping the values of unknown keys keeps the reader in step with the
					// object.
					reader.skipValue();
				}
			}

			reader.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a Severity from the six known rating keys and keeps each one as an int. It never
	 * returns null. A JSON null, a missing key or an unreadable value simply leaves that entry out
	 * of the map.
	 */
	private Severity setSeverityData(JsonReader reader) {
		severityMap = new HashMap<String, Integer>();
		Severity severityData = null;
		try {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				// A null severity still yields a Severity object, built on an empty map.
				return new Severity(severityMap);
			}
			reader.beginObject();
			while (reader.hasNext()) {
				String tempSeverity = reader.nextName();
				try {
				if (tempSeverity.equals("dSeverity")) {
					int dvalue = reader.nextInt();
					severityMap.put("dSeverity", dvalue);
				} else if (tempSeverity.equals("lSeverity")) {
					int lvalue = reader.nextInt();
					severityMap.put("lSeverity", lvalue);
				} else if (tempSeverity.equals("nSeverity")) {
					int nvalue = reader.nextInt();
					severityMap.put("nSeverity", nvalue);
				} else if (tempSeverity.equals("oSeverity")) {
					int ovalue = reader.nextInt();
					severityMap.put("oSeverity", ovalue);
				} else if (tempSeverity.equals("sSeverity")) {
					int svalue = reader.nextInt();
					severityMap.put("sSeverity", svalue);
				} else if (tempSeverity.equals("vSeverity")) {
					int vvalue = reader.nextInt();
					severityMap.put("vSeverity", vvalue);
				} else {
					reader.skipValue();
				}
				} catch (RuntimeException e) {
					// A value that is not an int, such as a string or 2.5, is dropped and the loop
					// goes on to the next key.
					reader.skipValue();
				}

			}
			reader.endObject();

			severityData = new Severity(severityMap);

		} catch (Throwable e) {
			// On any other failure, the entries collected so far are still wrapped and returned.
			severityData = new Severity(severityMap);
		}

		return severityData;
	}
}
