package com.velsanix.cat.wizard.panes;

import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.item.DisplayBills;

import java.util.List;

/** The bills the item display shows (unpaid, paid, all). */
public class BillsDisplayOptions extends PolicyDisplayOptions
{
    protected List values()
    {
        List values = DisplayBills.getAvailableValues();
        values.remove(DisplayBills.NO_BILLS);
        return values;
    }

    protected String property()
    {
        return "PROP_ITEMDISPLAY_BILLS_D";
    }

    protected String labelStem()
    {
        return "bills";
    }

    public void addToRequest(Display2Item request)
    {
        request.setDisplayBills((DisplayBills) m_cboType.getSelectedItem());
    }
}
