package com.velsanix.hatwrapper.authority.duplicate;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.NewAuthority;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * This class implements the Terminal HIP Application 
 * - "ACTION Kl" - Duplicate Authority Record
 * <p>
 * This is the Part A  of the authority duplication process.
 *  
 */

public final class DuplicateAuthorityPartA  extends NewAuthority
{
	private String m_strID;
	
	/**
	 * Constructs an empty Duplicate Authority Part A Object 
	 */
	public DuplicateAuthorityPartA() {	
		this(null, "Kl");
	}
	
	/**
	 * Constructs a new Duplicate Authority Part A Object with a specific stack space and transaction id
	 * 
	 * @param stackspace The stack space
	 * @param id  The hat client transaction id
	 */
	public DuplicateAuthorityPartA(StackSpace stackspace, String id) {
		super(stackspace, id);
		// Part A waits for "Km", the default id of DuplicateAuthorityPartB.
		setResponseCodes("Km");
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
				DuplicateAuthorityPartA auth = (DuplicateAuthorityPartA)o;
				// The class must match exactly, so Part A and Part B never compare equal.
				rc =  super.equals(o) && Utils.equals(m_strID, auth.m_strID);
			}
		return rc;		
	}
	
	public Object clone() {
		
		DuplicateAuthorityPartA clone = (DuplicateAuthorityPartA)super.clone();
				
		clone.setID(m_strID);
		
		return clone;
	}
}
