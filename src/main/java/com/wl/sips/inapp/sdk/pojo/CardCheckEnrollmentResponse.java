/*
 * Reads enrollment-check fields from the JSON parsed by the parent constructor, through the
 * inherited responseJsonObject. These include redirection URLs and status, the request message,
 * transaction context data and version, and pan values. Each getter looks its key up on every call
 * and returns null when the key is absent or getString rejects the value, so no getter throws.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;

public class CardCheckEnrollmentResponse extends PaymentResponse {

	/**
	 * Parsing happens in the parent constructor; malformed JSON throws JSONException here, before
	 * any getter can run.
	 */
	public CardCheckEnrollmentResponse(String jsonResponse) throws JSONException {
		super(jsonResponse);
	}

	public String getAuthentRedirectionUrl() {
		try {
			return responseJsonObject.getString("authentRedirectionUrl");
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

	public String getRedirectionStatusCode() {
		try {
			return responseJsonObject.getString("redirectionStatusCode");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getPaReqMessage() {
		try {
			return responseJsonObject.getString("paReqMessage");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getRedirectionUrl() {
		try {
			return responseJsonObject.getString("redirectionUrl");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getTransactionContextData() {
		try {
			return responseJsonObject.getString("transactionContextData");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getTransactionContextVersion() {
		try {
			return responseJsonObject.getString("transactionContextVersion");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getTokenPan() {
		try {
			return responseJsonObject.getString("tokenPan");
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

	@Override
	public String toString() {
		try {
			// Three-space indented output; falls back to the compact form if indentation fails.
			return responseJsonObject.toString(3);
		} catch (JSONException e) {
			e.printStackTrace();
			return responseJsonObject.toString();
		}
	}
}
