/*
 * Wraps the JSON reply to a payment-mean deletion, parsed once in the constructor; malformed text
 * throws JSONException there. Each getter reads the parsed object on every call and returns null
 * when its key is missing or the date cannot be parsed. Callers must therefore check each result
 * for null before using it.
 */
package com.wl.sips.inapp.sdk.pojo;

import com.wl.sips.inapp.sdk.utils.Utils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePaymentMeanResponse {
	public DeletePaymentMeanResponse(String jsonResponse) throws JSONException {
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


	public Date getWalletActionDateTime() {
		try {
			if (null == responseJsonObject.getString("walletActionDateTime")) {
				return null;
			} else {
				// A zone suffix gives the zone; without one the device default time zone applies.
				// Unparsable text yields null.
				return Utils.parseDateTime(responseJsonObject.getString("walletActionDateTime"));
			}
		} catch (JSONException e) {
			return null;
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		try {
			// Three-space indentation; the compact form is the fallback if formatting fails.
			return responseJsonObject.toString(3);
		} catch (JSONException e) {
			e.printStackTrace();
			return responseJsonObject.toString();
		}
	}
}
