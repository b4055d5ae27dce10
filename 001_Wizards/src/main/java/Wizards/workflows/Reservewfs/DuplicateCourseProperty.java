/*
 * Property state for the duplicate-course workflow. initializeProperty copies the two lookup
 * settings into wc and wb for editing, and finalizeProperty writes them back and always returns
 * true.
 */
package Wizards.workflows.Reservewfs;

public class DuplicateCourseProperty extends CourseProperty {

	public void initializeProperty() {
		setSimpleData("wc", getProperty("PROP_COURSEDUPLICATE_LKUP_TYPE_D_J"));
		setSimpleData("wb", getProperty("PROP_COURSEDUPLICATE_LKUP_RBD_J"));
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_COURSEDUPLICATE_LKUP_TYPE_D_J", getSimpleData("wc"));
		setProperty("PROP_COURSEDUPLICATE_LKUP_RBD_J", getSimpleData("wb"));
		return true;
	}

}
