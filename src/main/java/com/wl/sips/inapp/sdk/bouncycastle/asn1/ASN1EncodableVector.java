/*
 * Collects DEREncodable items in insertion order in a Vector; get throws when the index is outside
 * zero to size minus one.
 */
package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import java.util.Vector;

public class ASN1EncodableVector
	extends DEREncodableVector
{
	Vector	v = new Vector();
	
	public void add(
		DEREncodable obj)
	{
		v.addElement(obj);
	}

	public DEREncodable get(
		int i)
	{
		return (DEREncodable)v.elementAt(i);
	}

	public int size()
	{
		return v.size();
	}
}
