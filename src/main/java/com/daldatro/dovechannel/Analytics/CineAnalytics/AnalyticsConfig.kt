/*
 * Groups the fixed string values that analytics fields carry, one nested object per field, so
 * callers pick a value by name instead of writing a literal. Asset.config uses four of these
 * groups, mapping raw asset data onto AssetType, SubscriberType, ContentType and StreamType. The
 * members are plain vals on objects, so each group is a read-only singleton with no state to set
 * up and no call order to follow.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

/**
 * Several groups share spellings, such as "other" in DeviceCategory, DeviceType and NetworkType,
 * and "live" in both AssetType and StreamType, so a value alone does not tell which group it came
 * from.
 */
object AnalyticsConfig {
    /**
     * Asset.config picks one of these for asset_type, and it reaches the trailer value only when
     * the raw type matches none of live, music, episode, episodic or short.
     */
    object AssetType{
        val FLIM = "film"
        val EPISODE = "episode"
        val MUSIC = "music"
        val SHORT = "short"
        val COMIC = "comic"
        val TRAILER = "trailer"
        val LIVE = "live"
    }

    /**
     * Unlike the other groups, event values are upper case and equal to their own constant names.
     */
    object EventType{
        val INSTALL = "INSTALL"
        val INIT = "INIT"
        val LOGIN = "LOGIN"
        val LAUNCH = "LAUNCH"
        val LOGOUT = "LOGOUT"
        val EXIT = "EXIT"
        val REGISTRATION = "REGISTRATION"
        val REGISTRATION_FAIL = "REGISTRATION_FAIL"
        val LOGIN_FAIL = "LOGIN_FAIL"
        val START = "START"
        val STOP = "STOP"
        val PAUSE = "PAUSE"
        val RESUME = "RESUME"
        val HEARTBEAT = "HEARTBEAT"
        val TRACK_CHANGE = "TRACK_CHANGE"
        val BUMPER_START = "BUMPER_START"
        val BUMPER_STOP = "BUMPER_STOP"
        val BUMPER_SKIP = "BUMPER_SKIP"
        val BUMPER_PAUSE = "BUMPER_PAUSE"
        val BUMPER_RESUME = "BUMPER_RESUME"
        val BUMPER_ERROR = "BUMPER_ERROR"
        val AD_BREAK_START = "AD_BREAK_START"
        val AD_BREAK_STOP = "AD_BREAK_STOP"
        val START_AD = "START_AD"
        val STOP_AD = "STOP_AD"
        val NO_AD_RCVD = "NO_AD_RCVD"
        val CASTER_START = "CASTER_START"
        val CASTER_STOP = "CASTER_STOP"
        val CAST_ERROR = "CAST_ERROR"
        val CAST_FAIL = "CAST_FAIL"
        val LOADING = "LOADING"
        val BANDWIDTH = "BANDWIDTH"
        val BUFFERING_START = "BUFFERING_START"
        val BUFFERING_END = "BUFFERING_END"
        val PLAYBACK_ERROR = "PLAYBACK_ERROR"
        val CLICK = "CLICK"
        val ASSET_RATE = "ASSET_RATE"
        val PURCHASE_INIT = "PURCHASE_INIT"
        val PURCHASE_SUCCESS = "PURCHASE_SUCCESS"
        val PURCHASE_ERROR = "PURCHASE_ERROR"
        val ADD_TO_WATCHLIST = "ADD_TO_WATCHLIST"
        val REMOVE_FROM_WATCHLIST = "REMOVE_FROM_WATCHLIST"
        val SHARE_ASSET = "SHARE_ASSET"
        val SEARCH = "SEARCH"
        val PROFILE_SWITCH = "PROFILE_SWITCH"
    }

    object DeviceCategory{
        val PHONE = "phone"
        val TAB = "tab"
        val SMART_TV = "smart_tv"
        val STB = "stb"
        val OTHER = "other"
    }

    object DeviceType{
        val ANDROID = "android"
        val FIRETV = "firetv"
        val ANDROIDTV = "androidtv"
        val OTHER = "other"
    }

    /**
     * Asset.config falls back to KAREOKE for every stream type other than "vod" and "live".
     */
    object StreamType{
        val LIVE = "live"
        val VOD = "vod"
        val KAREOKE = "karaoke"
    }

    /**
     * Asset.config maps anything other than "registered" or "paid", including unknown input, to
     * FREE.
     */
    object SubscriberType{
        val FREE = "free"
        val REGISTERED = "registered"
        val PAID = "paid"
    }

    /**
     * The values "video", "audio" and "text" also appear in TrackType, so content and track values
     * can match as strings.
     */
    object ContentType{
        val VIDEO = "video"
        val AUDIO = "audio"
        val TEXT = "text"
        val BOOK = "book"
    }

    object LocationType{
        val PAGE = "page"
        val BUTTON = "button"
    }

    object RatingType{
        val STAR = "star"
        val THUMBSUP = "thumbsup"
    }

    object NetworkType {
        val TWO_G = "two_g"
        val THREE_G = "three_g"
        val FOUR_G = "four_g"
        val FIVE_G = "five_g"
        val WIFI = "wifi"
        val ETHERNET = "ethernet"
        val OTHER = "other"
    }

    object DrmType{
        val CLEARKEY = "clearkey"
        val PLAYREADY = "playready"
        val FAIRPLAY = "fairplay"
        val WIDEWINE = "widevine"
        val NONE = "none"
    }

    object PurchaseType{
        val BUT = "buy"
        val RENT = "rent"
        val SUBSCRIPTION = "subscription"
    }

    object TrackType{
        val IMAGE = "image"
        val METADATA = "metadata"
        val TEXT = "text"
        val UNKNOWN = "unknown"
        val VIDEO = "video"
        val AUDIO = "audio"
    }
}
