package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * This wizard state allows creation of a focus based mapping definitions in
 * Z3950 configuration.
 */
public class CreateZ3950Mapping extends ModifyZ3950Mapping
{
	/**
	 * Adds nothing to ModifyZ3950Mapping; all behavior is inherited.
	 */
	public CreateZ3950Mapping(DataList atts)
	{
		super(atts);
	}
}
