/*
 * Reads a wallet enrollment check reply through the JSON object parsed by PaymentResponse and
 * exposes each of eleven keys as a string. Every getter catches JSONException and returns null, so
 * a missing key and an unreadable value look the same. The keys cover redirection values
 * (authentRedirectionUrl, redirectionStatusCode, paReqMessage, redirectionUrl and the transaction
 * context pair), card values (tokenPan, maskedPan, paymentMeanBrand and its selection status) and
 * errorFieldName.
 */
package com.wl.sips.inapp.sdk.pojo;

import org.json.JSONException;

public class WalletCheckEnrollmentResponse extends PaymentResponse {


    /**
     * Constructor
     *
     * @param jsonResponse - JSON response.
     */
    public WalletCheckEnrollmentResponse(String jsonResponse) throws JSONException {
        // Throws JSONException when the reply is not a JSON object, so an instance always has a
        // parsed object to read.
        super(jsonResponse);
    }

    /**
     * Get the AuthentRedirectionUrl
     */
    public String getAuthentRedirectionUrl()
    {
        try
        {
            // Null when the key is absent, so callers have to check before opening any
            // redirection.
            return responseJsonObject.getString("authentRedirectionUrl");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Get the errorFieldName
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

    /**
     * Get the redirectionStatusCode
     */
    public String getRedirectionStatusCode()
    {
        try
        {
            // The status code is returned as text; no comparison against known values happens
            // here.
            return responseJsonObject.getString("redirectionStatusCode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Get paReqMessage
     */
    public String getPaReqMessage()
    {
        try
        {
            // Returned exactly as received; its content is not decoded or checked here.
            return responseJsonObject.getString("paReqMessage");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Get redirectionUrl
     */
    public String getRedirectionUrl()
    {
        try
        {
            return responseJsonObject.getString("redirectionUrl");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Get transactionContextData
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

    /**
     * Get transactionContextVersion
     */
    public String getTransactionContextVersion()
    {
        try
        {
            // Context data and version are read separately, so one may be present while the other
            // is null.
            return responseJsonObject.getString("transactionContextVersion");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    tokenPan
    */
    public String getTokenPan()
    {
        try
        {
            // Returned as received and read apart from maskedPan below, so either can be null on
            // its own.
            return responseJsonObject.getString("tokenPan");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
        maskedPan
    */
    public String getMaskedPan()
    {
        try
        {
            return responseJsonObject.getString("maskedPan");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
        paymentMeanBrand
    */
    public String getPaymentMeanBrand()
    {
        try
        {
            return responseJsonObject.getString("paymentMeanBrand");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
        paymentMeanBrandSelectionStatus
    */
    public String getPaymentMeanBrandSelectionStatus()
    {
        try
        {
            // Returned as sent, with no check against allowed values.
            return responseJsonObject.getString("paymentMeanBrandSelectionStatus");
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
            // Three-space indentation per level; on JSONException the trace is printed and compact
            // JSON is returned.
            return responseJsonObject.toString(3);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }
}
