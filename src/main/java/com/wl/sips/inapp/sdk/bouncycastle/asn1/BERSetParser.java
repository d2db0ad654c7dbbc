/*
 * Wraps a stream parser so a set's elements can be read one at a time with readObject, or all at
 * once as a BERSet. Both paths read from the same stream parser. A read failure inside
 * getDERObject becomes an ASN1ParsingException that keeps the original exception as its cause.
 */
package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import java.io.IOException;

public class BERSetParser
	implements ASN1SetParser
{
	private ASN1StreamParser _parser;
	
	BERSetParser(
		ASN1StreamParser parser)
	{
		this._parser = parser;
	}

	public DEREncodable readObject() 
		throws IOException
	{
		return _parser.readObject();
	}
	
	public DERObject getLoadedObject() throws IOException
	{
		return new BERSet(_parser.readVector(), false);
	}

	public DERObject getDERObject()
	{
		try
		{
			return getLoadedObject();
		}
		catch (IOException e)
		{
			throw new ASN1ParsingException(e.getMessage(), e);
		}
	}
}
