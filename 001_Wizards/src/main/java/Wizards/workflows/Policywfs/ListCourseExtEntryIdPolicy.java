/*
 * Entry-id policy list with its purpose fixed to COURSE_EXT, using ListEntryIdPolicy unchanged.
 */
package Wizards.workflows.Policywfs;

public class ListCourseExtEntryIdPolicy extends ListEntryIdPolicy
{
    
    public ListCourseExtEntryIdPolicy()
    {
        super("COURSE_EXT");
    }
}
