/*
 * Fixed set of three flags (yes, no and not present), each a code with a value, which can be
 * looked up by code and added to a request under a key the caller chooses.
 */
package com.velsanix.hatwrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Flag extends CodeValuePairs
{
	public static final Flag YES = new Flag("Y", "$<yes:u>");
	public static final Flag NO = new Flag("N", "$<no:u>");
	public static final Flag NOT_PRESENT = new Flag("", "$<not_present>");

	private static final ICodeValuePair[] PRIVATE_VALUES =
										new ICodeValuePair[] {YES, NO, NOT_PRESENT};

	private Flag(final String aCode, final String aValue)
	{
		super(aCode, aValue);
	}

	public void addToRequest (final Request request, final String aKey)
	{
		request.addNode (aKey, this);
	}

	public static List getAvailableValues()
	{
		// Builds a new list on each call, so callers may change it without touching the shared
		// table.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}

	public static Flag get(final String aCode)
	{
		return (Flag)get(PRIVATE_VALUES, aCode);
	}
}
