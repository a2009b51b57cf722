/*
 * Reads a lighter feed entry from JSON: parse consumes one object from an Android JsonReader,
 * fills the id, title, type, thumbnail, banner, subscriber type and seal image strings, and hands
 * a nested "severity" object to the private setSeverityData, which turns it into a Severity. The
 * setters let callers build or change entries without JSON.
 */
package com.daldatro.works.abox.beans.mediarss;

import android.util.JsonReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaItemRoot implements Serializable, Comparable<MediaItemRoot> {

	/**
	 * A fixed serialVersionUID keeps earlier serialized entries readable; changing it breaks
	 * deserializing them.
	 */
	private static final long serialVersionUID = -8083757372290587719L;
	private String id;
	private String title;
	private String type;
	private String thumbnailUrl;
	private String bannerUrl;
	private String subscriberType;

	final private String TAG = "MediaItemRoot";
	private String sealimg;
	/**
	 * Raw values from the most recently read "severity" object; each call of
	 * setSeverityData(JsonReader) replaces it with a new map.
	 */
	private Map<String, Integer> severityMap;
	private Severity severityData;

	// Returns 1 when both items share the same id, otherwise 0.
	@Override
	public int compareTo(MediaItemRoot another) {

		if (id.equals(another.id)) {
			return 1;
		}
		return 0;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	/**
	 * Returns the same value as getId.
	 */
	public String getGuid() {
		return id;
	}

	public String getId() {
		return id;
	}

	public Severity getSeverityData() {
		return severityData;
	}

	public String getSubscriberType() {
		return subscriberType;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * The reader must stand at the start of an object; parse reads exactly that object, its end
	 * included. Any Throwable is caught and printed, so fields read before the failure keep their
	 * new values, the rest keep their old ones, and the reader may be left inside the object.
	 */
	public void parse(JsonReader reader) {
		try {
			reader.beginObject();

			while (reader.hasNext()) {
				String fieldName = reader.nextName();
				// JSON keys map to fields as "thumbnail" to thumbnailUrl, "banner" to bannerUrl
				// and "subscriber_type" to subscriberType; each value is trimmed, so " 42 " is
				// stored as "42".
				if (fieldName.equals("id")) {
					String val = reader.nextString();

					if (val != null) {
						id = val.trim();
					}
				} else if (fieldName.equals("title")) {
					String val = reader.nextString();

					if (val != null) {
						title = val.trim();
					}
				} else if (fieldName.equals("type")) {
					String val = reader.nextString();

					if (val != null) {
						type = val.trim();
					}
				} else if (fieldName.equals("thumbnail")) {
					String val = reader.nextString();

					if (val != null) {
						thumbnailUrl = val.trim();
					}
				} else if (fieldName.equals("banner")) {
					String val = reader.nextString();

					if (val != null) {
						bannerUrl = val.trim();
					}

				} else if (fieldName.equals("subscriber_type")) {
					String val = reader.nextString();
					if (val != null) {
						subscriberType = val.trim();
					}

				} else if (fieldName.equals("sealimg")) {
					String val = reader.nextString();

					if (val != null) {
						sealimg = val.trim();
					}
				} else if (fieldName.equals("severity")) {
					// Passes the reader on, positioned at the nested object's start;
					// setSeverityData reads that whole object before the loop continues.
					setSeverityData(reader);

				}

				else {
					// Unknown keys have their value skipped, nested objects and arrays included,
					// so the next nextName call lands on the next key.
					reader.skipValue();
				}
			}

			reader.endObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	public String getSealimg() {
		return sealimg;
	}

	public void setSealimg(String sealimg) {
		this.sealimg = sealimg;
	}

	/**
	 * @param bannerUrl
	 *            the bannerUrl to set
	 */
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Reads the nested object into a fresh map, taking six known keys as ints and skipping the
	 * rest. The Severity is built only after the whole object is read; if reading throws, the
	 * error is swallowed and severityData keeps its earlier value.
	 */
	private void setSeverityData(JsonReader reader) {

		try {
			severityMap = new HashMap<String, Integer>();
			reader.beginObject();
			while (reader.hasNext()) {
				String fieldName = reader.nextName();
				if (fieldName.equals("dSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("dSeverity", val);
				} else if (fieldName.equals("lSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("lSeverity", val);
				} else if (fieldName.equals("nSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("nSeverity", val);
				} else if (fieldName.equals("oSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("oSeverity", val);
				} else if (fieldName.equals("sSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("sSeverity", val);
				} else if (fieldName.equals("vSeverity")) {
					Integer val = reader.nextInt();

					severityMap.put("vSeverity", val);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
			// Keys absent from the object are absent from the map; Severity stops at the first
			// missing key in its order d, l, n, o, s, v, so an object with only dSeverity 3 and
			// vSeverity 2 gives d = 3 and all others, v included, 0.
			severityData = new Severity(severityMap);
		} catch (Throwable e) {
		}

	}

	public void setSeverityData(Severity severityData) {
		this.severityData = severityData;
	}

	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
