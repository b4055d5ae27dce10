package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

/**
 * Interface for validators, which are listeners that check actions
 * performed on a catalog record.  These validations focus on
 * {@code add}-, {@code move}-, and {@code remove}-field operations,
 * and on changes to tags or contents.
 *
 */
public interface CatalogRecordValidator
        extends CatalogRecordEventListener {

    /**
     * Checks an {@code add} event to determine if it is valid.  A validator
     * implementor may interrogate the {@code event}, or may just use
     * {@code added} and {@code index}.
     * 
     * @param event - The add event
     * @param added - The field being added
     * @param index - The location at which the field is being added
     */
    public void validateAddField(CatalogRecordAddElementEvent event,
                                 CatalogRecordField added,
                                 int index);

    /**
     * Checks a move event to determine if it is valid.  A validator
     * implementor may interrogate the {@code event}, or may just use
     * {@code moved} and {@code move}.
     *
     * @param event - The move event
     * @param moved - The field being moved
     * @param move - The index to which the {@code moved} field is being
     *               moved
     */
    public void validateMoveField(CatalogRecordMoveElementEvent event,
                                  CatalogRecordField moved,
                                  int move);

    /**
     * Checks a remove event to determine if it is valid.  A validator
     * may just use the {@code removed} value, or it may interrogate the
     * {@code event} to see where it is located.
     * 
     * @param event - The remove event
     * @param removed - The field being removed
     */
    public void validateRemoveField(CatalogRecordRemoveElementEvent event,
                                    CatalogRecordField removed);

    /**
     * Checks a change to a field tag to make sure it is valid.  The
     * {@code event} and {@code tag} can be interrogated to see what field
     * is being modified.
     * 
     * @param event - The event describing the change
     * @param tag - The field tag being modified
     * @param tagName - The new tag that will be saved to this element's tag
     *                  field
     */
    public void validateTag(CatalogRecordEvent event,
                            CatalogRecordFieldTag tag,
                            String tagName);

    /**
     * Checks a change to field contents to make sure it is valid.  The
     * {@code event} and {@code contents} can be interrogated to see what
     * field is being modified.
     * 
     * @param event - The event describing the change
     * @param contents - The field contents being modified
     * @param value - The new value that will be saved to this element's
     *                contents
     */
    public void validateContents(CatalogRecordEvent event,
                                 CatalogRecordFieldContents contents,
                                 String value);

}
