/*
 * Holds lookup-type code/value pairs as constants built by a private constructor. get accepts
 * either a code such as EXACT or a display label such as Exact, using typesMap2 to turn a label
 * into its code. Only the three constants in PRIVATE_VALUES can be reached through get and
 * getAvailableValues.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemLookupType extends CodeValuePairs {
	public static final ItemLookupType KEYWORD = new ItemLookupType("KEYWORD", "$<keyword:u>");
	
	public static final ItemLookupType BROWSE = new ItemLookupType("BROWSE", "$<browse:u>");
	
	public static final ItemLookupType EXACT = new ItemLookupType("EXACT", "$<exact:u>");
	
	/**
	 * LIKEPARTIAL is absent from PRIVATE_VALUES and from both maps, so get never returns it and
	 * getAvailableValues leaves it out; callers reach it only through this field.
	 */
	public static final ItemLookupType LIKEPARTIAL = new ItemLookupType("PARTIAL", "");
	// Maps lookup codes to their labels (typesMap1) and labels back to codes (typesMap2)
		public static final java.util.HashMap typesMap1=new java.util.HashMap();
		public static final java.util.HashMap typesMap2=new java.util.HashMap();
		
		static {
			
			typesMap1.put("KEYWORD","Search");
			typesMap1.put("BROWSE","Browse");
			typesMap1.put("EXACT","Exact");
			
			
			typesMap2.put("Search","KEYWORD");
			typesMap2.put("Browse","BROWSE");
			typesMap2.put("Exact","EXACT");
		}	
	private static final ICodeValuePair[] PRIVATE_VALUES = {
			KEYWORD, 
			BROWSE, 
			EXACT};

	private ItemLookupType(String code, String value) {
		super(code, value);
	}
	
	public static List getAvailableValues() {
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	public static ItemLookupType get(String code) {
		for (int i = 0, n = PRIVATE_VALUES.length; i < n; i++) {
			// The first test matches a code directly, and the second first maps a label to its
			// code. For example, get("EXACT") matches on the first test, while get("Browse") maps
			// to BROWSE through typesMap2 and matches the second entry.
			if ( (Utils.equals(code, PRIVATE_VALUES[i].getCode()))
                               ||(Utils.equals((String)typesMap2.get(code) , PRIVATE_VALUES[i].getCode())) ) {
				return (ItemLookupType)PRIVATE_VALUES[i];
			}
		}
		// Reached when neither the given string nor the code mapped from it matches any of the
		// three entries.
		return null;
	}
}
