/*
 * Vetoes contents whose characters are of the wrong kind, keeping the tag, the value and an
 * integer type code. When no message is supplied, the code is mapped to one of four localized type
 * names, and that name is inserted with the tag and value into DEFAULT_MESSAGE.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.cat.shared.util.VelsanixUtilities;
import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidContentsTypeException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_contents_type>";

    public static final String CONTENTS_TYPE_ALPHABETIC = "$<cat_record_contents_type_alphabetic>";
    public static final String CONTENTS_TYPE_NUMERIC = "$<cat_record_contents_type_numeric>";
    public static final String CONTENTS_TYPE_ALPHANUMERIC = "$<cat_record_contents_type_alphanumeric>";
    public static final String CONTENTS_TYPE_PRINTABLE = "$<cat_record_contents_type_printable>";

    private final String m_tag;
    private final String m_value;
    private final int m_validType;

    public CatalogRecordInvalidContentsTypeException( CatalogRecordEvent event, String tag, String value, int validType )
    {
        this( event, tag, value, validType, null );
    }

    public CatalogRecordInvalidContentsTypeException( CatalogRecordEvent event, String tag, String value, int validType, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(tag, value, validType) );
        m_tag = tag;
        m_value = value;
        m_validType = validType;
    }

    public String getTag()
    {
        return m_tag;
    }

    public String getValue()
    {
        return m_value;
    }

    public int getValidType()
    {
        return m_validType;
    }

    public static String formatDefaultMessage( String tag, String value, int validType )
    {
        String typeKey = null;

        // Only codes 1, 2, 3 and 6 are mapped, to alphabetic, numeric, alphanumeric and printable.
        // Any other code, such as 4, leaves typeKey null.
        if( validType == 1 )
            typeKey = CONTENTS_TYPE_ALPHABETIC;
        else if( validType == 2 )
            typeKey = CONTENTS_TYPE_NUMERIC;
        else if( validType == 3 )
            typeKey = CONTENTS_TYPE_ALPHANUMERIC;
        else if( validType == 6 )
            typeKey = CONTENTS_TYPE_PRINTABLE;

        // A null return makes the constructor pass null upward, so the base veto exception falls
        // back to its generic message for the event's type.
        if( typeKey == null )
            return null;

        // The type name is resolved to localized text before formatting, while the tag and value
        // are passed in as they stand.
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, value, VelsanixUtilities.getLocalizedString(typeKey));
    }
}
