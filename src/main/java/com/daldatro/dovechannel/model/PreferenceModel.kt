/*
 * Gson binds the notification_email JSON key to notificationEmail, which stays false when the key
 * is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferenceModel {
    @SerializedName("notification_email")
@Expose
var notificationEmail: Boolean? = false

}
