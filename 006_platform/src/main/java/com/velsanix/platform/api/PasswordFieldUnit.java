/*
 * Wraps a PasswordField created from two integer arguments, and exposes text access, data-code
 * binding, help, enablement and upper-casing through unit methods. A data code can be bound by
 * name from either a StackSpace or an entry DataList, and each method casts the wrapped component
 * back to PasswordField.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.PasswordField;

public class PasswordFieldUnit extends GraphicsUnit {
    public PasswordFieldUnit(int x,int y) {
		setComponent(new PasswordField(x,y));
    }

    public void setDisplayType(int  intval) { 
		((PasswordField)getComponent()).setDisplayType(intval);
	}

    public void setValue(String  intval) { 
		((PasswordField)getComponent()).setText(intval);
	}

	/**
	 * Builds a new String from the char array returned by getPassword, so the caller gets an
	 * ordinary string of the field's text.
	 */
	public String  getValue() {
	    PasswordField f = (PasswordField)getComponent();
	    return new String(f.getPassword());
	}
	
    public void setDatacode(StackSpace  space,String  name) { 
    	SimpleData data = findData(space,name);
    	((PasswordField)getComponent()).setDataCode(data); 
    	}
	
    /**
     * Same binding as setDatacode, but the name is looked up in an entry list with findEntryData.
     */
    public void setEntryCode(DataList  list,String name) { 
		SimpleData data = findEntryData(list,name);
		((PasswordField)getComponent()).setDataCode(data);
    	}
	
	public void setDisableIf(DisableComparator   comparator){
		((PasswordField)getComponent()).disableIf( comparator);
	}

	public void setBalloonHelp(String  helpstring) {
		((PasswordField)getComponent()).setBalloonHelp(helpstring);
	}
		
	public void setTransparent(Object  intval){
		((PasswordField)getComponent()).setTransparent(intval);
	}
	
	public void setEnabled(boolean intval) {
		((PasswordField)getComponent()).setEnabled(intval);
	}
	
	public void upperCase() {
		((PasswordField)getComponent()).upperCase();
	}
	
}
