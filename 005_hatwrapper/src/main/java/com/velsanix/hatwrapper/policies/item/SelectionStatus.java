/*
 * Defines eight selection statuses, each pairing a one-letter code with a value. The array keeps
 * declaration order; getAvailableValues copies it into a new list, and get searches it by code
 * through the inherited helper.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectionStatus extends CodeValuePairs {
    /**
     * ALL (Y) and NONE (N) sit in the same set as the specific states B, A, E, R, O and C, so a
     * list from getAvailableValues offers both kinds together.
     */
    public static final SelectionStatus ALL = new SelectionStatus("Y", "$<all_cs>");

    public static final SelectionStatus NONE = new SelectionStatus("N", "$<none_cs>");

    public static final SelectionStatus BUILDING = new SelectionStatus("B", "$<D883>");

    public static final SelectionStatus ACTIVE = new SelectionStatus("A", "$<active_cs>");

    public static final SelectionStatus REVIEW = new SelectionStatus("E", "$<review_cs>");

    public static final SelectionStatus READY = new SelectionStatus("R", "$<ready_cs>");

    public static final SelectionStatus ORDERED = new SelectionStatus("O", "$<D400_cs>");

    public static final SelectionStatus INACTIVE = new SelectionStatus("C", "$<inactive_cs>");

    private static final ICodeValuePair[] PRIVATE_VALUES = { ALL, NONE, BUILDING, ACTIVE,
            REVIEW, READY, ORDERED, INACTIVE };

    private SelectionStatus(String code, String value) {
        super(code, value);
    }

    public static List getAvailableValues() {
        return new ArrayList(Arrays.asList(PRIVATE_VALUES));
    }

    public static SelectionStatus get(final String code) {
        return (SelectionStatus) get(PRIVATE_VALUES, code);
    }

    /**
     * Returns the value instead of the one-letter code.
     */
    public String toString() {
        return getValue();
    }
}
