/*
 * Holds one asset's details as Gson decodes them from a JSON response, with each field mapped to
 * its snake_case key and read or changed through a getter and setter pair. The code, result and
 * message fields sit beside the asset's metadata, artwork strings, ownership and playback flags,
 * and nested objects such as SeriesDetails, AssetTitleImage and PausedEpisode. Because the class
 * is Serializable, a filled instance can also be written out and read back whole with Java
 * serialization. The shelf name carries no JSON key annotation and is written through
 * setAssetShelfName.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization writes every non-transient field, so each nested object (SeriesDetails,
 * AssetTitleImage, ProviderRating, _promoInfo, _Products, PausedEpisode) must itself be
 * Serializable whenever it is non-null, or writeObject throws NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes copies serialized before the change unreadable.
 */
class AssetDetailsModel : Serializable {

    @SerializedName("id")
    @Expose
    private var id: String? = ""

    /**
     * Defaults to 0, so a response without a code key reads back as 0 rather than null.
     */
    @SerializedName("code")
    @Expose
    private var code: Int? = 0

    @SerializedName("uid")
    @Expose
    private var uid: String? = ""

    /**
     * result and message are non-null Strings that default to empty, and their getters and setters
     * use non-null types, so a response without these keys yields empty strings.
     */
    @SerializedName("result")
    @Expose
    private var result = ""

    @SerializedName("message")
    @Expose
    private var message = ""

    @SerializedName("cust")
    @Expose
    private var cust: String? = ""

    @SerializedName("item_id")
    @Expose
    private var itemId: String? = ""

    /**
     * This class has no setter for seriesItemId, so it keeps its empty default unless
     * deserialization fills it.
     */
    @SerializedName("series_item_id")
    @Expose
    private var seriesItemId: String? = ""

    @SerializedName("derivative_parent_id")
    @Expose
    private var derivativeParentId: String? = ""

    @SerializedName("title")
    @Expose
    private var title: String? = ""

    @SerializedName("type")
    @Expose
    private var type: String? = ""

    @SerializedName("thumbnail_land")
    @Expose
    private var thumbnailLand: String? = ""

    @SerializedName("full_bg_hd")
    @Expose
    private var fullBgHd: String? = ""

    @SerializedName("full_bg_micro")
    @Expose
    private var fullBgMicro: String? = ""

    @SerializedName("thumbnail")
    @Expose
    private var thumbnail: String? = ""

    @SerializedName("promo_thumbnail_port")
    @Expose
    private var promoThumbnailPort: String? = ""

    @SerializedName("subscriber_type")
    @Expose
    private var subscriberType: String? = ""

    @SerializedName("streamtype")
    @Expose
    private var streamtype: String? = ""

    @SerializedName("licensor")
    @Expose
    private var licensor: String? = ""

    @SerializedName("moods")
    @Expose
    private val moods = ""

    @SerializedName("description")
    @Expose
    private var description: String? = ""

    /**
     * Stays null when the payload has no series_details key; there is no setter, so only
     * deserialization can change it.
     */
    @SerializedName("series_details")
    @Expose
    private var series_details: SeriesDetails? = null


    @SerializedName("directors")
    @Expose
    private var directors: String? = ""

    /**
     * Declared nullable with a default of 0, yet getEpisode unwraps it with !!, so a payload that
     * sends episode as null makes getEpisode throw NullPointerException.
     */
    @SerializedName("episode")
    @Expose
    private var episode: Int? = 0

    @SerializedName("cast")
    @Expose
    private var cast: String? = ""

    @SerializedName("pub_year")
    @Expose
    private var pubYear: String? = ""

    @SerializedName("genres")
    @Expose
    private var genres: String? = ""

    /**
     * duration and pause_time are nullable Ints defaulting to 0; this class applies no unit or
     * range check to either.
     */
    @SerializedName("duration")
    @Expose
    private var duration: Int? = 0

    @SerializedName("pause_time")
    @Expose
    private var pause_time: Int? = 0

    @SerializedName("language")
    @Expose
    private var language: String? = ""

    @SerializedName("geo_country")
    @Expose
    private var geoCountry: String? = ""

    /**
     * Decoded independently of playbackErrMsg; this class does not tie the message to the flag
     * being false.
     */
    @SerializedName("is_playback_available")
    @Expose
    private var isPlaybackAvailable: Boolean? = false

