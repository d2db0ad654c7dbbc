package com.wl.sips.inapp.sdk.bouncycastle.asn1;

/**
 * all parser classes implement this.
 */
public interface DEREncodable
{
    /**
     * Return the DER/BER primitive representation of the underlying object.
     *
     * @return a DERObject representation of the underlying object.
     */
	DERObject getDERObject();
}
