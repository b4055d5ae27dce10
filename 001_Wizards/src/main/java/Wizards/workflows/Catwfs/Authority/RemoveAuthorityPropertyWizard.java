/*
 * Supplies the properties for the authority remove wizard: the behaviors and helpers sections are
 * turned off and only a defaults panel is set. That panel's mapIndeces ties each of three panel
 * keys to its PROP_AUTHREMOVE property name.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

public final class RemoveAuthorityPropertyWizard
  extends PropertyWizardAdapter {

	@Override
	protected BasicProperty createBasicProperty() {
		return new BasicProperty("Wizards.workflows.Catwfs.Authority.AuthorityRemoveWizard") {
			@Override
			public boolean isPresentBehaviors() {
				return false;
			}

			@Override
			public boolean isPresentHelpers() {
				return false;
			}

			@Override
			public void initializeProperty() {				
				AuthorityDefaultPropertiesPanel defaults = new AuthorityDefaultPropertiesPanel(1) {
						protected void mapIndeces() {
							mapIndex("LKUP_RBD", "PROP_AUTHREMOVE_LKUP_RBD");
							mapIndex("AUTHINDEX", "PROP_AUTHREMOVE_AUTHINDEX_D");
							mapIndex("EXTINFO", "PROP_AUTHREMOVE_EXTINFO_D");
						}			
				};
				setDefaults(defaults);				
			}
		};
	}
}
