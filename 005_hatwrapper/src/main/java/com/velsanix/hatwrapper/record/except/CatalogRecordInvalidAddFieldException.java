/*
 * Vetoes adding a field to a catalog record. The constructors take an add-element event and, when
 * no message is given, build one from the added field's tag value and its index by filling the
 * DEFAULT_MESSAGE pattern.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidAddFieldException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_add_field>";

    public CatalogRecordInvalidAddFieldException( CatalogRecordAddElementEvent event )
    {
        this( event, null );
    }

    public CatalogRecordInvalidAddFieldException( CatalogRecordAddElementEvent event, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(event) );
    }

    public static String formatDefaultMessage( CatalogRecordAddElementEvent event )
    {
        CatalogRecordElement element = event.getElement();

        // A non-field element returns null, so the constructor passes null upward and the base
        // veto exception substitutes its generic add-element message.
        if(!(element instanceof CatalogRecordField))
            return null;

        return formatDefaultMessage(((CatalogRecordField) element).getTag().getValue(), event.getIndex());
    }

    public static String formatDefaultMessage( String tag, int index )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, new Integer(index));
    }
}
