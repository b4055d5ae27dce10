/*
 * Vetoes a change whose contents have the wrong length, keeping the tag, the offending value and
 * either one exact length or a minimum/maximum range. The public constructors lead into the
 * protected seven-argument one and fill the unused length slots with -1. So getValidLength returns
 * -1 for a range veto, and both range getters return -1 for an exact-length veto. When no message
 * is given, one is formatted from DEFAULT_MESSAGE_1 for an exact length or from DEFAULT_MESSAGE_2
 * for a range.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidContentsLengthException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE_1 = "$<cat_record_invalid_contents_length_1>";
    public static final String DEFAULT_MESSAGE_2 = "$<cat_record_invalid_contents_length_2>";

    private final String m_tag;
    private final String m_value;
    private final int m_validLength;
    private final int m_validMinLength;
    private final int m_validMaxLength;

    public CatalogRecordInvalidContentsLengthException( CatalogRecordEvent event, String tag, String value, int validLength )
    {
        this( event, tag, value, validLength, null );
    }

    public CatalogRecordInvalidContentsLengthException( CatalogRecordEvent event, String tag, String value, int validLength, String message )
    {
        // Exact-length form: the range slots become -1. For example, validLength 40 gives
        // getValidLength 40 and -1 from both range getters.
        this( event, tag, value, validLength, -1, -1, message != null ? message : formatDefaultMessage(tag, value, validLength) );
    }

    public CatalogRecordInvalidContentsLengthException( CatalogRecordEvent event, String tag, String value, int validMinLength, int validMaxLength )
    {
        this( event, tag, value, validMinLength, validMaxLength, null );
    }

    public CatalogRecordInvalidContentsLengthException( CatalogRecordEvent event, String tag, String value, int validMinLength, int validMaxLength, String message )
    {
        // Range form: validLength becomes -1, and the message pattern takes both bounds in place
        // of a single length.
        this( event, tag, value, -1, validMinLength, validMaxLength, message != null ? message : formatDefaultMessage(tag, value, validMinLength, validMaxLength) );
    }

    /**
     * Protected, so subclasses can set all three length values and a message directly. The message
     * is passed up as is, and a null one reaches the base veto exception, which substitutes a
     * default chosen by event type.
     */
    protected CatalogRecordInvalidContentsLengthException( CatalogRecordEvent event, String tag, String value, int validLength, int validMinLength, int validMaxLength, String message )
    {
        super( event, message );

        m_tag = tag;
        m_value = value;
        m_validLength = validLength;
        m_validMinLength = validMinLength;
        m_validMaxLength = validMaxLength;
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

    public int getValidMinimumLength()
    {
        return m_validMinLength;
    }

    public int getValidMaximumLength()
    {
        return m_validMaxLength;
    }

    public static String formatDefaultMessage( String tag, String value, int validLength )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE_1, tag, value, new Integer(validLength));
    }

    public static String formatDefaultMessage( String tag, String value, int validMinLength, int validMaxLength )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE_2, tag, value, new Integer(validMinLength), new Integer(validMaxLength));
    }
}
