package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bibliographic Entry Templates code/display value pairs class. 
 * Bibliographic entry templates control what information is included when displaying or printing title information for a bibliographic entry. 
 * The template determines what record segments and items on/off checks are included in the data that follows the bibliographic header line.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public class BibliographicEntryTemplates extends CodeValuePairs
{
	/**
	 * Public static constant to define ALL.
	 */
	public static final BibliographicEntryTemplates ALL = new BibliographicEntryTemplates("ALL","$<cattb_tmprop_all>");
	
	/**
	 * Public static constant to define BRIEF.
	*/
	public static final BibliographicEntryTemplates BRIEF = new BibliographicEntryTemplates("BRIEF","$<cattb_tmprop_brief>");
	
	/**
	 * Public static constant to define FULL.
	*/
	public static final BibliographicEntryTemplates FULL = new BibliographicEntryTemplates("FULL","$<cattb_tmprop_full>");
	
	/**
	 * Public static constant to define TEMPLATE.
	*/
	public static final BibliographicEntryTemplates TEMPLATE = new BibliographicEntryTemplates("TEMPLATE","$<cattb_tmprop_template>");
	
	/**
	 * Public static constant to define SELECT ENTRIES.
	*/
	public static final BibliographicEntryTemplates SELECT_ENTRIES = new BibliographicEntryTemplates("SELECT_ENTRIES","$<cattb_tmprop_specified_entries>");
	
	/**
	 * Private array that defines the list of values for this class. 
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{ALL, BRIEF, FULL, TEMPLATE, SELECT_ENTRIES};
	
	
	/**
	 * Creates a new bibliographic entry template with the specified code and value.
	 * @param code the code associated with this bibliographic entry template.
	 * @param value the description of this bibliographic entry template. 
	 */
	private BibliographicEntryTemplates(String code, String value)
	{
		// Private, so the five constants are the only instances. Each must also be listed in
		// PRIVATE_VALUES for get and getAvailableValues to include it.
		super(code, value);
	}
	
	/**
	 * Gets all the possible bibliographic entry templates.
	 * @return a new list of bibliographic entry template objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList in PRIVATE_VALUES order. Callers may change it without
		// affecting the array.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated bibliographic entry template by either code or value
	 * @param BibliographicEntryTemplate the template to get 
	 * @return the associated bibliographic entry template or null if it was not found.
	 */
	public static BibliographicEntryTemplates get(String BibliographicEntryTemplate)
	{
		// Searches PRIVATE_VALUES only. For example, "BRIEF" as a code matches the BRIEF constant.
		return (BibliographicEntryTemplates) CodeValuePairs.get(PRIVATE_VALUES, BibliographicEntryTemplate);
	}
	
}
