package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.dataspace.DataList;

/**
* Add a class to the browse wizard for single entry browsing.
*@see	BrowseWizard
*/
public abstract class SingleBrowseWizard extends BrowseWizard{
	/**
	* Start state for browsing and returning a single entry.
	*/
	protected abstract class SingleBrowseStartState extends BrowseStartState{
		public	SingleBrowseStartState(){
		}
		/**
		 * For start states of gadgets that extend this one; the gadget passed is this state's
		 * enclosing instance.
		 */
		public	SingleBrowseStartState(SingleBrowseWizard gadget){
		}
		/**
		 * The same value goes into EA and w1, and the category into EB and w0; each pair must stay
		 * equal.
		 */
		protected void initializeGadgetData() {
			String	data;
			if(isGadgetDataPresent()){
				data=getGadgetData();
				setSimpleData("EA", data);
				setSimpleData("w1", data);
				setSimpleData("EB", getInitialSearchCategory());
				setSimpleData("w0", getInitialSearchCategory());
			}
		}
		/**
		 * Subclasses override this to search by a category other than "ID".
		 */
		protected String getInitialSearchCategory() { return "ID"; }
		protected void setGadgetData() {
			DataList entry;
			String	s;
			entry = getSelected(getResultListcode());
			if (entry!=null){
				s=getIdData(entry);
				SingleBrowseWizard.this.setGadgetReturnData(s);
			}
			// Closes even when nothing is selected, in which case no return data is set.
			close();
		}
	}
}
