package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

/**
 * Indicates that an {@link com.velsanix.hatwrapper.record.CatalogRecordElement}
 * is being removed.  The {@link #getElement()} method contains
 * a reference to the removed element, and the {@link #getIndex()} location
 * contains the index at which the element occurred.
 *
 */
public class CatalogRecordRemoveElementEvent extends CatalogRecordEvent {

    /******** FIELDS ********/

    private final int m_index;

    /**
     * The index is the element's position before removal. It is stored as given, with no range
     * check.
     */
    public CatalogRecordRemoveElementEvent(CatalogRecordElement element,
                                           int index) {
        super(element);
        m_index = index;
    }

    /**
     * Returns the index at which this element occurred.
     * 
     * @return The index
     */
    public int getIndex() {
        return m_index;
    }

}
