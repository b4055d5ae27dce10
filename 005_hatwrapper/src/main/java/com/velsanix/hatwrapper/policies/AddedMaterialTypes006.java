/*
 * A MAT_TYPES policy element that adds one string, read from the "ue" data code after the
 * inherited fields are loaded. Its toString shows that string in front of the inherited
 * description.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

public final class AddedMaterialTypes006 extends PolicyElement {
    private String codes;
    
    private static final String DATACODE_CODES = "ue";
    
    public AddedMaterialTypes006() {
    }

    public String getPolicyType() {
        return "MAT_TYPES";
    }
    
    public void getValues(Policies policies, DataList dataList) throws HatWrapperException {
    	super.getValues(policies, dataList);
        
        // Until getValues runs, codes is null, so toString appends the text "null" in its place.
        // For example, codes "A" with description "B" prints "A", a tab, then "B".
        codes = getString(dataList, DATACODE_CODES);
    }

    public String getCodes() {
        return codes;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getCodes());
        sb.append("\t");
        sb.append(getDescription());
        return sb.toString();
    }
}
