/*
 * Holds string constants shared by the course workflows, with no behaviour of its own. It has
 * fully qualified class names for the state and property class of each course action, caption
 * labels, two glossary class names, an index locator and a keyword-type choice list.
 */
package Wizards.workflows.Reservewfs;

public class CourseDef {

    /**
     * These are plain strings, so renaming or moving one of the named classes leaves the value
     * stale without any compile error.
     */
    public static final String DisplayCourse = "Wizards.workflows.Reservewfs.DisplayCourseState";
	public static final String CreateCourse = "Wizards.workflows.Reservewfs.CreateCourseState";
	public static final String DuplicateCourse = "Wizards.workflows.Reservewfs.DuplicateCourseState";
    public static final String ModifyCourse = "Wizards.workflows.Reservewfs.ModifyCourseState";
    public static final String DeleteCourse = "Wizards.workflows.Reservewfs.DeleteCourseState";
    
    public static final String DisplayCourseProperty = "Wizards.workflows.Reservewfs.DisplayCourseProperty";
    public static final String CreateCourseProperty = "Wizards.workflows.Reservewfs.CreateCourseProperty";
    public static final String DuplicateCourseProperty = "Wizards.workflows.Reservewfs.DuplicateCourseProperty";
    public static final String ModifyCourseProperty = "Wizards.workflows.Reservewfs.ModifyCourseProperty";
    public static final String DeleteCourseProperty = "Wizards.workflows.Reservewfs.DeleteCourseProperty";
	
    public final static String COURSEID = "Course ID";
    public final static String COURSENAME = "Course Name";
    public final static String INSTRUCTORID = "Instructor ID";
    public final static String INSTRUCTORNAME = "Instructor Name";
    
    public static final String CourseGlossary = "Wizards.workflows.Reservewfs.CourseTableGlossary";
    public static final String UserGlossary = "Wizards.workflows.Circwfs.UserTableGlossaryInfo";
   
    /**
     * The "FLOW:" prefix is joined to the BuildCourseVerifyList class name, and that class's
     * buildVerifyList returns the course verify list.
     */
    public static final String CourseIndex = "FLOW:" +
    "Wizards.workflows.Reservewfs.BuildCourseVerifyList";
    /**
     * Three choices separated by a single "|", each a label token, a semicolon and a caption; the
     * course verify list uses "||" as its separator instead.
     */
    public static final String KEYWORD_TYPES =
	    "$<search:c>;Search|" +
        "$<browse:c>;Browse|" +
        "$<exact:c>;Exact";
}
