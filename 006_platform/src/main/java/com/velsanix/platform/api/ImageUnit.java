/*
 * Shows a static image by placing the icon from Subroutine.loadImage on a LabelField, then
 * forwards display, enablement, help text, colour, text and font settings to that label. Each
 * setter casts the wrapped component back to LabelField, so it relies on the constructor having
 * set one.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.LabelField;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Color;
import java.awt.Font;

public class ImageUnit extends GraphicsUnit {
	public ImageUnit(String fileName) {
		LabelField lf = new LabelField();
		// The icon is set before setComponent, so the unit registers a label that already carries
		// its image.
		lf.setIcon(Subroutine.loadImage(this,fileName)); 
		setComponent(lf);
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

}
