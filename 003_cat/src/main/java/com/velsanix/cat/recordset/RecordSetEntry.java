/*
 * Pairs one MARC record with the record sets linked to it, keyed by each set's type. Entries and
 * sets nest into a tree that findAssociatedRecordSet searches when RecordSet builds a display
 * entry.
 */
package com.velsanix.cat.recordset;

import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.hatwrapper.record.MarcRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RecordSetEntry {
    /**
     * Package-visible, and starts as a new empty MarcRecord for each entry.
     */
    MarcRecord m_Record;
    private Map m_AssociatedRecordSets;
    
    public RecordSetEntry(){
        m_Record = new MarcRecord();
        m_AssociatedRecordSets = new HashMap();
    }
    
    public MarcRecord getRecord() {
        return m_Record;
    }    
    
    /**
     * Keyed by the set's type at insert time. It replaces any set of the same type and returns
     * that old set, or null if there was none.
     */
    public RecordSet addAssociatedRecordSet(RecordSet aRecordSet) {
        RecordSet aSet = null;
        RecordType type = null;
        if (aRecordSet != null) {
            type = aRecordSet.getType();
            aSet = (RecordSet) m_AssociatedRecordSets.put(type, aRecordSet);
        }
        else {
            throw new NullPointerException("Null RecordSet");
        }
        return aSet;
    }
    
    public RecordSet removeAssociatedRecordSet(RecordType type) {
        return (RecordSet) m_AssociatedRecordSets.remove(type);
    }
    
    public boolean hasAssociatedRecordSets() {
        return !m_AssociatedRecordSets.isEmpty();
    }
    
    public RecordSet getAssociatedRecordSet(RecordType type) {
        return (RecordSet) m_AssociatedRecordSets.get(type);
    }
    
    /**
     * Checks this entry's own map first. Otherwise it searches depth-first, only through
     * associated sets with exactly one entry, and returns the first match or null. When several
     * branches hold the type, HashMap iteration order decides which one wins.
     */
    public RecordSet findAssociatedRecordSet(RecordType type) {
        RecordSet aRecordSet = (RecordSet) m_AssociatedRecordSets.get(type);
        if (aRecordSet == null) {
            for (Iterator iter = (m_AssociatedRecordSets.values()).iterator(); iter.hasNext(); ) {
                RecordSet nextRecordSet = (RecordSet) iter.next();
                if (nextRecordSet.getSize() == 1) {
                    RecordSetEntry nextEntry = nextRecordSet.getEntry(0);
                    aRecordSet = nextEntry.findAssociatedRecordSet(type);
                    if (aRecordSet != null) {
                        break;
                    }
                }
            }   
        }
        return aRecordSet;
    }
}
