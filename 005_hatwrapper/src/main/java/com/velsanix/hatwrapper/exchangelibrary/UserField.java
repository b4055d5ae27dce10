/*
 * Holds one user field's id and value, read from the "fn" and "fV" keys of a data list and written
 * back into requests under the same keys.
 */
package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

public final class UserField
{
    private short fieldId;

    private String value;

    public UserField(DataList dataList)
    {
        fieldId = dataList.finddata("fn").getShort();
        value = dataList.finddata("fV").getData();
    }

    public short getFieldId()
    {
        return fieldId;
    }

    public void setFieldId(short s)
    {
        fieldId = s;
    }
    
    public String getValue()
    {
        return value;
    }

    public void setValue(String v)
    {
        value = v;
    }

    void update(final Request request)
    {
        request.addNode("fn", fieldId);
        request.addNode("fV", value);
    }

    void remove(final Request request)
    {
        // Removal sends only the field id, not its value.
        request.addNode("fn", fieldId);
    }

}
