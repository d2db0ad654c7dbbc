/*
 * Checked subtype of InAppException that carries a message only, so catching the base class also
 * catches it.
 */
package com.wl.sips.inapp.sdk.exception;

public class TechnicalException extends InAppException {

	private static final long serialVersionUID = 1L;

	public TechnicalException(String message) {
		super(message);
	}

}
