/*
 * Adapts many single-argument result callbacks to one class implementing l_2. invoke casts the
 * incoming result and the two stored objects according to kind and returns whatever the chosen
 * static handler returns. Most kinds take a fragment or view as owner, another l_2 as params and a
 * JSONObject result; others receive an AssetDetailsModel, a JSONArray or a Boolean. A result whose
 * runtime type does not match the kind's cast throws ClassCastException inside invoke.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.widget.RelativeLayout;

import com.daldatro.dovechannel.component.CustomButton;
import com.daldatro.dovechannel.model.AssetDetailsModel;
import com.daldatro.dovechannel.view.activity.ForgotPasswordActivity;
import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment;
import com.daldatro.dovechannel.view.fragment.ChannelFragment;
import com.daldatro.dovechannel.view.fragment.HomeFragment;
import com.daldatro.dovechannel.view.fragment.LiveTvFragment;
import com.daldatro.dovechannel.view.fragment.MovieFragment;
import com.daldatro.dovechannel.view.fragment.RentedFragment;
import com.daldatro.dovechannel.view.fragment.ShowsFragment;

import m5.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements l_2 {
    public final int kind;
    public final Object owner;
    /**
     * Its type depends on kind. It is another l_2 for kinds 0, 3, 4, 5 and 7 and the default, the
     * activity for 1, a String for 2, a fragment for 6 and 9, and a RelativeLayout for 8.
     */
    public final Object params;

    public ResponseHandler(int i, Object obj, Object param) {
        this.kind = i;
        this.owner = obj;
        this.params = param;
    }

    @Override
    public final Object invoke(Object obj) {
        Object params = this.params;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                return StripViewListLayout.onApiResponse((StripViewListLayout) obj2, (l_2) params, (JSONObject) obj);
            case 1:
                // Here the owner is a CustomButton and the activity travels in params, the reverse
                // of most kinds. Kinds 6 and 9 likewise keep a String in owner and the fragment in
                // params, so constructor arguments must be ordered to match.
                return ForgotPasswordActivity.onForgotPasswordResponse((CustomButton) obj2, (ForgotPasswordActivity) params, (JSONObject) obj);
            case 2:
                return AssetDetailsFragment.onAssetDetailsLoaded((AssetDetailsFragment) obj2, (String) params, (AssetDetailsModel) obj);
            case 3:
                return ChannelFragment.handleApiResponse((ChannelFragment) obj2, (l_2) params, (JSONObject) obj);
            case 4:
                return HomeFragment.onHomeNavigationResponse((HomeFragment) obj2, (l_2) params, (JSONObject) obj);
            case 5:
                return LiveTvFragment.onLiveChannelsLoaded((LiveTvFragment) obj2, (l_2) params, (JSONObject) obj);
            case 6:
                return MovieFragment.updateWatchListIcon((String) obj2, (MovieFragment) params, (Boolean) obj);
            case 7:
                return MovieFragment.parseSubCategories((MovieFragment) obj2, (l_2) params, (JSONObject) obj);
            case 8:
                return RentedFragment.handleRentedListResponse((RentedFragment) obj2, (RelativeLayout) params, (JSONArray) obj);
            case 9:
                return ShowsFragment.handleWatchListResult((String) obj2, (ShowsFragment) params, (Boolean) obj);
            // Any kind above 9 or below 0 is treated as a shows response and needs a JSONObject
            // result.
            default:
                return ShowsFragment.handleShowsResponse((ShowsFragment) obj2, (l_2) params, (JSONObject) obj);
        }
    }
}
