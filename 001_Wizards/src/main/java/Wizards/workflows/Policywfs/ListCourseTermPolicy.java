/*
 * Description-policy list for type CTRM, shown in one folder with id 1; modify and display come
 * from ListDescriptionPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListCourseTermPolicy extends ListDescriptionPolicy
{

    public static final int COURSE_TERM_ID =1;

    public ListCourseTermPolicy() {
	super("CTRM");
    }
    protected void addFolders() {
	addFolder(COURSE_TERM_ID, "$<course_term>");
    }

}
