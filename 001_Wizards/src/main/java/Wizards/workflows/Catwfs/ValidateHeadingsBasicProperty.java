/*
 * Property set for heading validation, filed under the TitleModify key; it combines validation
 * behavior with defaults and reports no helpers.
 */
package Wizards.workflows.Catwfs;

public class ValidateHeadingsBasicProperty extends BasicProperty {

	public ValidateHeadingsBasicProperty() {
		super("Wizards.workflows.Catwfs.TitleModify");
	}

	@Override
	public void initializeProperty() {

		setBehavior(new ValidateBehaviorProperties());
        setDefaults(new ValidateHeadingsDefaultProperties());
	}

    public boolean isPresentHelpers() {
        return false;
    }
}
