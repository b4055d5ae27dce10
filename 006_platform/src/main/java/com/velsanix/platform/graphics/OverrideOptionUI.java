/*
 * Builds its own panel with a prompt label and a password field, and does not look for an override
 * field inside a screen. The inherited key and button handling then stores the typed password in
 * the datacode and the pane.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

import javax.swing.JPanel;

public class OverrideOptionUI
    extends OverrideComplexOptionUI 
{
	/**
	 * The one-argument constructor keeps these defaults: length 10 and upper-casing of input.
	 */
	private int overrideLength = 10;
	private boolean caseSensitive = false;

	public OverrideOptionUI(SimpleData overrideData) {
		super(overrideData);
	}

	public OverrideOptionUI(SimpleData overrideData, int overrideLength) {
		this(overrideData, overrideLength, false);
	}

	public OverrideOptionUI(SimpleData overrideData, int overrideLength, boolean caseSensitive) {
		super(overrideData);
		this.overrideLength = overrideLength;
		this.caseSensitive = caseSensitive;
	}


	// (super) Build a panel with a prompt label and a password field
	protected Object getMessage() {
		inputComponent = null;

		if (optionPane != null) 
		{
			Object message	= optionPane.getMessage();
			
			JPanel panel = new JPanel();
			panel.setRequestFocusEnabled( false );

			LabelField label;
			// A null message falls back to a fixed label text.
			if (message == null) {
				label = new LabelField("$<enter_override:u3>");
			}
			else {
				label = new LabelField(message.toString());
			}
			panel.add(label);

			field = new PasswordField(overrideLength, overrideLength);
			field.addKeyListener( new PasswordFieldKeyListener());
			// Adds the upper-case listener only when case is not significant.
			if (!caseSensitive) {
				field.addKeyListener( new UpperCaseListener());
			}
			panel.add( field);

			// Setting inputComponent to the password field makes resetInputValue store the
			// password and not the superclass input value.
			inputComponent = field;
			return panel;
		}

		return null;
	}
}
