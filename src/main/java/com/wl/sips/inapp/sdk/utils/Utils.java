package com.wl.sips.inapp.sdk.utils;

import android.app.Activity;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the payment calls and the responses.
 */
public final class Utils {

    /** The seconds, an optional fraction and the zone suffix (group 2) that ends a date and time. */
    private static final Pattern ZONE_SUFFIX = Pattern.compile("\\d:\\d\\d(\\.\\d+)?(Z|[+-]\\d\\d(:?\\d\\d)?)$");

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

    /**
     * Reads an answer's date and time, such as 2014-10-01T15:37:25.523Z. Trailing milliseconds are
     * ignored; a zone suffix (Z, or an offset such as +02:00) gives the zone, and without one the
     * device's default time zone applies. A new formatter is built each call because
     * SimpleDateFormat is not thread-safe.
     */
    public static Date parseDateTime(final String text) throws ParseException {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        final Matcher zone = ZONE_SUFFIX.matcher(text);
        if (zone.find()) {
            format.setTimeZone(TimeZone.getTimeZone("GMT" + zone.group(2).replace("Z", "")));
        }
        return format.parse(text);
    }
}
