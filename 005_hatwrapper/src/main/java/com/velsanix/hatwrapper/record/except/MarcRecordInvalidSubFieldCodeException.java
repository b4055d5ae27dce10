/*
 * Vetoes an invalid subfield code in a MARC field, keeping the field tag and the rejected value.
 * Without an explicit message, both are inserted into the DEFAULT_MESSAGE pattern.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class MarcRecordInvalidSubFieldCodeException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_subfield_code>";

    private final String m_tag;
    private final String m_value;

    public MarcRecordInvalidSubFieldCodeException( CatalogRecordEvent event, String tag, String value )
    {
        this( event, tag, value, null );
    }

    public MarcRecordInvalidSubFieldCodeException( CatalogRecordEvent event, String tag, String value, String message )
    {
        // The tag and value are stored whether or not an explicit message is given, so the getters
        // work in both cases.
        super( event, message != null ? message : formatDefaultMessage(tag, value) );
        m_tag = tag;
        m_value = value;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public static String formatDefaultMessage( String tag, String value )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, value);
    }
}