    @SerializedName("playback_err_msg")
    @Expose
    private var playbackErrMsg: String? = ""

    @SerializedName("country_of_origin")
    @Expose
    private var countryOfOrigin: String? = ""

    @SerializedName("rating_code")
    @Expose
    private var ratingCode: String? = ""

    @SerializedName("media_trailer_url")
    @Expose
    private var mediaTrailerUrl: String? = ""

    @SerializedName("keyword")
    @Expose
    private var keyword: String? = ""

    /**
     * Defaults to 0, so a missing top_ranking key and an explicit 0 read back the same;
     * ratingScore behaves the same way.
     */
    @SerializedName("top_ranking")
    @Expose
    private var topRanking: Int? = 0

    @SerializedName("thumb_high")
    @Expose
    private var thumbHigh: String? = ""

    @SerializedName("is_favorite")
    @Expose
    private var isFavorite: Boolean? = false

    @SerializedName("is_own")
    @Expose
    private var is_own: Boolean? = false

    @SerializedName("is_rented")
    @Expose
    private var is_rented: Boolean? = false

    /**
     * Unlike the other list fields, this one is non-null and starts as an empty ArrayList, so
     * getPurchaseType can be iterated without a null check when the key is absent.
     */
    @SerializedName("purchase_type")
    @Expose
    private var purchase_type = arrayListOf<String>()

    @SerializedName("rating_score")
    @Expose
    private var ratingScore: Int? = 0

    @SerializedName("derivative_message")
    @Expose
    private var derivativeMessage: String? = ""

    @SerializedName("num_episodes")
    @Expose
    private var num_episodes: Int? = 0

    @SerializedName("season")
    @Expose
    private var season: Int? = 0

    @SerializedName("title_image")
    @Expose
    private var title_image: AssetTitleImage? = null

    /**
     * These list fields default to null rather than empty, so null means the key was missing or
     * null, while an empty list means the payload sent [].
     */
    @SerializedName("allow_subscriber_type")
    @Expose
    private var allowSubscriberType: List<String>? = null

    @SerializedName("sub_channel")
    @Expose
    private var subChannel: ArrayList<String>? = null

    @SerializedName("katch_tags")
    @Expose
    private var katchTags: List<String>? = null

    @SerializedName("katch_tags_name")
    @Expose
    private var katchTagsName: List<String>? = null

    @SerializedName("provider_rating")
    @Expose
    private var providerRating: List<ProviderRating>? = null

    @SerializedName("promo_info")
    @Expose
    private var promoInfo: _promoInfo? = null

    @SerializedName("products")
    @Expose
    private var products: _Products? = null

    @SerializedName("num_seasons")
    @Expose
    private var num_seasons: Int? = 0

    @SerializedName("deeplink_url")
    @Expose
    private val deeplinkUrl = ""
    private var shelfName = ""

    @SerializedName("paused_episode")
    @Expose
    private var paused_episode: PausedEpisode? = null

    fun getAllowSubscriberType(): List<String>? {
        return allowSubscriberType
    }

    /**
     * Returns the value stored by setAssetShelfName, or an empty string if it was never set.
     */
    fun getAssetShelfName(): String {
        return shelfName
    }

    fun getCast(): String? {
        return cast
    }

    fun getCode(): Int? {
        return code
    }

    fun getCountryOfOrigin(): String? {
        return countryOfOrigin
    }

    fun getCust(): String? {
        return cust
    }

    fun getDerivativeMessage(): String? {
        return derivativeMessage
    }

    fun getDerivativeParentId(): String? {
        return derivativeParentId
    }

    fun getDescription(): String? {
        return description
    }

    fun getDirectors(): String? {
        return directors
    }

    fun getDuration(): Int? {
        return duration
    }

    /**
     * Unlike the other numeric getters this returns a non-null Int, so callers get 0 rather than
     * null when the key is absent.
     */
    fun getEpisode(): Int {
        return episode!!
    }

    fun getFullBgHd(): String? {
        return fullBgHd
    }

    fun getFullBgMicro(): String? {
        return fullBgMicro
    }

    fun getGenres(): String? {
        return genres
    }

    fun getGeoCountry(): String? {
        return geoCountry
    }

    fun getId(): String? {
        return id
    }

