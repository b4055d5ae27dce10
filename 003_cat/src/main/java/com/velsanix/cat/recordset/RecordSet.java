/*
 * Keeps an ordered list of entries of one record type together with the DisplayPolicy used to
 * render them. getDisplayableEntry maps this set's type to the chosen entry's record, adds one
 * record for each other type found among that entry's associated sets, and hands the map to the
 * policy. setDisplayPolicy must be called first, or rendering throws NullPointerException.
 */
package com.velsanix.cat.recordset;

import com.velsanix.cat.displaypolicy.DisplayPolicy;
import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.cat.shared.misc.RecordType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class RecordSet {
    private List m_List;
    private DisplayPolicy m_DisplayPolicy;
    private RecordType m_Type;
    
    public RecordSet(RecordType type) {
        m_List = new LinkedList();
        m_DisplayPolicy = null;
        m_Type = type;
    }
    
    /**
     * Nulls are rejected so that the casts and lookups in the other methods never meet a null
     * entry.
     */
    public void addHead(RecordSetEntry anEntry) {
        if (anEntry != null) {
            m_List.add(0, anEntry);
        }
        else {
            throw new NullPointerException("Null RecordSetEntry");
        }
    }
    
    public void addTail(RecordSetEntry anEntry) {
        if (anEntry != null) {
            m_List.add(anEntry);
        }
        else {
            throw new NullPointerException("Null RecordSetEntry");
        }
    }
    
    /**
     * On an empty set, LinkedList.remove throws IndexOutOfBoundsException; removeTail does the
     * same.
     */
    public RecordSetEntry removeHead() {
        return (RecordSetEntry) m_List.remove(0);
    }
    
    public RecordSetEntry removeTail() {
        return (RecordSetEntry) m_List.remove(m_List.size() - 1);
    }
    
    /**
     * Returns null when the index is at or past the end, but a negative index still throws from
     * LinkedList.get.
     */
    public RecordSetEntry getEntry(int index) {
        RecordSetEntry anEntry = null;
        if (index < this.getSize()) {
            anEntry = (RecordSetEntry) m_List.get(index);
        }
        return anEntry;
    }
    
    public void clear() {
        m_List.clear();
    }
    
    public int getSize() {
        return m_List.size();
    }
    
    public DisplayPolicy getDisplayPolicy() {
        return m_DisplayPolicy;
    }
    
    public void setDisplayPolicy(DisplayPolicy aDisplayPolicy) {
        if (aDisplayPolicy != null) {
            m_DisplayPolicy = aDisplayPolicy;
        }
        else {
            throw new NullPointerException("Null DisplayPolicy");
        }
    }
    
    public DisplayableEntry getDisplayableEntry(int index) {
        DisplayableEntry displayableEntry = null;
        if (index < 0 || m_List.size() <= index) {
            throw new IndexOutOfBoundsException("Index out of range: " + index);
        }
        else {
            RecordSetEntry rsEntry = (RecordSetEntry) m_List.get(index);
            Map dataRecords = new HashMap();
            dataRecords.put(m_Type, rsEntry.getRecord());
            
            // Every other record type is looked up, including through nested sets, and is added
            // only when its set holds exactly one entry. A type with zero or several entries stays
            // out of the map, so the policy skips its elements.
            for (ListIterator iter = (RecordType.RecordTypeList).listIterator(); iter.hasNext(); ) {
                RecordType nextType = (RecordType) iter.next();
                if (nextType != m_Type) {
                    RecordSet anAssociatedRecordSet = rsEntry.findAssociatedRecordSet(nextType);
                    if (anAssociatedRecordSet != null) {
                        if (anAssociatedRecordSet.getSize() == 1) {
                            RecordSetEntry aRecordSetEntry = anAssociatedRecordSet.getEntry(0);
                            dataRecords.put(nextType, aRecordSetEntry.getRecord());
                        }
                    }
                }
            }
            displayableEntry = m_DisplayPolicy.extractDisplayableData(dataRecords);
        }
        return displayableEntry;
    }
    
    public RecordType getType() {
        return m_Type;
    }
    
    /**
     * The type is also the key under which RecordSetEntry stores this set, so changing it after
     * the set has been added leaves the set stored under the old key.
     */
    public void setType(RecordType type) {
        m_Type = type;
    }   
}
