/*
 * Vetoes a change that supplies an invalid tag and keeps the rejected tag text. Unless a message
 * is given, one is built by inserting that text into the DEFAULT_MESSAGE pattern.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidTagException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_tag>";

    private final String m_value;

    public CatalogRecordInvalidTagException( CatalogRecordEvent event, String value )
    {
        this( event, value, null );
    }

    public CatalogRecordInvalidTagException( CatalogRecordEvent event, String value, String message )
    {
        // The value is kept for getValue even when an explicit message is passed.
        super( event, message != null ? message : formatDefaultMessage(value) );
        m_value = value;
    }

    public String getValue()
    {
        return m_value;
    }

    public static String formatDefaultMessage( String value )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, value);
    }
}