    /**
     * The Boolean getters return Boolean?, so a condition must handle null; for example,
     * getIsFavorite() == true is false for both false and null.
     */
    fun getIsFavorite(): Boolean? {
        return isFavorite
    }

    fun getIsOwn(): Boolean? {
        return is_own
    }

    fun getIsPlaybackAvailable(): Boolean? {
        return isPlaybackAvailable
    }

    fun getIsRented(): Boolean? {
        return is_rented
    }

    fun getItemId(): String? {
        return itemId
    }

    fun getKatchTags(): List<String>? {
        return katchTags
    }

    fun getKatchTagsName(): List<String>? {
        return katchTagsName
    }

    fun getKeyword(): String? {
        return keyword
    }

    fun getLanguage(): String? {
        return language
    }

    fun getLicensor(): String? {
        return licensor
    }

    fun getMediaTrailerUrl(): String? {
        return mediaTrailerUrl
    }

    fun getMessage(): String {
        return message
    }

    /**
     * Reads num_episodes; the method name differs from the JSON key, as getNumOfSeason does for
     * num_seasons.
     */
    fun getNumOfEpisodes(): Int? {
        return num_episodes
    }

    fun getNumOfSeason(): Int? {
        return num_seasons
    }

    fun getPauseTime(): Int? {
        return pause_time
    }

    fun getPausedEpisode(): PausedEpisode? {
        return paused_episode
    }

    fun getPlaybackErrMsg(): String? {
        return playbackErrMsg
    }

    /**
     * Returns the object decoded from the products key; the getter and setter use the singular
     * names getProduct and setProduct.
     */
    fun getProduct(): _Products? {
        return products
    }

    fun getPromoInfo(): _promoInfo? {
        return promoInfo
    }

    fun getPromoThumbnailPort(): String? {
        return promoThumbnailPort
    }

    fun getProviderRating(): List<ProviderRating>? {
        return providerRating
    }

