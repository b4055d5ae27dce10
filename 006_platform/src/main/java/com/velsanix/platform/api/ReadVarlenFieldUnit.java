/*
 * Wraps a ReadVarlenField built from two integer arguments, and forwards display, value, help,
 * enablement, colour, data-code binding and validation settings to it. Data codes are found by
 * name in a StackSpace or an entry DataList through the inherited lookups, and each method casts
 * the wrapped component back to ReadVarlenField.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ReadVarlenField;

import java.awt.Color;

public class ReadVarlenFieldUnit extends GraphicsUnit {
	public ReadVarlenFieldUnit(int  x,int y) {
		setComponent(new ReadVarlenField(x,y));
	}

	public void setDisplayType(int  intval) { 
		((ReadVarlenField)getComponent()).setDisplayType(intval);
	}

	/**
	 * Casting to Object selects the setText overload that takes an Object.
	 */
	public void setValue(String  intval) {
		((ReadVarlenField)getComponent()).setText((Object) intval);
	}

  	public void setDisableIf(DisableComparator   comparator){
		((ReadVarlenField)getComponent()).disableIf( comparator);
	}

  	public void setBalloonHelp(String  helpstring) {
		((ReadVarlenField)getComponent()).setBalloonHelp(helpstring);
	}

	public void setEnabled(boolean intval) {
		((ReadVarlenField)getComponent()).setEnabled(intval);
	}
 
    public void setDatacode(StackSpace  space,String  name){
    	SimpleData data = findData(space,name);
    	((ReadVarlenField)getComponent()).setDataCode(data); 
    	}
	
    public void setEntryCode(DataList  list,String name){
		SimpleData data = findEntryData(list,name);
		((ReadVarlenField)getComponent()).setDataCode(data);
    	}
	
    /**
     * Without a separate user value, the pattern fills both the pattern and the user-value
     * arguments.
     */
    public void setValid(StackSpace  space,Object  list,String  pattern) {
        setValid(space,list,pattern,pattern);
    }
    
    public void setValid(StackSpace  space,Object  list,String  pattern,String uservalue) {
        ((ReadVarlenField)getComponent()).setValid(space,list,pattern,uservalue);
		}

	public void setForegroundColor(Color  intval) {
		((ReadVarlenField)getComponent()).setForeground(intval);
	}
}
