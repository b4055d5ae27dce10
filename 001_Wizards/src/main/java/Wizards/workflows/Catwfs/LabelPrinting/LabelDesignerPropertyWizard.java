/*
 * Supplies the label designer's property setup: a basic property bound to LabelDesignerWizard that
 * offers no defaults and no helpers, and that installs a new LabelDesignerConfigureProperties
 * object as its behavior when initialized.
 */
package Wizards.workflows.Catwfs.LabelPrinting;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

import com.velsanix.components.lbdesign.LabelDesignerConfigureProperties;

public class LabelDesignerPropertyWizard extends PropertyWizardAdapter
{

	protected BasicProperty createBasicProperty()
	{
		return new BasicProperty("Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard")
		{
			public boolean isPresentDefaults()
			{
				return false;
			}

			public boolean isPresentHelpers()
			{
				return false;
			}

			public void initializeProperty()
			{
				LabelDesignerConfigureProperties beh = new LabelDesignerConfigureProperties();
				setBehavior(beh);
			}
		};
	}
}
