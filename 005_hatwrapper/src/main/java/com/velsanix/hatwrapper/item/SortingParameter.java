package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.CodeValuePairs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Possible values of the sort parameter, for use in item executes. 
 */
public final class SortingParameter extends CodeValuePairs
{
	public static final SortingParameter NONE = new SortingParameter("NONE", "$<none:u>");
	public static final SortingParameter AUTHOR = new SortingParameter("AU", "$<author:u>");
	/**
	 * This shares code AU and the display text with AUTHOR, and only isReversed tells the two
	 * apart. The same holds for the other REVERSE_ constants that reuse a code.
	 */
	public static final SortingParameter REVERSE_AUTHOR = new SortingParameter("AU", "$<author:u>", true);
	public static final SortingParameter TITLE = new SortingParameter("TI", "$<title:u>");
	public static final SortingParameter REVERSE_TITLE = new SortingParameter("TI", "$<title:u>", true);
	public static final SortingParameter SUBJECT = new SortingParameter("SU", "$<subject:u>");
	public static final SortingParameter REVERSE_SUBJECT = new SortingParameter("SU", "$<subject:u>", true);
	public static final SortingParameter PUBLICATION_YEAR =
		new SortingParameter("PBYR", "$<pub_year_s:u>");
	/**
	 * Unlike the other reverse entries, this one has its own code, -PBYR, and isReversed returns
	 * false for it.
	 */
	public static final SortingParameter REVERSE_PUBLICATION_YEAR =
		new SortingParameter("-PBYR", "$<reverse_pub_year:u>");
	
	/**
	 * REVERSE_AUTHOR, REVERSE_TITLE and REVERSE_SUBJECT are left out. They never appear in
	 * getAvailableValues, and get cannot return them.
	 */
	private static final SortingParameter[] PRIVATE_VALUES = {
		NONE,
		AUTHOR,
		TITLE,
		SUBJECT,
		PUBLICATION_YEAR,
		REVERSE_PUBLICATION_YEAR
	};
	
	private boolean m_bReversed = false;
	
	/**
	 * Constructor.
	 * 
	 * @param strCode Internal code for this to be sent back to the server.
	 * @param strValue String content for the user to view. 
	 */
	private SortingParameter(String strCode, String strValue)
	{
		this(strCode, strValue, false);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param strCode Internal code for this to be sent back to the server.
	 * @param strValue String content for the user to view. 
	 * @param bReversed true if the sort is reverse, false otherwise.
	 */
	private SortingParameter(String strCode, String strValue, boolean bReversed)
	{
		super(strCode, strValue);
		m_bReversed = bReversed;
	}
	
	/**
	 * @return List of CodeValuePairs for the sorting parameter. 
	 */
	public static List getAvailableValues()
	{
		// The list is a copy, so changes by the caller do not alter PRIVATE_VALUES.
		return new ArrayList( Arrays.asList(PRIVATE_VALUES) );
	}
	
	@Override
	public String toString()
	{
		// This returns the display text rather than the code, so it is what the user sees when the
		// object is listed.
		return getValue();
	}
	
	/**
	 * Is this SortingParameter reversed?
	 * 
	 * @return true if SortingParameter is reversed; false otherwise.
	 */
	public boolean isReversed()
	{
		return m_bReversed;
	}
	
	/**
	 * Get the SortingParameter associated with strCode.
	 * 
	 * @param strCode Internal code for this to be sent back to the server.
	 * @return SortingParameter matching strCode if found; null otherwise. 
	 */
	public static SortingParameter get(String strCode)
	{
		// Only PRIVATE_VALUES is searched, so a code such as AU always resolves to the
		// non-reversed constant.
		return (SortingParameter)get(PRIVATE_VALUES, strCode);
	}
}
