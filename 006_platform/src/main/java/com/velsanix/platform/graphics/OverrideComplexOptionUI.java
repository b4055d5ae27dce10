package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * Option pane UI that gathers an override password.
 * 
 * <code>overrideData</code> is the datacode updated with the entered password.
 */
public class OverrideComplexOptionUI
    extends CompletionOptionUI 
{
	private SimpleData overrideData = null;
	
	private FlowLayout  buttonLayout;
    protected PasswordField field;
	private Object[] buttons;

	public OverrideComplexOptionUI() { }

	public OverrideComplexOptionUI(SimpleData overrideData) {
		if (overrideData != null) {
			// Clearing first means no earlier password is left in the datacode if none is entered.
			overrideData.clearData();	// Always start with a clear datacode for the override
		}
		this.overrideData = overrideData;
	}


	// (super) Use the center screen of a VelsanixScreen message, with its override field as input
	protected Object getMessage() {
		// Reset so that a screen without an override field leaves no input component.
		inputComponent = null;

		if (optionPane != null) 
		{
			Object message	= optionPane.getMessage();
			
			if(message instanceof VelsanixScreen){
				//strict implementation of finding a OverrideField within this screen
				field = Subroutine.findOverrideField((( VelsanixScreen) message).getCenterScreen());
				
				if ( field != null) {	
					// When the screen has an override field, its datacode replaces the one given
					// to the constructor.
					overrideData = field.getDataCode();
					field.addKeyListener( new PasswordFieldKeyListener());
					field.addKeyListener( new UpperCaseListener());
	
					// Request focus directly on this override field ( don't search for it!)
					field.requestFocus();
					field.setText("");
					inputComponent = field;
				}	
				// The center screen is shown even if no override field was found.
				return ((VelsanixScreen) message).getCenterScreen();	
			}
		}

		return null;
	}



	// (super) add buttons to the ui
	protected void addButtonComponents(Container container, Object[] buttons, int initialIndex) {
		this.buttons = buttons;

		drawButtons(container, buttons, initialIndex);

		// Activating the initially focused button also stores the typed password.
		if (initialFocusComponent instanceof JButton) {
			((JButton)initialFocusComponent).addActionListener(new PasswordFieldActionListener());
		}
	}


	// process the user entered password
	protected void clickEnter() {
		// Without a password field, nothing is stored.
		if (field != null) {
			String password = new String(field.getPassword());

			if (overrideData != null) {
				overrideData.setData(password);
			}

			optionPane.setInputValue(password);
		}
	}


	/**
	 * @param	i	Position in the array of buttons
	 */
	protected ActionListener createButtonActionListener(int i) {
		return new OverrideButtonActionListener(i);
	}


	protected void resetInputValue() {
		if (inputComponent instanceof PasswordField) {
			String password = new String(field.getPassword());

			if (overrideData != null) {
				overrideData.setData(password);
			}

			optionPane.setInputValue(password);
		}
		else {
			super.resetInputValue();
		}
	}


	/**
	 * Store the entered input before setting the pane's value
	 */
	public class OverrideButtonActionListener extends BasicOptionPaneUI.ButtonActionListener {

		public OverrideButtonActionListener(int buttonIndex) {
			super(buttonIndex);
		}

		public void actionPerformed(ActionEvent ev) {
			if(optionPane != null) {
				int      style = optionPane.getOptionType();

				// Keep the input value from being left blank
				if (inputComponent != null &&
					(style == JOptionPane.YES_NO_OPTION ||
					 style == JOptionPane.YES_NO_CANCEL_OPTION ||
					 style == JOptionPane.OK_CANCEL_OPTION)) {

					// If this is not the last button and not a Cancel button
					if (buttonIndex < buttons.length-1) {
						resetInputValue();
					}
				}

				Object[] options = optionPane.getOptions();
				if(options == null) {
					// With default options, an OK_CANCEL pane with two buttons maps index 0 to 0
					// and index 1 to CANCEL_OPTION.
					if(style == JOptionPane.OK_CANCEL_OPTION && buttonIndex == (buttons.length-1)) {
						optionPane.setValue(new Integer(JOptionPane.CANCEL_OPTION));
					}
					else {
						optionPane.setValue(new Integer(buttonIndex));
					}
				}
				else {
					optionPane.setValue(options[buttonIndex]);
				}
			}
		}
	}


	protected class PasswordFieldKeyListener extends KeyAdapter {

		public void keyReleased(KeyEvent e) {
			// Enter submits on key release, so the released key is not typed into the field.
			if (e.getKeyCode() == KeyEvent.VK_ENTER)  {
				clickEnter();
			}
		}
	}

	protected class PasswordFieldActionListener implements ActionListener {

		public void actionPerformed(ActionEvent ev) {
			clickEnter();
		}
	}
}
