package com.velsanix.cat.wizard.panes;

import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.item.ChargesLibraryType;
import com.velsanix.hatwrapper.policies.item.DisplayCharges;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.panels.TablePanel;

import java.util.List;

/** The checkouts the item display shows (active, overdue...), and whose library. */
public class CheckoutsDisplayOptions extends PolicyDisplayOptions
{
    /** Whose library the checkouts are counted in (PROP_ITEMDISPLAY_DSPCHGOWN). */
    private JComboBoxEx m_cboLibraryType;

    protected void initialize() throws Exception
    {
        super.initialize();
        m_cboLibraryType = new JComboBoxEx();
        m_cboLibraryType.addItems(ChargesLibraryType.getAvailableValues(), true);
    }

    public void addControls(List controls, int startY, int startX, int length, boolean layoutHorizontally)
    {
        super.addControls(controls, startY, startX, length, layoutHorizontally);
        controls.add(new TablePanel.Control(m_cboLibraryType, "$<cat_isd_checkouts_lib_type>",
            "$<cat_isd_mnm_checkouts_lib_type>", "$<cat_isd_tt_checkouts_lib_type>", true,
            layoutHorizontally ? startX + 1 : startX, layoutHorizontally ? startY : startY + 1, length, 1));
    }

    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        m_cboLibraryType.setEnabled(isEnabled);
    }

    public void mapControls(DefaultPropertiesPanel dpp)
    {
        super.mapControls(dpp);
        dpp.mapControl("PROP_ITEMDISPLAY_DSPCHGOWN", m_cboLibraryType);
    }

    protected List values()
    {
        List values = DisplayCharges.getAvailableValues();
        values.remove(DisplayCharges.NO_CHARGES);
        return values;
    }

    protected String property()
    {
        return "PROP_ITEMDISPLAY_CHARGES_D";
    }

    protected String labelStem()
    {
        return "checkouts";
    }

    public void addToRequest(Display2Item request)
    {
        request.setDisplayCharges((DisplayCharges) m_cboType.getSelectedItem());
    }
}
