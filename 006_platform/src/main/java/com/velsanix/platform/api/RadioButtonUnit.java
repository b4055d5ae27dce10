/*
 * Wraps a RadioButtonGroup built from a mask, a label string and a flag, and forwards selection,
 * data-code binding, display, enablement and help settings to it. Several setters come in a
 * whole-group form and a SingleRadio form that also names one button by its label, so a single
 * choice can be shown, disabled or enabled on its own.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.RadioButtonGroup;

public class RadioButtonUnit extends GraphicsUnit {
	public RadioButtonUnit(String  passmask,String  labels,boolean radiobutton) {
		setComponent(new RadioButtonGroup(passmask,labels,radiobutton));
	}
	
 	public void setDisplayType(int intval) {
 		((RadioButtonGroup)getComponent()).setDisplayType(intval);
 	}

  	/**
  	 * The unit takes the display type first, but the group method takes the label first.
  	 */
  	public void setDisplayTypeSingleRadio(int intval,String label) {
 		((RadioButtonGroup)getComponent()).setDisplayTypeSingleRadio(label,intval);
 	}

 	public void setValue(String intval) {
 	    ((RadioButtonGroup)getComponent()).setSelected(intval);
	}

	/**
	 * Returns the group's current command string as the unit's value.
	 */
	public String getValue() {
  	    return ((RadioButtonGroup)getComponent()).getCommand();
  	}
	
    public void setDatacode(StackSpace  space,String name){
    	SimpleData data = findData(space,name);
    	((RadioButtonGroup)getComponent()).setDataCode(data); 
    	}
	
    public void setEntryCode(DataList  list ,String name){
		SimpleData data = findEntryData(list,name);
		((RadioButtonGroup)getComponent()).setDataCode(data);
    	}

	public void setDisableIf(DisableComparator   comparator){
		((RadioButtonGroup)getComponent()).disableIf( comparator);
	}
	
	/**
	 * Applies the comparator only to the button with the given label.
	 */
	public void setDisableIfSingleRadio(DisableComparator   comparator,String label ){
		((RadioButtonGroup)getComponent()).disableIfSingleRadio( comparator,label);
	}

	public void setBalloonHelp(String  helpstring) {
		((RadioButtonGroup)getComponent()).setBalloonHelp(helpstring);
	}

	public void setTransparent(Object  intval) {
		((RadioButtonGroup)getComponent()).setTransparent(intval);
	}

	public void setEnabled(boolean intval) {
		((RadioButtonGroup)getComponent()).setEnabled(intval);
	}
	
	public void setEnabledSingleRadio(boolean intval,String s) {
		((RadioButtonGroup)getComponent()).setEnabledSingleRadio(intval,s);
	}

}
