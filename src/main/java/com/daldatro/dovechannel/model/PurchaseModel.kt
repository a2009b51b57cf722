/*
 * Holds the details of one purchase: user, channel, device, product, pricing, transaction
 * identifiers and payment platform. Each value is fixed at construction and read only through
 * getter methods, and nothing can change it afterward.
 */
package com.daldatro.dovechannel.model

/**
 * Every argument here except product_price is non-null, so callers must supply each string even
 * when it is blank.
 */
class PurchaseModel (private val user_name: String,
                private val user_uid: String,
                private val user_pass: String,
                private val channel: String,
                private val device_code: Int,
                private val type: String,
                private val title: String,
                private val product_type: String,
                private val product_quality: String,
                private val currency: String,
                private val product_price: Int?,
                private val paid_price: String,
                private val deducted_price_cent:Int,
                private val trans_token: String,
                private val trans_product_id: String,
                private val transaction_id: String,
                private val payment_platform: String,
                private val is_wallet_selected: Boolean,
                season_no: Int) {

    /**
     * The getters are written by hand because the constructor properties are private, and Kotlin
     * generates no accessors for private properties.
     */
    fun getUser_name (): String {
        return user_name
    }

    fun getUser_pass (): String {
        return user_pass
    }

    fun getUser_uid (): String {
        return user_uid
    }

    fun getChannel (): String {
        return channel
    }

    fun getDevice_code (): Int{
        return device_code
    }

    fun getType (): String{
        return type
    }

    fun getTitle (): String {
        return title
    }

    fun getProduct_type (): String{
        return product_type
    }

    fun getProduct_quality (): String{
        return product_quality
    }

    fun getCurrency (): String{
        return currency
    }

    fun getProduct_price (): Int?{
        return product_price
    }

    fun getPaid_price (): String{
        return paid_price
    }

    /**
     * The return type is Int? while the stored value is a non-null Int, so this never returns
     * null.
     */
    fun getDeducted_price_cent (): Int? {
        return deducted_price_cent
    }

    fun getTrans_token(): String{
        return trans_token
    }

    fun getTrans_product_id(): String{
        return trans_product_id
    }

    fun getTransaction_id(): String{
        return transaction_id
    }

    fun getPayment_platform(): String{
        return payment_platform
    }

    /**
     * Unlike the others, this accessor has no get prefix and returns the is_wallet_selected flag
     * given at construction.
     */
    fun is_wallet_selected(): Boolean{
        return is_wallet_selected
    }
}
