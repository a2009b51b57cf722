/*
 * Serves two roles. Gson fills the annotated fields with a product record, and the caller records
 * purchase choices into the unannotated fields through the setter-style methods. These method
 * names do not clash with Kotlin's generated accessors because the properties use underscores, so
 * for example setProduct_type and setProductType both exist.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfirmPayDataModel {
    var product_type:String=""
    var quality:String=""
    var purchase_type:String=""
    var paid_price:String=""
    var season=0
    var deducted_price_cent=0
    var is_wallet_selected=false
    fun setProductType(pro_type: String){
        this.product_type=pro_type
    }

    fun setProductQuality(quality: String) {
        this.quality = quality
    }

    fun setPurchaseType(purchaseType: String){
        this.purchase_type=purchaseType
    }

    fun setPaidPrice(paidPrice:String){
        this.paid_price=paidPrice
    }
    fun setSeasonNo(season:Int){
        this.season=season
    }

    fun getSeasonNo():Int{
        return this.season
    }
    fun setDeductedPrice(priceCent:Int){
        this.deducted_price_cent=priceCent
    }
    fun setWalletSelection(is_wallet_selected:Boolean){
        this.is_wallet_selected=is_wallet_selected
    }

    @SerializedName("id")
    @Expose
    var id: Any? = ""
    @SerializedName("price")
    @Expose
    var price: Double? = 0.0


    @SerializedName("currency")
    @Expose
    var currency: Any? = ""
    /**
     * Defaults to null, unlike price, so a missing price_cent can be told apart from zero.
     */
    @SerializedName("price_cent")
    @Expose
    var priceCent: Int? = null

    @SerializedName("platform")
    @Expose
    var platform: Any? = ""
    @SerializedName("trans_product_id")
    @Expose
    var transProductId: String? = null

    @SerializedName("title")
    @Expose
    var title: Any? = ""
    @SerializedName("description")
    @Expose
    var description: Any? = ""

    @SerializedName("status")
    @Expose
    var status: Int? = 0


    @SerializedName("more_info")
    @Expose
     var moreInfo: MoreInfo? = MoreInfo()

}
