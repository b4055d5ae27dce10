/*
 * Swing combo-box editor that can adopt a caller-supplied text field as its editing component,
 * drawn without a border.
 */
package com.velsanix.uiextensions.controls;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class ComboBoxEditorEx extends BasicComboBoxEditor {

	public ComboBoxEditorEx() {
		super();
	}
	
	public ComboBoxEditorEx(JTextField textField) {
		super();
		if (textField != null) {
			editor = textField;
			editor.setBorder(null);
		}
	}

}
