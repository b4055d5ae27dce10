/*
 * An exception that carries an int code. toString returns a message key for SET_ENTRY_NOT_DEFINED
 * and an empty string for any other code.
 */
package com.velsanix.platform.screen;

public class ScreenException extends Exception {
	private int exception;

	public static final int SET_ENTRY_NOT_DEFINED = 1;

	public ScreenException(int exception) {
		super();
		this.exception = exception;
	}

	public String toString() {
		switch (exception) {
			case SET_ENTRY_NOT_DEFINED:
				return "$<set_entry_not_implemented>";
			default:
				return("");
		}
	}
}
