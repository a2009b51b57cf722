/*
 * Routes one-argument results of different types into static handlers of the MainActivity it
 * holds. lambdaId picks the handler and also fixes the type the argument is cast to, and the
 * handler's value is returned.
 */
package com.daldatro.dovechannel.view.activity;

import com.daldatro.dovechannel.model.UserAuthenticationModel;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared lambda class: lambdaId selects which activity callback runs.
public final class MainResultCallback implements Function1 {
    public final int lambdaId;

    public final MainActivity activity;

    public MainResultCallback(MainActivity mainActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a JSONObject, 1 a UserAuthenticationModel, 2 a String, and 3 plus the
        // default a JSONArray. Ids 3 and 4 accept the same input but reach different handlers:
        // onMenuLoaded versus onProfilesLoaded.
        switch (this.lambdaId) {
            case 0:
                return MainActivity.onConfigLoaded(this.activity, (JSONObject) obj);
            case 1:
                return MainActivity.onUserAuthenticated(this.activity, (UserAuthenticationModel) obj);
            case 2:
                return MainActivity.onRequestError(this.activity, (String) obj);
            case 3:
                return MainActivity.onMenuLoaded(this.activity, (JSONArray) obj);
            default:
                // Reached by id 4 and by any unlisted id.
                return MainActivity.onProfilesLoaded(this.activity, (JSONArray) obj);
        }

    }
}
