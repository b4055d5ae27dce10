/*
 * Intermediate veto type for rejections found by validation. Both constructors pass straight
 * through, so a null message gets the default chosen by event type.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;

public class CatalogRecordValidationException extends CatalogRecordEventVetoException
{
    public CatalogRecordValidationException( CatalogRecordEvent event )
    {
        this( event, null );
    }

    public CatalogRecordValidationException( CatalogRecordEvent event, String message )
    {
        super( event, message );
    }
}
