/*
 * Defines three special item search qualifiers as code/value constants. get looks a code up in
 * PRIVATE_VALUES through the inherited helper, and toString returns the value.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpecialItemSearchQualifier extends CodeValuePairs {
	/**
	 * CALLNUM, ITEMID and TITLECTRL repeat the values of CALL_NUMBER, ITEM_ID and
	 * TITLE_CONTROL_NUMBER, so each equals toString of its matching constant.
	 */
	public static final String CALLNUM = "$<call_num_cs>";
	
	public static final String ITEMID = "$<itemID:u>";
	
	public static final String TITLECTRL = "$<title_control_cs>";

	public static final SpecialItemSearchQualifier CALL_NUMBER  = new SpecialItemSearchQualifier("IQ", "$<call_num_cs>");

	public static final SpecialItemSearchQualifier ITEM_ID  = new SpecialItemSearchQualifier("NQ", "$<itemID:u>");
	
	public static final SpecialItemSearchQualifier TITLE_CONTROL_NUMBER  = new SpecialItemSearchQualifier("IU", "$<title_control_cs>");

	/**
	 * The constants above are already built when this initializer runs, because static fields
	 * initialize in text order; getAvailableValues follows the order of this array.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = {
		CALL_NUMBER,
		ITEM_ID,				
		TITLE_CONTROL_NUMBER
	};

	private SpecialItemSearchQualifier(String code, String value) {
		super(code, value);
	}
	
	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	
	public static SpecialItemSearchQualifier get(final String code) {
		return (SpecialItemSearchQualifier)get(PRIVATE_VALUES, code);
	}

	public String toString() {
		return getValue();
	}
}
