/*
 * Holds one shelf item as parsed by Gson from a JSON object, with each property bound to its
 * snake_case key through @SerializedName and the title image nested as a SubTitleImage. Every
 * property is a nullable var with a default, so the class has a no-argument constructor. Gson
 * starts from these defaults, keeps them for keys that are missing, and replaces them with null
 * for keys sent as JSON null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubShelfModel {
    /**
     * Stays null rather than an empty list when the key is absent, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("sub_channel")
    var subChannel: List<String>? = null

    @Expose
    @SerializedName("id")
    var id: String? = ""

    @Expose
    @SerializedName("uid")
    var uid: String? = ""

    @Expose
    @SerializedName("cust")
    var cust: String? = ""

    @Expose
    @SerializedName("item_id")
    var itemId: String? = ""

    @Expose
    @SerializedName("derivative_parent_id")
    var derivativeParentId: String? = ""

    @Expose
    @SerializedName("derivative_type")
    var derivativeType: String? = ""

    @Expose
    @SerializedName("title")
    var title: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

    /**
     * Nested object parsed with SubTitleImage's own key bindings; stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName("title_image")
    var titleImage: SubTitleImage? = null

    /**
     * The property name is singular while the JSON key is num_seasons, so the match comes only
     * from the annotation.
     */
    @Expose
    @SerializedName("num_seasons")
    var numSeason: Int? = 0

    @Expose
    @SerializedName("num_episodes")
    var numEpisodes: Int? = 0

    @Expose
    @SerializedName("thumbnail_land")
    var thumbnailLand: String? = ""

    @Expose
    @SerializedName("full_bg_hd")
    var fullBgHd: String? = ""

    @Expose
    @SerializedName("full_bg_micro")
    var fullBgMicro: String? = ""

    @Expose
    @SerializedName("thumbnail")
    var thumbnail: String? = ""

    @Expose
    @SerializedName("promo_thumbnail_port")
    var promoThumbnailPort: String? = ""

    @Expose
    @SerializedName("subscriber_type")
    var subscriberType: String? = ""

    @Expose
    @SerializedName("streamtype")
    var streamtype: String? = ""

    @Expose
    @SerializedName("licensor")
    var licensor: String? = ""

    @Expose
    @SerializedName("description")
    var description: String? = ""

    @Expose
    @SerializedName("directors")
    var directors: String? = ""

    @Expose
    @SerializedName("cast")
    var cast: String? = ""

    @Expose
    @SerializedName("pub_year")
    var pubYear: String? = ""

    @Expose
    @SerializedName("moods")
    var moods: String? = ""

    @Expose
    @SerializedName("genres")
    var genres: String? = ""

    @Expose
    @SerializedName("duration")
    var duration: Int? = 0

    @Expose
    @SerializedName("avg_review")
    var avgReview: Int? = 0

    @Expose
    @SerializedName("language")
    var language: String? = ""

    @Expose
    @SerializedName("geo_country")
    var geoCountry: String? = ""

    /**
     * For an is-prefixed property Kotlin would name the accessors isPlaybackAvailable and
     * setPlaybackAvailable; these annotations rename them to getIsPlaybackAvailable and
     * setIsPlaybackAvailable for JVM callers, while Gson reads and writes the field itself.
     */
    @Expose
    @SerializedName("is_playback_available")
    @get:JvmName("getIsPlaybackAvailable")
    @set:JvmName("setIsPlaybackAvailable")
    var isPlaybackAvailable: Boolean? = false

    @Expose
    @SerializedName("playback_err_msg")
    var playbackErrMsg: String? = ""

    @Expose
    @SerializedName("country_of_origin")
    var countryOfOrigin: String? = ""

    @Expose
    @SerializedName("rating_code")
    var ratingCode: String? = ""

    @Expose
    @SerializedName("media_trailer_url")
    var mediaTrailerUrl: String? = ""

    @Expose
    @SerializedName("keyword")
    var keyword: String? = ""

    @Expose
    @SerializedName("top_ranking")
    var topRanking: Int? = 0
}
