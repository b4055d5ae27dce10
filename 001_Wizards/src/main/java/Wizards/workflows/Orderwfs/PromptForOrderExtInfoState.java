/*
 * State that loads an order template with command iI and shows its extended info in an entry
 * block. When OK is pressed, it saves the edits with updateOrder from OrderStateObject. Both
 * buttons close the state; continueOrder() then tells the caller whether the save succeeded.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;

class PromptForOrderExtInfoState extends OrderStateObject
{
	/**
	 * Becomes true only when OK is pressed and updateOrder returns true; it stays false on close
	 * or a failed update.
	 */
	private boolean continueOrder	= false;

	/*
	**	Constructors
	*/
	public PromptForOrderExtInfoState()
	{
		super (10);
	}
	
	protected void startState()	
	{
		setScreenTitle("$<enter_order_extended_info>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10003);
		
		// If iI fails, only the exception message is shown; no screen is drawn and the state is
		// not closed here.
		if( getOrderTemplate ())
			drawScreen(new PromptForOrderExtInfoScreen(), true);
	}
	
	public boolean continueOrder()
	{
		return continueOrder;
	}

	private boolean getOrderTemplate ()
	{
		boolean flag = false;
	
		/*
		** iI input params:
		*/
		setSimpleData("SA",  "NO");
		setSimpleData("Qb",  "N");
		setSimpleData("de",  "Y");
		String command = "iI";

		int rc = sendCommand(command);
	
		// Only rc 0 returns true; any other code shows its exception message and returns false.
		switch (rc)
		{
			case 0:
				flag = true;
				break;
			default:
				/*
				* unexpected error
				*/
				displayExceptionMessage(rc);
				break;
		}
		return flag;
	}
		
	/**
	 * handleUserAction: handles the actions for this NSS
	 *		Called by the screen infrastructure whenever there
	 *		is an action for the state to perform
	 * @param	actionObject
	 *		Action object for the particular action just
	 * 		selected by the user
	 */
	@Override
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch (getNextStepActionId(actionObject))
				{
					case 10003:
						fetchScreenData();
						// close() runs whether or not the update succeeds, so the caller must
						// check continueOrder.
						if (updateOrder())
							continueOrder = true;
						close();
						break;
					case 10009:
						close();
						break;
				}
				break;
		}
	}

	class PromptForOrderExtInfoScreen extends BasicScreen
	{
		public PromptForOrderExtInfoScreen ()
		{
		}
		
		protected void drawScreen ()
		{
			GroupBoxUnit outerGroupBox = createGroupBox(null, GROUPBOX_STYLE_NONE);

			setExpandableGroupBox(outerGroupBox);

			addGroupBox (outerGroupBox);

			// The block edits data code Ly of this state, and its values are saved when OK runs
			// updateOrder.
			VedEntryBlock block = new VedEntryBlock (state, "Ly", "*ENID:5:0", "$<order_ext_info:u>");
			block.setPosition(false);
			addScreenBlock (createScreenBlockInGroupBox (outerGroupBox, block));
		}
	}	
}
