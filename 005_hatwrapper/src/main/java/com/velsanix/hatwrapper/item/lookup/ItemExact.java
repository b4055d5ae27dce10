package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.item.browse.HeadingBrowsePartA;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

/**
 * The Class ItemExact.
 */
public final class ItemExact extends HeadingBrowsePartA
{
	private SearchItemOptions searchOptions;


	/**
	 * Instantiates a new item exact.
	 */
	public ItemExact()
	{
		// Only this constructor sets m_bItemExact; the (s, id) constructor leaves it as the
		// superclass sets it.
		m_bItemExact = true;
	}


	/**
	 * Instantiates a new item exact.
	 *
	 * @param s the s
	 * @param id the id
	 */
	public ItemExact(StackSpace s, String id)
	{
		super(s, id);
	}


	/**
	 * Sets the search options.
	 *
	 * @param searchOptions the new search options
	 */
	public void setSearchOptions(SearchItemOptions searchOptions)
	{
		// Null is ignored, and the previous options are kept.
		if (searchOptions != null)
			this.searchOptions = searchOptions;
	}


	/**
	 * Allows to retrieve the search options set by calling setSearchOptions().
	 *
	 * @return the search options
	 */
	public SearchItemOptions getSearchOptions()
	{
		return searchOptions;
	}


	/**
	 * Reset.
	 */
	public void reset()
	{
		super.reset();
		// Replacing the options with fresh defaults keeps searchOptions non-null, which equals and
		// clone rely on.
		searchOptions = new SearchItemOptions();
	}



	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	public boolean equals(Object obj)
	{
		ItemExact v;

		if ((obj != null) && (obj.getClass() == this.getClass()))
		{
			v = (ItemExact)obj;

			// Dereferences searchOptions, so it must be non-null, which holds after reset().
			return (super.equals(obj) &&
					searchOptions.equals(v.searchOptions));
		}
		else
			return false;

	}


	/**
	 * Clone.
	 *
	 * @return the object
	 */
	public Object clone()
	{
		ItemExact v;

		v = (ItemExact)super.clone();

		// The options are cloned so the copy does not share a mutable SearchItemOptions with this
		// object.
		v.setSearchOptions((SearchItemOptions)searchOptions.clone());

		return v;
	}


	/**
	 * To string.
	 *
	 * @return the string
	 */
	public String toString()
	{
		// Output has the form "<translated exact label> <qualifier> <term>". getQualifier() must
		// not return null.
		StringBuffer s = new StringBuffer(Translation.translate("$<exact:u>"));

		s.append(" ");
		s.append(getQualifier().toString());
		s.append(" ");
		s.append(getTerm());

		return s.toString();
	}
}
