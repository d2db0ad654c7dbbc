/*
 * Base class for JSON-backed replies: the constructor keeps the raw text and parses it once into
 * responseJsonObject, which subclasses read in their getters.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponse
{
    private String jsonResponseString;

    /**
     * Package-private, so subclasses read it directly; replacing it through the setter changes
     * what every getter returns.
     */
    JSONObject responseJsonObject;

    public JSONObject getResponseJsonObject()
    {
        return responseJsonObject;
    }

    public void setResponseJsonObject(JSONObject responseJsonObject)
    {
        this.responseJsonObject = responseJsonObject;
    }

    /**
     * Constructor
     *  @param jsonResponse - JSON response.
     */
    public PaymentResponse(final String jsonResponse) throws JSONException
    {
        this.jsonResponseString = jsonResponse;
        responseJsonObject = new JSONObject(jsonResponse);
    }

    /**
     * Get the JSON string response
     */
    public String getJsonResponseString()
    {
        return jsonResponseString;
    }

    /**
     * Set the Json Response
     * @param jsonResponseString
     */
    public void setJsonResponseString(final String jsonResponseString)
    {
        // Only the stored text changes; the parsed object is not rebuilt, so the two can differ
        // afterwards.
        this.jsonResponseString = jsonResponseString;
    }
}
