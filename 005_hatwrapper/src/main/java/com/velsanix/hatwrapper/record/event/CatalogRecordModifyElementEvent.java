package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

/**
 * Indicates that an {@link com.velsanix.hatwrapper.record.CatalogRecordElement}
 * value is being modified.  The {@link #getElement()} method contains a
 * reference to the modified element, together with its new and old values.
 *
 */
public class CatalogRecordModifyElementEvent extends CatalogRecordEvent {

    /******** FIELDS ********/

    private final String m_newValue;
    private final String m_oldValue;

    /**
     * The new value comes before the old one. Swapping them at a call site would invert what
     * listeners see.
     */
    public CatalogRecordModifyElementEvent(CatalogRecordElement element,
                                           String newValue,
                                           String oldValue) {
        super(element);
        // Both values are stored as given, nulls included. They are never compared, so an event
        // may carry equal values.
        m_newValue = newValue;
        m_oldValue = oldValue;
    }

    /**
     * Returns the new value of the modified state.
     * 
     * @return The new value
     */
    public String getNewValue() {
        return m_newValue;
    }

    /**
     * Returns the old value of the modified state.
     * 
     * @return The old value
     */
    public String getOldValue() {
        return m_oldValue;
    }

}
