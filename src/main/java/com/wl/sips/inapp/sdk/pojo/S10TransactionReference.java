package com.wl.sips.inapp.sdk.pojo;

/**
 * The s10TransactionReference of an order answer, filled by Gson from the fields of the same names.
 */
public class S10TransactionReference {

    private String s10TransactionId;
    private String s10TransactionIdDate;

    public String getS10TransactionId() {
        return s10TransactionId;
    }

    public String getS10TransactionIdDate() {
        return s10TransactionIdDate;
    }
}
