/*
 * Runnable that sets a label to the translated Target text, or to empty when Target is null, then
 * repaints it; Target must be set before it runs.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.translation.Translation;

import javax.swing.JLabel;

public class TextUpdateRoutine implements Runnable {

    private JLabel label;
    public String Target=null;

    public TextUpdateRoutine(JLabel l) {
        label = l;
    }

    public void run() {
        if(Target!=null) {
            label.setText(Translation.translate(Target));
        } else {
            label.setText(""); 
        }
        label.repaint();
	
    } //-run

    
}
