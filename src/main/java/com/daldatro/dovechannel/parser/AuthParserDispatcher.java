/*
 * Sends a JSON object response, together with the stored delegate, to one of four static
 * authentication and account parser handlers picked by the opcode given at construction. Opcodes 0
 * to 2 are matched exactly, and any other value reaches the password-free login handler.
 */
package com.daldatro.dovechannel.parser;

import m5.l_2;
import m5.p_2;

import org.json.JSONObject;

// Hands a JSON response to the authentication-related parser callback chosen by opcode.
public final class AuthParserDispatcher implements l_2 {
    public final int opcode;
    public final p_2 delegate;

    public AuthParserDispatcher(p_2 delegate, int opcode) {
        this.opcode = opcode;
        this.delegate = delegate;
    }

    @Override // m5.l_2
    public final Object invoke(Object response) {
        // Every branch casts to JSONObject, so an array response fails here.
        switch (this.opcode) {
            case 0:
                return AccountUpdateParser$imageUpdateUser$1.onImageUploadResponse(this.delegate, (JSONObject) response);
            case 1:
                return AuthenticationParser$authenticateExternalUser$1.handleResponse(this.delegate, (JSONObject) response);
            case 2:
                return AuthenticationParser$authenticateUser$1.handleResponse(this.delegate, (JSONObject) response);
            default:
                return LoginWithNoPasswordParser$loginWithNoPass$1.onNoPasswordLoginResult(this.delegate, (JSONObject) response);
        }
    }
}
