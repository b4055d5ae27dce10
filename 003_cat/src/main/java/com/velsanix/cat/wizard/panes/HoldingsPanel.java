package com.velsanix.cat.wizard.panes;

import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.BasicTitleInfoAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import javax.swing.JPanel;

/** The title's MARC holdings records, one row each; a row opens its holdings record. */
public class HoldingsPanel extends JPanel
{
    private final HitlistPanel m_hitlist = new HitlistPanel(HitlistPanel.TITLED_BORDER);
    private BasicTitleInfoAdapter m_adapter;

    public HoldingsPanel()
    {
        super(new BorderLayout());
        add(m_hitlist, BorderLayout.CENTER);
    }

    public void setAdapter(BasicTitleInfoAdapter adapter)
    {
        m_adapter = adapter;
    }

    public HitlistPanel getHoldingsHitlistPanel()
    {
        return m_hitlist;
    }

    public int getHoldingsCount()
    {
        IRecordSet set = m_hitlist.getRecordSet();
        return set == null ? 0 : set.getCount();
    }

    public int getSelectedRecordIndex()
    {
        return m_hitlist.getSelectedRow();
    }

    public IRecordSetElement getRecordSetElementAt(int index)
    {
        IRecordSet set = m_hitlist.getRecordSet();
        try
        {
            return set == null || index < 0 ? null : set.getElement(index);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public IRecordSetElement getSelectedRecordElement()
    {
        return m_hitlist.getSelectedElement();
    }

    /** The library of the selected holdings record ("NS"), or null. */
    public String getHoldingsLibrary()
    {
        IRecordSetElement selected = getSelectedRecordElement();
        return selected == null ? null : selected.getField("NS");
    }

    /** Holdings records are removed in the holdings record's own display, not from this list. */
    public boolean deleteHoldings(ItemIdentifier item)
    {
        return false;
    }

    public void addElementActivationListener(ActionListener listener)
    {
        m_hitlist.addElementActivationListener(listener);
    }

    public void removeElementActivationListener(ActionListener listener)
    {
        m_hitlist.removeElementActivationListener(listener);
    }

    public void addElementSelectionListener(ActionListener listener)
    {
        m_hitlist.addElementSelectionListener(listener);
    }
}
