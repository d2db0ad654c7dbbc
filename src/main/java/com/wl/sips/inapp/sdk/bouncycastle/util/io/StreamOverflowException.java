package com.wl.sips.inapp.sdk.bouncycastle.util.io;

import java.io.IOException;

/**
 * An {@link IOException} thrown when a stream overflow condition is detected.
 */
public class StreamOverflowException
    extends IOException
{
    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds of this class.
     */
    private static final long serialVersionUID = 8589653208292911560L;

    /**
     * @param msg a message describing the overflow that occurred.
     */
    public StreamOverflowException(String msg)
    {
        super(msg);
    }
}
