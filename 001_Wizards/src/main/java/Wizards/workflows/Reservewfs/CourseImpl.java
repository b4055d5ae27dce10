/*
 * Base for stack-space-backed course data. It keeps the ID of the course marked current and clears
 * the course simple datacodes and the four course lists. It also tells whether the ID in "wa"
 * still matches that current course. Subclasses supply clearScreen, which isNew calls when the IDs
 * do not match.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

abstract class CourseImpl extends StackSpaceAPI implements ICourse {
    protected String CourseID = null;
    
    protected static final String RESERVE_BROWSE_TYPE_COURSEID = "I";  
    protected static final String MAXIMUM_NUMBER_OF_HITS = "100";
    
    /**
     * Only the "kA", "kB" and "kF" slots carry labels; clear passes the whole array to
     * clearSimpleData in one call.
     */
    protected static final String[] CourseDatacodes = {
        /* index: Course ID */                  "kA",
                                                "kD",
        /* index: Course Name */                "kB",
                                                "kC",     
                                                "kE",     
        /* index: Number of students */         "kF"
    };
    
    public CourseImpl(StackSpace stack) {
        this.stack = stack;
    }

    public void clear() {
        CourseID = null;
        clearSimpleData(CourseDatacodes);

        removeList("LC");
        removeList("L0");
        removeList("LG");
        removeList("LA");
    }
    
    public boolean isNew() {
    	boolean result = true;
      
        // Example: CourseID "C1" with "wa" holding "C1" returns false. A different "wa", or an
        // unset CourseID, returns true and calls clearScreen(true).
        if (isDefined() && Clib.strEqual(getSimpleData("wa"), CourseID)) {
            result = false;
        }
        else {
          clearScreen(true);
        }
        return result;
    }
    
    public boolean isDefined() {
    	boolean result = false;
    	if (CourseID != null && CourseID.length() > 0) {
            result = true;
        }
        return result;
    }
    
    public void setCurrent() {
    	CourseID = getSimpleData("kA");
    	
    	return;
    }
    
    abstract public void clearScreen(boolean refresh);
}
