package com.velsanix.components.lbdesign;

import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/*
 * Dialog to put info on how to merge field or subfield instances into one
 * instance (how to separate them, etc.)
 */
final class FieldSubfieldInstanceDlg extends JDialog {
    public final static int MAX_RANGE = 30; // characters in 'Fields' or 's'
                                            // subfields' range field input

    private class FieldRangeInputVerifier extends InputVerifier {
        // Invalid instances range verifier
        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
         */
        @Override
        public boolean verify(JComponent component) {
            // check text in this text field here
            JTextField tf = (JTextField) component;

            // getNumberOfInstances is taken to return a negative count for text that is not a
            // valid range, so only negative results are rejected. Returning false makes Swing keep
            // focus in the field until the text is fixed.
            boolean bVerified = (CallNumberSplitter.getNumberOfInstances(tf.getText()) >= 0);
            if (!bVerified) {
                JOptionPane.showMessageDialog(getRootPane(), Translation.translate("$<msg_invalid_instance_range>"));
            }
            return bVerified;
        }
    }

    JCheckBoxEx
            m_chkAddSpaceAfterSeparator = new JCheckBoxEx(Translation.translate("$<add_space_after_separator>"));
    JCheckBoxEx m_chkEveryInstance = new JCheckBoxEx(Translation.translate("$<every_instance>"));
    JCheckBoxEx m_chkEachInstanceOnOwnLine = new JCheckBoxEx(Translation.translate("$<each_instance_on_own_line>"));

    JButtonEx m_btnCancel = new JButtonEx(Translation.translate("$<Cancel>"));
    JButtonEx m_btnOK = new JButtonEx(Translation.translate("$<OK>"));

    JTextFieldEx m_tfInstancesRange = new JTextFieldEx(FieldSubfieldInstanceDlg.MAX_RANGE); // for
                                                                                            // range
                                                                                            // of
                                                                                            // instances,
    // like 1,2,5-20 etc
    JTextFieldEx m_tfInstanceSeparator = new JTextFieldEx(1); // for separator,
                                                                // to separate
                                                                // groups of
                                                                // instances

    MARCElement m_marcElement = new MARCElement();
    boolean m_bFieldElement = true; // whether we work with field instances
                                    // data,
                                    // or with sf instances

    public FieldSubfieldInstanceDlg(MARCElement marcElType, boolean bFieldElement) {
        // The no-owner JDialog constructor gives a modeless dialog, unlike the other two
        // constructors, which are modal.
        super();
        Init(marcElType, bFieldElement);
    }

    /**
     * @param frame
     */
    public FieldSubfieldInstanceDlg(Frame frame, MARCElement marcElType, boolean bFieldElement) {
        super(frame, true);
        Init(marcElType, bFieldElement);
    }

    /**
     * @param dlg
     */
    public FieldSubfieldInstanceDlg(Dialog dlg, MARCElement marcElType, boolean bFieldElement) {
        super(dlg, true);
        Init(marcElType, bFieldElement);
    }

