/*
 * Like RemoveAuthorityPartA, except that the no-argument form sends transaction ID "Fm", which is
 * also the response code each instance registers.
 */
package com.velsanix.hatwrapper.authority.remove;

import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.platform.dataspace.StackSpace;

public final class RemoveAuthorityPartB extends AuthorityTransaction {

    public RemoveAuthorityPartB() {
        this(null, "Fm");
    }

    public RemoveAuthorityPartB(StackSpace requestSpace, String transactionID) {
        super(requestSpace, transactionID);
        setResponseCodes("Fm");
    }

}
