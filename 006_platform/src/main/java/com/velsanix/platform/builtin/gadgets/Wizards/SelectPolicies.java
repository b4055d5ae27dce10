package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

/**
* Select check out or check in administration policies from the preference that have been already defined.
* This gadget implements the functions during 'Open select policies' event.
*
*@see DisplayPolicies	Displays list of policies and select the policies for verify.
*/
public class SelectPolicies extends BasicGadget {
	/**
	 * These ids are compared with getScreenButtonActionId in the start state, so each must match
	 * the id the policy screen reports for its button.
	 */
	public static final int	BUTTON_ACTION_ADD		= 1;		// Add the items in the combobox "Available" to "Selected".
	public static final int	BUTTON_ACTION_REMOVE		= 2;		// Remove items from the listbox "Selected".
	public static final int	BUTTON_ACTION_UP		= 3;		// Move the selected item up.
	public static final int	BUTTON_ACTION_DOWN		= 4;		// Move the selected item down.
	/**
	* The policy type of policies which user is going to select verify policies
	*/
	protected String	type;
	/**
	* Extra information of policies
	*/
	protected String	extraInfo;
	/**
	* Name presented on the screen's field
	*/
	protected String	name;
	/**
	* User library
	*/
	protected String	library;
	/**
	* The Branch include flag, whether or not to select branch specific custom policies
	*/
	protected boolean	include = true;
	/**
	* Custom list containing the selected policies in standard format
	*/
	protected String	customList = null;
	/**
	* List of policies available for verify, as passed to the screen.
	*/
	protected Object	verifyList	= null;

	/**
	* Constructs a policy type display instance.
	*@param	nameIn			Name which will be presented to the user on the screen's field.
	*@param	typeIn			One of the policy types.
	*@param	extraInfoIn	Extra code for policy type assignment. If none, set it to null.
	*/
	public	SelectPolicies(String nameIn, String typeIn, String extraInfoIn){
		type=typeIn;
		extraInfo=extraInfoIn;
		name=nameIn;
		// The station library is read once, here, and is later sent as ue when verify policies are
		// kept per library.
		library=StationPreference.getStationLibrary();
	}
	
	protected GadgetStateObject gadgetStart(){
		return	(new SelectPoliciesStart());
	}

