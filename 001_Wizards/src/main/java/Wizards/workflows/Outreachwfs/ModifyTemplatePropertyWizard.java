package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * ModifyTemplatePropertyWizard - A Wizard to edit ModifyTemplate properties.
 */

public class ModifyTemplatePropertyWizard extends PropertyWizard
{
        /**
         * Creates the initial state object for the ModifyTemplate properties workflow.
         * @return first state object
         */
        protected StateObject wizardStart()
        {
                // Each run creates a new ModifyTemplateProperty, so no field values carry over
                // from an earlier instance.
                return new ModifyTemplateProperty();
        } /* ModifyTemplatePropertyWizard.wizardStart */
} /* end class ModifyTemplatePropertyWizard */
