/*
 * Parses a card-data lookup reply and exposes its response code, error field name and card list.
 * The list is rebuilt from the JSON on every call, so each call returns a new list.
 */
package com.wl.sips.inapp.sdk.pojo;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCardDataResponse {

    public GetCardDataResponse(final String jsonResponse) throws JSONException {
        super();
        this.jsonResponseString = jsonResponse;
        responseJsonObject = new JSONObject(jsonResponse);
    }

    JSONObject responseJsonObject;
    private final String jsonResponseString;

    public String getInAppResponseCode() {
        try {
            return responseJsonObject.getString("inAppResponseCode");
        } catch (final JSONException e) {
            return null;
        }
    }

    public String getErrorFieldName() {
        try {
            return responseJsonObject.getString("errorFieldName");
        } catch (final JSONException e) {
            return null;
        }
    }

    public List<CardData> getCardDataList() {
        try {
            final Gson gsonMessage = new Gson();
            // The list value is read as text and handed to Gson, which maps each element to a
            // CardData by field name; an absent key gives null.
            final String cardDataList = responseJsonObject.getString("cardDataList");
            if (null == cardDataList) {
                return null;
            } else {
                // Only JSONException is caught, so text Gson cannot parse throws Gson's own
                // unchecked exception out of this method.
                final CardData[] cardDataArray   = gsonMessage.fromJson(cardDataList, CardData[].class);
                // Arrays.asList returns a fixed-size list backed by the array, so add or remove
                // throws UnsupportedOperationException.
                return Arrays.asList(cardDataArray);
            }
        } catch (final JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return responseJsonObject.toString(3);
        } catch (final JSONException e) {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }
}
