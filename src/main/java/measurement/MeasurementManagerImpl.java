/*
 * Implements the three abstract measurement calls the same way: build a task object that holds
 * this instance and the call's arguments, and pass it to j4.l_2.m together with the scope from
 * D_2.a(L_2.a). Each call returns what androidx.work.D_2.w makes of that result.
 */
package measurement;

import android.net.Uri;
import android.view.InputEvent;

import e4.l_2;

import r4.D_2;
import r4.F_2;

import u5.L_2;

public final class MeasurementManagerImpl extends MeasurementManager {
    /**
     * Set once from the constructor's service argument and never reassigned.
     */
    public final w2.f_2 delegate;

    public MeasurementManagerImpl(T1.b_2 measurementService) {
        this.delegate = measurementService;
    }

    @Override
    public l_2 getMeasurementApiStatus() {
        return androidx.work.D_2.w(j4.l_2.m(D_2.a(L_2.a), null, new MeasurementApiStatusTask(this, null), 3));
    }

    @Override
    public l_2 registerSource(Uri uri, InputEvent inputEvent) {
        F_2.l(uri, "attributionSource");
        // Only uri goes through F_2.l; inputEvent is handed to the task as given and may be null.
        return androidx.work.D_2.w(j4.l_2.m(D_2.a(L_2.a), null, new RegisterSourceTask(this, uri, inputEvent, null), 3));
    }

    @Override
    public l_2 registerTrigger(Uri uri) {
        F_2.l(uri, "trigger");
        return androidx.work.D_2.w(j4.l_2.m(D_2.a(L_2.a), null, new RegisterTriggerTask(this, uri, null), 3));
    }

    public l_2 deleteRegistrations(T1.a_2 deletionRequest) {
        F_2.l(deletionRequest, "deletionRequest");
        throw null;
    }

    public l_2 registerWebSource(T1.c_2 webSourceRequest) {
        F_2.l(webSourceRequest, "request");
        throw null;
    }

    public l_2 registerWebTrigger(T1.d_2 webTriggerRequest) {
        F_2.l(webTriggerRequest, "request");
        throw null;
    }
}
