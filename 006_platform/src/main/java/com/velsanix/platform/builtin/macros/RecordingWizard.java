package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.graphics.RecordHistoryListener;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.AWTEvent;

import javax.swing.JFrame;

// a wizard that toggles recording of key, focus and mouse events
public class RecordingWizard implements WizardMacro {
    /**
     * Static, so every instance shares one recording state and one listener.
     */
    private static boolean recording = false;
    private static RecordHistoryListener recordListener = null;

    public RecordingWizard()
    {
    }
    public void runMacro() {
    			
    }
    /**
     * Always "N", whatever the recording state.
     */
    public String getValue() {
        return "N";
    }
    /**
     * Toggles recording on each call; the argument is ignored.
     */
    public void setValue(String v) {
        JFrame f = Subroutine.getApplicationFrame().getApplicationFrame();
        recording = !recording;
        if (recording) {//start
            if (recordListener == null) {
                recordListener = new RecordHistoryListener();
            }
            // Registers with the toolkit, so key, focus and mouse events from every window are
            // delivered.
            f.getToolkit().addAWTEventListener(recordListener,
                                               AWTEvent.KEY_EVENT_MASK
			     |AWTEvent.FOCUS_EVENT_MASK 
			     |AWTEvent.MOUSE_EVENT_MASK);
        } else {
            if (recordListener != null) {
                f.getToolkit().removeAWTEventListener(recordListener);
                // Cleared so the next start builds a fresh listener.
                recordListener = null;
            }
        }
    }
}
