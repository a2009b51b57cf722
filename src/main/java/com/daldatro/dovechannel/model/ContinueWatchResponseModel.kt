/*
 * Holds one continue-watching item as parsed by Gson, which matches each @SerializedName key to a
 * field and writes the value into its backing field. Every property is nullable and has a default,
 * so a missing key keeps "", 0, false or null, while an explicit JSON null replaces the default
 * with null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson creates the object through the implicit no-argument constructor, so the initial values
 * below are set before parsing fills in fields.
 */
class ContinueWatchResponseModel {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("uid")
    @Expose
    var uid: String? = ""

    @SerializedName("cust")
    @Expose
    var cust: String? = ""

    @SerializedName("item_id")
    @Expose
    var itemId: String? = ""

    @SerializedName("derivative_parent_id")
    @Expose
    var derivativeParentId: String? = ""

    @SerializedName("derivative_type")
    @Expose
    var derivativeType: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("type")
    @Expose
    var type: String? = ""

    /**
     * Counts and scores are Int, so a JSON value with a fraction or outside the Int range makes
     * Gson fail the whole parse rather than truncate the value.
     */
    @SerializedName("num_seasons")
    @Expose
    var numSeasons: Int? = 0

    @SerializedName("num_episodes")
    @Expose
    var numEpisodes: Int? = 0

    @SerializedName("thumbnail_land")
    @Expose
    var thumbnailLand: String? = ""

    @SerializedName("full_bg_hd")
    @Expose
    var fullBgHd: String? = ""

    @SerializedName("full_bg_micro")
    @Expose
    var fullBgMicro: String? = ""

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = ""

    @SerializedName("promo_thumbnail_port")
    @Expose
    var promoThumbnailPort: String? = ""

    @SerializedName("subscriber_type")
    @Expose
    var subscriberType: String? = ""

    @SerializedName("streamtype")
    @Expose
    var streamtype: String? = ""

    @SerializedName("licensor")
    @Expose
    var licensor: String? = ""

    @SerializedName("description")
    @Expose
    var description: String? = ""

    @SerializedName("directors")
    @Expose
    var directors: String? = ""

    @SerializedName("cast")
    @Expose
    var cast: String? = ""

    @SerializedName("pub_year")
    @Expose
    var pubYear: String? = ""

    @SerializedName("genres")
    @Expose
    var genres: String? = ""

    @SerializedName("avg_review")
    @Expose
    var avgReview: Int? = 0

    @SerializedName("language")
    @Expose
    var language: String? = ""

    @SerializedName("geo_country")
    @Expose
    var geoCountry: String? = ""

    /**
     * Without these JvmName overrides, Kotlin would name the Java accessors isPlaybackAvailable
     * and setPlaybackAvailable. With them, Java callers use getIsPlaybackAvailable and
     * setIsPlaybackAvailable, and the JSON key stays is_playback_available.
     */
    @SerializedName("is_playback_available")
    @Expose
    @get:JvmName("getIsPlaybackAvailable")
    @set:JvmName("setIsPlaybackAvailable")
    var isPlaybackAvailable: Boolean? = false

    @SerializedName("playback_err_msg")
    @Expose
    var playbackErrMsg: String? = ""

    @SerializedName("rating_code")
    @Expose
    var ratingCode: String? = ""

    @SerializedName("keyword")
    @Expose
    var keyword: String? = ""

    @SerializedName("top_ranking")
    @Expose
    var topRanking: Int? = 0

    /**
     * time is the only Long field, so it can hold values past the Int limit that pause_time and
     * duration cannot.
     */
    @SerializedName("time")
    @Expose
    var time: Long? = 0

    @SerializedName("pause_time")
    @Expose
    var pauseTime: Int? = 0

    @SerializedName("user_value")
    @Expose
    var userValue: Int? = 0

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    /**
     * List fields start as null, not empty, so a response without the key leaves null and callers
     * must check before iterating.
     */
    @SerializedName("allow_subscriber_type")
    @Expose
    var allowSubscriberType: List<String>? = null

    @SerializedName("sub_channel")
    @Expose
    var subChannel: List<String>? = null

    @SerializedName("country_of_origin")
    @Expose
    var countryOfOrigin: String? = ""

    @SerializedName("partner_product_id")
    @Expose
    var partnerProductId: String? = ""

    @SerializedName("media_trailer_url")
    @Expose
    var mediaTrailerUrl: String? = ""

    /**
     * Java sees getIsRented and setIsRented, the same renaming as for isPlaybackAvailable.
     */
    @SerializedName("is_rented")
    @Expose
    @get:JvmName("getIsRented")
    @set:JvmName("setIsRented")
    var isRented: Boolean? = false

    @SerializedName("deeplink_url")
    @Expose
    var deeplinkUrl: String? = ""

    /**
     * Nested objects stay null unless the key is present, in which case Gson parses them into
     * their own types.
     */
    @SerializedName("promo_info")
    @Expose
    var promoInfo: PromoInfo? = null

    @SerializedName("swimlanes")
    @Expose
    var swimlanes: List<String>? = null

    @SerializedName("selected_list")
    @Expose
    var selectedList: List<Selected>? = null

    @SerializedName("selected")
    @Expose
    var selected: _Selected? = null

    @SerializedName("title_image")
    @Expose
    var titleImage: TitleImage_? = null

    @SerializedName("provider_rating")
    @Expose
    var providerRating: List<_ProviderRating>? = null
}
