/*
 * An abstract policy element whose type can be replaced by a value read from the "ua" data code.
 * Subclasses supply the fallback type through getBasePolicyType.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

public abstract class BasePolicyElement extends PolicyElement {
    private String polType;
    
    private static final String DATACODE_POLTYPE = "ua";
    
    public BasePolicyElement() {
    }

    public abstract String getBasePolicyType();
    
    public String getActualPolicyType() {
        return polType;
    }
    
    public String getPolicyType() {
        String type = getActualPolicyType();
        // Before getValues runs, or when the stored value is null, the subclass's base type is
        // used. Coded, for example, then reports "CODED".
        return type != null ? type : getBasePolicyType();
    }
    
    public void getValues(Policies policies, DataList dataList) throws HatWrapperException {
    	super.getValues(policies, dataList);
        
        polType = getString(dataList, DATACODE_POLTYPE);
    }
}
