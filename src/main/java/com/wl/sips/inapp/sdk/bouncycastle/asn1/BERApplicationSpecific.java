/*
 * Passes a tag number and element vector straight to the parent constructor and adds nothing else.
 */
package com.wl.sips.inapp.sdk.bouncycastle.asn1;

public class BERApplicationSpecific
    extends DERApplicationSpecific
{
    public BERApplicationSpecific(
        int tagNo,
        ASN1EncodableVector   vec)
    {
        super(tagNo, vec);
    }
}
