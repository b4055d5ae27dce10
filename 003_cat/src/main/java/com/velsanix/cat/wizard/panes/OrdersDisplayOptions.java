package com.velsanix.cat.wizard.panes;

import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.item.DisplayOrders;

import java.util.List;

/** The orders the item display shows (open, loaded, delivered...). */
public class OrdersDisplayOptions extends PolicyDisplayOptions
{
    protected List values()
    {
        List values = DisplayOrders.getAvailableValues();
        values.remove(DisplayOrders.NO_ORDERS);
        return values;
    }

    protected String property()
    {
        return "PROP_ITEMDISPLAY_ORDERS_D";
    }

    protected String labelStem()
    {
        return "orders";
    }

    public void addToRequest(Display2Item request)
    {
        request.setDisplayOrders((DisplayOrders) m_cboType.getSelectedItem());
    }
}
