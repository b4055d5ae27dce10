/*
 * Keeps the ordered DisplayableEntryElement results from DisplayPolicy, readable by position, by
 * iterator or by key.
 */
package com.velsanix.cat.displaypolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DisplayableEntry {
    List m_Elements = null;
    
    public DisplayableEntry() {
        m_Elements = new ArrayList();
    }
    
    public void add(DisplayableEntryElement anElement) {
        m_Elements.add(anElement);
    }
    
    public int getCount() {
        return m_Elements.size();
    }
    
    public ListIterator getIterator() {
        return m_Elements.listIterator();
    }
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount()-1.
     */
    public DisplayableEntryElement get(int index) {
        return (DisplayableEntryElement) m_Elements.get(index);
    }
    
    /**
     * Linear search that returns the first element with an equal key, or null; key must be
     * non-null, and elements with a null key never match.
     */
    public DisplayableEntryElement get(String key) {
        DisplayableEntryElement dispEntry = null;
        for (ListIterator it = m_Elements.listIterator(); it.hasNext(); ) {
            dispEntry = (DisplayableEntryElement) it.next();
            if (key.equals(dispEntry.getKey())) {
                break;
            }
            else {
                dispEntry = null;
            }
        }
        return dispEntry;
    }
}
