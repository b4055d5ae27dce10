/*
 * Caret listener that, on each caret update, reads the source text component and the caret's dot
 * and mark positions.
 */
package com.velsanix.platform.graphics;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

public class TextSelectionListener implements CaretListener {

	public void caretUpdate(CaretEvent e) {
		// Get the text component
		JTextComponent comp = (JTextComponent) e.getSource();
		int dot = e.getDot();
		int mark = e.getMark();
	}
	
	
}
