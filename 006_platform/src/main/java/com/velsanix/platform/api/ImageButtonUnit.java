/*
 * Builds a ScreenButton that shows an image loaded through Subroutine.loadImage, and exposes its
 * settings and events as unit methods. Each method casts the wrapped component back to
 * ScreenButton before delegating. Action commands and listeners registered here go straight to
 * that button, and doClick fires them from code.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ActionListener;

public class ImageButtonUnit extends GraphicsUnit {
	public ImageButtonUnit(int w, String fileName) {
		setComponent(new ScreenButton(w,Subroutine.loadImage(this,fileName)));
	}
	
	public void setDisplayType(int intval) {
		((ScreenButton)getComponent()).setDisplayType(intval);
	}

	public void setActionCommand(String command) {
		((ScreenButton)getComponent()).setActionCommand(command);
	}

	public void addActionListener(ActionListener listener) {
		((ScreenButton)getComponent()).addActionListener(listener);
	}

  	public void setDisableIf(DisableComparator comparator){
		((ScreenButton)getComponent()).disableIf(comparator);
	}

	public void setBalloonHelp(String helpstring) {
		((ScreenButton)getComponent()).setBalloonHelp(helpstring);
	}

	public void setEnabled(boolean intval) {
		((ScreenButton)getComponent()).setEnabled(intval);
	}

	public void hideBorder() {
		((ScreenButton)getComponent()).hideBorder();
	}
	
	/**
	 * Sizes this button to match an earlier image button; only this unit's own component is
	 * checked for null before the size is copied.
	 */
	public void setSizeSameAs(ImageButtonUnit prior) {

		ScreenButton sprior = (ScreenButton)prior.getComponent();
		ScreenButton scurrent = (ScreenButton)getComponent();
		if (scurrent != null) {
			scurrent.setSizeSameAs(sprior);
		}
	}

	/**
	 * Same sizing as the overload above, but takes a ButtonUnit, whose component must also be a
	 * ScreenButton or the cast throws ClassCastException.
	 */
	public void setSizeSameAs(ButtonUnit prior) {

		ScreenButton sprior = (ScreenButton)prior.getComponent();
		ScreenButton scurrent = (ScreenButton)getComponent();
		if (scurrent != null) {
			scurrent.setSizeSameAs(sprior);
		}
	}
	
	public void doClick() {
		((ScreenButton)getComponent()).doClick();
	}
	
}
