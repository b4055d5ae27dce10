package Wizards.workflows.Catwfs.Authority;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.authority.AuthorityOptions;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityRecord;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.GeneralDates;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.panels.TablePanel;
import com.velsanix.uiextensions.standards.JLFSpacing;
import com.velsanix.util.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Control panel for Authority Records.
 */
public final class AuthControlPanel extends TablePanel implements DocumentListener {

    private String m_strRecordID; // The ID of this Authority Record
    private String m_strAuthTerm; // The Authority Term
    private String m_strSource; // Source
    private String m_strDateCreated; // Date of creation
    private String m_strDateModified; // Date modified
    private String m_strPreviouslyModifiedBy; // Login name of user who last modified
    private String m_strAuthorizationLevel; // Authorization level code
    private String m_strRecordFormat; // Authority record format
    private String m_strDateAuthorized; // Date authorized
    private String m_strCreatedBy; // Login name of user who created
    private String m_strModifiedBy; // Login name of user who modified

    // Swing Controls

    private JTextFieldEx m_tfRecordID = new JTextFieldEx(16);
    private JTextFieldEx m_tfSource = new JTextFieldEx(20);
    private JTextField m_tfDateCreated = new JTextField();
    private JTextField m_tfDateModified = new JTextField();
    private JTextField m_tfPreviouslyModifiedBy = new JTextField();

    private JComboBoxEx m_cboAuthorizationLevel;
    private JComboBoxEx m_cboRecordFormat;
    private JComboBoxEx m_cboDateAuthorized;
    private JComboBoxEx m_cboCreatedBy;
    private JComboBoxEx m_cboModifiedBy;

    private JLabel m_lbAuthorizationLevel;
    private JLabel m_lbRecordFormat;
    private JLabel m_lbDateAuthorized;
    private JLabel m_lbCreatedBy;
    private JLabel m_lbModifiedBy;

    private boolean m_bEditable;
    private boolean m_bInitializing = false;
    private boolean m_userCanSelectFormat = true;

    /**
     * Read once when the class loads, so every panel shares this setting and a configuration
     * change needs a restart.
     */
    private static final boolean m_displayDescriptions = ConfigLib.isDisplayPolicyDescription();

    /**
     * Constructor for an Authority Control Panel.
     *
     * @param editable is a boolean which indicates whether or not it's editable
     */
    public AuthControlPanel(boolean editable) {
        this(editable, false);
    }

