/*
 * Vetoes removing a field from a catalog record. With no message supplied, one is formatted from
 * the removed field's tag and the index it occupied.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidRemoveFieldException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_remove_field>";

    public CatalogRecordInvalidRemoveFieldException( CatalogRecordRemoveElementEvent event )
    {
        this( event, null );
    }

    public CatalogRecordInvalidRemoveFieldException( CatalogRecordRemoveElementEvent event, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(event) );
    }

    public static String formatDefaultMessage( CatalogRecordRemoveElementEvent event )
    {
        CatalogRecordElement element = event.getElement();

        // For a non-field element the result is null, so the constructor passes null up and the
        // base veto exception uses its generic remove-element message.
        if(!(element instanceof CatalogRecordField))
            return null;

        return formatDefaultMessage(((CatalogRecordField) element).getTag().getValue(), event.getIndex());
    }

    public static String formatDefaultMessage( String tag, int index )
    {
        // The index is boxed so it can be passed, together with the tag, as an object argument to
        // the formatter.
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, new Integer(index));
    }
}
