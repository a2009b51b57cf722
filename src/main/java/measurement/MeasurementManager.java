/*
 * Defines the measurement calls, each returning an l_2, and a factory that picks the concrete
 * implementation from the platform level. The factory builds a T1.b_2 service only on SDK 30 or
 * newer when a_2 reports version 5 or more, and wraps it in MeasurementManagerImpl. In every other
 * case it returns null, so callers must handle a null manager.
 */
package measurement;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

import e4.l_2;

import Q1.a_2;
import r4.F_2;

import T1.b_2;

public abstract class MeasurementManager {
    public static final MeasurementManagerImpl createMeasurementManager(Context context) {
        b_2 measurementService;
        F_2.l(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        a_2 adServicesInfo = a_2.a;
        // Below SDK 30, a_2 is never queried and 0 is logged as the version.
        Log.d("MeasurementManager", "AdServicesInfo.version=" + (sdkInt >= 30 ? adServicesInfo.a() : 0));
        // Both checks must pass: on SDK 30 with a reported version of 4, no service is built and
        // the method returns null.
        if (sdkInt >= 30 && adServicesInfo.a() >= 5) {
            measurementService = new b_2(context);
        } else {
            measurementService = null;
        }
        if (measurementService != null) {
            return new MeasurementManagerImpl(measurementService);
        }
        return null;
    }

    public abstract l_2 getMeasurementApiStatus();

    public abstract l_2 registerSource(Uri uri, InputEvent inputEvent);

    public abstract l_2 registerTrigger(Uri uri);
}
