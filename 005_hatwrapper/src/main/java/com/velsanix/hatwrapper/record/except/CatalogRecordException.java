/*
 * Unchecked base for catalog record errors; the no-argument constructor passes a null message.
 */
package com.velsanix.hatwrapper.record.except;

public class CatalogRecordException extends RuntimeException
{
    public CatalogRecordException()
    {
        this( null );
    }

    public CatalogRecordException( String message )
    {
        super( message );
    }
}
