/*
 * Wraps a ReadField and forwards display, value, help, alignment, data-code binding, glossary and
 * validation settings to it. One constructor takes a length directly; the other sizes the field
 * from a starting string and then shows that string.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ReadField;

import java.awt.GridBagConstraints;

import javax.swing.SwingConstants;

public class ReadFieldUnit extends GraphicsUnit {
	public ReadFieldUnit(int  passmask) {
		setComponent(new ReadField(passmask));
	}

	public ReadFieldUnit(String s) {
		int length = 0;
		if ( s != null ) {
			// The length is one more than the text, e.g. "Total" gives 6; a null string gives 0,
			// and setValue then passes the null on.
			length = s.length() + 1;
		}
		setComponent(new ReadField(length));
		setValue(s);
	}
	
	public void setDisplayType(int intval) {
		((ReadField)getComponent()).setDisplayType(intval);
	}

	/**
	 * The cast to Object selects the ReadField.setText overload that takes an Object.
	 */
	public void setValue(String intval) {
		((ReadField)getComponent()).setText((Object) intval);
	}

  	public void setDisableIf(DisableComparator comparator){
		((ReadField)getComponent()).disableIf(comparator);
	}

  	public void setBalloonHelp(String helpstring) {
		((ReadField)getComponent()).setBalloonHelp(helpstring);
	}

  	public void setBalloonHelp(String helpstring,StackSpace  space) {
		((ReadField)getComponent()).setBalloonHelp(helpstring,space);
	}

	public void setEnabled(boolean intval) {
		((ReadField)getComponent()).setEnabled(intval);
	}

	// maps a grid-bag anchor to the matching text alignment
	public void setAlignment(int intval) {
		ReadField rf = (ReadField)getComponent();
		switch(intval) {
		case GridBagConstraints.CENTER:
			rf.setAlignment(SwingConstants.CENTER);
			break;
		case GridBagConstraints.EAST:
			rf.setAlignment(SwingConstants.RIGHT);
			break;
		case GridBagConstraints.WEST:
			rf.setAlignment(SwingConstants.LEFT);
			break;
		// Any other anchor, such as NORTH, falls back to left alignment, the same as WEST.
		default:
			rf.setAlignment(SwingConstants.LEFT);
			break;
		}
	}

    public void setDatacode(StackSpace  space, String  name){
		SimpleData data = findData(space,name);
		((ReadField)getComponent()).setDataCode(data);
    	}
	
    public void setEntryCode(DataList  list, String  name){
		SimpleData data = findEntryData(list,name);
		((ReadField)getComponent()).setDataCode(data);
    	}
    
    /**
     * The argument order is swapped on the way in: ReadField.setGlossary takes the field first and
     * the space second.
     */
    public void setGlossary(StackSpace  space,Object  field) {
		((ReadField)getComponent()).setGlossary(field,space);
	}

    /**
     * Uses the pattern as the user value too, so setValid(s, l, "A*") acts like setValid(s, l,
     * "A*", "A*").
     */
    public void setValid(StackSpace  space,Object  list,String  pattern) {
        setValid(space,list,pattern,pattern);
    }
    
    public void setValid(StackSpace  space,Object  list,String  pattern,String  uservalue) {
        ((ReadField)getComponent()).setValid(space,list,pattern,uservalue);
		}


}
