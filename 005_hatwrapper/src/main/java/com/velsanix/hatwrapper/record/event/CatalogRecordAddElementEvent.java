package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

/**
 * Indicates that an {@link com.velsanix.hatwrapper.record.CatalogRecordElement}
 * is being added.  The {@link #getElement()} method contains a
 * reference to the added element, and the {@link #getIndex()} location
 * contains the index at which the element is being added.
 *
 */
public class CatalogRecordAddElementEvent extends CatalogRecordEvent {

    /******** FIELDS ********/

    private final int m_index;

    /**
     * The index is stored as given, with no range check.
     */
    public CatalogRecordAddElementEvent(CatalogRecordElement element,
                                        int index) {
        super(element);
        m_index = index;
    }

    /**
     * Returns the index at which this element is being added.
     * 
     * @return The index
     */
    public int getIndex() {
        return m_index;
    }

}
