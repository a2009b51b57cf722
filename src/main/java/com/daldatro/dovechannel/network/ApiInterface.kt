/*
 * Declares the Retrofit service for the app's remote calls, and every method takes its complete
 * target through @Url. Callers build that URL beforehand, and the base URL in RetrofitClient
 * applies only when a passed URL is relative. Each method returns an unexecuted Call whose body
 * Gson parses into a JsonObject or JsonArray, or which yields Unit. Methods differ in HTTP verb
 * and in how data is sent: custom headers, a JSON body serialized by the converter, form-encoded
 * field maps, or multipart parts.
 */
package com.daldatro.dovechannel.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.daldatro.dovechannel.model.ExternalUserDetailsParams
import com.daldatro.dovechannel.model.Row8LockModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface ApiInterface {
    /**
     * Both tokens travel only as custom request headers; this call sends no body.
     */
    @POST
    fun storeLetterBoxd(
        @Url url: String,
        @Header("P-Auth-Token") auth_token: String,
        @Header("P-Refresh-Token") refresh_token: String
    ): Call<JsonObject>

    @POST
    fun unLinkLetterBoxd(
        @Url url: String
    ): Call<JsonObject>

    /**
     * The token is sent as Authorization, and BasicAuthInterceptor leaves requests that already
     * carry that header untouched, so this token replaces the basic credentials.
     */
    @GET
    fun getLtrBoxUserDetails(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<JsonObject>

    @POST
    fun postExternalUserDataModel(
        @Url url: String,
        @Body data: ExternalUserDetailsParams
    ): Call<JsonObject>

    @GET
    fun getJsonArrayResponse(
        @Url url: String,
    ): Call<JsonArray>

    @GET
    fun getJsonObjectResponse(
        @Url url: String,
    ): Call<JsonObject>

    /**
     * Returns Call<Unit>, so the caller learns only whether the request succeeded or failed, with
     * no parsed content.
     */
    @GET
    fun sendPixelTrackingData(
        @Url url: String,
    ): Call<Unit>

    /**
     * Each map entry becomes one form field, with the value converted to its string form.
     */
    @FormUrlEncoded
    @POST
    fun postJsonObjectResponse(
        @Url url: String,
        @FieldMap map: HashMap<String, Any>
    ): Call<JsonObject>

    /**
     * Gson serializes the list as a JSON array with one object per map.
     */
    @POST
    fun sendUnifyData(
        @Url url: String,
        @Body datalist: ArrayList<HashMap<String, Any>>
    ): Call<JsonObject>

    @HTTP(method = "DELETE", hasBody = false)
    fun deleteObjectResponse(
        @Url url: String
    ): Call<JsonObject>

    @HTTP(method = "DELETE", hasBody = false)
    fun deleteSubProfile(
        @Url url: String
    ): Call<JsonObject>

    @PUT
    fun ratingUpdate(
        @Url url: String
    ): Call<JsonObject>

    @POST
    fun postApplicationJsonObject(
        @Url url: String,
        @Body data: JsonObject
    ): Call<JsonObject>

    /**
     * The single part is sent as the whole multipart body of the POST.
     */
    @Multipart
    @POST
    fun uploadImage(
        @Url url: String, @Part file: MultipartBody.Part
    ): Call<JsonObject>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteProfilePin(
        @Url url: String,
        @FieldMap map: HashMap<String, Any>
    ): Call<JsonObject>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteMapResponse(
        @Url url: String,
        @FieldMap map: HashMap<String, Any>
    ): Call<JsonObject>

    @POST
    fun createLockTimer(
        @Url url: String,
        @Body data: Row8LockModel
    ): Call<JsonObject>

    /**
     * DELETE carries a JSON body serialized from the model, so hasBody is set to true.
     */
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteLockTimer(
        @Url url: String,
        @Body data: Row8LockModel
    ): Call<JsonObject>

    /*Younify Apis*/

    @PUT
    fun refreshYounifyToken(
        @Url url: String
    ): Call<JsonObject>

}
