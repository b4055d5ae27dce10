package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/* ---------------------------------------------------------------
 Wizard Name : RegisterUserHelperPropertyWizard
 Description	   : This  wizard can be used to set the helper properties of
 				  the user registration
 Wizard Type	   : PropertyWizard
 --------------------------------------------------------------- */
public class RegisterUserHelperPropertyWizard extends PropertyWizard {

    /**
     * Starts at the helper property state. Passing null is accepted because that constructor
     * ignores its caller.
     */
    protected StateObject wizardStart() {

        return new RegisterUserHelperProperty(null);
    }
}
