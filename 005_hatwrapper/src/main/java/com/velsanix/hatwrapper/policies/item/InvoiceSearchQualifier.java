/*
 * Defines a closed set of seven code/value pairs. Each pair is an instance made by the private
 * constructor and stored in PRIVATE_VALUES, and named constants point at fixed positions in that
 * array. getAvailableValues lists the set, get looks one up by passing PRIVATE_VALUES to the
 * inherited lookup, and toString yields the value rather than the code.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvoiceSearchQualifier extends CodeValuePairs{

            /**
             * Each of these strings equals the value of one entry below: INVOICECTRLNUM matches
             * the hT entry and CUSTNUM matches the VL entry. Each one therefore equals toString of
             * its matching constant; ORDER_ID has no such string.
             */
            public static final String INVOICECTRLNUM = "$<invoice_control_number:c>";
            public static final String INVOICEID = "$<P518_cs>";
            public static final String CHECKNUM = "$<P171_cs>";
            public static final String VENID = "$<P1240_cs>";
            public static final String VENNAME = "$<P1245_cs>";
            public static final String CUSTNUM = "$<P224_cs>";
        /**
         * The named constants below take their instances from fixed indexes here, so reordering or
         * inserting entries changes which pair each constant names. The array must stay above
         * them, since static fields initialize in text order.
         */
        private static final ICodeValuePair[] PRIVATE_VALUES = {
            new InvoiceSearchQualifier("QA", "$<orderID_cs>"),
            new InvoiceSearchQualifier("hT", "$<invoice_control_number:c>"),
            new InvoiceSearchQualifier("if", "$<P518_cs>"),
            new InvoiceSearchQualifier("im", "$<P171_cs>"),
            new InvoiceSearchQualifier("VA", "$<P1240_cs>"),
            new InvoiceSearchQualifier("VZ", "$<P1245_cs>"),
            new InvoiceSearchQualifier("VL", "$<P224_cs>")
            };
            
	

	public static final InvoiceSearchQualifier ORDER_ID 	    = (InvoiceSearchQualifier)PRIVATE_VALUES[0];

        public static final InvoiceSearchQualifier INVOICE_CTRL_NUM = (InvoiceSearchQualifier)PRIVATE_VALUES[1];

        public static final InvoiceSearchQualifier INVOICE_ID       = (InvoiceSearchQualifier)PRIVATE_VALUES[2];
	
        public static final InvoiceSearchQualifier CHECK_NUMBER     = (InvoiceSearchQualifier)PRIVATE_VALUES[3];

        public static final InvoiceSearchQualifier VENDOR_ID        = (InvoiceSearchQualifier)PRIVATE_VALUES[4];

        public static final InvoiceSearchQualifier VENDOR_NAME      = (InvoiceSearchQualifier)PRIVATE_VALUES[5];

        public static final InvoiceSearchQualifier CUSTOMER_NUMBER  = (InvoiceSearchQualifier)PRIVATE_VALUES[6];

        
	private InvoiceSearchQualifier(String code, String value) {
			super(code, value);
	}

	/**
	 * Returns a new ArrayList copy, so callers can add or remove elements without touching
	 * PRIVATE_VALUES.
	 */
	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	
	public static InvoiceSearchQualifier get(final String code) {
		return (InvoiceSearchQualifier)get(PRIVATE_VALUES, code);
	}
	
	public String toString() {
		return getValue();
	}

    
    
}
