/*
 * Adapts a two-argument callback to one of two static handlers, picked by kind, passing the
 * captured owner and extra objects along with both arguments after casting each to the type that
 * handler takes.
 */
package com.daldatro.dovechannel.component.PromoLayoutComponent;

import com.daldatro.dovechannel.model.HomeShowsMovieResponseModel;
import com.daldatro.dovechannel.view.fragment.SearchFragment;

import java.util.List;

import m5.p_2;

import org.json.JSONObject;

public final class PromoSearchInvoker implements p_2 {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public PromoSearchInvoker(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 falls out of the switch to the shelf handler, which expects a
        // PromoVideoLayoutComponent owner, a HomeShowsMovieResponseModel extra, a List and a
        // String; every other kind goes to the search handler with a SearchFragment, a String, a
        // JSONObject and a Boolean, and a mismatched type raises ClassCastException.
        switch (this.kind) {
            default: {
                return SearchFragment.callSearchApi$lambda$34((SearchFragment)this.owner, (String)this.extra, (JSONObject)first, (Boolean)second);
            }
            case 0: 
        }
        return PromoVideoLayoutComponent.callShelfApi$lambda$41((PromoVideoLayoutComponent)this.owner, (HomeShowsMovieResponseModel)this.extra, (List)first, (String)second);
    }
}
