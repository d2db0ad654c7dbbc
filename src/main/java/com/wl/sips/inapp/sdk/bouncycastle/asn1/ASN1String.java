package com.wl.sips.inapp.sdk.bouncycastle.asn1;

/**
 * base interface for the ASN.1 string types.
 */
public interface ASN1String
{
    /**
     * return the java.lang.String representation of this object.
     */
    public String getString();
}
