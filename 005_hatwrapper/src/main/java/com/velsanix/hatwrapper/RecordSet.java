package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;

import java.io.InterruptedIOException;
import java.util.List;

/**
 * This class is the base superclass for concrete RecordSets.
 */
public abstract class RecordSet implements IRecordSet {

    /** The display fields */
    protected List/*<DisplayPolicyElement>*/ fields;

    protected String messagePrefix;

    /** A cache that holds processed response data */
    protected CachedMap cache = null;

    /** Constructor */
    public RecordSet() {
        fields = DisplayPolicy.createDefaultDisplayPolicy();
        // Each new set starts with the default display policy and a cache of its own, created with
        // 500.
        cache = new CachedMap(500);
    }

    /**
     * Process the specified dataspace to add to the local cache.
     * @param space The data to add to the cache
     * @return The number of records added.
     */
    protected abstract int readDataSpace(DataSpace space);

    /** {@inheritDoc} */
    public void setMessagePrefix(String prefix) {
        this.messagePrefix = prefix;
    }

    /** {@inheritDoc} */
    public void setDisplayPolicy(List/*<DisplayPolicyElement>*/ policy) {
        this.fields = policy;
    }

    /** {@inheritDoc} */
    public int getFieldCount() {
        return fields.size();
    }

    /** {@inheritDoc} */
    public String getFieldName(int i) {
        return getDisplayPolicyElement(i).getName();
    }

    /** {@inheritDoc} */
    public String getFieldCode(int i) {
        return getDisplayPolicyElement(i).getCode();
    }

    /**
     * Get the specified displayable field value.  If the element is <code>null</code> at the specified
     * row, this method will return the empty string.
     * @param row  The element index.
     * @param column The index of a specific property value of the element.  The array index of
     * the RecordSet's display policy is used.
     * @return The displayable value of the corresponding code element.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     */
    public Object getDisplayableValue(int row, int column) throws InterruptedIOException, CommunicationException, HatWrapperException {
        // A row without an element yields the empty string, never null.
        Object val = "";
        IRecordSetElement e = getElement(row);
        if (e != null) {
            // The column indexes the display policy. Composite fields compute their value from the
            // whole element; others read a single field code.
            DisplayPolicyElement field = (DisplayPolicyElement) fields.get(column);
            if (field instanceof CompositeDisplayPolicyElement) {
                val = ((CompositeDisplayPolicyElement) field).getDisplayableValue(e);
            } else {
                val = e.getField(field.getCode());
            }
        }

        return val;
    }

    /** {@inheritDoc} */
    public DisplayPolicyElement getDisplayPolicyElement(int x) {
        return (DisplayPolicyElement) fields.get(x);
    }

    /** Reset the cache portion of a new RecordSet object.
     * @param rs The new IRecordSet
     */
    protected void reset(RecordSet rs) {
        if (rs != null) {
            // Adopts the other set's cache object itself, so both sets see the same cached rows. A
            // null argument leaves the current cache in place.
            this.cache = rs.cache;
        }
    }

    /** {@inheritDoc} */
    public int getLowerBound() {
        return 0;
    }

    /** {@inheritDoc} */
    public int getUpperBound() {
        // An empty set gives -1, so loops from the lower bound to the upper bound run zero times.
        return getCount() - 1;
    }

    /** {@inheritDoc} */
    public IRecordSetElement removeAt(int index) {
        DataList dl = null;
        int i, upperBound = getUpperBound();

        // Out-of-range indexes return null and leave the cache unchanged.
        if (index >= getLowerBound() && index <= upperBound) {
            dl = (DataList) cache.get(index);

            // Shift the following cache elements down by one.
            for (i = index; i < upperBound; i++) {
                // With four rows and index 1, rows 2 and 3 move to 1 and 2, and entry 3 is then
                // removed.
                cache.put(i, cache.get(i + 1));
            }
            cache.remove(upperBound);
        }

        // A row missing from the cache also yields null, even when the index is in range.
        return (dl != null) ? new RecordSetElement(this, dl) : null;
    }

    /** Get the long name of the library specified by the given short name.
     * @param sName The short name for the library.
     * @return The long name of the given library, or the specified name if it's not available.
     */
    protected String getLibraryName(String sName) {
        String sValue = sName;

        // Any failure while looking up the policy falls back to the short name after printing the
        // stack trace.
        try {
            Policy pol = HatWrapper.getPolicies(null).getAvailableLibraries();
            if (pol != null) {
                ICodeValuePair cvp = pol.find(sName);
                if (cvp != null) {
                    sValue = cvp.getValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sValue;
    }

    /** {@inheritDoc} */
    public boolean isSortable(int index) {
        DisplayPolicyElement element = getDisplayPolicyElement(index);
        return element.isSortable();
    }

    /** {@inheritDoc} */
    public int findRecord(ItemIdentifier item) {
        // Returns the first row whose "NQ" and "IQ" fields match the item, or -1 when none does.
        int recNum = -1;
        int nStart = getLowerBound();
        int nEnd = getUpperBound();
        try {
            for (int i = nStart; i <= nEnd; i++) {
                IRecordSetElement e = getElement(i);
                if (e == null) {
                    continue;
                }
                try {
                    // A row whose fields cannot form an ItemIdentifier raises
                    // IllegalArgumentException and is skipped. Any other exception ends the scan
                    // and is passed on to the caller.
                    ItemIdentifier itms = new ItemIdentifier(e.getField("NQ"),
                            e.getField("IQ"));
                    if (item.equals(itms)) {
                        return i;
                    }
                } catch (IllegalArgumentException iae) {
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return recNum;
    }
}
