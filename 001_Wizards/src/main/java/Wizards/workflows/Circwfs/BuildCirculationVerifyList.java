/*
 * Search method list builder that passes the fixed name CIRCULATION to BuildSearchMethod.
 */
package Wizards.workflows.Circwfs;

import Wizards.shared.BuildSearchMethod;

public class BuildCirculationVerifyList extends BuildSearchMethod
{
	public BuildCirculationVerifyList ()
	{
		super("CIRCULATION");
	}

}
