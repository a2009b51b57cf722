/*
 * Builds the JSON object for one analytics event from a JTVConfig. createJson checks the config
 * and delegates to createJsonFormat, which writes the top-level keys. It nests device, item, user
 * and properties objects, produced by getDeviceData, getItemData, getUserData and the config
 * itself. The helpers add a field only when isNotNull accepts it, trim strings, and swallow their
 * own exceptions, so a bad value drops fields instead of failing the event. The returned object is
 * what JTVAnalyticsCall.post sends.
 */
package com.daldatro.mi.analytics;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Analytics JSON Object
 *
 */
public class JTVAnalyticsJson {

    /**
     * Placeholder written to both subid and guid when no user is configured.
     */
    private final String noSubscriber;

    public JTVAnalyticsJson() {
        this.noSubscriber = "NO_SUB";
    }

    /**
     * @param jtvConfig
     * @param jtvEvent
     * @param sessionId
     * @return JSONObject
     */
    public JSONObject createJson(JTVConfig jtvConfig, EventType eventType, JTVEvent jtvEvent, long time, String
            sessionId) {

        if (jtvConfig == null) {
            return null;
        }

        // A null config returns null before any work; the event object is read here, outside any
        // try block.
        return createJsonFormat(jtvConfig, eventType, jtvEvent.getEvent(), time, sessionId);
    }

    /**
     * @param jtvConfig
     * @param jtvEvent
     * @param sessionId
     * @return JSONObject
     */
    public JSONObject createJson(JTVConfig jtvConfig, EventType eventType, String jtvEvent, long time, String
            sessionId) {

        if (jtvConfig == null) {
            return null;
        }

        return createJsonFormat(jtvConfig, eventType, jtvEvent, time, sessionId);
    }

    /**
     * @param jtvConfig
     * @param jtvEvent
     * @param sessionId
     * @return JSONObject
     */
    public JSONObject createJsonFormat(JTVConfig jtvConfig, EventType eventType, String jtvEvent, long time, String
            sessionId) {

        // Exceptions anywhere below are caught and printed, and this object is returned partly
        // filled. With a null sessionId, for example, only "event" and "time" are present.
        JSONObject jobject = new JSONObject();

        try {
            JSONObject device = getDeviceData(jtvConfig);
            JSONObject user = getUserData(jtvConfig.getJtvUser());
            JSONObject item = getItemData(jtvConfig.getJtvMediaConfig(), eventType);
            JSONObject properties = jtvConfig.getProperty();

            jobject.put("event", jtvEvent.trim());
            jobject.put("time", time);
            jobject.put("session_id", sessionId.trim());
            jobject.put("client_id", jtvConfig.getClientId());
            jobject.put("api_token", jtvConfig.getApiToken());
            // Called exactly once per built object, after the identity keys.
            jobject.put("sequence_id", jtvConfig.getNextSequenceId());

            // device is never null, because getDeviceData always returns an object, so "device" is
            // always written when the build gets this far.
            if (device != null) {
                jobject.put("device", device);
            }

            // item is null for a null media config or a missing ad config, and then the key is
            // left out.
            if (item != null) {
                jobject.put("item", item);
            }

            // getUserData returns a placeholder for a null user, so "user" is present in both
            // cases.
            if (user != null) {
                jobject.put("user", user);
            }

            if (properties != null) {
                jobject.put("properties", properties);
            }

            // Keep the API token out of the log
            JSONObject logged = new JSONObject(jobject.toString());
            // The copy is made from the serialized text, so removing the token affects only the
            // printed line, not the returned object.
            logged.remove("api_token");
            System.out.println("Data pass:: " + logged.toString());

        } catch (Throwable t) {
            t.printStackTrace();
            System.out.println("Error message:: " + t.getMessage());
        }

        return jobject;
    }

