/*
 * A checked exception that carries a message and a cause, keeping the cause in its own field for
 * getCause.
 */
package com.velsanix.hatwrapper.marcplcy;

public class MarcStandardPolicyException extends Exception {

    private Throwable cause = null;

    public MarcStandardPolicyException(Throwable cause, String message) 
    {
        super(message);
        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }
}
