/*
 * Routes a parsed server response to one of thirty static parser handlers, each of which receives
 * the stored delegate and the response cast to the type it expects. The opcode passed to the
 * constructor fixes the handler for the life of the instance; opcodes 0 to 28 are matched exactly,
 * and anything else falls to the profile image list handler. Most handlers take a JSONObject, but
 * opcodes 8, 14 and 16 expect a JSONArray, so the caller must supply the matching shape.
 */
package com.daldatro.dovechannel.parser;

import m5.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

// Hands a parsed JSON response to the parser callback chosen by opcode.
public final class JsonParserDispatcher implements l_2 {
    public final int opcode;
    /**
     * Passed unchanged as the first argument to whichever handler runs; this class never calls it
     * itself.
     */
    public final l_2 delegate;

    /**
     * The parameter order is opcode then delegate, the reverse of AuthParserDispatcher's
     * constructor. Because the types differ, swapping them will not compile, but the caller must
     * still pass the intended number.
     */
    public JsonParserDispatcher(int opcode, l_2 delegate) {
        this.opcode = opcode;
        this.delegate = delegate;
    }

    @Override // m5.l_2
    public final Object invoke(Object response) {
        // A response whose JSON shape does not match the cast for the opcode, such as a JSONObject
        // given to opcode 8, throws ClassCastException before the handler runs.
        switch (this.opcode) {
            case 0:
                return AccountUpdateParser$UpdateUser$1.onResponse(this.delegate, (JSONObject) response);
            case 1:
                return AccountUpdateParser$deleteProfileImage$1.onDeleteResponse(this.delegate, (JSONObject) response);
            case 2:
                return AddSubProfileParser$addUserProfile$1.handleResponse(this.delegate, (JSONObject) response);
            case 3:
                return BuyRentParser$grantPurchasedTitle$1.handleResponse(this.delegate, (JSONObject) response);
            case 4:
                return BuyRentParser$sendPurchaseTransactionData$1.handleResponse(this.delegate, (JSONObject) response);
            case 5:
                return CallPriceInfoParser$callGetPriceInfo$1.handleResponse(this.delegate, (JSONObject) response);
            case 6:
                return ChannelListParser$getChannelList$1.handleResponse(this.delegate, (JSONObject) response);
            case 7:
                return ChannelNavigationParser$callChannelNavigationParser$1.handleResponse(this.delegate, (JSONObject) response);
            case 8:
                // This is the first of the three array branches: the response must arrive as a
                // top-level JSONArray, not an object.
                return ContinueWatchListParser$getContinueWatchListAssets$1.handleArrayResponse(this.delegate, (JSONArray) response);
            case 9:
                return DeleteContinueWatchParser$deleteContinueWatchParser$1.handleWatchlistResponse(this.delegate, (JSONObject) response);
            case 10:
                return DeletePinParser$callDeletePin$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 11:
                return DeleteProfileParser$callDeleteProfile$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 12:
                return DeleteWatchListParser$callDeleteWatchListParser$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 13:
                return EditSubProfileParser$updateSubProfileData$1.onUpdateResponse(this.delegate, (JSONObject) response);
            case 14:
                // This is the second array branch.
                return EpisodeDetailsParser$getEpisodeList$1.onEpisodesResponse(this.delegate, (JSONArray) response);
            case 15:
                return ForgotPasswordParser$forgotUserEmail$1.notifyCallbackWithObject(this.delegate, (JSONObject) response);
            case 16:
                // This is the third and last array branch.
                return GenresDetailsParser$getGenresAssetList$1.notifyCallbackWithArray(this.delegate, (JSONArray) response);
            case 17:
                return GenresNavigationParser$callGenresList$1.notifyCallbackWithObject(this.delegate, (JSONObject) response);
            case 18:
                return HomeNavigationParser$callHomeNavigation$1.handleResponse(this.delegate, (JSONObject) response);
            case 19:
                return ItemDetailsParser$getItemDetails$1.handleResponse(this.delegate, (JSONObject) response);
            case 20:
                return ItemGetByPriceParser$callItemGetByPrice$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 21:
                return LiveChannelParser$callLiveChannelParser$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 22:
                return LiveChannelScheduleParser$callLiveChannelScheduleParser$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 23:
                return LiveTvGetPlayParser$callLiveTvGetPlayParser$1.handleJsonResult(this.delegate, (JSONObject) response);
            case 24:
                return LogoutParser$callLogoutParser$1.onLogoutResult(this.delegate, (JSONObject) response);
            case 25:
                return MovieNavigationParser$callMovieNavigation$1.onNavigationResult(this.delegate, (JSONObject) response);
            case 26:
                return PersonalNavigationParser$callPersonalNavigation$1.invokeCallback(this.delegate, (JSONObject) response);
            case 27:
                return ProfileDetailsParser$getMultipleProfiles$1.adaptCallback(this.delegate, (JSONObject) response);
            case 28:
                return ProfileDetailsParser$getProfileDetails$1.adaptCallback(this.delegate, (JSONObject) response);
            // Reached for 29 and for any value outside 0 to 28, negative values included, so a
            // mistyped opcode lands here instead of failing.
            default:
                return ProfileImageParser$getProfileImageList$1.adaptCallback(this.delegate, (JSONObject) response);
        }
    }
}
