/*
 * Catalog record error carrying no event and always a null message.
 */
package com.velsanix.hatwrapper.record.except;

public class CatalogRecordInvalidLinkedTagException extends CatalogRecordException
{
    public CatalogRecordInvalidLinkedTagException()
    {
        super( null );
    }
}
