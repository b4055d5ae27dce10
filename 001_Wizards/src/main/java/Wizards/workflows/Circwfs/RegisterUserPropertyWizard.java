/*
 * Supplies the first state of a property wizard: wizardStart returns a new RegisterUserProperty
 * built with a null argument.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RegisterUserPropertyWizard extends PropertyWizard {

    /**
     * Entry point for the entire wizard
     * 
     */
    protected StateObject wizardStart() {
        return new RegisterUserProperty(null);
    }
}
