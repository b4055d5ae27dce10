/*
 * A small panel where the user picks a shelving scheme for call-number browsing. The constructor
 * builds the layout, then applies the station's left-to-right or right-to-left preference to the
 * panel. setOptions must run before updateOptions. setOptions stores the options object, fills the
 * combo from the shelving-scheme policy list and preselects that object's current scheme.
 * updateOptions writes the chosen code back into the same object. mapControls registers the combo
 * with a properties panel under CLASS_SCHEME.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseOptions;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CallNumberBrowseOptionsPanel extends JPanel {
    public CallNumberBrowseOptionsPanel() {
        // jbInit runs first so the label and combo are already added when the orientation is set
        // on this panel.
        try {
            jbInit();
            if (StationPreference.getLeftToRight()) {
                StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
            }
            else {
                StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
            }
        }
        catch (Exception ex) {
            // A layout failure is only printed; the panel is still constructed, possibly with some
            // components missing.
            ex.printStackTrace();
        }
    }

    /**
     * Key under which mapControls registers the shelving-scheme combo with a
     * DefaultPropertiesPanel.
     */
    public static final String CLASS_SCHEME = "PROP_SR_ITEM_LOOKUP_BRWSCLASS_D";
    private JComboBoxEx m_cboShelvingScheme = new JComboBoxEx();
    /**
     * Assigned only by setOptions; updateOptions dereferences it, so calling updateOptions before
     * setOptions throws NullPointerException.
     */
    private CallNumberBrowseOptions m_browseOptions = null;

    private void jbInit() throws Exception {
        JLabel lblShelvingScheme = new JLabel(Translation.translate("$<D126:u3>"));

        this.setLayout(new GridBagLayout());

        // The mnemonic is the first character of the translated text; an empty translation makes
        // charAt(0) throw, and the constructor's catch prints it.
        lblShelvingScheme.setDisplayedMnemonic(Translation.translate("$<cat_lkp_mnm_shelving_scheme>")
                .charAt(0));
        lblShelvingScheme.setLabelFor(m_cboShelvingScheme);

        // Both branches place the label at column 0, row 4 with the same insets; only the anchor
        // differs, WEST for left-to-right and EAST for right-to-left.
        if (StationPreference.getLeftToRight()) {
            this.add(lblShelvingScheme, new GridBagConstraints(
                                                               0,
                                                               4,
                                                               1,
                                                               1,
                                                               0.0,
                                                               0.0,
                                                               GridBagConstraints.WEST,
                                                               GridBagConstraints.NONE,
                                                               new Insets(3, 5, 0, 0),
                                                               0,
                                                               0));
        }
        else {
            this.add(lblShelvingScheme, new GridBagConstraints(
                                                               0,
                                                               4,
                                                               1,
                                                               1,
                                                               0.0,
                                                               0.0,
                                                               GridBagConstraints.EAST,
                                                               GridBagConstraints.NONE,
                                                               new Insets(3, 5, 0, 0),
                                                               0,
                                                               0));

        }
        // The combo shares row 4 in column 1 with weightx 1.0 and horizontal fill, so it takes all
        // extra width.
        this.add(
                 m_cboShelvingScheme,
                 new GridBagConstraints(
                                        1,
                                        4,
                                        1,
                                        1,
                                        1.0,
                                        0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(3, 5, 0, 5),
                                        0,
                                        0));

        // An empty filler panel at row 6, spanning two rows with both weights 1.0 and BOTH fill,
        // absorbs the leftover space so the label and combo stay at the top.
        this.add(
                 new JPanel(),
                 new GridBagConstraints(
                                        0,
                                        6,
                                        1,
                                        2,
                                        1.0,
                                        1.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.BOTH,
                                        new Insets(3, 5, 0, 5),
                                        0,
                                        0));
    }

    public void setOptions(CallNumberBrowseOptions oOptions) {
        m_browseOptions = oOptions;

        Policies oPolicies = HatWrapper.getPolicies();

        try {
            Policy policyShelvingSchemeList = oPolicies.getShelvingSchemeList();

            // find looks up the options' current scheme code in the policy list so the combo opens
            // on that entry.
            m_cboShelvingScheme.addItems(
                                         policyShelvingSchemeList,
                                         policyShelvingSchemeList.find(m_browseOptions.getShelvingScheme()));
        }
        catch (HatWrapperException e) {
            String strErrorMessage = e.getLocalizedMessage();

            // When the exception carries no message, a fixed translation key is shown instead, so
            // the error dialog always has text.
            if ((strErrorMessage == null) || (strErrorMessage.length() == 0)) {
                strErrorMessage = "$<err_restart_wizard>";
            }

            BuiltinDialog.displayErrorMessage(
                                              CallNumberBrowseOptionsPanel.this,
                                              "$<error:u>",
                                              strErrorMessage);
        }
    }

    void updateOptions() {
        ICodeValuePair selectedItem = (ICodeValuePair) m_cboShelvingScheme.getSelectedObject();
        // With nothing selected, the scheme is set to null rather than left at its previous value.
        m_browseOptions.setShelvingScheme(selectedItem != null ? selectedItem.getCode() : null);
    }

    public void mapControls(DefaultPropertiesPanel oPropertiesPanel) {
        oPropertiesPanel.mapControl(CLASS_SCHEME, m_cboShelvingScheme);
    }
}
