/*
 * Wraps a MultiLineField built from a data object, a StackSpace and a maximum, and forwards
 * display, data-code binding, disable rules, delimiter, duplicate and cache settings to it. Each
 * method casts the wrapped component back to MultiLineField before delegating, so it relies on the
 * constructor having set one.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.MultiLineField;

public class MultiLineFieldUnit extends GraphicsUnit {
	public MultiLineFieldUnit(StackSpace  space,Object data,int maxi) {
		setComponent(new MultiLineField(data,space,maxi));
	}
	   
	public void setDisplayType(int  intval) { 
		((MultiLineField)getComponent()).setDisplayType(intval);
	}

    /**
     * Resolves the name in the space with the inherited findData and binds the result as the
     * field's data code.
     */
    public void setDatacode(StackSpace  space,String  name){
    	SimpleData data = findData(space,name);
    	((MultiLineField)getComponent()).setDataCode(data); 
    	}
	
  	public void setDisableIf(DisableComparator   comparator){
		((MultiLineField)getComponent()).disableIf( comparator);
	}

	/**
	 * The space comes first and the current object second, and both are passed through in that
	 * order.
	 */
	public void setGadget(StackSpace  data,Object cur) {
		   ((MultiLineField)getComponent()).setGadget(data,cur);
		}

	public void setDefaultDelimiter(String  intval) {
    	((MultiLineField)getComponent()).setDefaultDelimiter(intval);
    }
        
    public String getDefaultDelimiter() {
    	return ((MultiLineField)getComponent()).getDefaultDelimiter();
    }
    
    public void allowDuplicates(boolean intval) {
    	((MultiLineField)getComponent()).allowDuplicates(intval);
    }
    
    public void setCacheList(boolean intval) {
    	((MultiLineField)getComponent()).setVerifyListCached(intval);
    }
}
