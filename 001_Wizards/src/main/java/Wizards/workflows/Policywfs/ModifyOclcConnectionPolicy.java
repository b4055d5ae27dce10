package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOclcConn;

import Wizards.workflows.Policywfs.print.OclcConnectionPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Editor for the Oclc connection policy; it adds only the shared buttons before drawing, with no
 * helpers or field conversion.
 */
public class ModifyOclcConnectionPolicy extends ModifyPolicy{
    public ModifyOclcConnectionPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();

        DisplayOclcConn display = new DisplayOclcConn();

        // writable comes from the constructor and is passed on to drawScreen.
        drawScreen(display, writable);
    }

    /**
    * @return true if the current client supports this module properly;
    * and false, otherwise.
    */
    public boolean isSupported()
    {
        return true;
    }

    /**
      * Returns the print template for this screen.
      *
      * @return VelsanixScreenPrintTemplate - the template for this screen.
      */
      public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new OclcConnectionPrintTemplate();
    }

}
