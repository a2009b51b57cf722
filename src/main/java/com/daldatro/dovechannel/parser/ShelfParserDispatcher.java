/*
 * Routes a parsed response, together with the stored delegate, to one of twenty-five static
 * handlers: thirteen feature-specific parsers, eleven CommonJSONParser handlers and one
 * PostGetPlayVideoParser handler. The opcode chosen at construction fixes the handler; 0 to 23
 * match exactly, and anything else goes to the PostGetPlayVideoParser handler. Opcodes 2, 4, 7, 12
 * and 16 expect a JSONArray, the default expects a Map, and the rest expect a JSONObject.
 */
package com.daldatro.dovechannel.parser;

import java.util.Map;

import m5.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

// Hands a parsed response to the shelf or common parser callback chosen by opcode.
public final class ShelfParserDispatcher implements l_2 {
    public final int opcode;
    /**
     * Passed to the chosen handler as its first argument in every branch except the default, where
     * it comes second.
     */
    public final l_2 delegate;

    public ShelfParserDispatcher(int opcode, l_2 delegate) {
        this.opcode = opcode;
        this.delegate = delegate;
    }

    @Override // m5.l_2
    public final Object invoke(Object response) {
        // A response of the wrong shape for the opcode throws ClassCastException before any
        // handler runs; for example, a JSONObject passed with opcode 16 fails this way.
        switch (this.opcode) {
            case 0:
                return RatingUpdateParser$callRatingUpdate$1.adaptCallback(this.delegate, (JSONObject) response);
            case 1:
                return RelatedShelfParser$callRelatedShelf$1.deliverObject(this.delegate, (JSONObject) response);
            case 2:
                return RentListParser$getRentList$1.deliverArray(this.delegate, (JSONArray) response);
            case 3:
                return SetPauseTimeParser$setPauseTime$1.deliverObject(this.delegate, (JSONObject) response);
            case 4:
                return ShelfDetailsParser$getShelfAssetData$1.deliverArray(this.delegate, (JSONArray) response);
            case 5:
                return ShelfDetailsParser$getShelfData$1.deliverObject(this.delegate, (JSONObject) response);
            case 6:
                return ShowsNavigationParser$callShowsNavigation$1.handleResponse(this.delegate, (JSONObject) response);
            case 7:
                return SubShelfParser$getSubShelfAssets$1.handleArrayResponse(this.delegate, (JSONArray) response);
            case 8:
                return SubscriptionParser$subscriptionParse$1.handleSubscriptionResponse(this.delegate, (JSONObject) response);
            case 9:
                return UpdateProfilePinParser$updateProfilePin$1.handlePinResponse(this.delegate, (JSONObject) response);
            case 10:
                return UpdateUserPrefParser$updateUserPref$1.invokeCallback(this.delegate, (JSONObject) response);
            case 11:
                return VerifyProfilePinParser$verifyPin$1.invokeCallback(this.delegate, (JSONObject) response);
            case 12:
                return WatchListParser$getWatchListAssets$1.invokeCallback(this.delegate, (JSONArray) response);
            case 13:
                // Opcodes 13 to 23 all go to CommonJSONParser, and among them only 16 takes an
                // array.
                return CommonJSONParser.handleDeleteMethodResponse(this.delegate, (JSONObject) response);
            case 14:
                return CommonJSONParser.handleGetMapResponse(this.delegate, (JSONObject) response);
            case 15:
                return CommonJSONParser.handlePutObjectResponse(this.delegate, (JSONObject) response);
            case 16:
                return CommonJSONParser.handleGetArrayResponse(this.delegate, (JSONArray) response);
            case 17:
                return CommonJSONParser.handlePostApplicationResponse(this.delegate, (JSONObject) response);
            case 18:
                return CommonJSONParser.handlePostMapResponse(this.delegate, (JSONObject) response);
            case 19:
                return CommonJSONParser.handleDeleteMapResponse(this.delegate, (JSONObject) response);
            case 20:
                return CommonJSONParser.handlePostObjectResponse(this.delegate, (JSONObject) response);
            case 21:
                return CommonJSONParser.handlePutMapResponse(this.delegate, (JSONObject) response);
            case 22:
                return CommonJSONParser.handlePostHeaderMapResponse(this.delegate, (JSONObject) response);
            case 23:
                return CommonJSONParser.handlePostObjectWithoutHeaderResponse(this.delegate, (JSONObject) response);
            default:
                // This is the catch-all for 24 and for every value outside 0 to 23. The response
                // is cast to Map rather than a JSON type, and the argument order is reversed
                // relative to the other branches.
                return PostGetPlayVideoParser.handleRow8TokenResult((Map) response, this.delegate);
        }
    }
}
