/*
 * Models one playable feed item: descriptive strings, a list of MediaContent entries, a credits
 * map keyed by credit type, and a map from a caller-chosen key to lists of other MediaItems, so
 * items can nest episode items. The constructor creates the collections, and the add methods
 * create them again if a setter replaced them with null. Playback position lives in pauseTime; the
 * two- and three-argument setPauseTime overloads also start a SetPauseTime task when the
 * application has a non-empty subscriber id, while the other setters only store the value.
 * getJtvMediaConfig copies the id, title and duration into a new JTVMediaConfig.
 */
package com.daldatro.works.abox.beans.mediarss;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.mi.analytics.JTVMediaConfig;
import com.daldatro.works.abox.network.SetPauseTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaItem implements Serializable, Comparable<MediaItem> {

	/**
	 * A fixed serialVersionUID keeps earlier serialized items readable; changing it or making
	 * fields incompatible breaks deserializing them.
	 */
	private static final long serialVersionUID = -8083757372290587709L;
	private String title;
	private String type;
	private String thumbnailUrl;
	private String promoThumbnailUrl;
	private String promoMobThumbnailUrl;
	private String description;
	private String guid;
	private String cast;
	private String pubDate;
	private String rating;
	/**
	 * Maps a credit type to one comma-separated string of values built by addCredits.
	 */
	private Map<String, String> credits;
	private String[] cuepoints;
	private String doveSeal;
	private String user_rating;
	private String subscriberType;
	private String duration;
	private String seasonNo;
	private String releaseYear;
	private String episodeNo;
	private String directors;
	private String ageGroups;
	private String subTitleUrl;

	/**
	 * Starts at 0 and changes only through the setPauseTime overloads and setPauseTimeUnregister.
	 */
	private long pauseTime = 0;

	private List<MediaContent> mediaContents;
	/**
	 * Each value list keeps its items in insertion order; the HashMap itself keeps no key order.
	 */
	private Map<String, List<MediaItem>> allSeasonEpisode;
	private float reviewScore = 0.0f;
	private String episodeUrl;
	private Severity severityItem;
	private String sealimg;

	/**
	 * Creates empty collections so the getters return non-null until a setter replaces them with
	 * null.
	 */
	public MediaItem() {
		super();
		mediaContents = new ArrayList<MediaContent>();
		allSeasonEpisode = new HashMap<String, List<MediaItem>>();
		pauseTime = 0;
		credits = new HashMap<String, String>();

	}

	/**
	 * Appends a value under a credit type, joining repeats with ", ": addCredits("Director", "A")
	 * then addCredits("Director", "B") leaves "A, B" under "Director".
	 */
	public void addCredits(String type, String value) {
		if (credits == null) {
			credits = new HashMap<String, String>();
		}

		// A key mapped to null is treated the same as a missing key, so the new value replaces it
		// rather than being joined.
		if (credits.get(type) == null) {
			credits.put(type, value);
		} else {
			StringBuffer val = new StringBuffer();
			val.append(credits.get(type));
			val.append(", ");
			val.append(value);
			credits.put(type, val.toString());
		}
	}

	/**
	 * A null content is ignored; duplicates are kept, in insertion order.
	 */
	public void addMediaContent(MediaContent m) {
		if (mediaContents == null) {
			mediaContents = new ArrayList<MediaContent>();
		}
		if (m != null) {
			mediaContents.add(m);
		}
	}

	/**
	 * Adds an item to the list stored under key, creating that list on first use; a null item is
	 * ignored and creates no key.
	 */
	public void addSeasonEpisode(String key, MediaItem m) {
		if (allSeasonEpisode == null) {
			allSeasonEpisode = new HashMap<String, List<MediaItem>>();
		}

		if (m != null) {
			List<MediaItem> sesonMediaItem = allSeasonEpisode.get(key);
			if (sesonMediaItem == null) {
				sesonMediaItem = new ArrayList<MediaItem>();
			}
			sesonMediaItem.add(m);
			// The put is what stores a newly created list; for an existing list it stores the same
			// list again.
			allSeasonEpisode.put(key, sesonMediaItem);
		}
	}

	// Returns 1 when both items share the same guid, otherwise 0.
	@Override
	public int compareTo(MediaItem another) {

		if (guid.equals(another.guid)) {
			return 1;
		}
		return 0;
	}

	public String getAgeGroups() {
		return ageGroups;
	}

	/**
	 * @return the allSeasonEpisode
	 */
	public Map<String, List<MediaItem>> getAllSeasonEpisode() {
		return allSeasonEpisode;
	}

	public String getCast() {
		return cast;
	}

	/**
	 * Returns the live map, so changes made through it are seen by this item.
	 */
	public Map<String, String> getCredits() {
		return credits;
	}

	public String[] getCuepoints() {
		return cuepoints;
	}

	public String getDescription() {
		return description;
	}

	public String getDirectors() {
		return directors;
	}

	public String getDoveSeal() {
		return doveSeal;
	}

	public String getDuration() {
		return duration;
	}

	public String getEpisodeNo() {
		return episodeNo;
	}

	public String getEpisodeUrl() {
		return episodeUrl;
	}

	public String getGuid() {
		return guid;
	}

	/**
	 * Returns the live list, so callers adding to it change this item directly.
	 */
	public List<MediaContent> getMediaContents() {
		return mediaContents;
	}

	public long getPauseTime() {
		return pauseTime;
	}

	public String getPromoMobThumbnailUrl() {
		return promoMobThumbnailUrl;
	}

	public String getPromoThumbnailUrl() {
		return promoThumbnailUrl;
	}

	public String getPubDate() {
		return pubDate;
	}

	public String getRating() {
		return rating;
	}

	public String getReleaseYear() {
		return releaseYear;
	}

	public float getReviewScore() {
		return reviewScore;
	}

	public String getSealimg() {
		return sealimg;
	}

	public String getSeasonNo() {
		return seasonNo;
	}

	public Severity getSeverityItem() {
		return severityItem;
	}

	public String getSubscriberType() {
		return subscriberType;
	}

	public String getSubTitleUrl() {
		return subTitleUrl;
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

	public String getUser_rating() {
		return user_rating;
	}

	public void setAgeGroups(String ageGroups) {
		this.ageGroups = ageGroups;
	}

	/**
	 * @param allSeasonEpisode
	 *            the allSeasonEpisode to set
	 */
	public void setAllSeasonEpisode(
			Map<String, List<MediaItem>> allSeasonEpisode) {
		this.allSeasonEpisode = allSeasonEpisode;
	}

	public void setCast(String cast) {
		this.cast = cast;
	}

	public void setCredits(Map<String, String> credits) {
		this.credits = credits;
	}

	public void setCuepoints(String[] cuepoints) {
		this.cuepoints = cuepoints;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public void setDoveSeal(String doveSeal) {
		this.doveSeal = doveSeal;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEpisodeNo(String episodeNo) {
		this.episodeNo = episodeNo;
	}

	public void setEpisodeUrl(String episodeUrl) {
		this.episodeUrl = episodeUrl;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMediaContents(List<MediaContent> mediaContents) {
		this.mediaContents = mediaContents;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	/**
	 * Stores the position, then, only when the application's subscriber id is non-null and
	 * non-empty, creates a SetPauseTime task for this item and starts it on
	 * SetPauseTime.THREAD_POOL_EXECUTOR.
	 */
	public void setPauseTime(long pauseTime, boolean setToServer) {
		LogUtil.log("MediaItem", "Set pauseTime = " + pauseTime);
		this.pauseTime = pauseTime;
		if (MainApplication.getSubscriberId() != null
				&& !MainApplication.getSubscriberId().equals("")) {
			LogUtil.log("MediaItem", "Set pauseTime = " + pauseTime);
			// pauseTime is assigned before the task is created, so the item handed to it already
			// carries the new value.
			SetPauseTime setPauseTime = new SetPauseTime(this);
			setPauseTime.executeOnExecutor(SetPauseTime.THREAD_POOL_EXECUTOR,
					null);
		}
	}

	/**
	 * Works like the two-argument overload but also passes isLastWatchNotRefresh to the
	 * SetPauseTime constructor.
	 */
	public void setPauseTime(long pauseTime, boolean setToServer,
			boolean isLastWatchNotRefresh) {
		LogUtil.log("MediaItem", "Set pauseTime = " + pauseTime);
		this.pauseTime = pauseTime;
		if (MainApplication.getSubscriberId() != null
				&& !MainApplication.getSubscriberId().equals("")) {
			LogUtil.log("MediaItem", "Set pauseTime = " + pauseTime);
			SetPauseTime setPauseTime = new SetPauseTime(this,
					isLastWatchNotRefresh);
			setPauseTime.executeOnExecutor(SetPauseTime.THREAD_POOL_EXECUTOR,
					null);
		}
	}

	/**
	 * Stores the position only: no logging and no task, whatever the subscriber id.
	 */
	public void setPauseTimeUnregister(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	/**
	 * Stores into promoMobThumbnailUrl despite the parameter's name; promoThumbnailUrl is left
	 * unchanged.
	 */
	public void setPromoMobThumbnailUrl(String promoThumbnailUrl) {
		this.promoMobThumbnailUrl = promoThumbnailUrl;
	}

	public void setPromoThumbnailUrl(String promoThumbnailUrl) {
		this.promoThumbnailUrl = promoThumbnailUrl;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setReleaseYear(String releaseYear) {
		this.releaseYear = releaseYear;
	}

	public void setReviewScore(float reviewScore) {
		this.reviewScore = reviewScore;
	}

	public void setSealimg(String sealimg) {
		this.sealimg = sealimg;
	}

	public void setSeasonNo(String seasonNo) {
		this.seasonNo = seasonNo;
	}

	public void setSeverityItem(Severity severityItem) {
		this.severityItem = severityItem;
	}

	public void setSubscriberType(String subscriberType) {
		this.subscriberType = subscriberType;
	}

	public void setSubTitleUrl(String subTitleUrl) {
		this.subTitleUrl = subTitleUrl;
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

	public void setUser_rating(String user_rating) {
		this.user_rating = user_rating;
	}

	/**
	 * Builds a new config on each call from the current guid, title and duration, so later changes
	 * to this item do not reach configs already returned.
	 */
	public JTVMediaConfig getJtvMediaConfig() {
		JTVMediaConfig mediaConfig = new JTVMediaConfig();
		mediaConfig.assetId = guid;
		mediaConfig.assetName = title;
		mediaConfig.assetDuration = duration;
		return mediaConfig;

	}
}
