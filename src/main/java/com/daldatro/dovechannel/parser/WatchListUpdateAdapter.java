/*
 * Carries a stored flag and delegate into the watch list response handler and casts the incoming
 * value to JSONObject; the constructor takes the flag first, while the handler receives delegate,
 * flag, response.
 */
package com.daldatro.dovechannel.parser;

import m5.l_2;

import org.json.JSONObject;

public final class WatchListUpdateAdapter implements l_2 {
    public final l_2 delegate;
    public final boolean addFlag;

    public WatchListUpdateAdapter(boolean addFlag, l_2 delegate) {
        this.delegate = delegate;
        this.addFlag = addFlag;
    }

    @Override // m5.l_2
    public final Object invoke(Object value) {
        boolean addFlag = this.addFlag;
        JSONObject response = (JSONObject) value;
        return FavoriteUpdateParser$addToWatchList$1.onWatchlistResponse(this.delegate, addFlag, response);
    }
}