    /**
     * Constructor for an Authority Control Panel.
     *
     * @param editable is a boolean which indicates whether it's editable
     *
     * @param use_default prevents changes to the record type
     */
    public AuthControlPanel(boolean editable, boolean use_default) {
        m_bEditable = editable;
        // A read-only panel can never choose the format, so the format is always shown as a label
        // there.
        if (m_bEditable == false || use_default) {
            m_userCanSelectFormat = false;
        }

        // addControls() must run first: it creates the combo boxes that the policy lists below
        // fill.
        addControls();

        // If in Edit mode, add Combo Box values from Policies.
        Policies policies = HatWrapper.getPolicies(null);
        if (m_bEditable) {
            try {
                m_cboAuthorizationLevel.addItems(policies.getAuthorizationLevel(), true);
                // The date combo is editable so a date can be typed as well as picked from the
                // list.
                m_cboDateAuthorized.setEditable(true);
                m_cboDateAuthorized.addItems(GeneralDates.getAvailableValues());

                // The listener goes on the editor's document so that each keystroke reports a
                // change, not only a list selection.
                Component editor = m_cboDateAuthorized.getEditor().getEditorComponent();
                if (editor instanceof JTextComponent) {
                ((JTextComponent) editor).getDocument().addDocumentListener(this);
                }

                // The format list is fetched even when it is not used, because the format combo
                // exists only when the format is selectable.
                Policy tmp = policies.getFormatList("PURPOSE|AUTHORITY");
                if (m_userCanSelectFormat) {
                    m_cboRecordFormat.addItems(tmp);
                }

                tmp = policies.getUserAccessList(); // both lists are the same.
                m_cboCreatedBy.addItems(tmp);
                m_cboModifiedBy.addItems(tmp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Listeners are attached after the combos are filled, so loading the items fires no
            // change events.
            setListener(m_tfRecordID);
            setListener(m_tfSource);
            m_cboAuthorizationLevel.addActionListener(this);
            if (m_userCanSelectFormat) {
                m_cboRecordFormat.addActionListener(this);
            }
            m_cboCreatedBy.addActionListener(this);
            m_cboModifiedBy.addActionListener(this);

        } else {
            // In read-only mode the text fields lose their border and editing; the combo fields
            // were created as labels instead.
            setReadonly(m_tfRecordID);
            setReadonly(m_tfSource);
            setReadonly(m_tfDateCreated);
            setReadonly(m_tfDateModified);
            setReadonly(m_tfPreviouslyModifiedBy);
        }
    }

    /**
     * Returns the ID of the Authority Record if it is loaded
     *
     * @return null if no Authority Record is initialized
     */
    public String getID() {
        return m_strRecordID;
    }

    /**
     * Returns the Authority Term if it is loaded
     *
     * @return null if no Authority Record is initialized
     */
    public String getAuthTerm() {
        return m_strAuthTerm;
    }

    private void setReadonly(JTextField cControl) {
        cControl.setBorder(null);
        cControl.setEditable(false);
    }

    /**
     * Add all controls to the TablePanel.
     */
    private void addControls() {

        if (m_bEditable) {
            m_cboAuthorizationLevel = new JComboBoxEx();
            m_cboDateAuthorized = new JComboBoxEx();
            m_cboCreatedBy = new JComboBoxEx();
            m_cboModifiedBy = new JComboBoxEx();
        } else {
            m_lbAuthorizationLevel = new JLabel();
            m_lbDateAuthorized = new JLabel();
            m_lbCreatedBy = new JLabel();
            m_lbModifiedBy = new JLabel();
        }

        if (m_userCanSelectFormat) {
            m_cboRecordFormat = new JComboBoxEx();
        } else {
            m_lbRecordFormat = new JLabel();
        }

        String[] colHeadings = {
            "$<auth_basic_auth_info>",
            "$<auth_authorization>",
            "$<auth_creation>",
            "$<auth_basic_auth_info>"
        };

        if (!m_bEditable) {
            // In read-only mode, spacing slot 4 is zero and all other slots keep the default.
            m_jlf = new JLFSpacing() {
                @Override
                public int getSpace(int nSpace) {
                    int iRet;
                    switch (nSpace) {
                        case 4:
                            iRet = 0;
                            break;
                        default:
                            iRet = super.getSpace(nSpace);
                    }
                    return iRet;
                }
            };
        }

        // In edit mode the section values 0 to 3 pair with the four colHeadings entries. Read-only
        // mode passes -1 for every row.
        int sep2 = m_bEditable ? 0 : -1;
        int sep3 = m_bEditable ? 1 : -1;
        int sep4 = m_bEditable ? 2 : -1;
        int sep5 = m_bEditable ? 3 : -1;
        int colSpan = 1;

        // Edit mode has ten rows because it adds the previously-modified row. Read-only mode sizes
        // the array to nine, so init() gets no null entry.
        Control[] controls = new Control[m_bEditable ? 10 : 9];

        // row++ numbers the rows in array order, 0 to 8 or 9. Inserting a control shifts every
        // later row.
        int row = 0;
        controls[0] = new Control(
                m_tfRecordID,
                "$<auth_ID:3>",
                "$<auth_mnm_ID>",
                "",
                m_bEditable, 0, row++, sep2, colSpan);

        controls[1] = new Control(
                m_userCanSelectFormat ? m_cboRecordFormat : m_lbRecordFormat,
                "$<auth_rec_format:3>",
                "$<auth_mnm_rec_format>",
                "$<auth_tt_rec_format>",
                m_bEditable, 0, row++, sep2, colSpan);

        controls[2] = new Control(
                m_tfSource,
                "$<auth_source:3>",
                "$<auth_mnm_source>",
                "",
                m_bEditable, 0, row++, sep2, colSpan);

        controls[3] = new Control(
                m_bEditable ? m_cboDateAuthorized : m_lbDateAuthorized,
                "$<auth_date_authorized:3>",
                "$<auth_mnm_date_authorized>",
                "",
                m_bEditable, 0, row++, sep3, colSpan);

        controls[4] = new Control(
                m_bEditable ? m_cboAuthorizationLevel : m_lbAuthorizationLevel,
                "$<auth_level:3>",
                "$<auth_mnm_level>",
                "",
                m_bEditable, 0, row++, sep3, colSpan);

        // Creation and modification dates are always passed false, so they are never editable,
        // even in edit mode.
        controls[5] = new Control(
                m_tfDateCreated,
                "$<auth_date_created:3>",
                "$<auth_mnm_date_created>",
                "",
                false, 0, row++, sep4, colSpan);

        controls[6] = new Control(
                m_bEditable ? m_cboCreatedBy : m_lbCreatedBy,
                "$<auth_created_by:3>",
                "$<auth_mnm_created_by>",
                "",
                m_bEditable, 0, row++, sep4, colSpan);

        controls[7] = new Control(
                m_tfDateModified,
                "$<auth_date_modified:3>",
                "$<auth_mnm_date_modified>",
                "",
                false, 0, row++, sep5, colSpan);

        controls[8] = new Control(
                m_bEditable ? m_cboModifiedBy : m_lbModifiedBy,
                "$<auth_modified_by:3>",
                "$<auth_mnm_modified_by>",
                "",
                m_bEditable, 0, row++, sep5, colSpan);

        if (m_bEditable) {
            controls[9] = new Control(
                    m_tfPreviouslyModifiedBy,
                    "$<auth_prev_mod_by:3>",
                    "$<auth_mnm_previously_modified>",
                    "",
                    false, 0, row++, sep5, colSpan);
        }

        init(colHeadings, controls);

        if (m_bEditable) {
            setPreferredSize(new Dimension(400, 400));
        }
    }

    /**
     * Set editing listener for a text field that can be edited in "Edit mode." This event
     * processing is required to notify listeners that the record is modified.
     *
     * @param cTextInput is a JTextFieldEx.
     */
    private void setListener(final JTextFieldEx cTextInput) {
        cTextInput.addEditingListener(new EditingListener() {
            public void focusLost(EventObject event) {
            }

            public void enterPressed(EventObject event) {
            }

            public void valueChanged(EventObject event) {
                fireActionEvent(new ActionEvent(AuthControlPanel.this, 0, ""));
            }
        });
    }

    /**
     * Initializes the Authority Control Panel with a DataSpace list of control panel fields.
     * You can initialize several times; values already set are kept. If you want to force it to
     * accept new values you must clear() then initialize().
     *
     * @param cAuthRecordDSList is a list of index fields.
     * @param fromField is a boolean that specifies initializing from a field search.
     */
    public void initialize(DataSpace cAuthRecordDSList, boolean fromField) {
        if (cAuthRecordDSList == null) {
            return;
        }

        String value;

        SimpleData dataItem;

        if (fromField) {  // Get the code
            // From a field search the ID is also written into the text field; otherwise only the
            // stored value is set and the text field is left as it was.
            m_strRecordID = initialize(cAuthRecordDSList, "ab", m_tfRecordID, m_strRecordID);
        } else { 	// set the value for display
            dataItem = cAuthRecordDSList.finddata("ab");
            if (dataItem != null) {
                m_strRecordID = dataItem.getData();
            }
        }

        // The term has no control; it is only stored for getAuthTerm().
        m_strAuthTerm = initialize(cAuthRecordDSList, "ag", null, m_strAuthTerm);
        m_strSource = initialize(cAuthRecordDSList, "aa", m_tfSource, m_strSource);
        m_strDateCreated = initialize(cAuthRecordDSList, "ad", m_tfDateCreated, m_strDateCreated);
        m_strDateModified = initialize(cAuthRecordDSList, "ae", m_tfDateModified, m_strDateModified);
        m_strPreviouslyModifiedBy = initialize(cAuthRecordDSList, "ap", m_tfPreviouslyModifiedBy, m_strPreviouslyModifiedBy);

        // Each call picks the same control that addControls() placed in the layout.
        m_strAuthorizationLevel = initialize(cAuthRecordDSList, "aj", m_bEditable ? m_cboAuthorizationLevel : m_lbAuthorizationLevel, m_strAuthorizationLevel);

        m_strRecordFormat = initialize(cAuthRecordDSList, "IK", m_userCanSelectFormat ? m_cboRecordFormat : m_lbRecordFormat, m_strRecordFormat);

        m_strDateAuthorized = initialize(cAuthRecordDSList, "aq", m_bEditable ? m_cboDateAuthorized : m_lbDateAuthorized, m_strDateAuthorized);

        m_strCreatedBy = initialize(cAuthRecordDSList, "an", m_bEditable ? m_cboCreatedBy : m_lbCreatedBy, m_strCreatedBy);

        m_strModifiedBy = initialize(cAuthRecordDSList, "ao", m_bEditable ? m_cboModifiedBy : m_lbModifiedBy, m_strModifiedBy);

        // Replace codes with their policy descriptions where configured.
        try {
            Policies cPolicies = HatWrapper.getPolicies(null);
            Policy cUserPolicy = cPolicies.getUserAccessList(); // same policy for created and modified by

            if (!m_bEditable) {
                // Replace the authorized code with the text that it represents.
                if (m_displayDescriptions) {
                    value = cPolicies.getAuthorizationLevel().getDescription(m_strAuthorizationLevel);
                    // A null or empty description leaves the raw code on display.
                    if (value != null && value.length() > 0) {
                        m_lbAuthorizationLevel.setText(value);
                    }

                    value = cUserPolicy.getDescription(m_strCreatedBy);
                    if (value != null && value.length() > 0) {
                        m_lbCreatedBy.setText(value);
                    }
                    value = cUserPolicy.getDescription(m_strModifiedBy);
                    if (value != null && value.length() > 0) {
                        m_lbModifiedBy.setText(value);
                    }
                }
            } else {
                if (m_displayDescriptions) {
                    // Replace just the previously modified by
                    value = cUserPolicy.getDescription(m_strPreviouslyModifiedBy);
                    if (value != null && value.length() > 0) {
                        m_tfPreviouslyModifiedBy.setText(value);
                    }
                }
            }

            // When the format is not selectable, its label always shows the description, whatever
            // m_displayDescriptions says.
            if (!m_userCanSelectFormat) {
                value = cPolicies.getFormatList("PURPOSE|AUTHORITY").getDescription(m_strRecordFormat);
                m_lbRecordFormat.setText(value);
            }

        } catch (HatWrapperException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the Authority Record Control Panel to it's empty initial state.
     */
    public void clear() {
        // m_bInitializing holds back the change events that setText and setSelectedIndex would
        // otherwise fire.
        m_bInitializing = true;

        m_strRecordID = null;
        m_strAuthTerm = null;
        m_strSource = null;
        m_strDateCreated = null;
        m_strDateModified = null;
        m_strPreviouslyModifiedBy = null;
        m_strAuthorizationLevel = null;
        m_strRecordFormat = null;
        m_strDateAuthorized = null;
        m_strCreatedBy = null;
        m_strModifiedBy = null;

        m_tfRecordID.setText("");
        m_tfSource.setText("");
        m_tfDateCreated.setText("");
        m_tfDateModified.setText("");
        m_tfPreviouslyModifiedBy.setText("");

        if (m_bEditable) {
            m_cboAuthorizationLevel.setSelectedIndex(0);
            if (m_userCanSelectFormat) {
                m_cboRecordFormat.setSelectedIndex(0);
            }
            m_cboDateAuthorized.setSelectedIndex(0);
            m_cboCreatedBy.setSelectedIndex(0);
            m_cboModifiedBy.setSelectedIndex(0);
        }
        m_bInitializing = false;
    }

    /**
     * Initializes the control from a DataSpace list of control panel fields.
     *
     * @param cAuthRecordDSList is a list of index fields.
     * @param anAuthKey is the field code of the control field.
     * @param cControl is the dependent control, if any.
     * @param displayValue is the control's display value, if any.
     *
     * @return a String value if a code is found in the dataspace.
     */
    private String initialize(DataSpace cAuthRecordDSList, String anAuthKey, JComponent cControl, String displayValue) {
        // A non-null stored value short-circuits, so each field is filled only once until clear()
        // sets it back to null.
        if (displayValue != null) {
            return displayValue; // we have already initialized the control
        }

        String strField = null;

        SimpleData dataItem;

        // Programmatic setText and setSelection calls below must not be reported as user edits.
        m_bInitializing = true;

        dataItem = cAuthRecordDSList.finddata(anAuthKey);
        if (dataItem != null) {
            strField = dataItem.getData();

            if (cControl instanceof JTextField) {
                ((JTextField) cControl).setText(strField);
            } else if (cControl instanceof JLabel) {
                ((JLabel) cControl).setText(strField);
            } else if (cControl instanceof JComboBox) {
                JComboBox cCombo = (JComboBox) cControl;
                // The internal date is converted to display form and set as the selection. The
                // editable combo accepts it even when it is not in the list.
                if (cCombo == m_cboDateAuthorized) {
                    displayValue = GeneralDates.convertDateFromInternal(strField);
                    m_cboDateAuthorized.setSelectedItem(displayValue);
                } else {
                    // Other combos are matched by code. With no match the selection stays where it
                    // was.
                    for (int i = 0, max = cCombo.getItemCount(); i < max; i++) {
                        if (equals(cCombo.getItemAt(i), strField)) {
                            cCombo.setSelectedIndex(i);
                            break;
                        }
                    }
                }
            }
        }

        m_tfRecordID.requestFocus();

        m_bInitializing = false;

        // Null when the key is absent, so the field stays unset and a later initialize() can still
        // fill it.
        return strField;
    }

    /**
     * Compare contents from code listing and saved value.  Saved value may be displayable text.
     *
     * @return true if the contents are equals.
     */
    private boolean equals(Object itemInList, String savedValue) {
        if (itemInList instanceof ICodeValuePair) {
            return Utils.equals(((ICodeValuePair) itemInList).getCode(), savedValue);
        } else {
            return Utils.equals(itemInList.toString(), savedValue);
        }
    }

    /**
     * Returns true if the contents of a text field has been modified.
     *
     * @return true if the contents have been edited.
     */
    private boolean isModified(JTextField cControl, String displayValue) {
        return !Utils.equals(cControl.getText(), displayValue);
    }

    /**
     * Returns true if the contents of a combo field has been modified.
     *
     * @return true if the contents have been edited.
     */
    private boolean isModified(JComboBox cControl, String displayValue) {
        return !equals(cControl.getSelectedItem(), displayValue);
    }

    /**
     * Returns true if the Authorized date has been modified.
     *
     * @return true if the contents have been edited.
     */
    private boolean isDateAuthorizedModified() {
        String value = getDateAuthorized(true);
        if (value != null) {
            return !equals(value, m_strDateAuthorized);
        }
        return false;
    }

    /**
     * true reads the editor's document text, which may not be committed as the selection yet.
     * false reads the selected object: its code if it is a code/value pair, otherwise the
     * converted string.
     */
    private String getDateAuthorized(boolean bEditBox) {
        String strValue;
        if (bEditBox) {
            JTextComponent editComp = (JTextComponent) m_cboDateAuthorized.getEditor().getEditorComponent();
            try {
                strValue = GeneralDates.convertDateToInternal(editComp.getDocument().getText(0, editComp.getDocument().getLength()));
            } catch (BadLocationException ble) {
                strValue = null;
                ble.printStackTrace();
            }
        } else {
            Object obj = m_cboDateAuthorized.getSelectedObject();
            if (obj instanceof ICodeValuePair) {
                strValue = ((ICodeValuePair) obj).getCode();
            } else {
                strValue = GeneralDates.convertDateToInternal((String) obj);
            }
        }
        return strValue;
    }

    /**
     * Validates the data. If invalid, the user is alerted with a dialog and focus is given to
     * the invalid control.
     *
     * @return true if data is valid
     */
    public boolean isDataValid() {
        // Only the record ID is checked: it must be non-empty.
        if (m_tfRecordID.getText() == null || m_tfRecordID.getText().length() == 0) {
            BuiltinDialog.displayErrorMessage(this, Translation.translate("$<error:u>"), "$<auth_err_authority_ID>");
            m_tfRecordID.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Modifies attributes of an Authority Record.
     *
     * @return the ID of the modified Authority Record
     */
    public String save() throws HatWrapperException {
        // With nothing modified, no request is sent and the stored ID is returned.
        if (isModified()) {
            EditAuthorityRecord cEdit = new EditAuthorityRecord();

            // The stored (old) ID names the record to edit; a changed ID is sent separately
            // through setNewID.
            cEdit.setID(m_strRecordID);

            AuthorityOptions cOptions = cEdit.getOptions();

            if (isModified(m_tfRecordID, m_strRecordID)) {
                cEdit.setNewID(m_tfRecordID.getText());
            }

            if (isModified(m_tfSource, m_strSource)) {
                cOptions.setSource(m_tfSource.getText());
            }

            if (isModified(m_cboAuthorizationLevel, m_strAuthorizationLevel)) {
                cOptions.setLevel(getCodeOfSelectedItem(m_cboAuthorizationLevel));
            }

            if (m_userCanSelectFormat && isModified(m_cboRecordFormat, m_strRecordFormat)) {
                cOptions.setFormat(getCodeOfSelectedItem(m_cboRecordFormat));
            }

            // Here the committed selection is used, not the editor text that updateModified()
            // reads.
            String strValue = getDateAuthorized(false);

            if (!equals(strValue, m_strDateAuthorized)) {
                cEdit.setCatalogingDate(strValue);
            }

            if (isModified(m_cboCreatedBy, m_strCreatedBy)) {
                cEdit.setLoginNameOfCreator(getCodeOfSelectedItem(m_cboCreatedBy));
            }

            if (isModified(m_cboModifiedBy, m_strModifiedBy)) {
                cEdit.setLoginNameOfModifier(getCodeOfSelectedItem(m_cboModifiedBy));
            }

            SimpleData resField;
            DataSpace cResultList = cEdit.sendAndReceive();

            resField = cResultList.finddata("ab");
            if (resField != null) {
                m_strRecordID = resField.getData();
            }

            // Stored values are reset from the controls (the ID from the server when it returns
            // one), so later isModified checks compare against what was just sent.
            if (resField == null) {
                m_strRecordID = m_tfRecordID.getText();
            }
            m_strSource = m_tfSource.getText();
            // These casts need every combo's selection to be a code/value pair.
            m_strAuthorizationLevel = ((ICodeValuePair) m_cboAuthorizationLevel.getSelectedItem()).getCode();
            if (m_userCanSelectFormat) {
                m_strRecordFormat = ((ICodeValuePair) m_cboRecordFormat.getSelectedItem()).getCode();
            }
            m_strDateAuthorized = strValue;
            m_strCreatedBy = ((ICodeValuePair) m_cboCreatedBy.getSelectedItem()).getCode();
            m_strModifiedBy = ((ICodeValuePair) m_cboModifiedBy.getSelectedItem()).getCode();

            setModified(false);
        }

        return m_strRecordID;
    }

    /**
     * Returns the code of a selected item in a combo box.
     *
     * @param cComboBox is a JComboBox.
     *
     * @return the code of the selected item.
     */
    protected String getCodeOfSelectedItem(JComboBox cComboBox) {
        // Needs a selection that is a code/value pair: no selection gives a NullPointerException,
        // any other item a ClassCastException.
        return (((ICodeValuePair) cComboBox.getSelectedItem()).getCode());
    }

    /**
     * Update the modified flag for an Authority Control Panel
     */
    public void updateModified() {

        boolean bModified;

        bModified = isModified(m_tfRecordID, m_strRecordID)
                || isModified(m_tfSource, m_strSource)
                || isModified(m_cboAuthorizationLevel, m_strAuthorizationLevel)
                || isDateAuthorizedModified()
                || isModified(m_cboCreatedBy, m_strCreatedBy)
                || isModified(m_cboModifiedBy, m_strModifiedBy);
        // The format is checked last and only when it is selectable, since its combo is null
        // otherwise.
        if (!bModified && m_userCanSelectFormat) {
            bModified = isModified(m_cboRecordFormat, m_strRecordFormat);
        }

        setModified(bModified);
    }

    /**
     * Handle value changed
     */
    private void valueChanged() {
        // Changes made while loading or clearing are not reported.
        if (!m_bInitializing) {
            fireActionEvent(new ActionEvent(this, 0, ""));
        }
    }

    public void actionPerformed(ActionEvent event) {
        valueChanged();
    }

    // Implement DocumentListener

    public void insertUpdate(DocumentEvent e) {
        valueChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        valueChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        valueChanged();
    }
}
