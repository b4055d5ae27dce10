/*
 * Defines search qualifiers in two sets: SELECTED_VALUES with four entries, and ALL_VALUES, which
 * reuses those same four instances and adds two more. getAvailableValues picks a set by its flag,
 * while get searches only SELECTED_VALUES.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerctlSearchQualifier extends CodeValuePairs{

        public static final String CONTROLID   = "$<controlID_cs>";
        public static final String SISACID     = "SISAC $<ID>";
        public static final String VENTITLENUM = "$<vendor_title_number_cs>";
        public static final String VENSUBSCID  = "$<vendor_subscripID_cs>";
        public static final String HRSICI      = "HR SICI";
        public static final String BARSICI     = "Bar SICI";

        /**
         * Must stay above ALL_VALUES and the named constants, since they read its elements during
         * static initialization in text order.
         */
        private static final ICodeValuePair[] SELECTED_VALUES = {
		new SerctlSearchQualifier("TT", "$<controlID_cs>"),
                new SerctlSearchQualifier("TR", "SISAC $<ID>"),
		new SerctlSearchQualifier("tD", "$<vendor_title_number_cs>"),
                new SerctlSearchQualifier("tX", "$<vendor_subscripID_cs>"),
                };

          /**
           * This array holds two entries with code TR (SISAC_ID and HR_SICI), and tt beside TT,
           * which differ only by case.
           */
          private static final ICodeValuePair[] ALL_VALUES = {
                SELECTED_VALUES[0],
                SELECTED_VALUES[1],
		SELECTED_VALUES[2],
                SELECTED_VALUES[3],
                new SerctlSearchQualifier("TR", "HR SICI"),
		new SerctlSearchQualifier("tt", "Bar SICI")
            };


	

	public static final SerctlSearchQualifier CONTROL_ID        = (SerctlSearchQualifier)SELECTED_VALUES[0];
        public static final SerctlSearchQualifier SISAC_ID          = (SerctlSearchQualifier)SELECTED_VALUES[1];
        public static final SerctlSearchQualifier VENDOR_TITLE_NUM  = (SerctlSearchQualifier)SELECTED_VALUES[2];
        public static final SerctlSearchQualifier VENDOR_SUBSCRIP_ID= (SerctlSearchQualifier)SELECTED_VALUES[3];
        public static final SerctlSearchQualifier HR_SICI           = (SerctlSearchQualifier)ALL_VALUES[4];
        public static final SerctlSearchQualifier BAR_SICI          = (SerctlSearchQualifier)ALL_VALUES[5];

        
	private SerctlSearchQualifier(String code, String value) {
			super(code, value);
	}

	/**
	 * Builds a new list on each call: all six entries when useAll is true, otherwise the four
	 * selected ones.
	 */
	public static List getAvailableValues(boolean useAll) {
            ArrayList toReturn = null;
            if(useAll) toReturn = new ArrayList(Arrays.asList(ALL_VALUES));
            else toReturn = new ArrayList(Arrays.asList(SELECTED_VALUES));
            return toReturn;
	}
	
	
	/**
	 * Searches SELECTED_VALUES only, where TR belongs to SISAC_ID alone, so HR_SICI and BAR_SICI
	 * lie outside the searched set.
	 */
	public static SerctlSearchQualifier get(final String code) {
		return (SerctlSearchQualifier)get(SELECTED_VALUES, code);
	}
	
	public String toString() {
		return getValue();
	}

}
