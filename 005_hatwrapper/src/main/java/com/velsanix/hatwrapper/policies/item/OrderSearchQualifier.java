/*
 * Defines three order search qualifiers, built into PRIVATE_VALUES and exposed as named constants
 * by array position. get searches that array by code, and toString gives the value.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderSearchQualifier extends CodeValuePairs{

        /**
         * These strings match the values of the QA, Sd and sC entries, so they equal toString of
         * ORDER_ID, REQUISITION_NUMBER and PACKING_LIST.
         */
        public static final String ORDERID = "$<orderID_cs>";
        public static final String REQNUM = "$<P987_cs>";
        public static final String PACKLIST = "$<packlist_cs>";

        private static final ICodeValuePair[] PRIVATE_VALUES = {
		new OrderSearchQualifier("QA", "$<orderID_cs>"),
                new OrderSearchQualifier("Sd", "$<P987_cs>"),
		new OrderSearchQualifier("sC", "$<packlist_cs>")
            };
            
	

	/**
	 * The QA code and its value also appear in InvoiceSearchQualifier, but the two ORDER_ID
	 * constants are separate objects of different classes.
	 */
	public static final OrderSearchQualifier ORDER_ID 	    = (OrderSearchQualifier)PRIVATE_VALUES[0];

        public static final OrderSearchQualifier REQUISITION_NUMBER = (OrderSearchQualifier)PRIVATE_VALUES[1];
	
        public static final OrderSearchQualifier PACKING_LIST 	    = (OrderSearchQualifier)PRIVATE_VALUES[2];

        
	private OrderSearchQualifier(String code, String value) {
			super(code, value);
	}

	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	
	public static OrderSearchQualifier get(final String code) {
		return (OrderSearchQualifier)get(PRIVATE_VALUES, code);
	}
	
	public String toString() {
		return getValue();
	}

}
