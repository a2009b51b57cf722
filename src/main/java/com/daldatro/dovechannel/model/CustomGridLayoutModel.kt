/*
 * Holds one grid item as Gson reads it from JSON. The @SerializedName keys map snake_case keys
 * such as item_id or rent_info onto these properties, and nested objects arrive as Products,
 * RentInfo, CustomTitleImage, CustomPromoInfo, CustomSelected and CustomProviderRating instances.
 * Gson writes the fields directly, so an initializer only survives when its key is missing, and a
 * key sent as null overwrites it with null. The accessors after shelfName keep no state of their
 * own: each one reads and writes a field above under another name, so both names see the same
 * value.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomGridLayoutModel {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    var navcat: String = ""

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

    @SerializedName("allow_subscriber_type")
    @Expose
    var allowSubscriberType: List<String>? = null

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

    /**
     * Typed Any, so Gson builds whatever the JSON holds: a String, a Double, a List or a map.
     * Readers must check the runtime type before casting.
     */
    @SerializedName("genres")
    @Expose
    var genres: Any? = ""

    /**
     * A missing key keeps 0. A fractional JSON number such as 1.5 makes Gson fail while parsing
     * into an Int.
     */
    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName("avg_review")
    @Expose
    var avgReview: Int? = 0

    @SerializedName("language")
    @Expose
    var language: String? = ""

    /**
     * Like genres, its runtime type follows the JSON value that arrives.
     */
    @SerializedName("geo_country")
    @Expose
    var geoCountry: Any? = ""

    @SerializedName("is_playback_available")
    @Expose
    var isPlaybackAvailable: Boolean? = false

    @SerializedName("playback_err_msg")
    @Expose
    var playbackErrMsg: String? = ""

    @SerializedName("country_of_origin")
    @Expose
    var countryOfOrigin: String? = ""

    /**
     * Starts as a fresh Products object, so it is non-null unless the JSON sends products as null.
     * getProduct and setProduct read and write this same field.
     */
    @SerializedName("products")
    @Expose
    var products: Products? = Products()

    @SerializedName("rating_code")
    @Expose
    var ratingCode: String? = ""

    @SerializedName("provider_rating")
    @Expose
    var providerRating: List<CustomProviderRating>? = null

    @SerializedName("media_trailer_url")
    @Expose
    var mediaTrailerUrl: String? = ""

    @SerializedName("is_rented")
    @Expose
    var isRented: Boolean? = false

    @SerializedName("deeplink_url")
    @Expose
    var deeplinkUrl: String? = ""

    @SerializedName("keyword")
    @Expose
    var keyword: String? = ""

    @SerializedName("top_ranking")
    @Expose
    var topRanking: Int? = 0

    @SerializedName("rent_info")
    @Expose
    var rentInfo: RentInfo? = RentInfo()

    @SerializedName("promos")
    @Expose
    private var promos: List<Promo>? = null

    @SerializedName("time")
    @Expose
    private val time: Long? = 0L

    @SerializedName("partner_product_id")
    @Expose
    private val partnerProductId: String = ""

    @SerializedName("pause_time")
    @Expose
    var pauseTime: Int? = 0

    @SerializedName("user_value")
    @Expose
    private val userValue: Int? = 0

    @SerializedName("_score")
    @Expose
    private val score: Double? = 0.0

    @SerializedName("_search_res")
    @Expose
    private val searchRes: Boolean? = false

    @SerializedName("sub_channel")
    @Expose
    var subChannel: List<String>? = null

    @SerializedName("title_image")
    @Expose
    var titleImage: CustomTitleImage? = null

    @SerializedName("promo_info")
    @Expose
    var promoInfo: CustomPromoInfo? = null

    /**
     * The initializer copies userValue, which is declared above and is already 0 when this runs. A
     * missing num_seasons key therefore leaves 0, and a present key replaces it.
     */
    @SerializedName("num_seasons")
    @Expose
    val numSeasons: Int? = userValue

    /**
     * Initializers run at construction, before Gson fills any field. This one therefore takes
     * numSeasons' starting 0, not the value Gson later writes.
     */
    @SerializedName("num_episodes")
    @Expose
    val numEpisodes: Int? = numSeasons

    @SerializedName("katch_tags")
    @Expose
    var katchTags: List<Any>? = null

    @SerializedName("katch_tags_name")
    @Expose
    var katchTagsName: List<Any>? = null

    @SerializedName("selected")
    @Expose
    private var selected: Selected__1? = null

    @SerializedName("selected_list")
    @Expose
    var selectedList: List<CustomSelected>? = null

    /**
     * Starts as searchRes's initial false, and the JSON key isPresent overrides it. selectedItem
     * reads and writes this field.
     */
    @SerializedName("isPresent")
    @Expose
    private var isPresent: Boolean? = searchRes

    @SerializedName("swimlanes")
    @Expose
    private var swimlanes: List<String>? = null

    var shelfName: String = ""
        set(shelf_name) {
            field = shelf_name
        }

    // Alternate accessor names backed by the fields above.
    var navCat: String
        get() = navcat
        set(nav_cat) {
            navcat = nav_cat
        }

    /**
     * Has no backing field, so Gson never sees it. Reads and writes go straight to duration.
     */
    var duration_custom: Int?
        get() = duration
        set(duration) {
            this.duration = duration
        }

    var pausetime: Int?
        get() = pauseTime
        set(pauseTime) {
            this.pauseTime = pauseTime
        }

    fun getProduct(): Products? {
        return products
    }

    fun setProduct(products: Products) {
        this.products = products
    }

    /**
     * Returns the same list object as selectedList, so changes made to it are visible through
     * both.
     */
    fun getSelecteList(): List<CustomSelected>? {
        return selectedList
    }

    var selectedItem: Boolean?
        get() = isPresent
        set(isPresent) {
            this.isPresent = isPresent
        }

    var subChannel_custom: List<String>?
        get() = subChannel
        set(subChannel) {
            this.subChannel = subChannel
        }

    var subscriberType_custom: String?
        get() = subscriberType
        set(subscriberType) {
            this.subscriberType = subscriberType
        }

    var thumbnail_custom: String?
        get() = thumbnail
        set(thumbnail) {
            this.thumbnail = thumbnail
        }

    var type_custom: String?
        get() = type
        set(type) {
            this.type = type
        }

    /**
     * Capitalised twin of isRented; both names refer to the single is_rented field.
     */
    var IsRented: Boolean?
        get() = isRented
        set(isRented) {
            this.isRented = isRented
        }
}
