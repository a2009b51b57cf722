/*
 * Holds one home shelf item read from JSON by Gson, which fills each field from the key in its
 * SerializedName and keeps the declared default when that key is absent. Nested objects map into
 * their own model classes: products, promo info, the selected entries, custom shelf styling and
 * the title image. shelfType and shelfName have no JSON key, so they stay empty after parsing
 * until code assigns them. The sub-channel list is private and is reached only through
 * getSubChannel and setSubChannel.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeShelfResponse {

    @Expose
    @SerializedName("id")
    var id: String? = ""

    @Expose
    @SerializedName("uid")
    var uId: String? = ""

    @Expose
    @SerializedName("cust")
    var cust: String? = ""

    @Expose
    @SerializedName("item_id")
    var itemId: String? = ""

    @Expose
    @SerializedName("derivative_parent_id")
    var derivativeParentId: String? = ""

    /**
     * Declared val, but Gson still fills it by reflection during parsing; after that, Kotlin code
     * cannot reassign it, as with derivativeMessage below.
     */
    @Expose
    @SerializedName("derivative_type")
    val derivativeType: String? = ""

    @Expose
    @SerializedName("derivative_message")
    val derivativeMessage: String? = ""

    @Expose
    @SerializedName("partner_product_id")
    var partnerProductId: String? = ""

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
    @SerializedName("orientation")
    var orientation: String? = ""

    @Expose
    @SerializedName("subscriber_type")
    var subscriberType: String? = ""

    @Expose
    @SerializedName("streamtype")
    var streamType: String? = ""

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
    @SerializedName("avg_review")
    var avgReview: Int? = 0

    @Expose
    @SerializedName("language")
    var language: String? = ""

    @Expose
    @SerializedName("geo_country")
    var geoCountry: String? = ""

    @Expose
    @SerializedName("playback_err_msg")
    var playbackErrMsg: String? = ""

    @Expose
    @SerializedName("country_of_origin")
    var countryOfOrigin: String? = ""

    @Expose
    @SerializedName("rating_code")
    var ratingCode: String? = ""

    /**
     * Private, so Kotlin generates no accessors for it and the explicit getSubChannel and
     * setSubChannel below are the only way in.
     */
    @Expose
    @SerializedName("sub_channel")
    private var sub_channel: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("url")
    var url: String? = ""

    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("pause_time")
    var pauseTime: Int? = 0

    @Expose
    @SerializedName("products")
    var product: _Products = _Products()

    @Expose
    @SerializedName("promo_info")
    var promoInfo: _promoInfo? = null

    @Expose
    @SerializedName("allow_subscriber_type")
    var allowSubscriberType: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("purchase_type")
    var purchaseType: ArrayList<String> = ArrayList()

    /**
     * The JvmName pair makes Java see getIsRental and setIsRental. Without it, Kotlin would name
     * the accessors of this is-prefixed property isRental and setRental. The JSON key is_rented is
     * unaffected.
     */
    @Expose
    @SerializedName("is_rented")
    @get:JvmName("getIsRental")
    @set:JvmName("setIsRental")
    var isRental: Boolean? = false

    /**
     * Starts null rather than false, so a missing is_playback_available key can be told apart from
     * an explicit false.
     */
    @Expose
    @SerializedName("is_playback_available")
    @get:JvmName("getIsPlaybackAvailable")
    @set:JvmName("setIsPlaybackAvailable")
    var isPlaybackAvailable: Boolean? = null

    @Expose
    @SerializedName("selected_list")
    var selectedList: ArrayList<SelectedList>? = null

    /**
     * Built empty when the object is constructed, and replaced by Gson only when the selected key
     * is present.
     */
    @Expose
    @SerializedName("selected")
    val selected: SelectedList = SelectedList()

    @Expose
    @SerializedName("duration")
    var duration: Int = 0

    @Expose
    @SerializedName("custom_shelf")
    var customShelf: CustomStyle? = null

    @Expose
    @SerializedName("title_image")
    var titleImage: TitleImage? = null

    @Expose
    @SerializedName("is_favorite")
    @get:JvmName("getIsFavorite")
    @set:JvmName("setIsFavorite")
    var isFavorite: Boolean? = false

    @Expose
    @SerializedName("is_own")
    @get:JvmName("getIsOwn")
    @set:JvmName("setIsOwn")
    var isOwn: Boolean? = false

    /**
     * Neither this field nor shelfName has Expose or SerializedName. With a Gson built to exclude
     * unexposed fields, neither is read from JSON or written to it.
     */
    var shelfType: String = ""
    var shelfName: String = ""

    /**
     * Returns the backing list itself, not a copy, so any change made through it shows up in this
     * object.
     */
    fun getSubChannel(): List<String> {
        return sub_channel
    }

    /**
     * The !! turns a null argument into a NullPointerException instead of storing null; a non-null
     * list is stored as given, without a copy.
     */
    fun setSubChannel(sub_channel: ArrayList<String>?) {
        this.sub_channel = sub_channel!!
    }

}
