/*
 * Carries sub-merchant identity details and an Address as a mutable bean; it is built with all six
 * values at once and then changed through setters, with no validation of any field.
 */
package com.wl.sips.inapp.sdk.pojo;

import java.io.Serializable;

/**
 * Serializable covers the whole object graph: writing an instance fails with
 * NotSerializableException if a non-null subMerchantAddress is of a type that is not serializable.
 */
public class SubMerchant implements Serializable {
    private String subMerchantId;
    private String subMerchantLegalId;
    private String subMerchantName;
    private String subMerchantCategoryCode;
    private String subMerchantUrl;
    private Address subMerchantAddress;

    /**
     * There is no no-argument constructor, so every instance is created with all six arguments,
     * any of which may be null.
     */
    public SubMerchant(String subMerchantId, String subMerchantLegalId, String subMerchantName, String subMerchantCategoryCode, String subMerchantUrl, Address subMerchantAddress) {
        this.subMerchantId = subMerchantId;
        this.subMerchantLegalId = subMerchantLegalId;
        this.subMerchantName = subMerchantName;
        this.subMerchantCategoryCode = subMerchantCategoryCode;
        this.subMerchantUrl = subMerchantUrl;
        this.subMerchantAddress = subMerchantAddress;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public String getSubMerchantLegalId() {
        return subMerchantLegalId;
    }

    public void setSubMerchantLegalId(String subMerchantLegalId) {
        this.subMerchantLegalId = subMerchantLegalId;
    }

    public String getSubMerchantName() {
        return subMerchantName;
    }

    public void setSubMerchantName(String subMerchantName) {
        this.subMerchantName = subMerchantName;
    }

    public String getSubMerchantCategoryCode() {
        return subMerchantCategoryCode;
    }

    public void setSubMerchantCategoryCode(String subMerchantCategoryCode) {
        this.subMerchantCategoryCode = subMerchantCategoryCode;
    }

    public String getSubMerchantUrl() {
        return subMerchantUrl;
    }

    public void setSubMerchantUrl(String subMerchantUrl) {
        this.subMerchantUrl = subMerchantUrl;
    }

    public Address getSubMerchantAddress() {
        return subMerchantAddress;
    }

    public void setSubMerchantAddress(Address subMerchantAddress) {
        this.subMerchantAddress = subMerchantAddress;
    }

    /**
     * Returns an empty string, so printing or logging an instance shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
