/*
 * Vetoes an invalid indicator in a MARC field, recording the tag, the offending value and the
 * indicator position. Without an explicit message, one is formatted from these three. The stored
 * position is the value passed in; only the message adjusts it.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class MarcRecordInvalidIndicatorException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_indicator>";

    private final String m_tag;
    private final String m_value;
    private final int m_position;

    public MarcRecordInvalidIndicatorException( CatalogRecordEvent event, String tag, String value, int position )
    {
        this( event, tag, value, position, null );
    }

    public MarcRecordInvalidIndicatorException( CatalogRecordEvent event, String tag, String value, int position, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(tag, value, position) );
        m_tag = tag;
        m_value = value;
        m_position = position;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public int getPosition()
    {
        return m_position;
    }

    public static String formatDefaultMessage( String tag, String value, int position )
    {
        // The message shows position + 1, so a stored position of 0 appears as 1 while getPosition
        // still returns 0.
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, value, new Integer(position + 1));
    }
}
