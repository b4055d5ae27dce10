package com.velsanix.hatwrapper;

import com.velsanix.platform.subroutine.Clib;

import java.util.Comparator;

/**
 * A simple comparator that uses an object's <code>toString</code> method.
 */
public class ObjectToStringComparator implements Comparator {
    private boolean bAscending;

    /**
     * @param ascending True to sort in ascending order, false for descending order.
     */
    public ObjectToStringComparator(boolean ascending) {
        this.bAscending = ascending;
    }

    /** {@inheritDoc} */
    public int compare(Object o1, Object o2) {
        // Null objects are compared as null strings rather than through toString.
        String s1 = (o1 != null) ? o1.toString() : null;
        String s2 = (o2 != null) ? o2.toString() : null;

        int nVal = Clib.strCompare(s1, s2);
        if (!bAscending) {
            // Descending order negates the result, so equal strings still compare as 0.
            nVal = -nVal;
        }

        return nVal;
    }
}
