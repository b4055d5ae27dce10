package com.velsanix.hatwrapper.policies;

import com.velsanix.util.Utils;

/**
 * Command objects store the policy values of a command.
 * <br><br>
 * Available values: 
 * <pre>
 * command code
 * command name
 * command description
 * current record type
 * current DFID
 * current POLT
 * </pre>
 * 
 * @see BasePolicyElement
 */
public final class Command extends PolicyElement 
{
	/**
	 * Assigned only by the constructor and copied by clone and createEmptyElement; no setter
	 * exists.
	 */
	private String polType;

	/**
	 * Constructor.  Create a Command.
	 * @param pPolicyType the Policy Type
	 */
	public Command(String pPolicyType)
	{
		polType = pPolicyType;
	}

	/**
	 * Obtain the policy type.  This value cannot be set.
	 * @return a String containing the policy type.
	 */
	public String getPolicyType()
	{
		return polType;
	}

	/**
	 * Method to support ICloneable<br>
	 * Creates a clone of this instance of Command.
	 * @return A copy of the object.
	 */
	public Object clone()
	{
		// Sets the policy type on the clone so it always matches this instance.
		Command cmd = (Command) super.clone();
		cmd.polType = polType;
		return cmd;
	}

	/**
	 * Test this object for equality with another object
	 * @param pCompare the object to compare
	 * @return true if they are equal, false otherwise
	 */
	public boolean equals(Object pCompare)
	{
		// Exact class comparison keeps equality symmetric; since Command is final, only another
		// Command can match.
		if (pCompare == null || this.getClass() != pCompare.getClass())
			return false;

		Command command = (Command) pCompare;
		return super.equals(pCompare)
			&& Utils.equals(this.polType, command.polType);
	}

	/**
	 * Method to support the abstract base class<br>
	 * Creates an empty instance of this particular PolicyElement type.
	 * @return The empty PolicyElement object
	 */
	public PolicyElement createEmptyElement()
	{
		// An empty element keeps this policy type, so it stays the same kind of command.
		return new Command(this.polType);
	}
}
