package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.Wizards.PartsInSet;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Obtain part to cancel and quantity to cancel
 * manual entry or from parts list
 */
public class PartOfSetToCancelState extends StateObject {

	/**
	 * True if item was cancelled
	 */ 
	private boolean isCancelled = true;

	/**
	 * Existing parts string for comparison 
	 */ 
	private String orderlineParts = ""; 

	/**
	 * Modified part entry returned by PartsInSet gadget
	 */ 
	DataList entry = null;


	/**
	 * Accessor for modified part entry created by PartsInSet gadget
	 * 
	 * @return DataList Selected entry from set with modified part information
	 */        
	public DataList getReturnedDataEntry () { return entry;	}

	/**
	 * Accessor to check if item was cancel, returns false if ok was hit
	 * 
	 * @return boolean true if item was cancelled, false if ok was hit
	 */ 
	public boolean isCancelled() {
		return isCancelled;
	}

	/**
	 * State initialization, called automatically from StateObject super class
	 *
	 */
	protected void startState() 
	{
		
		// This captures Sg at start. validData rejects OK until Sg differs from this value, so the
		// parts-on-order field must be changed.
		orderlineParts = getSimpleData("Sg");
		setScreenTitle("$<specify_parts_to_cancel_info>");
		addButtons();
		drawScreen(new PartOfSetToCancelScreen(), true);
		focusSimpleDataField ("SU");
	}

	/**
	 * Add buttons to the screen
	 * 
	 */ 
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<cancel:u>");

		setDefaultButton(10003);
		setDismissButton(10009);
	}

	/**
	 * Handle user actions.
	 * 
	 * @param actionObject Next step button object for current action
	 */ 
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
					case 10003:
					// isCancelled stays true unless validation passes, so a failed OK leaves the
					// state open and still cancelled.
					fetchScreenData();
					if (validData())
					{
						isCancelled = false;
							// Callers should read this entry only when isCancelled() is false; it
							// carries Sg, SU and sX.
							entry = new DataList(null);
							if (entry != null) 
							{
								copyToEntry(entry, "Sg");
								copyToEntry(entry, "SU");
								copyToEntry(entry, "sX");
							}
							close();						
					}
					break;

					case 10009:
					isCancelled = true;
					close();                                                                                        
					break;
				}
				break;
		}
	}

	/**
	 * Check if parts on order value has been updated
	 * 
	 * @return boolean Boolean true if parts on order value updated
	 */
	private boolean isPartsOnOrderValueUpdated() 
	{
		return (!Clib.strEqual(orderlineParts, getSimpleData("Sg")));
	}

	/**
	* Validates any user entry in fields
	* 
	* @return boolean True if entry is valid
	*/ 
	private boolean validData()
	{
		// For example, sX "3" with SW "3" passes, while sX "0" is rejected by the number check.
		String errorMessage = "";
		boolean validEntry = false;
		String focusField = "";

		// parts to cancel is required, parts on order must have been updated,
		// quantity to cancel is required, non-zero and not above quantity ordered
		if (missingRequiredSimpleData("SU") == false && isPartsOnOrderValueUpdated() == true && missingRequiredSimpleData("sX") == false && Ulib.atoi(getSimpleData("sX")) > 0 && Ulib.atoi(getSimpleData("sX")) <= Ulib.atoi(getSimpleData("SW")))
			validEntry = true;
		else if( (missingRequiredSimpleData("SU") == false) && (isPartsOnOrderValueUpdated() == false))
		{
			focusField = "Sg";
			errorMessage = "$<please_update_parts_on_order_value>";
		}
		else if( (missingRequiredSimpleData("SU") == true) && (isPartsOnOrderValueUpdated() == true))
		{
			focusField = "SU";
			errorMessage = "$<please_enter_parts_to_cancel_value>";
		}
		else if( (missingRequiredSimpleData("SU") == false) && (isPartsOnOrderValueUpdated() == true) && (missingRequiredSimpleData("sX")) == true)
		{
			focusField = "sX";
			errorMessage = "$<please_enter_quantity_to_cancel>";		
		}
		else if( (missingRequiredSimpleData("SU") == false) && (isPartsOnOrderValueUpdated() == true) && (Ulib.atoi(getSimpleData("sX")) <= 0 || Ulib.atoi(getSimpleData("sX")) > Ulib.atoi(getSimpleData("SW"))))
		{
			focusField = "sX";
			errorMessage = "$<invalid_input>";
		}
		else if( missingRequiredSimpleData("SU") == true && (isPartsOnOrderValueUpdated() == false) && (missingRequiredSimpleData("sX")) == true )
		{
			focusField = "SU";
			errorMessage = "$<no_data_entered>";
		}

		// Focus is set after refreshScreen so the refresh does not move it away from the offending
		// field.
		if (validEntry==false) {
			displayErrorMessage(errorMessage);
			refreshScreen();
			focusSimpleDataField (focusField);
		}	
		return validEntry;
	}

	/**
	 * Screen controlling quantity to cancel and/or parts to cancel
	 */
	class PartOfSetToCancelScreen extends BasicScreen
	{
		/**
		 * Default screen constructor
		 */
		public PartOfSetToCancelScreen()
		{
		}

		/**
		 * drawScreen, build screen with field data and information
		 * called automatically by wizard
		 */                                                                                
		protected void drawScreen ()
		{
			GroupBoxUnit outerGroupBox = createGroupBox ("$<specify_part_of_set_to_cancel>", GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox (outerGroupBox);
				addGroupBox (outerGroupBox);									
				GroupBoxUnit gbu = createGroupBoxInGroupBox(outerGroupBox, null, GROUPBOX_STYLE_NONE);
				addGroupBox(gbu);

				// Both parts fields open a PartsInSet gadget; the quantity field is plain text.
				WriteFieldUnit partOfSetWriteField = new WriteFieldUnit(24, 30);				
				addLabeledComponentToGroupBox (gbu, "$<parts_on_order:3>", LEFT, null, "Sg", partOfSetWriteField);
				setGadgetWriteField(partOfSetWriteField, new PartsInSet());
				newlineToGroupBox(gbu);

				
				partOfSetWriteField = new WriteFieldUnit(24, 30);				
				addLabeledComponentToGroupBox (gbu, "$<parts_to_cancel:3>", LEFT, null, "SU", partOfSetWriteField);
				setGadgetWriteField(partOfSetWriteField, new PartsInSet());
				newlineToGroupBox(gbu);

				addLabeledComponentToGroupBox (gbu, "$<quantity_to_cancel:3>", LEFT, null, "sX", new WriteFieldUnit(24, 30));
				newlineToGroupBox(gbu);

				// SW is read-only here and is the upper bound validData enforces for sX.
				addLabeledComponentToGroupBox (gbu, "$<quantity_ordered:3u>", LEFT, null, "SW", new ReadFieldUnit(getSimpleData("SW")));
		}
		
		
	}
	
}