	/**
	 * Start state: loads and filters the policy list, then shows it for the user to pick and
	 * order.
	 */
	protected class SelectPoliciesStart extends GadgetStateObject{
		protected DisplayPolicies	screen;
		public	SelectPoliciesStart(){
		}
		/**
		 * For start states of gadgets that extend this one; the gadget passed is this state's
		 * enclosing instance.
		 */
		public	SelectPoliciesStart(SelectPolicies gadget){
		}
		protected void gadgetStartState() {
			setScreenTitle(name);
			// Must run before the screen is built, because it fills verifyList, which is still
			// null until then.
			getPolicyList();
			screen = new DisplayPolicies(verifyList);
			drawScreen(screen, true);
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai )){
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case 10003:
							// Screen data is fetched first so the gadget data reflects the user's
							// edits.
							fetchScreenData();
							setGadgetData();
							break;
						case 10008:
							close();
							break;
						default:
							break;
					}
					break;
				case	ActionObject.ACTION_SCREEN_BUTTON:
					switch(getScreenButtonActionId(uai)){
						case	BUTTON_ACTION_ADD:
							// screen is set in gadgetStartState, so these buttons assume the
							// screen has already been drawn.
							screen.addItems();
							break;
						case	BUTTON_ACTION_REMOVE:
							screen.removeItems();
							break;
						case	BUTTON_ACTION_UP:
							screen.moveUp();
							break;
						case	BUTTON_ACTION_DOWN:
							screen.moveDown();
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
		
		// Get the policy type list from the server
		protected	int	sendGetPolicy(){
			// getPolicyList treats a 0 return as success and then reads the Lp list.
			return	(sendCommand("zZ"));
		}
		// Get the string representing the policy list (definition of policy list)
		protected String getInternalString(DataList dl){ return getEntryData(dl, "WP"); }
		// Get the string to display for user on this list.
		protected String getDisplayString(DataList dl){ return ""; }
		// Whether or not a policy is to be included in the available list
		protected boolean includeEntry(DataList	dl){
			boolean	ret;
			int	index;
			String	internalString;
			ret=true;
			/* If the verify policy information shows that we have a branch specific list,
			* we are to include a list of values plus all branch specific values (include=true), or
			* exclude a list of values, but include all others including branch specific ones (include=false)
			*/
			if(WorkstationSettings.getShowCustomVerify() && Clib.strLength(customList)>0){
				if(Clib.strEqual(customList, "ALL"))
					ret=include;
				else{
					internalString = getInternalString(dl);
					// Each occurrence is checked until one is a whole entry of the list.
					index = customList.indexOf(internalString);
					ret=false;
					while(index>=0 && !ret){
						int	end = index+Clib.strLength(internalString);
						ret=(index==0 || Clib.charAt(customList, index-1)==',')
							&& (end==Clib.strLength(customList) || Clib.charAt(customList, end)==',');
						if(!ret)
							index = customList.indexOf(internalString, index+1);
					}
					if(!include)
						ret=!ret;
				}
			}
			return ret;
		}
		/**
		 * Returns true only when gp succeeds and both uf and ug are true; any other case gives
		 * false.
		 */
		protected boolean isVerifyPerLibrary() {
			boolean bRet = false;
			// getCustomizationInfo sets WQ before this call and sends it afterwards, so the WQ and
			// WP set here must not outlive popStack.
			pushStack();
			setSimpleData("WQ", "POLICY_TYPE");
			setSimpleData("WP", type);
			if (sendCommand("gp") == 0) {
				if (!Ulib.atob(getSimpleData("uf")))
					bRet = false;
				else if (Ulib.atob(getSimpleData("ug")))
					bRet = true;
			}
			popStack();
			return bRet;
		}
		protected void getCustomizationInfo(){
			// For example, type "X" asks for "VERIFY_X".
			String verifyPolicyType = "VERIFY_"+type;
			String branchLibrary = library;
			pushStack();
			// Get customization information for policies (whether or not to include branch specific custom policies, and custom policy definition)
			setSimpleData("WQ", verifyPolicyType);
			setSimpleData("Wn","LIBR");
			boolean verifyPerLibrary = isVerifyPerLibrary();
			if (verifyPerLibrary)
				setSimpleData("ue", branchLibrary);
			else
				setSimpleData("ue", "");
			// If gp fails, include and customList keep their current values, which start as true
			// and null.
			if (sendCommand("gp") == 0) {
				include=Ulib.atob(getSimpleData("uf"));
				customList=getSimpleData("ug");
			}
			popStack();
		}
		// Get the entire list of policies for a given policy type from the server
		// Filter it on the client if necessary.
		protected void getPolicyList(){
			int	i;
			DataList dl;
			StringBuffer	s;
			s = new StringBuffer();
			setSimpleData("WQ", type);
			if(extraInfo!=null)
				setSimpleData("Wb", extraInfo);
			else
				clearSimpleData("Wb");
			if(sendGetPolicy()==0){
				// Get customization information if we need it
				if(WorkstationSettings.getShowCustomVerify())
					getCustomizationInfo();
				for(i=0;i<getListSize("Lp");i++){
					dl = getListEntry("Lp", i);
					if(includeEntry(dl)){
						s.append("+");
						if(Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")){
							if(Clib.strLength(getEntryData(dl, "ud"))>0){
								s.append(getEntryData(dl, "ud"));
								s.append(";");
								s.append(getInternalString(dl));
							}
							else{
								s.append(getDisplayString(dl));
								s.append(getInternalString(dl));
							}
						}
						else{
							s.append(getDisplayString(dl));
							s.append(getInternalString(dl));
						}
						s.append("|");
					}
				}
			}
			// If the list command fails, verifyList becomes an empty string, not null.
			verifyList = s.toString();
		}
	}
}
