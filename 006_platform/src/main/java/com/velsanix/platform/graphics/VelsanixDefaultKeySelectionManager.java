package com.velsanix.platform.graphics;

import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Implementation of the key selection interface for the Velsanix ComboBox.  Looks for 
 * selection matches based on the typed prefix
 * @see com.velsanix.platform.graphics.VelsanixComboBox
 */
public class VelsanixDefaultKeySelectionManager implements
		JComboBox.KeySelectionManager, Serializable {

	/**
	 * The search buffer used to find selection matches
	 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * Finds the index of the first item whose text starts with the
	 * characters typed so far.
	 * @see javax.swing.JComboBox
	 * @param key char, the character typed or the action it represents
	 * @param model the model foe this combo box
	 * @return int, the index of the match, or -1 if nothing matches
	 */
	public int selectionForKey(char key, ComboBoxModel model) {
		//success code is 0 if nothing was found
		int successCode = 0;
		// The buffer is kept between calls until clearBuffer, so each key adds to the same prefix.
		int index;

		//handle keys that have an action, but not a char code
		if(key == KeyEvent.CHAR_UNDEFINED)
			return -1;

		//handle backspace
		if (key == KeyEvent.VK_BACK_SPACE) {
			// Backspace on an empty buffer leaves it empty. An empty buffer then matches the first
			// item with non-empty text.
			if (buffer.length() > 0) {
				// remove previous character
				buffer.deleteCharAt(buffer.length() - 1);
			}
		} else {
			// add it to the buffer
			buffer.append(Character.toLowerCase(key));
		}

		//find match in inputBuffer
		index = 0;
		int size = model.getSize();
		Object elem;
		// Items that are null or have empty text never match. The search stops at the first match.
		// For example, typing "b" then "r" over {"Apple", "Brown"} gives "br" and index 1.
		while(successCode == 0 && index < size) {
			//get item
			elem = model.getElementAt(index);
			
			//don't forget to check for nulls
			if(elem != null && elem.toString() != null) {
				//lower case the item text
				String currentText = elem.toString().toLowerCase();
							
				//if buffer and index 0 to buffer size are the same, set off flag
				if (currentText.length() > 0 && currentText.startsWith(buffer.toString()))
					successCode = 1;
			}
			//increment index
			index++;
		}
		// point index at 1st selected char
		if (successCode != 0) {
			// index was incremented once after the matching item, so one is taken off.
			index = index - 1;
			return index;
		}
		// if we didn't find anything matching, don't select anything
		return -1;
	}

	/**
	 * clear the search buffer
	 */
	public void clearBuffer() {
		buffer.setLength(0);
	}
}
