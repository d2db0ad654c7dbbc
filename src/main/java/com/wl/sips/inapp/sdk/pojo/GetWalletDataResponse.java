/*
 * Wraps a wallet lookup reply parsed by PaymentResponse and reads fields from its shared JSON
 * object on demand. Scalar getters return the string under a key, or null when it is absent or
 * unreadable. getWalletPaymentMeanData turns the payment-mean array into WalletPaymentMeanData
 * objects, one for each element that converts cleanly. Nothing is cached, so every call reads the
 * JSON again.
 */
package com.wl.sips.inapp.sdk.pojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletDataResponse extends PaymentResponse
{
    /**
     * Throws JSONException when the text is not a JSON object, so a built instance always has a
     * parsed object to read.
     */
    public GetWalletDataResponse(final String jsonResponse) throws JSONException {
        super(jsonResponse);
    }

    /*
    inAppResponseCode
     */
    public String getInAppResponseCode()
    {
        try {
            return responseJsonObject.getString("inAppResponseCode");
        } catch (JSONException e) {
            return null;
        }
    }


    /*
    errorFieldName
     */
    public String getErrorFieldName()
    {
        try {
            return responseJsonObject.getString("errorFieldName");
        } catch (JSONException e) {
            return null;
        }
    }


    public String getWalletCreationDateTime()
    {
        try {
            // The creation time is returned as raw text, unlike the expiry of each wallet entry
            // below, which is parsed into a Date.
            return responseJsonObject.getString("walletCreationDateTime");
        } catch (JSONException e) {
            return null;
        }
    }

    public List<WalletPaymentMeanData> getWalletPaymentMeanData()
    {
        // A missing or empty array leaves this list empty, so the method never returns null.
        List<WalletPaymentMeanData> result = new ArrayList<>();
        JSONArray dataArray;
        try
        {
            dataArray = responseJsonObject.getJSONArray("walletPaymentMeanData");
            WalletPaymentMeanData walletData;
            if (dataArray != null && dataArray.length() > 0)
            {
                for (int i = 0; i < dataArray.length(); i++)
                {
                    // An element that fails at any step is dropped and the loop goes on, because
                    // result.add is the last statement; a non-object element, a brand entry
                    // unreadable as a string or an expiry that does not parse all end here.
                    try {
                        JSONObject oneObject = dataArray.getJSONObject(i);
                        walletData = new WalletPaymentMeanData();
                        walletData.setMaskedPan(oneObject.optString("maskedPan"));
                        walletData.setPaymentMeanBrand(oneObject.optString("paymentMeanBrand"));
                        // Missing string fields become empty strings through optString and a
                        // missing id becomes 0, so these never drop an entry.
                        walletData.setPaymentMeanId(oneObject.optInt("paymentMeanId"));
                        // The expiry text is read as a four-digit year and then a two-digit month,
                        // giving the first day of that month at midnight in the default zone; an
                        // absent field gives an empty string, which fails to parse and drops the
                        // entry.
                        walletData.setPanExpiryDate(new SimpleDateFormat("yyyyMM").parse(oneObject.optString("cardExpiryDate")));
                        walletData.setPaymentMeanAlias(oneObject.optString("paymentMeanAlias"));
                        JSONArray coBadgingBrands = oneObject.optJSONArray("paymentMeanCoBadgingBrandList");
                        if (coBadgingBrands != null) {
                            // The brand list is only assigned when the key holds an array;
                            // otherwise the setter is not called, and an empty array gives an
                            // empty list.
                            walletData.setPaymentMeanCoBadgingBrandList(new ArrayList<String>());
                            for (int brand = 0; brand < coBadgingBrands.length(); brand++) {
                                walletData.getPaymentMeanCoBadgingBrandList().add(coBadgingBrands.getString(brand));
                            }
                        }
                        result.add(walletData);
                    }catch (JSONException e)
                    {

                    }catch (ParseException e)
                    {

                    }
                }
            }
        }
        catch (JSONException e)
        {

        }
        return result;
    }

    /**
     * Nice display, with indentation
     */
    @Override
    public String toString()
    {
        try
        {
            // Prints with three spaces of indentation per level; the fallback below gives the
            // compact single-line form.
            return responseJsonObject.toString(3);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return responseJsonObject.toString();
        }
    }
}
