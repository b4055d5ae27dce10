package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Searches list "Lp"; every constructor fixes that list name for the base comparator.
 */
public class MailRuleSearchComparator extends SearchPolicyComparator
{

	/**
	 * Constructor for MailRuleSearchComparator.
	 * @param stack passed to super constructor.
	 */
	public MailRuleSearchComparator( StackSpace stack )
	{
		super( stack, "Lp" );
	}

	/**
	 * Constructor for MailRuleSearchComparator.
	 * @param stack passed to super constructor.
	 * @param column passed to super constructor.
	 */
	public MailRuleSearchComparator( StackSpace stack, int column )
	{
		super( stack, "Lp", column );
	}

	/**
	 * Constructor for MailRuleSearchComparator.
	 * @param stack passed to super constructor.
	 * @param column passed to super constructor.
	 * @param reverse passed to super constructor.
	 */
	public MailRuleSearchComparator( StackSpace stack, int column, boolean reverse )
	{
		super( stack, "Lp", column, reverse );
	}

	//	compares the search value with the entry's "ue" data

	protected boolean matchEntry( DataList entry )
	{	
		// The search value is read from "q0" on every call, so a change to it affects later
		// matches.
		return compare( stack.finddata( "q0" ).getData(), StackSpaceAPI.getEntryData( entry, "ue" ) );
	}

}
