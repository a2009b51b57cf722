/*
 * Holds one title's details as Gson reads them from a JSON object, with each field bound to its
 * snake_case key by @SerializedName. Keys missing from the JSON keep the defaults declared here
 * (empty strings, 0, false, empty lists). That works because the class has a no-argument
 * constructor whose initializers run before Gson fills the fields by reflection. Eleven fields are
 * public properties. The rest are private and reached only through the get/set pairs below, which
 * do nothing beyond reading or replacing the field.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/*
This will contains movies information in particular Genre.
*/
class GenreDetailsResponseModel {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("uid")
    @Expose
    private var uid: String? = ""

    @SerializedName("cust")
    @Expose
    var cust: String? = ""

    @SerializedName("item_id")
    @Expose
    private var item_id: String? = ""

    @SerializedName("derivative_parent_id")
    @Expose
    private var derivative_parent_id: String? = ""

    @SerializedName("partner_product_id")
    @Expose
    private var partner_product_id: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("type")
    @Expose
    var type: String? = ""

    @SerializedName("full_bg_hd")
    @Expose
    private var full_bg_hd: String? = ""

    @SerializedName("full_bg_micro")
    @Expose
    private var full_bg_micro: String? = ""

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = ""

    @SerializedName("promo_thumbnail_port")
    @Expose
    private var promo_thumbnail_port: String? = ""

    @SerializedName("subscriber_type")
    @Expose
    private var subscriber_type: String? = ""

    @SerializedName("streamtype")
    @Expose
    private var streamtype: String? = ""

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
    private var pub_year: String? = ""

    @SerializedName("genres")
    @Expose
    var genres: String? = ""

    /**
     * Stays a nullable Int because an explicit JSON null replaces the 0 default with null, while a
     * missing key leaves 0; readers must handle both cases.
     */
    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName("avg_review")
    @Expose
    private var avg_review: Int? = 0

    @SerializedName("language")
    @Expose
    var language: String? = ""

    @SerializedName("geo_country")
    @Expose
    private var geo_country: String? = ""

    @SerializedName("is_playback_available")
    @Expose
    private var is_playback_available: Boolean? = false

    @SerializedName("playback_err_msg")
    @Expose
    private var playback_err_msg: String? = ""

    @SerializedName("rating_code")
    @Expose
    private var rating_code: String? = ""

    /**
     * Declared non-null, but Gson writes fields reflectively and ignores Kotlin nullability, so an
     * explicit "provider_rating": null in the JSON leaves this field null even though
     * getProviderRating promises a list.
     */
    @SerializedName("provider_rating")
    @Expose
    private var provider_rating: ArrayList<ProviderObj> = ArrayList()

    @SerializedName("sub_channel")
    @Expose
    private var sub_channel: ArrayList<String> = ArrayList()

    /**
     * This is the only non-null String in the class, yet an explicit JSON null is still stored
     * here, and getMedia_Trailer_Url would then hand Kotlin callers a null typed as String.
     */
    @SerializedName("media_trailer_url")
    @Expose
    private var media_trailer_url: String =""

    @SerializedName("is_rented")
    @Expose
    private var is_rented: Boolean? = false

    @SerializedName("num_seasons")
    @Expose
    private var num_seasons: Int? = 0

    @SerializedName("num_episodes")
    @Expose
    private var num_episodes: Int? = 0

    /**
     * None of the accessor pairs from here on validate input or have side effects; a setter's
     * value is exactly what the next getter returns and what Gson writes back if this object is
     * serialized.
     */
    fun getUId(): String? {
        return uid
    }

    fun setUId(uid: String?) {
        this.uid = uid
    }

    fun getItemId(): String? {
        return item_id
    }

    fun setItemId(item_id: String?) {
        this.item_id = item_id
    }

    fun getDerivativeParentId(): String? {
        return derivative_parent_id
    }

    fun setDerivativeParentId(derivative_parent_id: String?) {
        this.derivative_parent_id = derivative_parent_id
    }

    /**
     * Despite the method name, this pair reads and writes the field bound to the
     * "partner_product_id" key.
     */
    fun getParentProductId(): String? {
        return partner_product_id
    }

    fun setParentProductId(partner_product_id: String?) {
        this.partner_product_id = partner_product_id
    }

    fun getFullBgHd(): String? {
        return full_bg_hd
    }

    fun setFullBgHd(full_bg_hd: String?) {
        this.full_bg_hd = full_bg_hd
    }

    fun getFullBgMicro(): String? {
        return full_bg_micro
    }

    fun setFullBgMicro(full_bg_micro: String?) {
        this.full_bg_micro = full_bg_micro
    }

    fun getPromoThumbnailPort(): String? {
        return promo_thumbnail_port
    }

    fun setPromoThumbnailPort(promo_thumbnail_port: String?) {
        this.promo_thumbnail_port = promo_thumbnail_port
    }

    fun getSubscriberType(): String? {
        return subscriber_type
    }

    fun setSubscriberType(subscriber_type: String?) {
        this.subscriber_type = subscriber_type
    }

    fun getStreamType(): String? {
        return streamtype
    }

    fun setStreamType(streamtype: String?) {
        this.streamtype = streamtype
    }

    fun getPubYear(): String? {
        return pub_year
    }

    fun setPubYear(pub_year: String?) {
        this.pub_year = pub_year
    }

    fun getAvgReview(): Int? {
        return avg_review
    }

    fun setAvgReview(avg_review: Int?) {
        this.avg_review = avg_review
    }

    fun getGeo_Country(): String? {
        return geo_country
    }

    fun setGeo_Country(geo_country: String?) {
        this.geo_country = geo_country
    }

    /**
     * Returns the "is_playback_available" value, which is null when the JSON sent an explicit
     * null, so callers should not assume a non-null Boolean.
     */
    fun getPlayback(): Boolean? {
        return is_playback_available
    }

    fun setPlayback(is_playback_available: Boolean?) {
        this.is_playback_available = is_playback_available
    }

    fun getPlaybackErr(): String? {
        return playback_err_msg
    }

    fun setPlaybackErr(playback_err_msg: String?) {
        this.playback_err_msg = playback_err_msg
    }

    fun getRating(): String? {
        return rating_code
    }

    fun setRating(rating_code: String?) {
        this.rating_code = rating_code
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so adding or removing elements through the
     * result changes this model.
     */
    fun getProviderRating(): ArrayList<ProviderObj> {
        return provider_rating
    }

    /**
     * Stores the caller's list reference, so later edits made through either the caller's variable
     * or getProviderRating are visible to both.
     */
    fun setProviderRating(provider_rating: ArrayList<ProviderObj>) {
        this.provider_rating = provider_rating
    }

    fun getSubChannel(): ArrayList<String> {
        return sub_channel
    }

    fun setSubChannel(sub_channel: ArrayList<String>) {
        this.sub_channel = sub_channel
    }

    fun getMedia_Trailer_Url(): String {
        return media_trailer_url
    }

    fun setMedia_Trailer_Url(media_trailer_url: String) {
        this.media_trailer_url = media_trailer_url
    }

    fun getIsRented(): Boolean? {
        return is_rented
    }

    fun setIsRented(is_rented: Boolean?) {
        this.is_rented = is_rented
    }

    fun getNumSeasons(): Int? {
        return num_seasons
    }

    fun setNumSeasons(num_seasons: Int?) {
        this.num_seasons = num_seasons
    }

    fun getNumEpisodes(): Int? {
        return num_episodes
    }

    fun setNumEpisodes(num_episodes: Int?) {
        this.num_episodes = num_episodes
    }
}
