package com.velsanix.cat.wizard.panes;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** Shows the location policies, the holdings record's location (852 $c) selected. */
public class LocationHelperDialog extends JDialog
{
    public LocationHelperDialog(Frame owner, String location)
    {
        super(owner, Translation.translate("$<location:u>"), false);
        build(location);
    }

    public LocationHelperDialog(Dialog owner, String location)
    {
        super(owner, Translation.translate("$<location:u>"), false);
        build(location);
    }

    private void build(String location)
    {
        Object[] locations = new Object[0];
        try
        {
            Policy list = HatWrapper.getPolicies(null).getLocationList();
            if (list != null)
                locations = list.toArray();
        }
        catch (Exception ex)
        {
            // no location list: the helper shows none
        }
        JList list = new JList(locations);
        for (int i = 0; location != null && i < locations.length; i++)
            if (location.equals(String.valueOf(locations[i])) || locations[i].toString().startsWith(location + " "))
                list.setSelectedIndex(i);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        setSize(300, 300);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
