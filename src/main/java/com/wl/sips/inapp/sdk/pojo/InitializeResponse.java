/*
 * Holds the four values returned by the Initialize call as plain mutable fields, with no JSON
 * parsing or validation; either pass them all to the constructor or create an empty instance and
 * use the setters.
 */
package com.wl.sips.inapp.sdk.pojo;

/**
 * Response for the Initialize call.
 */
public class InitializeResponse
{
    /**
     * Package-private, so other classes in this package can read and write these fields directly
     * without the setters.
     */
    String publicKeyValue;
    String redirectionData;
    String redirectionUrl;
    String redirectionVersion;

    public InitializeResponse()
    {
    }

    /**
     * All four parameters are strings, so swapped arguments still compile; keep the order: public
     * key, data, URL, version.
     */
    public InitializeResponse(final String publicKeyValue, final String redirectionData, final String redirectionUrl, final String redirectionVersion)
    {
        this.publicKeyValue = publicKeyValue;
        this.redirectionData = redirectionData;
        this.redirectionUrl = redirectionUrl;
        this.redirectionVersion = redirectionVersion;
    }

    public String getPublicKeyValue()
    {
        return publicKeyValue;
    }

    public void setPublicKeyValue(String publicKeyValue)
    {
        this.publicKeyValue = publicKeyValue;
    }

    public String getRedirectionData()
    {
        return redirectionData;
    }

    public void setRedirectionData(String redirectionData)
    {
        this.redirectionData = redirectionData;
    }

    public String getRedirectionUrl()
    {
        return redirectionUrl;
    }

    public void setRedirectionUrl(String redirectionUrl)
    {
        this.redirectionUrl = redirectionUrl;
    }

    public String getRedirectionVersion()
    {
        return redirectionVersion;
    }

    public void setRedirectionVersion(String redirectionVersion)
    {
        this.redirectionVersion = redirectionVersion;
    }

}
