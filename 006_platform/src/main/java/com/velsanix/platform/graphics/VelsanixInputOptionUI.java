package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;

import java.awt.ComponentOrientation;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *	 The <code>VelsanixInputOptionUI</code> implements ui for option pane with input if the option pane is not string ui. 
 * 
 */
public class VelsanixInputOptionUI extends VelsanixOptionUI {
	private int displaySize;
	private int maxSize;
	protected WriteField field;
	
	public VelsanixInputOptionUI(int displaySize, int maxSize) {
		this.displaySize = displaySize;
		this.maxSize = maxSize;
	}
	
	/**
	 * override the super class methods.
	 * get the message panel with <code>WriteField</code> for user to input.
	 */
	@Override
	protected Object getMessage() {
		// This is cleared first, so a null return leaves no input component from an earlier call.
		inputComponent = null;
		//return create the UI based on the type of the input
		if (optionPane != null) {
			Object oldMsg = optionPane.getMessage();
			JPanel  messageArea = new JPanel();
			messageArea.setRequestFocusEnabled(false);
			if (StationPreference.getLeftToRight()) {
				messageArea.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			} else {
				messageArea.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
			
			//new the message label
			LabelField labelField;
			
			// A null message falls back to a fixed label text.
			if (oldMsg == null){
				labelField = new LabelField("$<enter_input:u3>");
			}else if(oldMsg instanceof Object[]){
    			// Each array element goes on its own line. For example, {"Name", "Id"} becomes
    			// "<html>Name<br>Id</html>".
    			StringBuffer newMsg = new StringBuffer("<html>");
    			for(int i = 0; i < ((Object[]) oldMsg).length; i++) {
					if(i > 0) {
						newMsg.append("<br>");	
					}
    				newMsg.append(((Object[]) oldMsg)[i]);
    			}
    			newMsg.append("</html>");
    			labelField = new LabelField(newMsg.toString());
    		}else{
    			labelField = new LabelField(oldMsg.toString());
    		}
		
			if (StationPreference.getLeftToRight()) {
				labelField.setHorizontalAlignment(SwingConstants.LEFT);
			} else {
				labelField.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			
			messageArea.add(labelField);
						
			//new the text field for input
			field = new WriteField(displaySize, maxSize);
			messageArea.add(field);	
			//set the focus to the input
			inputComponent = field;
			
			return messageArea;
		}	
		
		return null;
	}
	
	/**
	 * Override.  overrite the OptionPaneUI Method to 
	 * reset the input value since the input component is not JTextField. 
	 */
	@Override
	protected void resetInputValue() {
		// The input is a WriteField and not a JTextField, so its text is copied here. Any other
		// component is left to the superclass.
		if (inputComponent instanceof WriteField) {
			optionPane.setInputValue(field.getText());
		} else {
			super.resetInputValue();
		}
	}	
}
