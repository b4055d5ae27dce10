package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.wizard.WizardMacro;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

// a playback wizard that replays a fixed sequence of mouse and key events
public class ReplayWizard implements WizardMacro, Runnable {
    /**
     * Shared by all instances and cleared when the replay finishes.
     */
    private static Thread thread = null;

    public ReplayWizard()
    {
    }
    /**
     * The replay runs on its own thread, so the caller does not block during the pauses.
     */
    public void runMacro() {
        if (thread == null) {
            thread = new Thread(this);
        }
        thread.start();
    }
    
    /**
     * Clicks two fixed screen positions, then sends Alt+T followed by R, pausing one second before
     * and after each step.
     */
    public void run() {
    	try {
	    Robot r = new Robot();
	    r.delay(1000);
	    r.mouseMove(755, 59);
	    r.delay(1000);
	    r.mousePress(InputEvent.BUTTON1_MASK);
	    r.mouseRelease(InputEvent.BUTTON1_MASK);
	    r.delay(1000);
	    r.mouseMove(685, 59);
	    r.delay(1000);
	    r.mousePress(InputEvent.BUTTON1_MASK);
	    r.mouseRelease(InputEvent.BUTTON1_MASK);
	    r.delay(1000);
	    r.keyPress(KeyEvent.VK_ALT);
	    r.delay(1000);
	    r.keyPress(KeyEvent.VK_T);
	    r.delay(1000);
	    r.keyRelease(KeyEvent.VK_ALT);
	    r.delay(1000);
	    r.keyPress(KeyEvent.VK_R);
	    r.delay(1000);
	    r.keyRelease(KeyEvent.VK_R);
	    r.delay(1000);
        }
        catch (AWTException ex) {}
        thread = null;
    }
    public String getValue() {
        return null;
    }
    public void setValue(String v) {}
}
