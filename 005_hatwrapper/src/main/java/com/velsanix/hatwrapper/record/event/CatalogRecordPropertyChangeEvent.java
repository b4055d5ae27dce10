package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

/**
 * Indicates that a named property of an
 * {@link com.velsanix.hatwrapper.record.CatalogRecordElement} is being changed.
 * The event carries the property name together with its new and old values.
 *
 */
public class CatalogRecordPropertyChangeEvent extends CatalogRecordEvent {

    /******** FIELDS ********/

    private final String m_name;
    private final Object m_newValue;
    private final Object m_oldValue;

    /**
     * The name and both values are stored as given, with no null check and no copy. A mutable
     * value changed after construction is seen changed by listeners. The new value comes before
     * the old one.
     */
    public CatalogRecordPropertyChangeEvent(CatalogRecordElement element,
                                            String name,
                                            Object newValue,
                                            Object oldValue) {
        super(element);
        m_name = name;
        m_newValue = newValue;
        m_oldValue = oldValue;
    }

    /**
     * Returns the name of the modified property.
     * 
     * @return The property name
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns the new value of the modified state.
     * 
     * @return The new value
     */
    public Object getNewValue() {
        return m_newValue;
    }

    /**
     * Returns the old value of the modified state.
     * 
     * @return The old value
     */
    public Object getOldValue() {
        return m_oldValue;
    }

}
