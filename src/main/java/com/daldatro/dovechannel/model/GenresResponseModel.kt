/*
 * Maps one entry of a genre-related JSON response onto a Serializable object that Gson fills by
 * reflection through the @SerializedName keys. Defaults declared here survive for keys absent from
 * the JSON, but an explicit null overrides them, including on non-null-typed fields. Most fields
 * are public properties; a few have private setters or are fully private behind hand-written
 * get/set pairs. Nested objects for the title image, products, promo info and provider ratings are
 * deserialized into their own model types.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of an instance also walks every nested object held in these fields and throws
 * NotSerializableException at write time if one is not Serializable; GenresTitleImage below is
 * Serializable.
 */
class GenresResponseModel : Serializable {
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

    /**
     * Because of the private set, outside code can read seriesItemId but not assign it, so only
     * Gson's reflective write or members of this class change it.
     */
    @SerializedName("series_item_id")
    @Expose
    var seriesItemId: String? = ""
        private set

    @Expose
    @SerializedName("episode")
    private var episode: Int? = 0

    @SerializedName("derivative_parent_id")
    @Expose
    var derivativeParentId: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("type")
    @Expose
    var type: String? = ""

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

    @SerializedName("moods")
    @Expose
    private val moods: String? = ""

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

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName("pause_time")
    @Expose
    private var pause_time: Int? = 0

    /**
     * Starts as null rather than empty, unlike the string fields, so a response without this key
     * yields null and readers must null-check before iterating.
     */
    @SerializedName("allow_subscriber_type")
    @Expose
    var allowSubscriberType: List<String>? = null

    @SerializedName("language")
    @Expose
    var language: String? = ""

    @SerializedName("geo_country")
    @Expose
    var geoCountry: String? = ""

    @SerializedName("is_playback_available")
    @Expose
    private var isPlaybackAvailable: Boolean? = false

    @SerializedName("playback_err_msg")
    @Expose
    var playbackErrMsg: String? = ""

    @SerializedName("country_of_origin")
    @Expose
    var countryOfOrigin: String? = ""

    @SerializedName("rating_code")
    @Expose
    var ratingCode: String? = ""

    /**
     * Read-only from outside; its value comes from Gson or from this class.
     */
    @SerializedName("media_trailer_url")
    @Expose
    var mediaTrailerUrl: String? = ""
        private set

    @SerializedName("keyword")
    @Expose
    var keyword: String? = ""

    @SerializedName("top_ranking")
    @Expose
    var topRanking: Int? = 0

    @SerializedName("thumb_high")
    @Expose
    var thumbHigh: String? = ""

    @SerializedName("is_favorite")
    @Expose
    private var isFavorite: Boolean? = false

    @SerializedName("is_own")
    @Expose
    private var is_own: Boolean? = false

    @SerializedName("is_rented")
    @Expose
    private var is_rented: Boolean? = false

    @SerializedName("provider_rating")
    @Expose
    var providerRating: List<ProviderRating>? = null

    /**
     * Has a non-null type with an empty default, yet an explicit JSON null is still stored here,
     * and getPurchaseType would then return null under a non-null type.
     */
    @SerializedName("purchase_type")
    @Expose
    private var purchase_type: ArrayList<String> = ArrayList()

    @SerializedName("rating_score")
    @Expose
    var ratingScore: Int? = 0

    @SerializedName("sub_channel")
    @Expose
    var subChannel: ArrayList<String>? = null

    /**
     * Like providerRating and subChannel, this defaults to null, so it stays null whenever the
     * response omits the "promo_info" key.
     */
    @SerializedName("promo_info")
    @Expose
    var promoInfo: _promoInfo? = null

    @SerializedName("products")
    @Expose
    private var products: _Products? = null

    @SerializedName("num_episodes")
    @Expose
    private var num_episodes: Int? = 0

    @SerializedName("title_image")
    @Expose
    private var title_image: GenresTitleImage? = null

    @SerializedName("num_seasons")
    @Expose
    private var num_seasons: Int? = 0

    @SerializedName("deeplink_url")
    @Expose
    private val deeplinkUrl: String? = ""

    @SerializedName("name")
    @Expose
    var name: String? = ""

    @SerializedName("url")
    @Expose
    var url: String? = ""

    /**
     * The !! turns a stored null into a NullPointerException. That happens only if the JSON
     * carried "episode": null, since a missing key leaves the default 0.
     */
    fun getEpisode(): Int {
        return episode!!
    }

    fun getPauseTime(): Int? {
        return pause_time
    }

    fun setPauseTime(pause_time: Int?) {
        this.pause_time = pause_time
    }

    fun getIsPlaybackAvailable(): Boolean? {
        return isPlaybackAvailable
    }

    fun setIsPlaybackAvailable(isPlaybackAvailable: Boolean?) {
        this.isPlaybackAvailable = isPlaybackAvailable
    }

    fun getIsFavorite(): Boolean? {
        return isFavorite
    }

    fun setIsFavorite(isFavorite: Boolean?) {
        this.isFavorite = isFavorite
    }

    fun getIsOwn(): Boolean? {
        return is_own
    }

    fun setIsOwn(is_own: Boolean?) {
        this.is_own = is_own
    }

    fun getIsRented(): Boolean? {
        return is_rented
    }

    fun setIsRented(is_rented: Boolean?) {
        this.is_rented = is_rented
    }

    /**
     * Returns the live list rather than a copy, so caller mutations change this model.
     */
    fun getPurchaseType(): ArrayList<String> {
        return purchase_type
    }

    fun setPurchaseType(purchase_type: ArrayList<String>) {
        this.purchase_type = purchase_type
    }

    fun getProduct(): _Products? {
        return products
    }

    /**
     * Takes a non-null _Products, so this setter cannot reset the field to null, even though
     * getProduct may return null.
     */
    fun setProduct(products: _Products) {
        this.products = products
    }

    fun getNumOfEpisodes(): Int? {
        return num_episodes
    }

    fun setNumOfEpisodes(num_episodes: Int?) {
        this.num_episodes = num_episodes
    }

    fun getTitleImage(): GenresTitleImage? {
        return title_image
    }

    fun setTitleImage(title_image: GenresTitleImage?) {
        this.title_image = title_image
    }

    fun getNumOfSeason(): Int? {
        return num_seasons
    }

    /**
     * Like the other setters here, this accepts null and stores it as given, without falling back
     * to the 0 default.
     */
    fun setNumOfSeason(num_seasons: Int?) {
        this.num_seasons = num_seasons
    }
}
