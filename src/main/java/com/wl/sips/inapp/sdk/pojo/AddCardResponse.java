/*
 * Parses an add-card JSON reply once, in the constructor, and exposes its fields through getters
 * that read the parsed object on each call. Malformed JSON fails early, as a JSONException from
 * the constructor. After that, a missing key, a value of the wrong type, or a date that will not
 * parse makes the getter return null instead of throwing, so callers must check every result for
 * null.
 */
package com.wl.sips.inapp.sdk.pojo;

import com.wl.sips.inapp.sdk.utils.Utils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardResponse {
	public AddCardResponse(String jsonResponse) throws JSONException {
		jsonResponseString = jsonResponse;
		responseJsonObject = new JSONObject(jsonResponse);
	}

	JSONObject responseJsonObject;
	private String jsonResponseString;

	public String getInAppResponseCode() {
		try {
			return responseJsonObject.getString("inAppResponseCode");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getErrorFieldName() {
		try {
			return responseJsonObject.getString("errorFieldName");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getPaymentMeanId() {
		try {
			// The id is read as a JSON integer and returned as decimal text, so 42 becomes "42"; a
			// value that is not numeric gives null.
			return "" + responseJsonObject.getInt("paymentMeanId");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getMaskedPan() {
		try {
			return responseJsonObject.getString("maskedPan");
		} catch (JSONException e) {
			return null;
		}
	}

	public Date getWalletActionDate() {
		try {
			if (null == responseJsonObject.getString("walletActionDateTime")) {
				return null;
			} else {
				// A zone suffix gives the zone; without one the device default time zone applies.
				return Utils.parseDateTime(responseJsonObject.getString("walletActionDateTime"));
			}
		} catch (JSONException e) {
			return null;
		} catch (ParseException e) {
			return null;
		}
	}

	public String getPaymentMeanBrand() {
		try {
			return responseJsonObject.getString("paymentMeanBrand");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getPaymentMeanBrandSelectionStatus() {
		try {
			return responseJsonObject.getString("paymentMeanBrandSelectionStatus");
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		try {
			// Pretty-prints with three-space indents; if that fails, the compact form is returned
			// instead.
			return responseJsonObject.toString(3);
		} catch (JSONException e) {
			e.printStackTrace();
			return responseJsonObject.toString();
		}
	}
}
