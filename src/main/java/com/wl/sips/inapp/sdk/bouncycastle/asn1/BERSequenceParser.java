/*
 * Wraps a stream parser so a sequence's elements can be read one at a time with readObject, or all
 * at once as a BERSequence. Both paths read from the same stream parser. A read failure inside
 * getDERObject becomes an IllegalStateException that keeps only the message.
 */
package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import java.io.IOException;

public class BERSequenceParser
	implements ASN1SequenceParser
{
	private ASN1StreamParser _parser;
	
	BERSequenceParser(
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
		return new BERSequence(_parser.readVector());
	}

	public DERObject getDERObject()
	{
		try
		{
			return getLoadedObject();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}
}
