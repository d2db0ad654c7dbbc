package com.wl.sips.inapp.sdk.bouncycastle.util.encoders;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encode and decode byte arrays (typically from binary to 7-bit ASCII
 * encodings).
 */
public interface Encoder
{
    /**
     * Reads data from off for length bytes and writes the result to out; stream errors propagate
     * as IOException.
     */
    int encode(
        byte[]  data,
        int     off,
        int     length,
        OutputStream    out)
        throws IOException;

    int decode(
        byte[]  data,
        int     off,
        int     length,
        OutputStream    out)
        throws IOException;

    /**
     * String form of decode, for encoded text not already held in a byte array.
     */
    int decode(
        String  data,
        OutputStream    out)
        throws IOException;
}
