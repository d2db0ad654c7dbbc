package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import java.io.IOException;

/**
 * Implemented by BERSetParser and DERSetParser, which differ only in the set type they build.
 */
public interface ASN1SetParser
	extends 	DEREncodable, InMemoryRepresentable
{
	/**
	 * Read the next object in the set.
	 * 
	 * @return a DEREncodable if another object is available, null if not.
	 * @throws IOException
	 */
	DEREncodable readObject() throws IOException;
}
