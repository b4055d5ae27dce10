package com.velsanix.hatwrapper.policies.authority;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lookup Type code value pairs class for authority searches. 
 * The Lookup Type policy can be used to identify the three different types of objects to search on in-house searches.
 * This determines the information to be searched.
 * 
 * <p>ID - ID number in the .id object.</p>
 * <p>BROWSE - Scanned information (author, call number, title, subject, series) using the standard sort and collation policies.</p>
 * <p>EXACT - Scanned information using a word search (only words that exactly match are found).</p>
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class AuthorityLookupType extends CodeValuePairs
{
	/**
	 * Public static constant to define <code>ID</code>.<br>See the class summary for details.
	 */
	public static final AuthorityLookupType ID = new AuthorityLookupType("ID","$<ID>");
	
	/**
	 * Public static constant to define <code>BROWSE</code>.<br>See the class summary for details.
	*/
	public static final AuthorityLookupType BROWSE = new AuthorityLookupType("BROWSE","$<browse:u>");
	
	/**
	 * Public static constant to define <code>EXACT</code>.<br>See the class summary for details.
	*/
	public static final AuthorityLookupType EXACT = new AuthorityLookupType("EXACT","$<exact:u>");
	
	/**
	 * Private array that defines the list of values for this class. This value is used in any comparisons/searches.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{ID, BROWSE, EXACT};
	
	
	/**
	 * Creates a new lookup type with the specified code and value.
	 * @param code the code associated with this lookup type.
	 * @param value the description of this lookup type.
	 */
	private AuthorityLookupType(String code, String value)
	{
		// Private, so ID, BROWSE and EXACT are the only instances. A new type needs a constant
		// here and an entry in PRIVATE_VALUES.
		super(code, value);
	}
	
	/**
	 * Gets all the possible lookup types.
	 * @return a new list of lookup type objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated lookup type by either code or value
	 * @param lookupType the type to get 
	 * @return the associated lookup type or null if it was not found.
	 */
	public static AuthorityLookupType get(String lookupType)
	{
		// Searches PRIVATE_VALUES only, so a constant left out of that array can never be
		// returned.
		return (AuthorityLookupType) CodeValuePairs.get(PRIVATE_VALUES, lookupType);
	}
}
