/*
 * Policy element that adds no fields and reports the location contact type code.
 */
package com.velsanix.hatwrapper.policies;

public final class LibraryContactType extends PolicyElement {
        
    public String getPolicyType() {
    	return PolicyTypes.LocationContactType;
    }

}
