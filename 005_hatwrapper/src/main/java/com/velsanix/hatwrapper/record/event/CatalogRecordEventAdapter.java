/*
 * Supplies do-nothing bodies for every field-level and property hook that
 * AbstractRecordEventListener dispatches to, so a subclass overrides only the hooks it needs.
 * Every before hook returns true, so a change is vetoed only where a subclass returns false; after
 * hooks do nothing. The element-level dispatch and the enabled flag stay in the superclass, which
 * narrows events to these hooks by element type.
 */
package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;

/**
 * Implementation of {@link CatalogRecordEventListener} that does nothing.
 * The specific event methods simply return {@code true} or do nothing.
 * Subclasses override only the methods for the changes they care about.
 *
 */
public class CatalogRecordEventAdapter extends AbstractRecordEventListener {

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeAddField(com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent, com.velsanix.hatwrapper.record.CatalogRecordField, int)
     */
    @Override
    public boolean beforeAddField(CatalogRecordAddElementEvent event, CatalogRecordField added, int index) {
        // Returning true allows the add; AbstractRecordValidator overrides this to run its tag,
        // contents and add-field checks.
        return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterAddField(com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent, com.velsanix.hatwrapper.record.CatalogRecordField, int)
     */
    @Override
    public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField added, int index) {
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#beforeMoveField(com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent, com.velsanix.hatwrapper.record.CatalogRecordField, int, int)
     */
    @Override
    public boolean beforeMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField moved, int move, int index) {
        // move is the target index and index is the position before the move, taken from the
        // event's getMove and getIndex in that order.
        return true;
    }

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener#afterMoveField(com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent, com.velsanix.hatwrapper.record.CatalogRecordField, int, int)
     */
    @Override
    public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField moved, int move, int index) {
    }

    @Override
    public boolean beforeRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField removed, int index) {
        return true;
    }

    @Override
    public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField removed, int index) {
    }

    /**
     * Reached only when the modified element is a CatalogRecordFieldTag; newValue and oldValue are
     * copied from the modify event.
     */
    @Override
    public boolean beforeModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag modified, String newValue, String oldValue) {
        return true;
    }

    @Override
    public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag modified, String newValue, String oldValue) {
    }

    /**
     * Reached only when the modified element is a CatalogRecordFieldContents, the second
     * instanceof branch after the tag test.
     */
    @Override
    public boolean beforeModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents modified, String newValue, String oldValue) {
        return true;
    }

    @Override
    public void afterModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents modified, String newValue, String oldValue) {
    }

    /**
     * Gets every property change event whatever the element type, since beforePropertyChange
     * forwards without an instanceof test.
     */
    @Override
    public boolean beforeModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement modified, String name, Object newValue, Object oldValue) {
        return true;
    }

    /**
     * Unlike the tag and contents hooks, the values here are Objects, so an override must cast
     * them to the property's type.
     */
    @Override
    public void afterModifyProperty(CatalogRecordPropertyChangeEvent event, CatalogRecordElement modified, String name, Object newValue, Object oldValue) {
    }

}
