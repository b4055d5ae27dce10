/*
 * Policy element whose getPolicyType reports the type code ICT2, which sets it apart from the
 * other policy kinds.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.policies.PolicyElement;

public class ItemCategory2 extends PolicyElement {

    /* (non-Javadoc)
     * @see com.velsanix.hatwrapper.policies.PolicyElement#getPolicyType()
     */
    public String getPolicyType() {
        return "ICT2";
    }

}