    fun getPubYear(): String? {
        return pubYear
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this model's purchase
     * types.
     */
    fun getPurchaseType(): ArrayList<String> {
        return purchase_type
    }

    fun getRatingCode(): String? {
        return ratingCode
    }

    fun getRatingScore(): Int? {
        return ratingScore
    }

    fun getResult(): String {
        return result
    }

    fun getSeason(): Int? {
        return season
    }

    fun getSeriesDetails(): SeriesDetails? {
        return series_details
    }

    fun getSeriesItemId(): String? {
        return seriesItemId
    }

    fun getStreamtype(): String? {
        return streamtype
    }

    /**
     * Returns the stored ArrayList reference, or null when sub_channel was absent; mutating the
     * returned list changes this model.
     */
    fun getSubChannel(): ArrayList<String>? {
        return subChannel
    }

    fun getSubscriberType(): String? {
        return subscriberType
    }

    fun getThumbHigh(): String? {
        return thumbHigh
    }

    fun getThumbnail(): String? {
        return thumbnail
    }

    fun getThumbnailLand(): String? {
        return thumbnailLand
    }

    fun getTitle(): String? {
        return title
    }

    fun getTitleImage(): AssetTitleImage? {
        return title_image
    }

    fun getTopRanking(): Int? {
        return topRanking
    }

    fun getType(): String? {
        return type
    }

    fun getUid(): String? {
        return uid
    }

    fun setAllowSubscriberType(allowSubscriberType: List<String>?) {
        this.allowSubscriberType = allowSubscriberType
    }

    /**
     * Stores a shelf name on the model; in this class only getAssetShelfName reads it back.
     */
    fun setAssetShelfName(shelf_name: String) {
        shelfName = shelf_name
    }

    fun setCast(cast: String?) {
        this.cast = cast
    }

    /**
     * Takes a non-null Int while the field is Int?, so code can become null only through
     * deserialization.
     */
    fun setCode(code_val: Int) {
        code = code_val
    }

    fun setCountryOfOrigin(countryOfOrigin: String?) {
        this.countryOfOrigin = countryOfOrigin
    }

    fun setCust(cust: String?) {
        this.cust = cust
    }

    fun setDerivativeParentId(derivativeParentId: String?) {
        this.derivativeParentId = derivativeParentId
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setDirectors(directors: String?) {
        this.directors = directors
    }

    fun setDuration(duration: Int?) {
        this.duration = duration
    }

    fun setFullBgHd(fullBgHd: String?) {
        this.fullBgHd = fullBgHd
    }

    fun setFullBgMicro(fullBgMicro: String?) {
        this.fullBgMicro = fullBgMicro
    }

    fun setGenres(genres: String?) {
        this.genres = genres
    }

    fun setGeoCountry(geoCountry: String?) {
        this.geoCountry = geoCountry
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun setIsFavorite(isFavorite: Boolean?) {
        this.isFavorite = isFavorite
    }

    fun setIsOwn(is_own: Boolean?) {
        this.is_own = is_own
    }

    fun setIsPlaybackAvailable(isPlaybackAvailable: Boolean?) {
        this.isPlaybackAvailable = isPlaybackAvailable
    }

    fun setIsRented(is_rented: Boolean?) {
        this.is_rented = is_rented
    }

    fun setItemId(itemId: String?) {
        this.itemId = itemId
    }

    fun setKatchTags(katchTags: List<String>?) {
        this.katchTags = katchTags
    }

    fun setKatchTagsName(katchTagsName: List<String>?) {
        this.katchTagsName = katchTagsName
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    fun setLicensor(licensor: String?) {
        this.licensor = licensor
    }

    fun setMessage(message_val: String) {
        message = message_val
    }

    fun setNumOfEpisodes(num_episodes: Int?) {
        this.num_episodes = num_episodes
    }

    fun setNumOfSeason(num_seasons: Int?) {
        this.num_seasons = num_seasons
    }

    fun setPauseTime(pause_time: Int?) {
        this.pause_time = pause_time
    }

    fun setPausedEpisode(paused_episode: PausedEpisode?) {
        this.paused_episode = paused_episode
    }

    fun setPlaybackErrMsg(playbackErrMsg: String?) {
        this.playbackErrMsg = playbackErrMsg
    }

    /**
     * Takes a non-null _Products, so this setter cannot clear products back to null.
     */
    fun setProduct(products: _Products) {
        this.products = products
    }

    fun setPromoInfo(promoInfo: _promoInfo?) {
        this.promoInfo = promoInfo
    }

    fun setPromoThumbnailPort(promoThumbnailPort: String?) {
        this.promoThumbnailPort = promoThumbnailPort
    }

    fun setProviderRating(providerRating: List<ProviderRating>?) {
        this.providerRating = providerRating
    }

    fun setPubYear(pubYear: String?) {
        this.pubYear = pubYear
    }

    /**
     * Stores the passed list reference as is, so later changes the caller makes to that list show
     * up here.
     */
    fun setPurchaseType(purchase_type: ArrayList<String>) {
        this.purchase_type = purchase_type
    }

    fun setRatingCode(ratingCode: String?) {
        this.ratingCode = ratingCode
    }

    fun setRatingScore(ratingScore: Int?) {
        this.ratingScore = ratingScore
    }

    fun setResult(result_val: String) {
        result = result_val
    }

    /**
     * Takes a non-null Int while the field and getSeason use Int?, so a null season comes only
     * from a decoded payload.
     */
    fun setSeason(season_val: Int) {
        season = season_val
    }

    fun setStreamtype(streamtype: String?) {
        this.streamtype = streamtype
    }

    /**
     * Stores the given ArrayList reference directly; passing null clears it.
     */
    fun setSubChannel(subChannel: ArrayList<String>?) {
        this.subChannel = subChannel
    }

    fun setSubscriberType(subscriberType: String?) {
        this.subscriberType = subscriberType
    }

    fun setThumbHigh(thumbHigh: String?) {
        this.thumbHigh = thumbHigh
    }

    fun setThumbnail(thumbnail: String?) {
        this.thumbnail = thumbnail
    }

    fun setThumbnailLand(thumbnailLand: String?) {
        this.thumbnailLand = thumbnailLand
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitleImage(title_image: AssetTitleImage?) {
        this.title_image = title_image
    }

    fun setTopRanking(topRanking: Int?) {
        this.topRanking = topRanking
    }

    fun setType(type: String?) {
        this.type = type
    }

    /**
     * uid, id and itemId are separate keys with separate setters; setting one leaves the others
     * unchanged.
     */
    fun setUid(uid: String?) {
        this.uid = uid
    }

}
