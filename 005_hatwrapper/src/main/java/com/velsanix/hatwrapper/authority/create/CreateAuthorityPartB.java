package com.velsanix.hatwrapper.authority.create;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.authority.NewAuthorityPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * This class implements the Part B of the HIP Hat Client  
 * transaction - "ACTION Jl" that creates a new authority
 */
public class CreateAuthorityPartB extends NewAuthorityPartB {

	private Flag m_DisplayFixedFields;

	public CreateAuthorityPartB() {
		// "Jm" is the response code that CreateAuthorityPartA waits for.
		this(null, "Jm");
	}
	
	public CreateAuthorityPartB(StackSpace stackspace, String id) {
		super(stackspace, id);
		setResponseCodes("Im");		
	}
	
	public void initialize(DataSpace ds) {
		super.initialize(ds);
		// JD is only applied when present; if the tag is absent, the flag keeps its current value.
		SimpleData sd = ds.finddata("JD");
		if (sd != null)
			setDisplayFixedFields(sd.getBoolean() ? Flag.YES : Flag.NO);
	}
	
	/**
	 * Flag to indicate that you want to display fixed fields
	 * 
	 * @param f MFM:JD Display Fixed Field Information Flag
	 */
	public void setDisplayFixedFields(Flag f){
		m_DisplayFixedFields = f;
	}
	
	/**
	 * 
	 * @return MFM:JD Display Fixed Field Information Flag
	 */
	public Flag getDisplayFixedFields(){
		return m_DisplayFixedFields;
	}	
	
	protected void addToRequest(Request request) {
		super.addToRequest(request);

		// Unlike DisplayAuthorityOptions, JD is added here without a null check.
		request.addNode("JD", m_DisplayFixedFields);
	}
	
	public void reset() {
		super.reset();
	
		m_DisplayFixedFields = null;
	}

	public boolean equals(Object o) 
	{
			boolean rc = false;
			
			// The class must match exactly, so a ProposeAuthority never equals a plain
			// CreateAuthorityPartB.
			if (o != null && o.getClass() == this.getClass()) 
			{
				CreateAuthorityPartB ail = (CreateAuthorityPartB)o;
				// Flags are compared by reference, so they match only when both hold the same Flag
				// instance, such as Flag.YES.
				rc = super.equals(o) && m_DisplayFixedFields == ail.m_DisplayFixedFields;
			}
		return rc;		
	}
	
	public Object clone() {
		CreateAuthorityPartB clone = (CreateAuthorityPartB)super.clone();
		
		clone.setDisplayFixedFields(m_DisplayFixedFields);

		return clone;
	}
}
