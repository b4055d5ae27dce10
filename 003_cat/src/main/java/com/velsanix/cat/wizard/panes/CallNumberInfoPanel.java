package com.velsanix.cat.wizard.panes;

/** The call number information of a title's new call numbers. */
public class CallNumberInfoPanel
{
    /** Whether the call number gadget (and so the call number algorithm) is offered. */
    public static boolean m_bShowCallNumberGadget = true;

    private CallNumberInfoPanel()
    {
    }
}
