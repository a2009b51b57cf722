package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class  SearchResult {
    /**
     * A missing promo_info or title_image key leaves the field null, so callers of getPromoInfo
     * and getTitleImage must check for null.
     */
    @Expose
    @SerializedName("promo_info")

    private var promo_info: PromoInfo? = null

    @Expose
    @SerializedName("title_image")

    private var title_image: TitleImages? = null

    @Expose
    @SerializedName("id")

    var id: String = ""
    @Expose
    @SerializedName("uid")

    var uid: String = ""
    @Expose
    @SerializedName("cust")

    var cust: String = ""

    @Expose
    @SerializedName("item_id")

    private var item_id: String = ""
    @Expose
    @SerializedName("derivative_parent_id")

    private var derivative_parent_id: String = ""
    @Expose
    @SerializedName("title")

    var title: String = ""

    @Expose
    @SerializedName("type")

    var type: String = ""

    @Expose
    @SerializedName("num_seasons")

    private var num_seasons: Int? = 0

    @Expose
    @SerializedName("num_episodes")

    private var num_episodes: Int? = 0


    @Expose
    @SerializedName("thumbnail_land")

    private var thumbnail_land: String = ""

    /**
     * Unlike the other image URLs, full_bg_hd is declared nullable, so getFullBgHd returns String?
     * and callers must handle null.
     */
    @Expose
    @SerializedName("full_bg_hd")

    private var full_bg_hd: String? = ""

    @Expose
    @SerializedName("full_bg_micro")

    private var full_bg_micro: String = ""

    @Expose
    @SerializedName("thumbnail")

    var thumbnail: String = ""

    @Expose
    @SerializedName("promo_thumbnail_port")

    private var promo_thumbnail_port: String = ""

    @Expose
    @SerializedName("subscriber_type")

    private var subscriber_type: String = ""
    @Expose
    @SerializedName("streamtype")

    var streamtype: String = ""

    @Expose
    @SerializedName("licensor")

    var licensor: String = ""
    @Expose
    @SerializedName("description")

    var description: String = ""
    @Expose
    @SerializedName("directors")

    var directors: String = ""
    @Expose
    @SerializedName("cast")

    var cast: String = ""

    @Expose
    @SerializedName("pub_year")

    private var pub_year: String = ""
    @Expose
    @SerializedName("genres")

    var genres: String = ""

    /**
     * Starts at 0, so an absent duration cannot be told apart from a zero length. A JSON null
     * gives null.
     */
    @Expose
    @SerializedName("duration")

    var duration: Int? = 0
    @Expose
    @SerializedName("avg_review")

    private var avg_review: Int? = 0
    @Expose
    @SerializedName("language")

    var language: String = ""
    @Expose
    @SerializedName("geo_country")

    private var geo_country: String = ""
    /**
     * Defaults to false, so an item whose payload lacks is_playback_available counts as not
     * playable. The playback_err_msg field beside it defaults to the empty string.
     */
    @Expose
    @SerializedName("is_playback_available")

    private var is_playback_available: Boolean? = false
    @Expose
    @SerializedName("playback_err_msg")

    private var playback_err_msg: String = ""
    @Expose
    @SerializedName("country_of_origin")

    private var country_of_origin: String = ""
    @Expose
    @SerializedName("rating_code")

    private var rating_code: String = ""
    /**
     * Both lists start empty, so a missing key yields an empty list. An explicit JSON null
     * replaces the list with null, which is why the getters return nullable lists.
     */
    @Expose
    @SerializedName("provider_rating")

    private var provider_rating: ArrayList<ProviderRating>? = ArrayList()
    @Expose
    @SerializedName("sub_channel")

    private var sub_channel: ArrayList<String>? = ArrayList()

    @Expose
    @SerializedName("keyword")

    var keyword: String = ""
    @Expose
    @SerializedName("top_ranking")

    private var top_ranking: Int? = 0

    fun getPromoInfo(): PromoInfo? {
        return promo_info
    }

    fun setPromoInfo(promo_info: PromoInfo?) {
        this.promo_info = promo_info
    }

    fun getTitleImage(): TitleImages? {
        return title_image
    }

    fun setTitleImage(title_image: TitleImages?) {
        this.title_image = title_image
    }

    fun getItemId(): String {
        return item_id
    }

    fun setItemId(item_id: String) {
        this.item_id = item_id
    }

    fun getDerivativeParentId(): String {
        return derivative_parent_id
    }

    fun setDerivativeParentId(derivative_parent_id: String) {
        this.derivative_parent_id = derivative_parent_id
    }

    /**
     * Reads and writes num_seasons. The accessor name is singular while the JSON key is plural.
     */
    fun getNumSeason(): Int? {
        return num_seasons
    }

    fun setNumSeason(num_seasons: Int?) {
        this.num_seasons = num_seasons
    }

    fun getNumEpisodes(): Int? {
        return num_episodes
    }

    fun setNumEpisodes(num_episodes: Int?) {
        this.num_episodes = num_episodes
    }

    fun getThumbnailLand(): String {
        return thumbnail_land
    }

    fun setThumbnailLand(thumbnail_land: String) {
        this.thumbnail_land = thumbnail_land
    }

    fun getFullBgHd(): String? {
        return full_bg_hd
    }

    fun setFullBgHd(full_bg_hd: String?) {
        this.full_bg_hd = full_bg_hd
    }

    fun getFullBgMicro(): String {
        return full_bg_micro
    }

    fun setFullBgMicro(full_bg_micro: String) {
        this.full_bg_micro = full_bg_micro
    }

    fun getPromoThumbnailPort(): String {
        return promo_thumbnail_port
    }

    fun setPromoThumbnailPort(promo_thumbnail_port: String) {
        this.promo_thumbnail_port = promo_thumbnail_port
    }

    fun getSubscriberType(): String {
        return subscriber_type
    }

    fun setSubscriberType(subscriber_type: String) {
        this.subscriber_type = subscriber_type
    }

    fun getPubYear(): String {
        return pub_year
    }

    fun setPubYear(pub_year: String) {
        this.pub_year = pub_year
    }

    fun getAvgReview(): Int? {
        return avg_review
    }

    fun setAvgReview(avg_review: Int?) {
        this.avg_review = avg_review
    }

    fun getGeoCountry(): String {
        return geo_country
    }

    fun setGeoCountry(geo_country: String) {
        this.geo_country = geo_country
    }

    /**
     * Passes the nullable flag through unchanged, so null (the key sent as null) stays distinct
     * from false.
     */
    fun getIsPlaybackAvailable(): Boolean? {
        return is_playback_available
    }

    fun setIsPlaybackAvailable(is_playback_available: Boolean?) {
        this.is_playback_available = is_playback_available
    }

    fun getPlaybackErrMsg(): String {
        return playback_err_msg
    }

    fun setPlaybackErrMsg(playback_err_msg: String) {
        this.playback_err_msg = playback_err_msg
    }

    fun getCountryOfOrigin(): String {
        return country_of_origin
    }

    fun setCountryOfOrigin(country_of_origin: String) {
        this.country_of_origin = country_of_origin
    }

    fun getRatingCode(): String {
        return rating_code
    }

    fun setRatingCode(rating_code: String) {
        this.rating_code = rating_code
    }

    /**
     * The getter returns the stored list itself and the setter keeps the list it is given.
     * Changing a list obtained from getProviderRating or getSubChannel therefore changes this
     * object too.
     */
    fun getProviderRating(): ArrayList<ProviderRating>? {
        return provider_rating
    }

    fun setProviderRating(provider_rating: ArrayList<ProviderRating>?) {
        this.provider_rating = provider_rating
    }

    fun getSubChannel(): ArrayList<String>? {
        return sub_channel
    }

    fun setSubChannel(sub_channel: ArrayList<String>?) {
        this.sub_channel = sub_channel
    }

    fun getTopRanking(): Int? {
        return top_ranking
    }

    fun setTopRanking(top_ranking: Int?) {
        this.top_ranking = top_ranking
    }
}
