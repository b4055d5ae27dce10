package com.velsanix.cat.wizard.panes;

import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.item.SelectionStatus;

import java.util.List;

/** The selection lists the item display shows, by status. */
public class SelectionDisplayOptions extends PolicyDisplayOptions
{
    protected List values()
    {
        List values = SelectionStatus.getAvailableValues();
        values.remove(SelectionStatus.NONE);
        return values;
    }

    protected String property()
    {
        return "PROP_ITEMDISPLAY_SELECTIONS_D";
    }

    protected String labelStem()
    {
        return "selections";
    }

    public void addToRequest(Display2Item request)
    {
        request.setSelectionStatus((SelectionStatus) m_cboType.getSelectedItem());
    }
}
