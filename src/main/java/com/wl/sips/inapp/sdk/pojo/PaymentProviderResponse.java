/*
 * Reads a payment-provider reply through the JSON object parsed by PaymentResponse and returns
 * each of six keys as a string, or null when the key is missing or unreadable. The redirection URL
 * and the transaction context data and version are read separately, so a caller that needs all
 * three has to check each one for null.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;

public class PaymentProviderResponse extends PaymentResponse
{
    public PaymentProviderResponse(String jsonResponse) throws JSONException {
        super(jsonResponse);
    }

    /*
    outerRedirectionUrl
     */
    public String getOuterRedirectionUrl()
    {
        try
        {
            // An absent key and a read failure both give null and cannot be told apart.
            return responseJsonObject.getString("outerRedirectionUrl");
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
    redirectionUrl
     */
    public String getRedirectionUrl()
    {
        try
        {
            // Read on its own, so it can be present while the context data or version below is
            // null.
            return responseJsonObject.getString("redirectionUrl");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    transactionContextData
     */
    public String getTransactionContextData()
    {
        try
        {
            return responseJsonObject.getString("transactionContextData");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    transactionContextVersion
     */
    public String getTransactionContextVersion()
    {
        try
        {
            return responseJsonObject.getString("transactionContextVersion");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Nice display, with indentation
     */
    @Override
    public String toString()
    {
        try
        {
            // Indents three spaces per level; any JSONException prints the trace and falls back to
            // compact output.
            return responseJsonObject.toString(3);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }
}
