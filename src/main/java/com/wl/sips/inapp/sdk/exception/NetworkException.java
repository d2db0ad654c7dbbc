/*
 * Checked subtype of InAppException that carries a message only, so catching the base class also
 * catches it.
 */
package com.wl.sips.inapp.sdk.exception;

public class NetworkException extends InAppException {
	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
