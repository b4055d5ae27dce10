package com.velsanix.platform.screen;

import com.velsanix.platform.wizard.BasicWizard;

import java.awt.Component;

/**
 *  A diacritics window to allow users to select special (and necessary) charaters
 *  such as smart quotes
 */
public class DiacriticsWindow extends WizardWindow {
    /**
     *  Constructor -- construct a DiactricsWindow
     *
     *@param  parent  a BasicWizard object which is the parent of the diacritics window
     *@param  title   a text name for the window
     */
    public DiacriticsWindow( BasicWizard parent, String title ) {
        // The first argument is always null for this window; the title and the parent wizard come
        // from the caller.
        super( null, parent, title, true, true, true, true );
    }


    /**
     *  The DiacriticsWindow does not keep track of the last focused field.
     *
     *@return    always null
     */
    @Override
    public synchronized Component getLastFocused() {
        // Always null: FrameEventListener never records focus for this window and never makes it
        // the selected frame.
        return null;
    }


    /**
     *  The DiacriticsWindow won't allow you to set the last focused field.
     *
     *@param  last  a Component object which is the last text field focused
     */
    @Override
    public synchronized void setLastFocused( Component last ) {}

}
