/*
 * Transaction-data reply built on OrderResponse. It reuses the parent's parsed JSON but reads some
 * getters from different keys. Because these methods are overrides, callers holding an
 * OrderResponse reference also get the keys used here.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;

public class GetTransactionDataResponse extends OrderResponse {
	public GetTransactionDataResponse(String jsonResponse) throws JSONException {
		super(jsonResponse);
	}

	/**
	 * The amount comes from originAmount, so a reply with originAmount 1000 returns "1000"; the
	 * result is null if the key is absent.
	 */
	@Override
	public String getAmount() {
		try {
			return responseJsonObject.getString("originAmount");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The capture day is taken from the captureLimitDate key.
	 */
	@Override
	public String getCaptureDay() {
		try {
			return responseJsonObject.getString("captureLimitDate");
		} catch (JSONException e) {
			return null;
		}
	}

	public String getTransactionStatus() {
		try {
			return responseJsonObject.getString("transactionStatus");
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String getHolderAuthentProgram() {
		try {
			return responseJsonObject.getString("holderAuthentProgram");
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String getHolderAuthentMethod() {
		try {
			return responseJsonObject.getString("holderAuthentMethod");
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		try {
			return responseJsonObject.toString(3);
		} catch (JSONException e) {
			e.printStackTrace();
			return responseJsonObject.toString();
		}
	}
}
