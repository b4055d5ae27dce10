package com.velsanix.hatwrapper.authority.display;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.AuthorityTransaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * This class implements the  Terminal HIP Application  -  "ACTION Dl"
 * The 1st part of the transaction that displays information about a single authority
 * attempting to match either  a term and an index or an authority id
 * 
 */
public final class Display1Authority extends AuthorityTransaction {
	
	private String m_strTerm;
	private String m_strIndex;
	private DisplayAuthorityOptions m_DisplayOptions;
	
	/**
	 * Constructs an empty Display Authority object
	 */	
	public Display1Authority() {	
		this(null, "Dl");
	}
	
	/**
	 * Constructs a new Display Authority object with a specific stack space and transaction id
	 * 
	 * @param stackspace HatClient StackSpace  
	 */
	public Display1Authority(StackSpace stackspace, String id) {
		super(stackspace, id);
	}
	
	public void initialize(DataSpace ds) {
		super.initialize(ds);
		SimpleData sd = ds.finddata("ag");
		if ( sd != null)
			setTerm (sd.getData());
		sd = ds.finddata("am");	
		if ( sd != null)
			setIndex(sd.getData());
		// m_DisplayOptions is dereferenced directly. setDisplayOptions ignores null and reset
		// creates a fresh instance, so it stays non-null.
		m_DisplayOptions.initialize(ds);
	}
	
	/**
	 * Set the authority id  
	 * 
	 * @param strID The authority id
	 */
	public void setID(String strID) {
		// A non-null ID clears the term, so only one lookup key is held at a time. A null ID
		// leaves the term alone.
		super.setID(strID);
		if (strID != null)
			m_strTerm = null;
	}
	
	/**
	 * MFM:ag ag     -ID of the term to search for - see setIndex for info on searching
	 * 
	 * @param s
	 */
	public void setTerm(String s){
		// The setID(null) call reaches this class's override. Because the argument is null, it
		// does not clear the term just set.
		m_strTerm = s;
		if (m_strTerm != null)
			setID(null);
	}
	
	/**
	 * MFM:ag ag     -ID of the term to search for - see setIndex for info on searching
	 * @return the term
	 */
	public String getTerm(){
		return m_strTerm;
	}
	
	/**
	 *  MFM:am am     -Index number of term - A positive index number will display from top of index to term. 
	 *  A negative index number will place term in the number of lines from end.
	 *  
	 * @param i
	 */
	public void setIndex(String i){
		m_strIndex = i;
	}
	
	/**
	 * MFM:am am     -Index number of term - A positive index number will display from top of index to term. 
	 *  A negative index number will place term in the number of lines from end. 
	 */
	public String getIndex(){
		return m_strIndex;
	}
	
	/**
	 * Set the options which control the returned data 
	 * 
	 * @param displayOptions the display options; null is ignored
	 */	
	public void setDisplayOptions(DisplayAuthorityOptions displayOptions) {
		if (displayOptions != null)
			m_DisplayOptions = displayOptions;
	}
	
	public DisplayAuthorityOptions getDisplayOptions() {
		return m_DisplayOptions;
	}
	
	protected void addToRequest(Request request) {
		super.addToRequest(request);
		if (m_strTerm != null) {
			request.addNode("ag", m_strTerm, 10003); 
		}
		if (m_strIndex != null)
			request.addNode("am", m_strIndex, 10003);	
		
		// The options are always consulted, but each one adds its tag only when set.
		m_DisplayOptions.addToRequest(request);
	}
	
	public void reset() {
		super.reset();

		m_strTerm = null;
		m_strIndex = null;
		m_DisplayOptions = new DisplayAuthorityOptions();
	}
	
	public boolean equals(Object o) 
	{
			boolean rc = false;
			
			// The class must match exactly, so instances of other transaction types never compare
			// equal.
			if (o != null && o.getClass() == this.getClass()) 
			{
				Display1Authority ail = (Display1Authority)o;
				rc = super.equals(o) 
				&& Utils.equals(m_strTerm, ail.m_strTerm) 
				&& Utils.equals(m_strIndex, ail.m_strIndex)
				&& m_DisplayOptions.equals(ail.m_DisplayOptions);
			}
		return rc;		
	}
	
	public Object clone() {
		Display1Authority clone = (Display1Authority)super.clone();
		
		// Copying a null term leaves the ID that super.clone copied untouched. A non-null term
		// already implies a null ID here.
		clone.setTerm(m_strTerm);
		clone.setIndex(m_strIndex);
		// The options are deep-copied, so changing the clone's flags leaves the original
		// unchanged.
		clone.setDisplayOptions((DisplayAuthorityOptions)m_DisplayOptions.clone());
		return clone;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		String id = getID();
		// The ID takes precedence. Otherwise the index and term are printed, and StringBuffer
		// appends "null" for either one when unset.
		if (id != null)
		{
			buffer.append(Translation.translate("$<ID>"));
			buffer.append(" ");
			buffer.append(id);
		}
		else
		{
			buffer.append(Translation.translate("$<exact>"));
			buffer.append(" ");
			buffer.append(getIndex());
			buffer.append(" ");
			buffer.append(m_strTerm);
		}
		return buffer.toString();
	}
}
