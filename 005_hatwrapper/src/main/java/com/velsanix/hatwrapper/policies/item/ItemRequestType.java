/*
 * Enumerates item request types as code/value pairs with numeric string codes; get and
 * getAvailableValues work over PRIVATE_VALUES only.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemRequestType extends CodeValuePairs {
	public static final ItemRequestType KEYWORD = new ItemRequestType("0", "$<keyword:u>");

	public static final ItemRequestType BROWSE = new ItemRequestType("1", "$<browse:u>");

	public static final ItemRequestType RELATED = new ItemRequestType("2", "$<related:u>");
	
	public static final ItemRequestType EXACT = new ItemRequestType("3", "$<exact:u>");
	/**
	 * Holds KEYWORD, EXACT and BROWSE in that order, which is the order getAvailableValues
	 * returns. RELATED (code 2) is left out, so get does not search it.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = {
		KEYWORD,
		EXACT,				
		BROWSE
	};

	private ItemRequestType(String code, String value) {
		super(code, value);
	}
	
	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	public static ItemRequestType get(final String code) {
		return (ItemRequestType)get(PRIVATE_VALUES, code);
	}

}
