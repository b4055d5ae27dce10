/*
 * Vetoes moving a field within a catalog record. Without an explicit message, one is built from
 * the moved field's tag, its starting index and its target index.
 */
package com.velsanix.hatwrapper.record.except;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

public class CatalogRecordInvalidMoveFieldException extends CatalogRecordValidationException
{
    public static final String DEFAULT_MESSAGE = "$<cat_record_invalid_move_field>";

    public CatalogRecordInvalidMoveFieldException( CatalogRecordMoveElementEvent event )
    {
        this( event, null );
    }

    public CatalogRecordInvalidMoveFieldException( CatalogRecordMoveElementEvent event, String message )
    {
        super( event, message != null ? message : formatDefaultMessage(event) );
    }

    public static String formatDefaultMessage( CatalogRecordMoveElementEvent event )
    {
        CatalogRecordElement element = event.getElement();

        // A non-field element returns null, leaving the base veto exception to supply its generic
        // move-element message.
        if(!(element instanceof CatalogRecordField))
            return null;

        int index = event.getIndex();
        int move = event.getMove();

        // The target is the index plus the move offset. For example, index 5 with move -2 reports
        // 5 and 3.
        return formatDefaultMessage(((CatalogRecordField) element).getTag().getValue(), index, index + move);
    }

    public static String formatDefaultMessage( String tag, int index, int endIndex )
    {
        return CatalogRecordUtilities.formatMessage(DEFAULT_MESSAGE, tag, new Integer(index), new Integer(endIndex));
    }
}
