package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.NullObject;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Item type, home location, item categories and shadow filters of an item search. setOptions
 * must run before updateOptions, which writes the choices back into the options object given to
 * setOptions. An empty combo entry means no filter.
 */
public class SearchOptionsPanel extends JPanel {
    private JComboBoxEx m_cboItemType = new JComboBoxEx();
    private JComboBoxEx m_cboLocation = new JComboBoxEx();
    private JComboBoxEx m_cboItemCat1 = new JComboBoxEx();
    private JComboBoxEx m_cboItemCat2 = new JComboBoxEx();
    private JRadioButton m_rdShadowYes = new JRadioButton(Translation.translate(ShadowOption.YES.getValue()));
    private JRadioButton m_rdShadowNo = new JRadioButton(Translation.translate(ShadowOption.NO.getValue()));
    private JRadioButton m_rdShadowBoth = new JRadioButton(Translation.translate(ShadowOption.BOTH.getValue()));
    private SearchItemOptions m_searchOptions = null;

    public SearchOptionsPanel() {
        // Any exception from building or orienting the panel is printed and swallowed.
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
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new GridBagLayout());
        addRow(0, "$<item_type:c>", m_cboItemType);
        addRow(1, "$<home_locn:u>", m_cboLocation);
        addRow(2, "$<icat1>", m_cboItemCat1);
        addRow(3, "$<icat2>", m_cboItemCat2);

        ButtonGroup bgrpShadow = new ButtonGroup();
        JPanel pnlShadow = new JPanel();
        pnlShadow.setOpaque(false);
        JRadioButton[] shadowButtons = { m_rdShadowYes, m_rdShadowNo, m_rdShadowBoth };
        for (int i = 0; i < shadowButtons.length; i++) {
            bgrpShadow.add(shadowButtons[i]);
            shadowButtons[i].setOpaque(false);
            pnlShadow.add(shadowButtons[i]);
        }
        addRow(4, "$<shadow:1u>", pnlShadow);

        // An empty filler absorbs the leftover space, keeping the controls at the top.
        this.add(new JPanel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0));
    }

    private void addRow(int row, String label, java.awt.Component control) {
        JLabel lbl = new JLabel(Translation.translate(label));
        lbl.setLabelFor(control);
        this.add(lbl, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                StationPreference.getLeftToRight() ? GridBagConstraints.WEST : GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        this.add(control, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 5), 0, 0));
    }

    /**
     * Keeps the given options object itself, not a copy. Fills the combos from the policies and
     * preselects the entries of the options.
     */
    public void setOptions(SearchItemOptions oOptions) {
        m_searchOptions = oOptions;
        Policies oPolicies = HatWrapper.getPolicies();
        try {
            fill(m_cboItemType, oPolicies.getItemTypeList(), m_searchOptions.getItemType());
            fill(m_cboLocation, oPolicies.getLocationList(), m_searchOptions.getHomeLocation());
            fill(m_cboItemCat1, oPolicies.getItemCategory1List(), m_searchOptions.getItemCategory1());
            fill(m_cboItemCat2, oPolicies.getItemCategory2List(), m_searchOptions.getItemCategory2());
        }
        catch (HatWrapperException e) {
            String strErrorMessage = e.getLocalizedMessage();
            if ((strErrorMessage == null) || (strErrorMessage.length() == 0)) {
                strErrorMessage = "$<err_restart_wizard>";
            }
            BuiltinDialog.displayErrorMessage(SearchOptionsPanel.this, "$<error:u>", strErrorMessage);
        }
        ShadowOption shadow = m_searchOptions.getShadow();
        m_rdShadowYes.setSelected(shadow == ShadowOption.YES);
        m_rdShadowNo.setSelected(shadow == ShadowOption.NO);
        m_rdShadowBoth.setSelected(shadow == null || shadow == ShadowOption.BOTH);
    }

    private void fill(JComboBoxEx combo, Policy policy, String code) {
        combo.removeAllItems();
        combo.addItems(policy, new NullObject(""), (code == null) ? null : policy.find(code));
    }

    private static String code(JComboBoxEx combo) {
        ICodeValuePair selected = (ICodeValuePair) combo.getSelectedObject();
        return (selected != null) ? selected.getCode() : null;
    }

    /**
     * Stores the choices in the options from setOptions; an empty entry stores null.
     */
    void updateOptions() {
        m_searchOptions.setItemType(code(m_cboItemType));
        m_searchOptions.setHomeLocation(code(m_cboLocation));
        m_searchOptions.setItemCategory1(code(m_cboItemCat1));
        m_searchOptions.setItemCategory2(code(m_cboItemCat2));
        m_searchOptions.setShadow(m_rdShadowYes.isSelected() ? ShadowOption.YES
                : m_rdShadowNo.isSelected() ? ShadowOption.NO : ShadowOption.BOTH);
    }

    public void mapControls(DefaultPropertiesPanel oPropertiesPanel) {
        oPropertiesPanel.mapControl(SearchItemOptions.ITEM_TYPE, m_cboItemType);
        oPropertiesPanel.mapControl(SearchItemOptions.LOCATION, m_cboLocation);
        oPropertiesPanel.mapControl(SearchItemOptions.ITEM_CAT1, m_cboItemCat1);
        oPropertiesPanel.mapControl(SearchItemOptions.ITEM_CAT2, m_cboItemCat2);
        oPropertiesPanel.mapControl(SearchItemOptions.SHADOW, m_rdShadowYes);
    }
}
