package com.daldatro.dovechannel.parser;

import m5.p_2;

import org.json.JSONObject;

// Hands a JSON response and a flag to the search or common parser callback chosen by opcode.
public final class SearchParserAdapter implements p_2 {
    /**
     * Opcode 0 selects the search parser; every other value uses the common search map handler.
     */
    public final int opcode;
    public final p_2 delegate;

    public SearchParserAdapter(p_2 delegate, int opcode) {
        this.opcode = opcode;
        this.delegate = delegate;
    }

    @Override // m5.p_2
    public final Object invoke(Object response, Object flag) {
        // The flag must be a non-null Boolean, since it is unboxed before the handler is called.
        switch (this.opcode) {
            case 0:
                return SearchParser$searchParse$1.deliverObjectWithFlag(this.delegate, (JSONObject) response, ((Boolean) flag).booleanValue());
            default:
                return CommonJSONParser.handleSearchMapResponse(this.delegate, (JSONObject) response, ((Boolean) flag).booleanValue());
        }
    }
}
