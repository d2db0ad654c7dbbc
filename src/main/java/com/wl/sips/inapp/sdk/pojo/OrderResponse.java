/*
 * Exposes an order or payment result as typed read-only accessors over the JSON object that
 * PaymentResponse parses once. Most getters read one key as a string and turn any JSONException,
 * including a missing key, into null, so a null result never tells an absent value from a
 * malformed one. Numeric keys become decimal strings, and two timestamps go through
 * Utils.parseDateTime into Date. Two nested objects are mapped with Gson into
 * S10TransactionReference and CardData, and one array becomes a list of strings. Values are read
 * again on each call, so later changes to the shared JSON object show up.
 */
package com.wl.sips.inapp.sdk.pojo;

import com.google.gson.Gson;
import com.wl.sips.inapp.sdk.utils.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderResponse extends PaymentResponse
{
    /**
     * Parsing fails fast: text that is not a JSON object throws JSONException and no instance is
     * created.
     */
    public OrderResponse(final String jsonResponse) throws JSONException
    {
        super(jsonResponse);
    }

    /*
    acquirerResponseCode
     */
    public String getAcquirerResponseCode()
    {
        try
        {
            // Null here means the key was absent or could not be read as a string; both cases look
            // the same to the caller.
            return responseJsonObject.getString("acquirerResponseCode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    amount
     */
    public String getAmount()
    {
        // getInt accepts a JSON number or numeric text, and the result is turned back into text,
        // so 1250 becomes "1250"; any value getInt rejects gives null.
        try
        {
            return responseJsonObject.getInt("amount") + "";
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    authorisationId
     */
    public String getAuthorisationId()
    {
        try
        {
            return responseJsonObject.getString("authorisationId");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    captureDay
     */
    public String getCaptureDay()
    {
        try
        {
            // Same conversion as getAmount: a capture day of 0 comes back as "0", not null, so
            // only a missing or non-numeric value gives null.
            return responseJsonObject.getInt("captureDay") + "";
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    captureMode
     */
    public String getCaptureMode()
    {
        try
        {
            return responseJsonObject.getString("captureMode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    cardExpiryDate
     */
    public String getCardExpiryDate()
    {
        try
        {
            // The expiry is passed through as received text; unlike the wallet entries in
            // GetWalletDataResponse, it is not parsed into a Date.
            return responseJsonObject.getString("cardExpiryDate");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    currencyCode
     */
    public String getCurrencyCode()
    {
        try
        {
            return responseJsonObject.getString("currencyCode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    customerId
     */
    public String getCustomerId()
    {
        try
        {
            return responseJsonObject.getString("customerId");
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
    invoiceReference
     */
    public String getInvoiceReference()
    {
        try
        {
            return responseJsonObject.getString("invoiceReference");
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
            // Passed through unchanged; the masking is whatever the reply contains.
            return responseJsonObject.getString("maskedPan");
        } catch (JSONException e)
        {
            return null;
        }
    }
    /*
    merchantId
     */
    public String getMerchantId()
    {
        try
        {
            return responseJsonObject.getString("merchantId");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    merchantWalletId
     */
    public String getMerchantWalletId()
    {
        try
        {
            return responseJsonObject.getString("merchantWalletId");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    orderChannel
     */
    public String getOrderChannel()
    {
        try
        {
            return responseJsonObject.getString("orderChannel");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
    orderId
     */
    public String getOrderId()
    {
        try
        {
            return responseJsonObject.getString("orderId");
        } catch (JSONException e)
        {
            return null;
        }
    }



    /*
    panEntryMode
     */
    public String getPanEntryMode()
    {
        try
        {
            return responseJsonObject.getString("panEntryMode");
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
            // The selection status is returned as sent; no check against allowed values happens
            // here.
            return responseJsonObject.getString("paymentMeanBrandSelectionStatus");
        } catch (JSONException e)
        {
            return null;
        }
    }




    /*
paymentMeanType
 */
    public String getPaymentMeanType()
    {
        try
        {
            return responseJsonObject.getString("paymentMeanType");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
paymentPattern
 */
    public String getPaymentPattern()
    {
        try
        {
            return responseJsonObject.getString("paymentPattern");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
returnContext
 */
    public String getReturnContext()
    {
        try
        {
            // The return context is handed back as opaque text, with no parsing.
            return responseJsonObject.getString("returnContext");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
statementReference
 */
    public String getStatementReference()
    {
        try
        {
            return responseJsonObject.getString("statementReference");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * 2014-10-01T15:37:25.523Z
     *
     * @return Date formated in yyyy-MM-ddTHH:mm:ss
     *
     */
    public Date getTransactionDateTime() {
        try
        {
            if (null == responseJsonObject.getString("transactionDateTime"))
                return null;

            // Only the leading date and time fields and a zone suffix are read (Utils.parseDateTime);
            // without a suffix, the device's default time zone applies. The formatter is lenient,
            // so out-of-range fields roll over: a minute of 60 becomes the next hour.
            return  Utils.parseDateTime(responseJsonObject.getString("transactionDateTime"));
        } catch (java.text.ParseException e)
        {
            // Text that is present but not readable as a date also gives null, the same result as
            // a missing key.
            return null;
        } catch (JSONException e)
        {
            return null;
        }

    }


    /*
transactionOrigin
 */
    public String getTransactionOrigin()
    {
        try
        {
            return responseJsonObject.getString("transactionOrigin");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
transactionReference
 */
    public String getTransactionReference()
    {
        try
        {
            return responseJsonObject.getString("transactionReference");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /*
transactionPlatform
 */
    public String getTransactionPlatform()
    {
        try
        {
            return responseJsonObject.getString("transactionPlatform");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * You can also use {@link #getResponseJsonObject()} to get any other field.
     */
    public S10TransactionReference getS10TransactionReference()
    {
        try
        {
            // A new Gson instance is built on each call; the nested object is turned back into
            // JSON text and bound field by field onto S10TransactionReference, and keys with no
            // matching field are ignored.
            Gson gsonMessage = new Gson();
            // An absent key throws JSONException here, so a missing nested object returns null
            // through the catch.
            JSONObject s10TransactionReference = responseJsonObject.getJSONObject("s10TransactionReference");
            if (null == s10TransactionReference)
                return null;

            return gsonMessage.fromJson(responseJsonObject.getJSONObject("s10TransactionReference").toString(), S10TransactionReference.class);
        } catch (JSONException e)
        {
            // Only JSON errors are caught here; a Gson binding error on a mismatched field type is
            // a runtime exception and reaches the caller.
            return null;
        }
    }

    public String getWalletType()
    {
        try
        {
            return responseJsonObject.getString("walletType");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public String getIssuerWalletInformation()
    {
        try
        {
            return responseJsonObject.getString("issuerWalletInformation");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public String getAuthorMessageReference()
    {
        try
        {
            return responseJsonObject.getString("authorMessageReference");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public String getAuthorisationTypeLabel()
    {
        try
        {
            return responseJsonObject.getString("authorisationTypeLabel");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public CardData getCardData()
    {
        try
        {
            Gson gsonMessage = new Gson();
            // Same Gson mapping as getS10TransactionReference, onto CardData; a missing cardData
            // key gives null through the catch.
            JSONObject cardData = responseJsonObject.getJSONObject("cardData");
            if (null == cardData)
                return null;

            return gsonMessage.fromJson(responseJsonObject.getJSONObject("cardData").toString(), CardData.class);
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Each holderAuthent getter reads its own key on its own, so any subset of them can be null
     * when the reply leaves keys out.
     */
    public String getHolderAuthentRelegationCode()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentRelegationCode");
        } catch (JSONException e)
        {
            return null;
        }
    }
    public String getHolderAuthentStatus()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentStatus");
        } catch (JSONException e)
        {
            return null;
        }
    }
    public String getHolderAuthentType()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentType");
        } catch (JSONException e)
        {
            return null;
        }
    }
    public String getHolderAuthentResponseCode()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentResponseCode");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public String getHolderAuthentProgram()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentProgram");
        } catch (JSONException e)
        {
            return null;
        }
    }

    public String getHolderAuthentMethod()
    {
        try
        {
            return responseJsonObject.getString("holderAuthentMethod");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * 2014-10-01T15:37:25.523Z
     *
     * @return Date formated in yyyy-MM-ddTHH:mm:ss
     *
     */
    public Date getGuaranteeLimitDateTime() {
        try
        {
            if (null == responseJsonObject.getString("guaranteeLimitDateTime"))
                return null;

            // Same parsing rules as getTransactionDateTime: trailing fraction ignored, zone suffix
            // read, lenient fields.
            return  Utils.parseDateTime(responseJsonObject.getString("guaranteeLimitDateTime"));
        } catch (java.text.ParseException e)
        {
            // Text that does not parse gives null, the same as an absent key, so the two cases
            // cannot be told apart.
            return null;
        } catch (JSONException e)
        {
            return null;
        }

    }

    public String getGuaranteeIndicator()
    {
        try
        {
            return responseJsonObject.getString("guaranteeIndicator");
        } catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Null if not defined.
     */
    public List<String> getAuthentExemptionReasonList()
    {
        try
        {
            if (null == responseJsonObject.getJSONArray("authentExemptionReasonList"))
                return null;
            // The array is converted by Utils.toStringArray; an absent key gives null here,
            // whereas getWalletPaymentMeanData in GetWalletDataResponse gives an empty list.
            return Utils.toStringArray(responseJsonObject.getJSONArray("authentExemptionReasonList"));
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
            // Three-space indented output; on JSONException the stack trace is printed and compact
            // JSON is returned.
            return responseJsonObject.toString(3);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }
}
