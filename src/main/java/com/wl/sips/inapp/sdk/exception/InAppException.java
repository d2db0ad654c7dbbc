/*
 * Checked base exception that carries only a message; catching it also catches NetworkException
 * and TechnicalException.
 */
package com.wl.sips.inapp.sdk.exception;

public class InAppException extends Exception {

	private static final long serialVersionUID = 1L;

	public InAppException(String message) {
		super(message);
	}

}
