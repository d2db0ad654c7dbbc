package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import java.io.IOException;

public interface ASN1TaggedObjectParser extends DEREncodable,
		InMemoryRepresentable {
	/**
	 * Return the object held in this tagged object as a parser assuming it has
	 * the type of the passed in tag. If the object doesn't have a parser
	 * associated with it, the base object is returned.
	 */
	DEREncodable getObjectParser(int tag, boolean isExplicit)
			throws IOException;

	/**
	 * Only the tag number is kept here; whether the tag is explicit is chosen by the caller of
	 * getObjectParser.
	 */
	int getTagNo();
}
