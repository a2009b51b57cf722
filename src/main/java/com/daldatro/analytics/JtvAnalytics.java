/*
 * Keeps the analytics session. create stores the app version, starts a new random session id and
 * resets the event counter, which getNextSequenceId then counts up from 1. The three factory
 * methods build report interactions from the URL given, the device id MainApplication holds at
 * that moment and the stored version. onActivityRestart sends a launch report, but only when the
 * configuration has a register report URL.
 */
package com.daldatro.analytics;

import android.content.Context;

import com.daldatro.dovechannel.MainApplication;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the app's report calls (register, view and device-log reports), each made for the
 * report URL it is given, the device's id as token and the app version given to create(); and
 * numbers the reported events in sequence within the session that create() starts.
 */
public class JtvAnalytics {

	/**
	 * Stays empty until create runs; each create replaces it with a new UUID string.
	 */
	public static String sessionId = "";
	/** The device's advertising id, once known. */
	public static String deviceIDFA;

	/**
	 * Atomic, so events numbered from several threads still get distinct numbers.
	 */
	private static final AtomicInteger sequenceId = new AtomicInteger();
	private static String appVersion = "";

	public static void create(Context context, String version) {
		appVersion = version;
		sessionId = UUID.randomUUID().toString();
		sequenceId.set(0);
	}

	public static int getNextSequenceId() {
		return sequenceId.incrementAndGet();
	}

	/** The app came back to the foreground: that is reported as a launch. */
	public static void onActivityRestart(Context context) {
		String url = MainApplication.getConfigurationURLs().getRegReportURL();
		// Before the configuration loads, getConfigurationURLs gives an empty one, so the URL is
		// null and no launch is reported.
		if (url != null) {
			getRegisterReportIntraction(context, url).onLaunch();
		}
	}

	public static RegisterReportIntraction getRegisterReportIntraction(Context context, String url) {
		// The device id is read on every call, so it is null in every interaction made before
		// MainApplication.setAndroidDeviceId runs.
		return new RegisterReportIntraction(context, url, MainApplication.getAndroidDeviceId(), appVersion);
	}

	public static ViewReportIntraction getViewReportIntraction(Context context, String url) {
		return new ViewReportIntraction(context, url, MainApplication.getAndroidDeviceId(), appVersion);
	}

	public static DeviceLogIntraction getDeviceLogIntraction(Context context, String url) {
		return new DeviceLogIntraction(context, url, MainApplication.getAndroidDeviceId(), appVersion);
	}
}
