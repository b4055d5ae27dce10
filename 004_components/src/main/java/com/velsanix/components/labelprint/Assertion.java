/*
 * Prints a failure message to standard error without throwing; when the message is null it prints
 * only the prefix and dumps no stack.
 */
package com.velsanix.components.labelprint;

public class Assertion {

    // Quick and simple asserter
    public static void check(boolean condition, String message) {
	if(!condition) {
	    System.err.print("Assertion failed! ");
	    if(message != null) {
		System.err.print(message);
		System.err.println("");
		Thread.dumpStack();
	    }
	}
    }
}
