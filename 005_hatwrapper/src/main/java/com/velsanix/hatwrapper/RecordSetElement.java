package com.velsanix.hatwrapper;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * This class represents a single result set record.
 * <br>
 * Update the backing {@link DataList} data using the object's
 * <code>setField</code> method.
 */
public class RecordSetElement implements IRecordSetElement {

    /** The actual transaction data */
    private DataList rowData;

    private IRecordSet recordSet;

    /**
     * Create a new RecordSetElement object using the specified DataList object.
     * @param rs The RecordSet that this element belongs to.
     * @param dl The {@link DataList} that belongs to this RecordSetElement.
     */
    public RecordSetElement(IRecordSet rs, DataList dl) {
        this.rowData = dl;
        this.recordSet = rs;
    }

    /** {@inheritDoc} */
    public String getField(String sCode) {
        // A missing row or code yields the empty string, never null.
        String val = "";
        if (rowData != null) {
            SimpleData d = rowData.finddata(sCode);
            if (d != null) {
                val = d.getData();
            }
        }
        return val;
    }

    /** {@inheritDoc} */
    public void setField(String sCode, String sValue) {
        // Null is rejected even when there is no row data.
        if (sValue == null) {
            throw new IllegalArgumentException();
        }

        if (rowData != null) {
            // Only codes already present are updated. An unknown code is ignored, and no field is
            // added.
            SimpleData d = rowData.finddata(sCode);
            if (d != null) {
                d.setData(sValue);
            }
        }
    }

    /** {@inheritDoc} */
    public DataList getData() {
        return rowData;
    }

    /** {@inheritDoc} */
    public IRecordSet getRecordSet() {
        return recordSet;
    }
}
