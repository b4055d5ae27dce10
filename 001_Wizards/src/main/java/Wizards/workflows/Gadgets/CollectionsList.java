/*
 * Command-list gadget for collections. It reuses CommandListStart, which calls getPolicyList
 * before building DisplayCommandList, so overriding that one method swaps in the collection verify
 * list from VerifyListCache.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.verifylist.VerifyListCache;

public class CollectionsList extends CommandList
{
	public CollectionsList()
	{
		super("$<collections_list>", "COLLECTIONS");
	}

	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new CollectionsListStart();
	}

	protected class CollectionsListStart extends CommandListStart
	{
		public CollectionsListStart()
		{
			super();
		}
		
		protected void getPolicyList()
		{
			verifyList = VerifyListCache.get(stack, "FLOW:Wizards.workflows.Verifywfs.SelectCollectionVerifyList");
		}

	}

}
