/*
 * Supplies a fixed verify list for the course index: four entries separated by "||", each a $<...>
 * token, a semicolon and a plain caption.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BuildVerifyList;

public class BuildCourseVerifyList extends BuildVerifyList {
    public static final String m_verifyList = "+$<course_id:u>;Course ID||"
            + "+$<course_name:c>;Course Name||"
            + "+$<instructor_id:u>;Instructor ID||"
    		+ "+$<inst_name:c>;Instructor Name";
	
    /**
     * Overrides BuildVerifyList.buildVerifyList by returning
     * BuildCourseVerifyList.m_verifyList.
     * @return Object
     */
    public Object buildVerifyList() {
      return(m_verifyList);
    }
}
