package com.wl.sips.inapp.sdk.bouncycastle.asn1;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/**
 * The SDK's sequence and set parsers, as the relocated BouncyCastle stream parser hands them out.
 */
public class ParsersTest {

    private static final DERInteger FIVE = new DERInteger(5);
    private static final DEROctetString TEXT = new DEROctetString(new byte[]{'A'});

    @Test
    public void sequenceAndSetParsersReadDerAndBer() throws IOException {
        assertParsed(new byte[]{0x30, 6, 2, 1, 5, 4, 1, 'A'}, DERSequenceParser.class, new DERSequence(TEXT));
        assertParsed(new byte[]{0x30, (byte) 0x80, 2, 1, 5, 4, 1, 'A', 0, 0}, BERSequenceParser.class, new BERSequence(TEXT));
        assertParsed(new byte[]{0x31, 6, 2, 1, 5, 4, 1, 'A'}, DERSetParser.class, new DERSet(TEXT));
        assertParsed(new byte[]{0x31, (byte) 0x80, 2, 1, 5, 4, 1, 'A', 0, 0}, BERSetParser.class, new BERSet(TEXT));
    }

    /** Reads the first element through the parser, then loads the rest. */
    private static void assertParsed(final byte[] encoding, final Class<?> parserType, final DERObject rest) throws IOException {
        final DEREncodable parser = new ASN1StreamParser(encoding).readObject();
        assertEquals(parserType, parser.getClass());
        final DEREncodable first = parser instanceof ASN1SetParser
                ? ((ASN1SetParser) parser).readObject() : ((ASN1SequenceParser) parser).readObject();
        assertEquals(FIVE, first.getDERObject());
        final DERObject loaded = parser.getDERObject();
        assertEquals(rest.getClass(), loaded.getClass());
        assertEquals(rest, loaded);
    }
}
