/*
 * SelectFileWizard variant that shows a SelectDirectoryScreen under a directory title instead of
 * the file screen. OK and cancel handling are inherited from SelectFile.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.SelectDirectoryScreen;

public class SelectDirectoryWizard extends SelectFileWizard
{
    protected GadgetStateObject gadgetStart()
    {
        return new SelectDirectory();
    }

    protected class SelectDirectory extends SelectFile
    {
        protected void gadgetStartState()
        {
            setScreenTitle("$<select_directory:c>");
            // Assigned to the inherited screen field, which takes the place of the file screen.
            screen = new SelectDirectoryScreen();
            drawScreen(screen, true);
        }
    }
}
