/*
 * Starts the library status workflow with a new LibraryStatusState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class LibraryStatusWizard extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new LibraryStatusState();
    }
}
