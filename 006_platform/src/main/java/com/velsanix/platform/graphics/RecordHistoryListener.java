/*
 * On mouse entry into a JFrame, WizardWindow or VelsanixDialog, stores that window's screen
 * location; on each mouse press, prints the source's class name and, when the source is not a
 * WizardWindow and Subroutine.getWizardFrame finds a frame for it, also prints the stored frame
 * location and the source's own location. Key events reach an empty branch.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

public class RecordHistoryListener implements AWTEventListener {
	/**
	 *  The location of the frame on screen
	 */
	private Point frameLocation = null;
	
	/**
	 *  The location of the wizard window
	 */
	private Point wizardLocation = null;
	/**
	 *  The location of the dialog window
	 */
	private Point dialogLocation = null;
	
    /**
     * Not part of AWTEventListener and empty; all the work happens in eventDispatched.
     */
    public void run() {
    }
  
    public void eventDispatched(AWTEvent event) { 
            // Only input events from a Component pass, so the casts to Component below always
            // succeed.
            if(event.getSource() instanceof Component && event instanceof InputEvent) {
                if(event instanceof MouseEvent) {

                    if(event.getID() == MouseEvent.MOUSE_ENTERED) {
                        // The checks run in order, so a JFrame source updates only frameLocation.
                        if(event.getSource() instanceof JFrame) {
                            frameLocation = ((Component)event.getSource()).getLocationOnScreen();
                        } else if(event.getSource() instanceof WizardWindow) {
                            wizardLocation = ((Component)event.getSource()).getLocationOnScreen();
                        } else if(event.getSource() instanceof VelsanixDialog) {
                    		dialogLocation = ((Component)event.getSource()).getLocationOnScreen();
                        }
                    } else if(event.getID() == MouseEvent.MOUSE_PRESSED) {
                    	System.out.println(event.getSource().getClass().getName());
                        if(!(event.getSource() instanceof WizardWindow) && (Subroutine.getWizardFrame((Component)event.getSource()) != null)) {
                            // frameLocation prints as null until the pointer has entered a JFrame.
                            System.out.println(event.getSource().getClass().getName() + " at " + frameLocation + " " + ((Component)event.getSource()).getLocationOnScreen());
                        }
                    }
                } else if(event instanceof KeyEvent) {
                }
            }
    }
}
