/*
 * Wizard that begins on the file type policy list via a new ListFileTypePolicy.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FileTypeConfiguration extends BasicWizard {
    protected StateObject wizardStart() {
        return (new ListFileTypePolicy());
    }
}
