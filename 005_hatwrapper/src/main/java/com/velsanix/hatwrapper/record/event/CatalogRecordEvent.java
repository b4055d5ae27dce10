package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;

import java.util.EventObject;

/**
 * Base event associated with a catalog record modification.  The source of
 * the event is the {@link CatalogRecordElement} the change applies to.
 *
 */
public class CatalogRecordEvent extends EventObject
{
    /******** CONSTRUCTION ********/

    /**
     * Constructor.
     * 
     * @param element - The element that was modified
     */
    protected CatalogRecordEvent(CatalogRecordElement element) {
        // EventObject throws IllegalArgumentException on a null source, so every event has an
        // element.
        super(element);
    }

    /**
     * Returns the element that was modified, i.e. the source of this event.
     * 
     * @return The modified element
     */
    public CatalogRecordElement getElement() {
        // The cast holds because the constructor accepts only a CatalogRecordElement as the
        // source.
        return (CatalogRecordElement)getSource();
    }

}
