package com.velsanix.cat.wizard.panes;

import com.velsanix.components.lookup.BasicDisplayOptions;
import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.panels.TablePanel;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * A display option of the item display chosen from a policy's values (which bills, checkouts,
 * orders or selection lists are shown), kept in one property; as the holds options are.
 */
abstract class PolicyDisplayOptions extends BasicDisplayOptions
{
    protected JComboBoxEx m_cboType;
    private Object m_selected;

    /** The policy values offered (without the "none" value: showing none is the show check box's). */
    protected abstract List values();

    /** The property the choice is kept in. */
    protected abstract String property();

    /** The label id stem: $<cat_isd_STEM_type>, with its mnemonic and tooltip ids. */
    protected abstract String labelStem();

    protected void initialize() throws Exception
    {
        m_cboType = new JComboBoxEx();
        m_cboType.addItems(values(), true);
        m_cboType.addActionListener(this);
        m_selected = m_cboType.getSelectedItem();
    }

    public void addControls(List controls, int startY, int startX, int length, boolean layoutHorizontally)
    {
        controls.add(new TablePanel.Control(m_cboType, "$<cat_isd_" + labelStem() + "_type>",
            "$<cat_isd_mnm_" + labelStem() + "_type>", "$<cat_isd_tt_" + labelStem() + "_type>", true,
            startX, startY, length, 1));
    }

    public void requestFocus()
    {
        m_cboType.requestFocus();
    }

    public void actionPerformed(ActionEvent ev)
    {
        if (ev.getSource() == m_cboType)
        {
            if (m_cboType.getSelectedItem() != m_selected)
            {
                m_selected = m_cboType.getSelectedItem();
                fireActionEvent(ev);
            }
        }
        else
            super.actionPerformed(ev);
    }

    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        m_cboType.setEnabled(isEnabled);
    }

    public void mapControls(DefaultPropertiesPanel dpp)
    {
        dpp.mapControl(property(), m_cboType);
    }

    public void selectValues(DefaultProperties dp)
    {
        selectValue(m_cboType, dp, property());
    }
}
