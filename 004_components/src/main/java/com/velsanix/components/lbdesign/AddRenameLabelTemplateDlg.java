/*
 * Modal dialog that asks for a label template name and, in add mode, a template type chosen among
 * three radio buttons. The name field checks each edit against the names loaded in the given
 * LabelTemplateSet. It enables OK only for a non-empty name that is new or unchanged from the one
 * passed to setTemplate. OK, or Enter on a name not yet loaded, records OK_OPTION and disposes the
 * dialog. Afterwards callers read getValue, getTemplateName and getTemplateType.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JRadioButtonEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

final class AddRenameLabelTemplateDlg extends JDialog {

	/**
	 * When true, the type row is laid out; rename mode shows only the name.
	 */
	private boolean bAdd;

	JLabel m_lbName = new JLabel(Translation.translate("$<ld_name:3>"), JLabel.LEFT);
	JTextFieldEx m_tfTemplateName = new JTextFieldEx(30);

	JLabel m_lbLabelType = new JLabel(Translation.translate("$<ld_type:3>"), JLabel.LEFT);
	JRadioButtonEx m_rdLabelTypeBarcode = new JRadioButtonEx(Translation.translate("$<ld_barcode:u>"));
	JRadioButtonEx m_rdLabelTypeBib = new JRadioButtonEx(Translation.translate("$<bib:u>"));
	JRadioButtonEx m_rdLabelTypeUser = new JRadioButtonEx(Translation.translate("$<ld_user:u>"));
	JButtonEx m_btnOK = new JButtonEx(Translation.translate("$<OK>"));
	JButtonEx m_btnCancel = new JButtonEx(Translation.translate("$<Cancel>"));

	/**
	 * Stays CANCEL_OPTION unless OK or Enter accepts, so Cancel or closing the window reads as
	 * cancel.
	 */
	protected int returnValue = JOptionPane.CANCEL_OPTION;
	/**
	 * Name being renamed; set through setTemplate so that an unchanged name still enables OK.
	 */
	String m_strTemplateName = "";
	LabelTemplateSet m_LabelTemplateSet = null;

	public int getValue() {
		return returnValue;
	}

	String getTemplateName() {
		return m_tfTemplateName.getText();
	}

	/**
	 * Maps the selected radio button to a code: user gives "U", barcode gives "I", and bib, the
	 * default selection, gives "B".
	 */
	String getTemplateType() {
		String strType = "B";
		if (m_rdLabelTypeUser.isSelected()) {
			strType = "U";
		} else if (m_rdLabelTypeBarcode.isSelected()) {
			strType = "I";
		}

		return strType;
	}

	public AddRenameLabelTemplateDlg(JDialog parent, LabelTemplateSet templateSet, String title, boolean addMode) {
		// Modal, so showing the dialog blocks until dispose is called.
		super(parent, title, true);
		// set the add/rename flag
		bAdd = addMode;
		m_LabelTemplateSet = templateSet;
		try {
			jbInit();
			// Component orientation follows the station's reading-direction preference.
			if (StationPreference.getLeftToRight())
				StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
			else
				StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		String name = Translation.translate("$<cat_ld_mnm_manager_name>");
		// Mnemonics use the first character of each translated shortcut string.
		m_lbName.setDisplayedMnemonic(name.charAt(0));
		m_lbName.setLabelFor(m_tfTemplateName);

		// The group makes the three types mutually exclusive; bib is preselected.
		ButtonGroup labelTypealgPrefix = new ButtonGroup();
		labelTypealgPrefix.add(m_rdLabelTypeBarcode);
		labelTypealgPrefix.add(m_rdLabelTypeBib);
		labelTypealgPrefix.add(m_rdLabelTypeUser);
		m_rdLabelTypeBib.setSelected(true);

		name = Translation.translate("$<shortcut_key_ok>");
		m_btnOK.setMnemonic(name.charAt(0));

		name = Translation.translate("$<shortcut_key_cancel>");
		m_btnCancel.setMnemonic(name.charAt(0));

		m_btnOK.setMargin(new Insets(2, 2, 2, 2));
		m_btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				returnValue = JOptionPane.OK_OPTION;
				dispose();
			}
		});
		m_btnCancel.setMargin(new Insets(2, 2, 2, 2));
		m_btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		m_tfTemplateName.setAllowedSymbols(6);
		m_tfTemplateName.setAllowedSymbols(" ");
		m_tfTemplateName.addEditingListener(new EditingListener() {
			public void enterPressed(EventObject e) {
				// Enter accepts only when no template set is given or the typed name is not in its
				// loaded list; a name that is already loaded leaves the dialog open.
				if (m_LabelTemplateSet == null || m_LabelTemplateSet.findTemplateInLoadedList(m_tfTemplateName.getText()) < 0) {
					returnValue = JOptionPane.OK_OPTION;
					dispose();
				}
			}

			public void valueChanged(EventObject e) {
				enableOKButton();
			}

			public void focusLost(EventObject e) {
				enableOKButton();
			}

			private void enableOKButton() {
				// Without a template set, OK keeps its current enabled state.
				if (m_LabelTemplateSet == null)
					return;
				boolean boEnabled = false;
				String currString = m_tfTemplateName.getText();
				// Example: renaming "A" while "A" is loaded still enables OK because the name
				// equals m_strTemplateName, while typing a different loaded name disables it.
				if (currString.length() > 0 && (m_strTemplateName.equals(currString) || m_LabelTemplateSet.findTemplateInLoadedList(currString) < 0))
					boEnabled = true;
				m_btnOK.setEnabled(boEnabled);
			}
		});

		setResizable(false);
		Container pane = getContentPane();
		// gridBagLayout1 is initialized as a field, so it is ready before the constructor calls
		// jbInit.
		pane.setLayout(gridBagLayout1);
		// iRow counts grid rows, so the button row lands below the type row only when that row
		// exists.
		int iRow = 0;
		pane.add(m_lbName, new GridBagConstraints(0, iRow++, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 5,
				0, 8), 293, 0));
		pane.add(m_tfTemplateName, new GridBagConstraints(0, iRow++, 4, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 8), 3, 0));
		if (bAdd) {
			pane.add(m_lbLabelType, new GridBagConstraints(0, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 5,
					0, 0), 0, 0));
			pane.add(m_rdLabelTypeBarcode, new GridBagConstraints(1, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
					7, 0, 0, 0), 0, 0));
			pane.add(m_rdLabelTypeBib, new GridBagConstraints(2, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7,
					0, 0, 0), 0, 0));
			pane.add(m_rdLabelTypeUser, new GridBagConstraints(3, iRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7,
					0, 0, 0), 0, 0));
			iRow++;
		}

		JPanel pp = new JPanel(new GridBagLayout());
		pp.add(m_btnOK, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 75, 9, 8), 0, 0));
		pp.add(m_btnCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 75, 9, 8), 0,
				0));
		// OK and Cancel sit in their own panel so they can be given equal sizes.
		WFUIManager.setEqualButtonsSize(pp);
		pane.add(pp, new GridBagConstraints(0, iRow, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 0, 0, 0), 0, 0));
	}

	/**
	 * Call before showing the dialog in rename mode, so the field and the unchanged-name check
	 * start with the current name.
	 */
	void setTemplate(String strTemplate) {
		m_strTemplateName = strTemplate;
		m_tfTemplateName.setText(m_strTemplateName);
	}

	GridBagLayout gridBagLayout1 = new GridBagLayout();
}
