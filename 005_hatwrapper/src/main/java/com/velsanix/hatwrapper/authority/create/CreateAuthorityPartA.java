package com.velsanix.hatwrapper.authority.create;

import com.velsanix.hatwrapper.authority.NewAuthority;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * This class implements the Part A of the Terminal 
 * HIP Application - "ACTION Jl" that creates a new authority  
 */
public final class CreateAuthorityPartA extends NewAuthority {
	
	/**
	 * Constructs an empty Create Authority Part A object
	 */

	public CreateAuthorityPartA() {	
		// The default transaction id is "Jl", and no stack space is set.
		this(null, "Jl");
	}

	/**
	 * Constructs a new Create Authority Part A object with a specific stack space and transaction id
	 * 
	 * @param stackspace HatClient StackSpace  
	 * @param id hatclient transaction id such as "Jl"
	 */

	public CreateAuthorityPartA(StackSpace stackspace, String id) {
		
		super(stackspace, id);
		// Part A waits for "Jm", which is the default id of CreateAuthorityPartB, the next step of
		// the creation.
		setResponseCodes("Jm");
	}

}
