/*
 * Wraps a LabelField used as a text caption in a grid layout, and forwards display, enablement,
 * help, colour, text, font and glossary settings to it. The cell anchor is fixed once in the
 * constructor from the station's text direction, before the component is set.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.LabelField;
import com.velsanix.platform.property.StationPreference;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;

public class LabelFieldUnit extends GraphicsUnit {
	public LabelFieldUnit(String label) {
		// Left-to-right stations anchor the caption to the east side of its cell, others to the
		// west.
		if(StationPreference.getLeftToRight()) {
			gbc.anchor = GridBagConstraints.EAST;
		} else {
			gbc.anchor = GridBagConstraints.WEST;
		}
		setComponent(new LabelField(label));
	}
	
	public void setDisplayType(int intval) {
		((LabelField)getComponent()).setDisplayType(intval);
	}

  	public void setDisableIf(DisableComparator comparator){
		((LabelField)getComponent()).disableIf(comparator);
	}
  	
  	public void setBalloonHelp(String helpstring) {
		((LabelField)getComponent()).setBalloonHelp(helpstring);
	}

	public void setEnabled(boolean intval) {
		((LabelField)getComponent()).setEnabled(intval);
	}

	public void setForegroundColor(Color intval) {
		((LabelField)getComponent()).setForeground(intval);
	}

	public void setLabel(String intval) {
		((LabelField)getComponent()).setText(intval);
	}

  	public void setFont(Font intval) {
  		((LabelField)getComponent()).setFont(intval);
  	}

  	/**
  	 * The arguments are swapped on the way in: LabelField.setGlossary takes the data first and the
  	 * space second.
  	 */
  	public void setGlossary(StackSpace space, Object  data) {
  		((LabelField)getComponent()).setGlossary(data,space);
  	}
		
}
