package com.velsanix.platform.wizard;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.verifylist.VerifyItem;

import java.util.Comparator;

/**
 * Requires implementation to provide the list of VerifyItems.
 */
public abstract class BuildVerifyList extends InvisibleStateObject implements Comparator {
    /**
     * Implementing class should construct and return the list of VerifyItems.
     *
     * @return The list of items to display/verify.
     */
    public abstract Object buildVerifyList();

    protected Object verifyList = null;

    /**
     * Alphabetizes the list of items by label/display string.
     *
     * @return int Must return an integer < zero, 0, or > zero if the first object is less than, equal to, or greater than the
     *         second.
     */
    public int compare(Object o1, Object o2) {
        VerifyItem i1 = (VerifyItem)o1;
        String v1 = i1.getDisplay();

        VerifyItem i2 = (VerifyItem)o2;
        String v2 = i2.getDisplay();

        return Clib.strCompare(v1, v2);
    }

    protected void startState() {
        // The list is built between pushStack and popStack, and only the result is kept as the
        // return data.
        pushStack();
        Object item = buildVerifyList();
        popStack();
        setVerifyReturnData(item);
    }

    /**
     * Called from startState to return the list of items to display/verify.
     *
     * @param verifyList The list of items to display/verify.
     */
    public void setVerifyReturnData(Object verifyList) {
        this.verifyList = verifyList;
    }

    /**
     * Gets the list of items that have been displayed/verified.
     *
     * @return Object The list of items that have been displayed/verified.
     */
    public Object getVerifyReturnData() {
        return verifyList;
    }
}
