package com.wl.sips.inapp.sdk.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the payment calls and the responses.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The phone's data, sent as the deviceContext of every request.
     *
     * @param activity the caller's activity
     * @return the device model, the Android version and the application's package
     */
    public static JSONObject retrievePhoneData(final Activity activity) throws JSONException {
        final JSONObject phoneData = new JSONObject();
        phoneData.put("deviceModel", Build.MODEL);
        phoneData.put("osVersion", Build.VERSION.RELEASE);
        phoneData.put("appPackageName", activity.getPackageName());
        return phoneData;
    }

    /**
     * @param array a JSON array of texts
     * @return its entries, in order
     */
    public static List<String> toStringArray(final JSONArray array) throws JSONException {
        final List<String> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getString(i));
        }
        return result;
    }
}
