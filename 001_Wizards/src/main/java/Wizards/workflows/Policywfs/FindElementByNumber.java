/*
 * Selects list entries whose ub field, read as an integer through Ulib.atoi, equals the number
 * given at construction, so 5 matches an entry whose ub is "5".
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

public class FindElementByNumber implements SelectComparator {
    private int number;

    public FindElementByNumber(int number) {
        this.number = number;
    }

    public boolean select(DataList entry) {
        return (Ulib.atoi(StackSpaceAPI.getEntryData(entry, "ub")) == number);
    }
}
