/*
 * Holds one watch list entry decoded from JSON by Gson, with each property mapped to its
 * snake_case key through @SerializedName. The class has no behaviour, so callers read the mutable
 * properties directly after deserialisation. Scalar fields default to an empty string, zero or
 * false, while lists and nested objects default to null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WatchListResponseModel {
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
     * Gson keeps these initial values when a key is missing, because the no-argument constructor
     * runs. A JSON null still overwrites them with null, so callers need null checks.
     */
    @Expose
    @SerializedName("num_seasons")
    var numSeasons: Int? = 0

    @Expose
    @SerializedName("num_episodes")
    var numEpisodes: Int? = 0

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
    @SerializedName("genres")
    var genres: String? = ""

    @Expose
    @SerializedName("avg_review")
    var avgReview: Int? = 0

    @Expose
    @SerializedName("language")
    var language: String? = ""

    @Expose
    @SerializedName("geo_country")
    var geoCountry: String? = ""

    @Expose
    @SerializedName("is_playback_available")
    var isPlaybackAvailable: Boolean? = false

    @Expose
    @SerializedName("playback_err_msg")
    var playbackErrMsg: String? = ""

    @Expose
    @SerializedName("rating_code")
    var ratingCode: String? = ""

    @Expose
    @SerializedName("keyword")
    var keyword: String? = ""

    @Expose
    @SerializedName("top_ranking")
    var topRanking: Int? = 0

    /**
     * Declared Long, unlike the other numeric fields, so values beyond Int's range of about 2.1
     * billion decode without error.
     */
    @Expose
    @SerializedName("time")
    var time: Long? = 0

    @Expose
    @SerializedName("licensor")
    var licensor: String? = ""

    @Expose
    @SerializedName("moods")
    var moods: String? = ""

    @Expose
    @SerializedName("duration")
    var duration: Int? = 0

    @Expose
    @SerializedName("country_of_origin")
    var countryOfOrigin: String? = ""

    @Expose
    @SerializedName("media_trailer_url")
    var mediaTrailerUrl: String? = ""

    @Expose
    @SerializedName("is_rented")
    var isRented: Boolean? = false

    @Expose
    @SerializedName("deeplink_url")
    var deeplinkUrl: String? = ""

    /**
     * Gson builds these collections from JSON arrays. A missing or null key leaves them null
     * rather than empty.
     */
    @Expose
    @SerializedName("sub_channel")
    var subChannel: List<String>? = null

    @Expose
    @SerializedName("allow_subscriber_type")
    var allowSubscriberType: List<String>? = null

    /**
     * Declared as ArrayList rather than List, so callers may add or remove entries after decoding.
     */
    @Expose
    @SerializedName("selected_list")
    var selectedList: ArrayList<_SelectedList>? = null

    @Expose
    @SerializedName("promo_info")
    var promoInfo: PromoInfo? = null

    @Expose
    @SerializedName("provider_rating")
    var providerRating: List<ProviderRating>? = null

    @Expose
    @SerializedName("title_image")
    var titleImage: _TitleImage? = null

}
