package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

/**
 * Base implementation of a listener that validates record modifications.  The
 * field-level {@code before} event methods are routed to the
 * {@link #validateAddField(CatalogRecordAddElementEvent, CatalogRecordField, int)},
 * {@link #validateMoveField(CatalogRecordMoveElementEvent, CatalogRecordField, int)},
 * {@link #validateRemoveField(CatalogRecordRemoveElementEvent, CatalogRecordField)},
 * {@link #validateTag(CatalogRecordEvent, CatalogRecordFieldTag, String)}, and
 * {@link #validateContents(CatalogRecordEvent, CatalogRecordFieldContents, String)}
 * methods, and then always allow the change to proceed.  All {@code after}
 * events are ignored.
 *
 */
public abstract class AbstractRecordValidator extends CatalogRecordEventAdapter
        implements CatalogRecordValidator {

    /******** CatalogRecordValidator implementation ********/

    @Override
    public void afterChange(CatalogRecordEvent event) {
        // ignore
    }

    /******** Event support ********/

    @Override
    public boolean beforeAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index) {
        // On add, the field's current tag and contents are checked as if they were new values.
        // Fields added whole therefore pass the same checks as later edits to their tag or
        // contents.
        CatalogRecordFieldTag tag = field.getTag();
        validateTag(event, tag, tag.getValue());

        CatalogRecordFieldContents contents = field.getContents();
        validateContents(event, contents, contents.getValue());

        // The add-level check runs last, after the tag and contents checks.
        validateAddField(event, field, index);

        // This always answers true. The validateXxx methods return nothing, so they can only stop
        // a change by throwing.
        return true;
    }

    /**
     * The original position is not passed on. validateMoveField sees only the target index and
     * must read the old position from the event.
     */
    @Override
    public boolean beforeMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int move, int index) {
        validateMoveField(event, field, move);
        return true;
    }

    /**
     * The index is dropped here. Validators that need it read it from the event.
     */
    @Override
    public boolean beforeRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index) {
        validateRemoveField(event, field);
        return true;
    }

    /**
     * The old value is not passed to validateTag. Only the proposed value is checked.
     */
    @Override
    public boolean beforeModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String newValue, String oldValue) {
        validateTag(event, tag, newValue);
        return true;
    }

    @Override
    public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents, String newValue, String oldValue) {
        validateContents(event, contents, newValue);
        return true;
    }

}
