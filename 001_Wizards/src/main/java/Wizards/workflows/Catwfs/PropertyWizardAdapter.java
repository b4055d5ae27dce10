/*
 * Base for property wizards that delegates to a BasicProperty supplied by the subclass. init
 * creates that property and registers the wizard with WizardManager when the parent is a JDialog,
 * then runs the superclass init. wizardStart returns the property as the first state. The getters
 * return null once cleanupOnClose has released the property, while updateFont and updateTheme
 * expect init to have run.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.Wizard;
import com.velsanix.platform.wizard.WizardManager;

import java.awt.Container;

import javax.swing.JDialog;

public abstract class PropertyWizardAdapter extends PropertyWizard implements Wizard
{
    private BasicProperty m_Property;

    protected abstract BasicProperty createBasicProperty();

    protected StateObject wizardStart()
    {
        return m_Property;
    }

    public void cleanupOnClose()
    {
        if (m_Property != null)
        {
            m_Property.cleanupOnClose();
            // Clearing the reference makes the getters return null afterwards and keeps a second
            // cleanupOnClose from cleaning the same property again.
            m_Property = null;
        }
    }

    public StateObject init(Container parent, StackSpace recevingStack)
    {
        // Set before super.init, so the property exists by the time the superclass reaches
        // wizardStart or the getters.
        m_Property = createBasicProperty();
        
        // add property wizard adapter to wizard manager when hosted in a dialog
        if(parent instanceof JDialog)
            WizardManager.add(this);
            
        return super.init(parent, recevingStack);
    }

    public ConfigureProperties getBehavior()	{ return (m_Property != null) ? m_Property.getBehavior() : null; }
    public DefaultProperties getDefaults()	{ return (m_Property != null) ? m_Property.getDefaults() : null; }
    public ConfigureProperties getHelpers()	{ return (m_Property != null) ? m_Property.getHelpers() : null; }

    public void updateFont()
    {
        // No null check, unlike the getters; call only between init and cleanupOnClose.
        m_Property.updateFont();
    }

    public void updateTheme() {
		m_Property.updateTheme();
    }
}
