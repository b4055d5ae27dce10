package com.velsanix.hatwrapper.authority.duplicate;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.NewAuthorityPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * This class implements The Terminal 
 * HIP Application - "ACTION Kl" - Duplicate Authority Record
 * <p>
 * This is the Part B of the authority duplication process.
 *  
 */

public final class DuplicateAuthorityPartB  extends NewAuthorityPartB
{
	private String m_strID;
	
	/**
	 * Constructs an empty DuplicateAuthorityPartB Object 
	 */
	public DuplicateAuthorityPartB() {	
		// "Km" is the response code that DuplicateAuthorityPartA waits for.
		this(null, "Km");
	}
	
	/**
	 * Constructs a new DuplicateAuthorityPartB Object with a specific stack space and transaction id
	 * 
	 * @param stackspace The stack space
	 * @param id  The hat client transaction word id
	 */
	public DuplicateAuthorityPartB(StackSpace stackspace, String id) {
		super(stackspace, id);
		// Part B finishes with "Im", the same response code as CreateAuthorityPartB.
		setResponseCodes("Im");
	}
	
	public void initialize(DataSpace ds) {
		super.initialize(ds);
		// An absent ab leaves the ID as it was.
		SimpleData sd = ds.finddata("ab");
		if (sd != null)
			setID(sd.getData());
	}	
	
	/**
	 * MRField:ab ab  -  Authority Number
	 *
	 * @param strID  ID of the authority to duplicate
	 */	
	public void setID(String strID) {
		m_strID = strID;
	}
	
	public String getID() {
		return m_strID;
	}

	
	protected void addToRequest(Request request) {

		super.addToRequest(request);
		
		if (m_strID != null)  
			request.addNode("ab", m_strID, 16);	
	}

	public void reset() {

		super.reset();
		// This runs after super.reset, so "AUTO" replaces whatever new-id value the parent reset
		// leaves.
		m_strID = null;
		// request an automatically assigned new id
		setNewID("AUTO");
	}

	public boolean equals(Object o) 
	{
			boolean rc = false;
			
			if (o != null && o.getClass() == this.getClass()) 
			{
				DuplicateAuthorityPartB auth = (DuplicateAuthorityPartB)o;
				// The class must match exactly, so Part A and Part B never compare equal.
				rc =  super.equals(o) && Utils.equals(m_strID, auth.m_strID);
			}
		return rc;		
	}
	
	public Object clone() {
		
		DuplicateAuthorityPartB clone = (DuplicateAuthorityPartB)super.clone();
				
		clone.setID(m_strID);
		
		return clone;
	}
}
