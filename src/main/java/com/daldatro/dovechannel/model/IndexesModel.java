/*
 * Carries one Integer that Gson maps to the days_registered key; it starts at zero until set or
 * deserialized.
 */
package com.daldatro.dovechannel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IndexesModel {

    @Expose
    @SerializedName("days_registered")
    private Integer daysRegistered = 0;

    public final Integer getDaysRegistered() {
        return daysRegistered;
    }

    public final void setDaysRegistered(Integer daysRegistered) {
        this.daysRegistered = daysRegistered;
    }
}
