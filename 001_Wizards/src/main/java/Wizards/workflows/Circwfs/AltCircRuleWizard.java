package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard with a caller-supplied title whose single step is AltCircRuleState.
 */
public class AltCircRuleWizard extends BasicWizard
{
    /**
     * Started from the toolbar, with the toolbar's title.
     */
    public AltCircRuleWizard ()
    {
    }

    /**
     * Creates a new AltCircRuleWizard using the specified title.
     */
    public AltCircRuleWizard (String wizardTitle)
    {
        setWizardTitle (wizardTitle);
    }

    /**
    * Called when the Wizard is initially started.
    */
    protected StateObject wizardStart ( )
    {
        return ( new AltCircRuleState ( ) );
    }
}
