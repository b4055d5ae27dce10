/*
 * Vetoes a value at an invalid position or range within a MARC field, storing the tag, the value,
 * the start and the length. The four-argument constructor assumes a length of 1. The default
 * message names either a single position or an inclusive range, depending on the length.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class MarcRecordInvalidPositionException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE_1 = "$<cat_record_invalid_position_1>";
    public static final String DEFAULT_MESSAGE_2 = "$<cat_record_invalid_position_2>";

    private final String m_tag;
    private final String m_value;
    private final int m_start;
    private final int m_length;

    public MarcRecordInvalidPositionException( CatalogRecordEvent event, String tag, String value, int start )
    {
        // A length of 1 makes the default message name only the start position.
        this( event, tag, value, start, 1, null );
    }

    public MarcRecordInvalidPositionException( CatalogRecordEvent event, String tag, String value, int start, int length )
    {
        this( event, tag, value, start, length, null );
    }

    public MarcRecordInvalidPositionException( CatalogRecordEvent event, String tag, String value, int start, int length, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(tag, value, start, length) );
        m_tag = tag;
        m_value = value;
        m_start = start;
        m_length = length;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public int getStart()
    {
        return m_start;
    }

    public int getLength()
    {
        return m_length;
    }

    public static String formatDefaultMessage( String tag, String value, int start, int length )
    {
        // A length above 1 selects the range pattern with an inclusive end of start + length - 1;
        // for example, start 6 and length 3 report 6 to 8. A length of 1, 0 or below uses the
        // single-position pattern with the start alone.
        if ( length > 1 )
            return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE_2, tag, value, new Integer(start), new Integer(start + length - 1));
        else
            return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE_1, tag, value, new Integer(start));
    }
}
