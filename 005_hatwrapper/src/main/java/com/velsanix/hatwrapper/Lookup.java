package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.policies.item.Qualifier;

/**
 * A Lookup object contains all the data for a search for a client.
 * The actual search is then done by a LookupEngine object which takes a
 * Lookup object.
 *
 */
public interface Lookup
{
	void setTerm(final String term);	
	/**
	 * The processed term is stored apart from the raw term, so both stay available.
	 */
	void setProcessedTerm(final String term);
	String getTerm();
	String getProcessedTerm();
	void setQualifier(final Qualifier aQualifier);
	Qualifier getQualifier();
}