    /**
     * Each key is added only for a non-null, non-empty value, and strings are trimmed. A failure
     * stops adding keys, but the keys collected so far are returned.
     */
    private JSONObject getDeviceData(JTVConfig jtvConfig) {
        JSONObject device = new JSONObject();

        try {

            if (isNotNull(jtvConfig.getAppName())) {
                device.put("app_name", jtvConfig.getAppName().trim());
            }

            if (isNotNull(jtvConfig.getAppPackage())) {
                device.put("app_package", jtvConfig.getAppPackage().trim());
            }

            if (isNotNull(jtvConfig.getAppVersion())) {
                device.put("app_version", jtvConfig.getAppVersion().trim());
            }

            if (isNotNull(jtvConfig.getDeviceId())) {
                device.put("device_id", jtvConfig.getDeviceId().trim());
            }

            if (isNotNull(jtvConfig.getDeviceName())) {
                // Uses the one-argument URLEncoder.encode, which applies the platform default
                // charset and form encoding; for example, "My Phone" becomes "My+Phone".
                // device_model is handled the same way.
                device.put("device_name", URLEncoder.encode(jtvConfig.getDeviceName().trim()));
            }

            if (isNotNull(jtvConfig.getDeviceType())) {
                device.put("device_type", jtvConfig.getDeviceType().trim());
            }

            if (isNotNull(jtvConfig.getDeviceCat())) {
                device.put("device_cat", jtvConfig.getDeviceCat().trim());
            }

            if (isNotNull(jtvConfig.getDeviceModel())) {
                device.put("device_model", URLEncoder.encode(jtvConfig.getDeviceModel().trim()));
            }

            if (isNotNull(jtvConfig.getDeviceManufacturer())) {
                device.put("manufacturer", jtvConfig.getDeviceManufacturer().trim());
            }

            if (isNotNull(jtvConfig.getDeviceOsNameWithVersion())) {
                device.put("os", jtvConfig.getDeviceOsNameWithVersion().trim());
            }

            if (isNotNull(jtvConfig.getSdkVersion())) {
                device.put("sdk_version", jtvConfig.getSdkVersion().trim());
            }

            if (isNotNull(jtvConfig.getNetworkType())) {
                device.put("network_type", jtvConfig.getNetworkType().trim());
            }

            if (isNotNull(jtvConfig.getDeviceTimezone())) {
                device.put("timezone", jtvConfig.getDeviceTimezone().trim());
            }

            if (isNotNull(jtvConfig.getBandwidth())) {
                // Bandwidth is put as given, without trimming.
                device.put("bandwidth", jtvConfig.getBandwidth());
            }

            if (isNotNull(jtvConfig.getLocalLanguage())) {
                device.put("local", jtvConfig.getLocalLanguage().trim());
            }

            if (isNotNull(jtvConfig.getScreenHeightWidth())) {
                device.put("screen", jtvConfig.getScreenHeightWidth().trim());
            }

            if (isNotNull(jtvConfig.getDeviceMemory())) {
                device.put("memory", jtvConfig.getDeviceMemory().trim());
            }

            if (isNotNull(jtvConfig.getDeviceCpu())) {
                device.put("cpu", jtvConfig.getDeviceCpu().trim());
            }

            if (isNotNull(jtvConfig.getDeviceLocation())) {
                device.put("location", jtvConfig.getDeviceLocation().trim());
            }

            // The idfa value comes from a static field on JTVMIAnalytics rather than from the
            // config.
            if (isNotNull(JTVMIAnalytics.deviceIDFA)) {
                device.put("idfa", JTVMIAnalytics.deviceIDFA.trim());
            }
        } catch (Throwable t) {
        }

        return device;
    }

    /**
     * A null user produces a fixed placeholder with the free plan value. Otherwise, fields are
     * added one by one until the first exception, which stops the rest silently.
     */
    private JSONObject getUserData(JTVUser jtvUser) {
        JSONObject user = null;

        if (jtvUser == null) {
            try {
                user = new JSONObject();
                user.put("subid", noSubscriber);
                user.put("guid", noSubscriber);
                user.put("sub_plan", JTVPlan.JTVPlanFree.getPlanValue());
            } catch (Throwable t) {
            }

        } else {
            try {
                user = new JSONObject();

                if (isNotNull(jtvUser.getUserName())) {
                    // The name and subid are URL-encoded with the platform default charset, while
                    // guid is only trimmed.
                    user.put("name", URLEncoder.encode(jtvUser.getUserName().trim()));
                }

                if (isNotNull(jtvUser.getSubscriptionId())) {
                    user.put("subid", URLEncoder.encode(jtvUser.getSubscriptionId().trim()));
                }

                if (isNotNull(jtvUser.getUserId())) {
                    user.put("guid", jtvUser.getUserId().trim());
                }

                // If getSubPlan() returns null, the exception ends the block here, so
                // sub_plan_tier, in_trial and is_canceled are not written.
                if (isNotNull(jtvUser.getSubPlan().getPlanValue())) {
                    user.put("sub_plan", jtvUser.getSubPlan().getPlanValue().trim());
                }

                // Concatenation never yields an empty string, so this check always passes; a
                // duration of 12 is written as "12".
                if (isNotNull("" + jtvUser.getPlanDurationInMonth())) {
                    user.put("sub_plan_tier", "" + jtvUser.getPlanDurationInMonth());
                }

                // Both flags are always written in the non-null branch, provided no earlier step
                // threw.
                user.put("in_trial", jtvUser.isTrial());
                user.put("is_canceled", jtvUser.isCanceled());

            } catch (Throwable t) {
            }
        }

        return user;
    }