    private void Init(MARCElement marcElType, boolean bFieldElement) {
        // With a null element the dialog edits its own fresh MARCElement. Otherwise UpdateData
        // writes straight into the caller's object.
        if (marcElType != null) {
            m_marcElement = marcElType;
        }
        m_bFieldElement = bFieldElement;

        // Any exception while building the dialog is only printed, so the dialog can still be
        // shown half built.
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void jbInit() throws Exception {
        JLabel lblInstances = new JLabel(Translation.translate("$<instances_range:3>"));
        JLabel lblSeparator = new JLabel(Translation.translate("$<instance_separator:3>"));

        setResizable(false);
        setTitle(Translation.translate("$<instances>"));
        Container panel = getContentPane();
        panel.setLayout(new GridBagLayout());

        m_chkAddSpaceAfterSeparator.setToolTipText(Translation.translate("$<tt_space_after_separator>"));
        m_chkEveryInstance.setToolTipText(Translation.translate("$<tt_print_every_instance>"));
        // The logic here is that when 'every instance' checkbox is being
        // clicked,
        // we need to set itself appropriately ( consider 'Field Range'
        // text field, then,
        // then, and keep 'every instances' checkbox enabled or disabled. E.g.,
        // if 'fields range' is empty or has 3 or more instances, if 'every
        // instances checkbox is unchecked
        // and we click into it, checkbox state is still needs to be changed,
        // still needs
        // to show that it is 'select' (checked')
        // Last action listener added - when user wants to uncheck existeing
        // check and turn it off.
        //
        m_chkEveryInstance.addActionListener(new ActionListener() {
            // Both listeners end in EnableButtons, so the enable state comes out the same
            // whichever listener Swing notifies first.
            public void actionPerformed(ActionEvent e) {
                EnableButtons();
            }
        });

        // When 'every instance' is being unchecked and the range gives at most one instance (or is
        // invalid), 'each instance on own line' is cleared. EnableButtons then disables it, so no
        // hidden checked state is left to be saved.
        m_chkEveryInstance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String fieldRange = m_tfInstancesRange.getText();
                if (!m_chkEveryInstance.isSelected()
                        && CallNumberSplitter.getNumberOfInstances(fieldRange) <= 1) {
                    // Reset check box to false value, and turn off 'every line'
                    // check box
                    // similar to 'add space after separator' case
                    m_chkEachInstanceOnOwnLine.setSelected(false);
                }
                EnableButtons();
            }
        });
        m_chkEachInstanceOnOwnLine.setToolTipText(Translation.translate("$<tt_print_every_instance_on_own_line>"));
        m_btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The values are copied into the element before the dialog closes. Cancel skips
                // this, so the element stays untouched.
                UpdateData();
                dispose();
            }
        });
        // Clicking Cancel must not run the range verifier first, or invalid range text would block
        // the way out of the dialog.
        m_btnCancel.setVerifyInputWhenFocusTarget(false);
        m_btnCancel.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        } );
        m_tfInstancesRange.setInputVerifier(new FieldRangeInputVerifier());
        // text should always have something; should not be empty, more over,
        // should not be
        // invalid, like "5d" or "a3k" -- this is not 'instance range'
        m_tfInstancesRange.addEditingListener(new EditingListener() {
            public void enterPressed(EventObject evt) {
                EnableButtons();
            }

            public void valueChanged(EventObject evt) {
                EnableButtons();
            }

            public void focusLost(EventObject evt) {
                EnableButtons();
            }
        });
        m_tfInstancesRange.setToolTipText(Translation.translate("$<tt_enter_range_of_instances>"));
        m_tfInstancesRange.setAllowedSymbols(2); // instances
                                                 // range
                                                 // may
                                                 // have
                                                 // some
                                                 // 'difficult'
                                                 // characters,
        // like '-'
        // as range separator, or ','
        // as instances separator
        m_tfInstancesRange.setAllowedSymbols("-,");

        m_tfInstanceSeparator.setToolTipText(Translation.translate("$<tt_enter_separator>"));
        // Only text changes matter here, since they decide whether 'add space after separator' is
        // enabled.
        m_tfInstanceSeparator.addEditingListener(new EditingListener() {
            public void focusLost(EventObject evt) {
            }

            public void enterPressed(EventObject evt) {
            }

            public void valueChanged(EventObject evt) {
                EnableButtons();
            }
        });

        panel.add(
                lblInstances,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        panel.add(
                lblSeparator,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        panel.add(
                m_tfInstancesRange,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 5, 0, 0), 80, 0));
        panel.add(
                m_tfInstanceSeparator,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 5, 0, 0), 80, 0));
        panel.add(
                m_chkAddSpaceAfterSeparator,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        panel.add(
                m_chkEveryInstance,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        // This checkbox spans two columns, unlike the other checkboxes.
        panel.add(
                m_chkEachInstanceOnOwnLine,
                new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        panel.add(
                m_btnOK,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        panel.add(
                m_btnCancel,
                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));
        // This runs after every component is added, so both buttons are in the panel when sizes
        // are equalised.
        WFUIManager.setEqualButtonsSize(panel);

        // Initialize all controls with relevant data.(that is, field or
        // sf-element)
        if (m_bFieldElement) {
            m_tfInstancesRange.setText(m_marcElement.getFieldRange());
            String sSep = m_marcElement.getFieldSeparator();
            // A stored separator longer than one character is taken to be a separator plus the
            // space added by UpdateData. For example, "; " shows ";" with 'add space' checked. An
            // empty separator leaves the field empty and the checkbox unchanged.
            if (sSep.length() > 0) {
                m_tfInstanceSeparator.setText(sSep.substring(0, 1));
                m_chkAddSpaceAfterSeparator.setSelected(sSep.length() > 1);
            }
            m_chkEveryInstance.setSelected(m_marcElement.getDisplayAllFieldInstances());
            m_chkEachInstanceOnOwnLine.setSelected(m_marcElement.getDisplayEveryFieldInstancesOnOwnLines());
        }
        else {
            m_tfInstancesRange.setText(m_marcElement.getSubFieldRange());
            String sSep = m_marcElement.getSFSeparator();
            if (sSep.length() > 0) {
                m_tfInstanceSeparator.setText(sSep.substring(0, 1));
                m_chkAddSpaceAfterSeparator.setSelected(sSep.length() > 1);
            }
            m_chkEveryInstance.setSelected(m_marcElement.getDisplayAllSubFieldInstances());
            m_chkEachInstanceOnOwnLine.setSelected(m_marcElement.getDisplayEverySubFieldInstancesOnOwnLines());
        }
        lblInstances.setDisplayedMnemonic(Translation.translate("$<mnm_ld_instances_range>").charAt(0));
        lblSeparator.setDisplayedMnemonic(Translation.translate("$<mnm_ld_instances_sep>").charAt(0));
        m_chkAddSpaceAfterSeparator.setMnemonic(Translation.translate("$<mnm_ld_add_space>").charAt(0));
        m_chkEveryInstance.setMnemonic(Translation.translate("$<mnm_ld_every_instance>").charAt(0));
        m_chkEachInstanceOnOwnLine.setMnemonic(Translation.translate("$<mnm_ld_instance_own_line>").charAt(0));
        m_btnCancel.setMnemonic(Translation.translate("$<shortcut_key_cancel>").charAt(0));
        m_btnOK.setMnemonic(Translation.translate("$<shortcut_key_ok>").charAt(0));

        // Neither button can become the root pane default, so Enter in a text field does not press
        // OK. In the range field Enter only reruns EnableButtons.
        m_btnOK.setDefaultCapable(false);
        m_btnCancel.setDefaultCapable(false);

        // This sets the initial enable state from the values just loaded; the listeners do not
        // fire for setText and setSelected called above.
        EnableButtons();
    }

    /**
     * Copies the dialog state into the field or subfield part of the element, chosen by
     * m_bFieldElement.
     */
    private void UpdateData() {
        // separator is either empty string => 'separator' exists, and we need
        // no wrong update
        // i.e. if initially separator existed, and we now blanked it, separator
        // must be emptied,
        // so getFieldSeparator() method return '' - i.e. it exists and empty,
        // so user may
        // decide related groups of subfields to be displayed, etc.
        String sSep = m_tfInstanceSeparator.getText();
        // The space is appended only to a non-empty separator, matching the checkbox being
        // disabled when the separator is empty. For example, ";" with the box checked gives "; ",
        // while an empty field stays "" and clears the stored separator.
        if (sSep.length() > 0 && m_chkAddSpaceAfterSeparator.isSelected()) {
            sSep += ' '; // add space, if asked
        }

        // Put appropriate values into marc element. According to field or
        // subfield flag
        if (m_bFieldElement) {
            m_marcElement.setFieldRange(m_tfInstancesRange.getText());
            m_marcElement.setFieldSeparator(sSep);
            m_marcElement.setDisplayAllFieldInstances(m_chkEveryInstance.isSelected());
            m_marcElement.setDisplayEveryFieldInstancesOnOwnLines(m_chkEachInstanceOnOwnLine.isSelected());
        }
        else {
            m_marcElement.setSubFieldRange(m_tfInstancesRange.getText());
            m_marcElement.setSFSeparator(sSep);
            m_marcElement.setDisplayAllSubFieldInstances(m_chkEveryInstance.isSelected());
            m_marcElement.setDisplayEverySubFieldInstancesOnOwnLines(m_chkEachInstanceOnOwnLine.isSelected());
        }
    }

    /**
     * Recomputes which controls are usable from the 'every instance' box, the separator text and
     * the instance count of the range text.
     */
    private void EnableButtons() {
        int nNInstances = CallNumberSplitter.getNumberOfInstances(m_tfInstancesRange.getText());

        boolean bEnabled = m_chkEveryInstance.isSelected();

        // While 'every instance' is selected the range is not used, so its field is disabled.
        m_tfInstancesRange.setEnabled(!bEnabled);

        m_chkAddSpaceAfterSeparator.setEnabled(m_tfInstanceSeparator.getText().length() > 0);
        // Enable 'each instance..' checkbox only when 'every instance'
        // checkbox is selected, or there are more than one instances in
        // 'Instances range' text field
        m_chkEachInstanceOnOwnLine.setEnabled(m_chkEveryInstance.isSelected() || nNInstances > 1);
    }

}
