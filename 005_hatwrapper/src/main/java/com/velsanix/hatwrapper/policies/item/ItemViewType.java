/*
 * Defines four view types as code/value pairs whose codes match their constant names. get looks a
 * code up in PRIVATE_VALUES through the inherited helper, and getAvailableValues returns a new
 * list copy in declaration order.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemViewType extends CodeValuePairs {
	public static final ItemViewType BRIEF = new ItemViewType("BRIEF", "$<brief:u>");

	public static final ItemViewType FULL = new ItemViewType("FULL", "$<full:u>");
	
	public static final ItemViewType ALL = new ItemViewType("ALL", "$<all:u>");
	
	public static final ItemViewType SPECIFIED_ENTRIES = new ItemViewType("SPECIFIED_ENTRIES", "$<cattb_tmprop_specified_entries>");
	
	private static final ICodeValuePair[] PRIVATE_VALUES = {
		BRIEF,
		FULL,				
		ALL,
		SPECIFIED_ENTRIES
	};

	private ItemViewType(String code, String value) {
		super(code, value);
	}
	
	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	public static ItemViewType get(final String code) {
		return (ItemViewType)get(PRIVATE_VALUES, code);
	}
	
	/**
	 * Returns the value rather than the code, so a list of these prints as their value strings.
	 */
	public String toString() {
		return getValue();
	}
}
