/*
 * Vetoes a MARC field whose indicator string has the wrong length, storing the tag, the value and
 * the expected length. Unless a message is supplied, these three fill the DEFAULT_MESSAGE pattern.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class MarcRecordInvalidIndicatorsLengthException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_indicators_length>";

    private final String m_tag;
    private final String m_value;
    private final int m_validLength;

    public MarcRecordInvalidIndicatorsLengthException( CatalogRecordEvent event, String tag, String value, int validLength )
    {
        this( event, tag, value, validLength, null );
    }

    public MarcRecordInvalidIndicatorsLengthException( CatalogRecordEvent event, String tag, String value, int validLength, String message )
    {
        // The default message is built from the arguments rather than the fields, because super
        // must run before the fields are assigned. The fields are stored even when an explicit
        // message is given.
        super( event, message != null ? message : formatDefaultMessage(tag, value, validLength) );
        m_tag = tag;
        m_value = value;
        m_validLength = validLength;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public int getValidLength()
    {
        return m_validLength;
    }

    public static String formatDefaultMessage( String tag, String value, int validLength )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, value, new Integer(validLength));
    }
}
