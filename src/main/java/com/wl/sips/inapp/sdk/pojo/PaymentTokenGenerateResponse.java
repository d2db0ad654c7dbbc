/*
 * Parses a token-generation reply once in the constructor and reads three keys from it, each as a
 * string or null when missing or unreadable. It stands alone instead of extending PaymentResponse,
 * so it has none of that class's setters or raw-text getter.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTokenGenerateResponse
{
    private final String jsonResponseString;

    JSONObject responseJsonObject;

    /**
     * Constructor
     *
     * @param jsonResponse - JSON response.
     */
    public PaymentTokenGenerateResponse(final String jsonResponse) throws JSONException
    {
        // The raw text is stored before parsing; a malformed reply throws JSONException and no
        // object is built.
        this.jsonResponseString = jsonResponse;
        responseJsonObject = new JSONObject(jsonResponse);
    }

    /*
    inAppResponseCode
     */
    public String getInAppResponseCode()
    {
        try
        {
            return responseJsonObject.getString("inAppResponseCode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    errorFieldName
     */
    public String getErrorFieldName()
    {
        try
        {
            return responseJsonObject.getString("errorFieldName");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
        paymentToken
     */
    public String getPaymentToken()
    {
        try
        {
            // Null covers both a missing key and a value that cannot be read as a string.
            return responseJsonObject.getString("paymentToken");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Indented JSON display
     */
    @Override
    public String toString()
    {
        try
        {
            // Three-space indentation per level; on failure it prints the trace and returns
            // compact JSON.
            return responseJsonObject.toString(3);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }

}
