package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.util.Utils;

/**
 * Policy element class for BIB_AUTH_MAP.
 * @see PolicyElement
 *
 */
public final class ProposeAuthorityMapElement extends PolicyElement
{
	/**
	 * Data codes under which each field is written to a Request and read back from a DataList.
	 * addValues and getValues must use the same code for a field, or the values will not
	 * round-trip.
	 */
	private static final String DATACODE_BIB_ENTRY_ID		= "ue";
	private static final String DATACODE_SUBJECT_SRC		= "uf";
	private static final String DATACODE_AUTH_FORMAT		= "ug";
	
	private String bibEntryID			= null;
	private String subjectSource		= null;
	private String authorityFormat		= null;
	
	/**
	 * Gets the current policy type for this policy element.
	 * @return the policy type <code>BIB_AUTH_MAP</code>
	 */
	public String getPolicyType()
	{
		// Each PolicyElement subclass returns its own policy type constant. This one identifies
		// the element as a BIB_AUTH_MAP policy.
		return "BIB_AUTH_MAP";
	}
	
	/**
	 * Sets the bibliographic entry id.
	 * @param bibEntryID the new bibliographic entry id to set
	 */
	public void setBibEntryID(String bibEntryID)
	{
		if (!Utils.equals(this.bibEntryID, bibEntryID))
		{
			this.bibEntryID = bibEntryID;
			setModified();
		}
	}
	
	/**
	 * Gets the bibliographic entry id for this propose authority policy.
	 * @return the bibliographic entry id
	 */
	public String getBibEntryID()
	{
		return bibEntryID;
	}
	
	/**
	 * Gets the subject source for this propose authority policy.
	 * @return the subject source
	 */
	public String getSubjectSource()
	{
		return subjectSource;
	}
	
	/**
	 * Sets the subject source.
	 * @param subjectSource the new source to set
	 */
	public void setSubjectSource(String subjectSource)
	{
		if (!Utils.equals(this.subjectSource, subjectSource))
		{
			this.subjectSource = subjectSource;
			setModified();
		}
	}
	
	/**
	 * Gets the authority format.
	 * @return the authority format
	 */
	public String getAuthorityFormat()
	{
		return authorityFormat;
	}
	
	/**
	 * Sets the authority format.
	 * @param authorityFormat the new authority format to set
	 */
	public void setAuthorityFormat(String authorityFormat)
	{
		if (!Utils.equals(this.authorityFormat, authorityFormat))
		{
			this.authorityFormat = authorityFormat;
			setModified();
		}
	}
	
	/**
	 * Adds the values in this element to the Request object.
	 * @param request the Request object to add the values to
	 */
	public void addValues(Request request)
	{
		// The superclass writes its common nodes first. The three fields specific to this element
		// follow.
		super.addValues(request);
		request.addNode(DATACODE_BIB_ENTRY_ID, bibEntryID);
		request.addNode(DATACODE_SUBJECT_SRC, subjectSource);
		request.addNode(DATACODE_AUTH_FORMAT, authorityFormat);
	}
	
	/**
	 * Sets the values in this element with the specified DataList object.
	 * @param policies the Policies object this proposer policy is associated with
	 * @param values the DataList to set the values with
	 * @throws HatWrapperException on any errors loading this element
	 */
	public void getValues(Policies policies, DataList values)
		throws HatWrapperException
	{
		// Superclass fields are loaded first, then the three fields read under the same codes that
		// addValues writes.
		super.getValues(policies, values);
		
		bibEntryID = values.finddata(DATACODE_BIB_ENTRY_ID) == null ? null : values.finddata(DATACODE_BIB_ENTRY_ID).getData();
		subjectSource = values.finddata(DATACODE_SUBJECT_SRC) == null ? null : values.finddata(DATACODE_SUBJECT_SRC).getData();
		authorityFormat = values.finddata(DATACODE_AUTH_FORMAT) == null ? null : values.finddata(DATACODE_AUTH_FORMAT).getData();
	}
	
	/**
	 * Checks if each element of this object is the same as the one passed in. 
	 * @return true if equal, false otherwise
	 * @see com.velsanix.hatwrapper.policies.PolicyElement#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// The exact class match means the cast below always succeeds. An object of any other
		// policy type is never equal.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		boolean retVal = super.equals(obj);
		
		ProposeAuthorityMapElement map = (ProposeAuthorityMapElement)obj;
		
		if (retVal)
		{
			// Reached only if the superclass fields already match. The three string fields are
			// then compared pairwise with Utils.equals.
			retVal = (Utils.equals(this.bibEntryID, map.getBibEntryID()) && 
					  Utils.equals(this.subjectSource, map.getSubjectSource()) && 
				      Utils.equals(this.authorityFormat, map.getAuthorityFormat()));
		}
		
		return retVal;
	}
}
