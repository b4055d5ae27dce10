/*
 * Policy element that adds a comma-separated library list to the inherited key, code and
 * description. getValues and addValues read and write the list under one data code after the base
 * fields, and getLibrariesList turns it into LibraryInfo entries.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.util.Utils;

import java.util.StringTokenizer;

public class LibraryGroup extends PolicyElement {
    private static final String DATACODE_LIBRARIES = "ue";    
    private String libraries;
    private boolean addLibGroup = true;
    
    public String getPolicyType() {
        return PolicyTypes.LibraryGroup;
    }

    public String getLibraries() {
        return libraries;
    }
    
    /**
     * Builds a Policy with no element type, so getPolicyType must not be called on the result;
     * libraries must already be set by getValues.
     */
    public Policy getLibrariesList() {        
        Policy result = new Policy(null, null, null);
        if (addLibGroup)
        	result.add(new LibraryInfo(getDescription(), getCode(), true));
        // StringTokenizer skips empty tokens, so "A,,B" yields two entries. Each entry uses the
        // library code as both its name and its code.
        StringTokenizer st = new StringTokenizer(libraries, ",");
        while (st.hasMoreTokens()) {
            String lib = st.nextToken();
            result.add(new LibraryInfo(lib));
        }
        return result;
    }
    
    public void getValues(Policies policies, DataList datalist) throws HatWrapperException {
        super.getValues(policies, datalist);
        libraries = datalist.finddata(DATACODE_LIBRARIES).getData();
    }

    public void addValues(Request out) {
        super.addValues(out);
        out.addNode(DATACODE_LIBRARIES, libraries);
    }
    
    public boolean equals(Object obj) {
        boolean eq = false;
        if(obj != null && getClass() == obj.getClass()) {
            LibraryGroup o = (LibraryGroup)obj;
            eq = super.equals(obj) && Utils.equals(libraries, o.libraries);
        }
        return eq;
    }

	public void setAddLibGroup(boolean addLibGroup) {
		this.addLibGroup = addLibGroup;
	}
}
