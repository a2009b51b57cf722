/*
 * Top-level Gson model for a search response. It holds the query as sent and as originally typed,
 * paging numbers, messages, tags and two lists: plain matches in result and recommended items in
 * recoResult. Missing keys fall back to empty strings, zero or empty lists.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RecoSearchResponseModel {
    @Expose
    @SerializedName("query")
    var query: String? = ""

    @Expose
    @SerializedName("hit_type")
    var hitType: String? = ""

    @Expose
    @SerializedName("tags")
    var tags: ArrayList<Tags>? = ArrayList<Tags>()

    @Expose
    @SerializedName("reco_message")
    var recoMessage: String? = ""

    @Expose
    @SerializedName("reco_sub_message")
    var recoSubMessage: String? = ""

    @Expose
    @SerializedName("org_query")
    var orgQuery: String? = ""

    @Expose
    @SerializedName("available")
    var available: Int? = 0

    /**
     * start, limit and available read as 0 rather than null when the response omits them.
     */
    @Expose
    @SerializedName("start")
    var start: Int? = 0

    @Expose
    @SerializedName("limit")
    var limit: Int? = 0

    @Expose
    @SerializedName("search_res_size")
    var searchResSize: Int? = 0

    @Expose
    @SerializedName("result")
    var result: ArrayList<SearchResult>? = ArrayList<SearchResult>()

    @Expose
    @SerializedName("reco_result")
    var recoResult: ArrayList<RecoResult>? = ArrayList<RecoResult>()
}