    /**
     * The result depends on the event type. AD builds from the ad config, MEDIA and PAGE build
     * from the asset fields, and a null config or a null type returns null.
     */
    private JSONObject getItemData(JTVMediaConfig jtvMediaConfig, EventType type) {
        JSONObject item = null;

        if (jtvMediaConfig == null) {
        } else if (type == EventType.AD) {

            // An AD event without an ad config yields no item at all, not even the page fields.
            if (jtvMediaConfig.getJtvAdConfig() != null) {

                try {
                    item = new JSONObject();

                    if (isNotNull(jtvMediaConfig.pageName)) {
                        item.put("page_name", jtvMediaConfig.pageName.trim());
                    }

                    if (isNotNull(jtvMediaConfig.pageId)) {
                        item.put("page_id", jtvMediaConfig.pageId.trim());
                    }

                    if (isNotNull(jtvMediaConfig.getJtvAdConfig().getAdName())) {
                        item.put("name", jtvMediaConfig.getJtvAdConfig().getAdName().trim());
                    }

                    if (isNotNull(jtvMediaConfig.getJtvAdConfig().getAdId())) {
                        item.put("id", jtvMediaConfig.getJtvAdConfig().getAdId().trim());
                    }

                    if (isNotNull(jtvMediaConfig.getJtvAdConfig().getAdURL())) {
                        item.put("url", jtvMediaConfig.getJtvAdConfig().getAdURL().trim());
                    }

                    // A long turned into a string is never empty, so run_time is always written; a
                    // duration of 0 is sent as 0.
                    if (isNotNull("" + jtvMediaConfig.getJtvAdConfig().getAdDuration())) {
                        item.put("run_time", jtvMediaConfig.getJtvAdConfig().getAdDuration());
                    }

                    item.put("type", AssetType.STREAM_TYPE_AD.getValue().trim());
                } catch (Throwable t) {
                }
            }
            // For media and page event
        } else if (type == EventType.MEDIA || type == EventType.PAGE) {

            try {
                item = new JSONObject();

                if (isNotNull(jtvMediaConfig.pageName)) {
                    item.put("page_name", jtvMediaConfig.pageName.trim());
                }

                if (isNotNull(jtvMediaConfig.pageId)) {
                    item.put("page_id", jtvMediaConfig.pageId.trim());
                }

                if (isNotNull(jtvMediaConfig.assetName)) {
                    item.put("name", jtvMediaConfig.assetName.trim());
                }

                if (isNotNull(jtvMediaConfig.assetId)) {
                    item.put("id", jtvMediaConfig.assetId.trim());
                }

                if (isNotNull(jtvMediaConfig.mediaURL)) {
                    item.put("url", jtvMediaConfig.mediaURL.trim());
                }

                // assetDuration is a string, so it is sent as-is, not as a number.
                if (isNotNull(jtvMediaConfig.assetDuration)) {
                    item.put("run_time", jtvMediaConfig.assetDuration);
                }

                // A null assetType or assetCategory is left out.
                if (jtvMediaConfig.assetType != null && isNotNull(jtvMediaConfig.assetType.getValue())) {
                    item.put("type", jtvMediaConfig.assetType.getValue().trim());
                }

                if (jtvMediaConfig.assetCategory != null && isNotNull(jtvMediaConfig.assetCategory.getValue())) {
                    item.put("plan", jtvMediaConfig.assetCategory.getValue().trim());
                }

                if (isNotNull(jtvMediaConfig.parentId)) {
                    item.put("parent_id", jtvMediaConfig.parentId.trim());
                }

                if (isNotNull(jtvMediaConfig.parentName)) {
                    item.put("parent_name", jtvMediaConfig.parentName.trim());
                }

                if (isNotNull(jtvMediaConfig.containerId)) {
                    item.put("container_id", jtvMediaConfig.containerId.trim());
                }

                if (isNotNull(jtvMediaConfig.containerName)) {
                    item.put("container_name", jtvMediaConfig.containerName.trim());
                }

                // Always written, as a string; position 3 becomes "3".
                item.put("container_pos", "" + jtvMediaConfig.containerPos);

                if (isNotNull(jtvMediaConfig.reffererId)) {
                    item.put("refferer_id", jtvMediaConfig.reffererId.trim());
                }

                if (isNotNull(jtvMediaConfig.reffererName)) {
                    item.put("refferer_name", jtvMediaConfig.reffererName.trim());
                }

            } catch (Throwable t) {
            }
        }

        return item;
    }

    /**
     * Only null and "" count as missing. A whitespace-only value such as " " passes, and callers
     * then trim it and write "".
     */
    private boolean isNotNull(String value) {
        return value != null && !"".equals(value);
    }

}
