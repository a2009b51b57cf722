/*
 * Works like the other parser dispatchers, except that each handler also needs a second stored
 * value (a HashMap, a String, a parser instance or a Context), held beside the main target.
 * Opcodes 0 to 2 are matched, and any other value, including the 3 set by the Context constructor,
 * reaches the subscription plan handler.
 */
package com.daldatro.dovechannel.parser;

import android.content.Context;

import java.util.HashMap;

import m5.l_2;
import m5.p_2;

import org.json.JSONArray;
import org.json.JSONObject;

// Hands a response to the parser callback chosen by opcode, together with a second stored value.
public final class ParserContextDispatcher implements l_2 {
    public final int opcode;
    public final Object target;
    public final Object secondary;

    public ParserContextDispatcher(int opcode, Object target, Object secondary) {
        this.opcode = opcode;
        this.target = target;
        this.secondary = secondary;
    }

    /**
     * The fields are swapped here: the callback goes into target and the Context into secondary,
     * which is how the default branch reads them.
     */
    public ParserContextDispatcher(Context context, l_2 callback) {
        this.opcode = 3;
        this.secondary = context;
        this.target = callback;
    }

    @Override // m5.l_2
    public final Object invoke(Object value) {
        switch (this.opcode) {
            case 0:
                return GetRow8TokenParser$getUniqueRow8token$1.handleResponse((l_2) this.target, (HashMap) this.secondary, (JSONObject) value);
            case 1:
                return HomeMovieShowsNavShelfParser$callNavShelfParser$1.handleResponse((p_2) this.target, (String) this.secondary, (JSONArray) value);
            case 2:
                // The roles are reversed in this branch: target holds a JSONObject, secondary
                // holds the parser, and the incoming value is a String.
                return PostGetPlayVideoParser$callGetPlayVideoApi$7.handleStringResponse((JSONObject) this.target, (PostGetPlayVideoParser) this.secondary, (String) value);
            default:
                return SubscriptionParser$getUserPlanDetails$1.handlePlanResponse((Context) this.secondary, (l_2) this.target, (JSONObject) value);
        }
    }
}
