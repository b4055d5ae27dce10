/*
 * Lets the user choose toolbar files. Field q0 holds a mode, "NONE", "ALL" or "LIST", taken from
 * gadget data. The selection list is built from a shared toolbar table that is filled from
 * "Toolbar" and "Toolcust". Only toolbars whose file exists and whose check macro evaluates true
 * are offered. The list is sorted and passed to the screen as a verify string.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayToolbarList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.Arrays;

public class ToolbarFileList extends MultiplePolicy
{
    public ToolbarFileList()
    {
        super("$<toolbar_list>", null, null);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new ToolbarFileListStart();
    }

    protected class ToolbarFileListStart extends MultiplePolicyStart
    {
        public ToolbarFileListStart()
        {
        }
        
        protected void gadgetStartState()
        {
            setScreenTitle(name);
            initializeData();
            getPolicyList();
            screen = new DisplayToolbarList(verifyList);
            drawScreen(screen, true);
        }

        protected void initializeData()
        {
            // Gadget data of exactly "NONE" or "ALL" is kept as the mode, and any other value
            // becomes "LIST". Without gadget data the mode defaults to "ALL".
            if (isGadgetDataPresent())
            {
                String s = getGadgetData();
                if (Clib.strEqual(s, "NONE") || Clib.strEqual(s, "ALL"))
                    setSimpleData("q0", s);
                else
                    setSimpleData("q0", "LIST");
            }
            else
            {
                setSimpleData("q0", "ALL");
            }
        }

        protected void getPolicyList()
        {
            StringBuffer stringbuffer = new StringBuffer();
            // These objects are not kept. The toolbars come from the static table that is read
            // after both are constructed.
            new ToolBarListFile("Toolbar");
            new ToolBarListFile("Toolcust");
            Object aobj[] = ToolBarListFile.getToolbarTable().values().toArray();
            // Sorts by the natural order of ToolBarInfo. If the elements were not Comparable, this
            // would throw ClassCastException.
            Arrays.sort(aobj);
            for (int i = 0; i < aobj.length; i++)
            {
                ToolBarInfo toolbarinfo = (ToolBarInfo)aobj[i];
                if (!FileLib.fileExists(toolbarinfo.getFilePath()) || !Subroutine.evaluateMacro(toolbarinfo.getCheckMacro()))
                    continue;
                // A bar goes only between items, so two toolbars give "+Name1;file1|+Name2;file2".
                // If no toolbar qualifies, the result is an empty string.
                if (stringbuffer.length() > 0)
                    stringbuffer.append("|");
                stringbuffer.append("+");
                stringbuffer.append(toolbarinfo.getDisplayName());
                stringbuffer.append(";");
                stringbuffer.append(toolbarinfo.getFileName());
            }

            verifyList = stringbuffer.toString();
        }
    }
}
