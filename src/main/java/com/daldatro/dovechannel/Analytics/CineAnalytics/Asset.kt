/*
 * Keeps the asset being played in singleton state and reports it as JSON. config turns the raw
 * inputs into AnalyticsConfig values once. payload then builds a fresh object from whatever config
 * last stored, so config must run before payload reflects a new asset.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import com.daldatro.dovechannel.utils.getQualifiedNavCat

import org.json.JSONObject

object Asset {
    private var episode: Int = 0
    private var runtime: Int = 0
    private var season: Int = 0

    private var type: String = ""
    private var asset_id: String = ""
    private var asset_title: String = ""
    private var parent_id: String = ""
    private var parent_title: String = ""
    private var asset_type: String = ""
    private var asset_subscriber_type: String = ""
    private var asset_content_type: String = ""
    private var asset_stream_type: String = ""
    private var sub_channel: String = ""
    private var navigation_category: String = ""


    fun config(assetId : String, assetTitle : String, parentId : String, parentTitle : String, duration: Long, assetType : String, subscriberType: String, streamType : String, subChannel : String, assetSeason : Int, assetEpisode : Int, isTrailer: Boolean){
        asset_id = assetId
        asset_title = assetTitle
        parent_id = parentId
        parent_title = parentTitle
        // Integer division truncates, so a duration of 125999 gives a runtime of 125.
        runtime = (duration/1000).toInt()
        sub_channel = subChannel

        type = assetType
        season = assetSeason
        episode = assetEpisode

        // The first matching branch wins, so "episodic" becomes "episode". isTrailer matters only
        // when the raw type matched no earlier branch, so a trailer marked "music" is still
        // reported as music.
        asset_type = when{
            (assetType == "live") -> AnalyticsConfig.AssetType.LIVE
            (type == "music") -> AnalyticsConfig.AssetType.MUSIC
            (type == "episode" || type == "episodic") -> AnalyticsConfig.AssetType.EPISODE
            (type == "short") -> AnalyticsConfig.AssetType.SHORT
            else -> if(isTrailer) AnalyticsConfig.AssetType.TRAILER else AnalyticsConfig.AssetType.FLIM
        }

        asset_subscriber_type = when{
            (subscriberType == "registered") -> AnalyticsConfig.SubscriberType.REGISTERED
            (subscriberType == "paid") -> AnalyticsConfig.SubscriberType.PAID
            else -> AnalyticsConfig.SubscriberType.FREE
        }

        asset_content_type = AnalyticsConfig.ContentType.VIDEO

        asset_stream_type = when{
            (streamType == "vod") -> AnalyticsConfig.StreamType.VOD
            (streamType == "live") -> AnalyticsConfig.StreamType.LIVE
            else -> AnalyticsConfig.StreamType.KAREOKE
        }

        // The category is read here at config time, so payload repeats what getQualifiedNavCat
        // returned at this call, not a later result.
        navigation_category = getQualifiedNavCat()
    }

    val payload: JSONObject get() {
        val payLoad = JSONObject()

        payLoad.put("asset_id", asset_id)
        payLoad.put("asset_title", asset_title)

        // This tests the raw type rather than asset_type. Season and episode values from an
        // earlier asset stay in these fields, but they are sent only for episode types.
        if(type == "episode" || type == "episodic") {
            payLoad.put("parent_id", parent_id)
            payLoad.put("parent_title", parent_title)
            payLoad.put("season", season)
            payLoad.put("episode", episode)
        }

        payLoad.put("runtime", runtime)
        payLoad.put("asset_type", asset_type)
        payLoad.put("asset_subscriber_type", asset_subscriber_type)
        payLoad.put("asset_content_type", asset_content_type)
        payLoad.put("asset_stream_type", asset_stream_type)
        payLoad.put("sub_channel", sub_channel)
        payLoad.put("navigation_category", navigation_category)

        return payLoad
    }
}
