/*
 * Property state for the modify-course workflow. initializeProperty copies the
 * extended-information flag and two lookup settings into wa, wc and wb. finalizeProperty writes
 * the same three back under the same keys and always returns true.
 */
package Wizards.workflows.Reservewfs;

public class ModifyCourseProperty extends CourseProperty {

	public void initializeProperty() {
		setSimpleData("wa", getProperty("PROP_COURSEMODIFY_EXTINFO_S"));
		setSimpleData("wc", getProperty("PROP_COURSEMODIFY_LKUP_TYPE_D_J"));
		setSimpleData("wb", getProperty("PROP_COURSEMODIFY_LKUP_RBD_J"));
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_COURSEMODIFY_EXTINFO_S", getSimpleData("wa"));
		setProperty("PROP_COURSEMODIFY_LKUP_TYPE_D_J", getSimpleData("wc"));
		setProperty("PROP_COURSEMODIFY_LKUP_RBD_J", getSimpleData("wb"));
		return true;
	}

}
