/*
 * Holds one recommended item from a search response in the form Gson maps it. Each property pairs
 * @SerializedName, which names its JSON key, with @Expose, which keeps it in when Gson is built to
 * skip unannotated fields. Every property has a default, so the class keeps a no-arg constructor,
 * and keys missing from the JSON leave that default in place. An explicit JSON null still
 * overwrites the default with null. Nested values come from PromoInfo, TitleImages and
 * ProviderRating.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RecoResult {

    @Expose
    @SerializedName("promo_info")
    var promoInfo: PromoInfo? = null

    @Expose
    @SerializedName("title_image")
    var titleImage: TitleImages? = null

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
    @SerializedName("title")
    var title: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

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
     * JvmName gives Java callers getIsPlaybackAvailable and setIsPlaybackAvailable in place of
     * Kotlin's default isPlaybackAvailable and setPlaybackAvailable. Gson works on the field, so
     * the JSON key is not affected.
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
    @SerializedName("provider_rating")
    var providerRating: ArrayList<ProviderRating>? = ArrayList<ProviderRating>()

    @Expose
    @SerializedName("sub_channel")
    var subChannel: ArrayList<String>? = ArrayList<String>()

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
