package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.NumberNoticesScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/*
 * Screen to prompt for a relational operator (equal to, less than, greater than)
 * with a number, and a number of notices.
 * 
 * The gadget data is a comma separated string in the following format:
 * 
 * TYPENUMBER,NOTICES
 * 
 * where TYPE is an =, <, or >.
 * 
 */
public class NumberNotices extends BasicGadget
{
	//Do not change the following constants ------------------------
	public static final int EQUAL_TO = 2;
	/**
	 * These ids are compared with the screen button action id in gadgetHandleUserAction, so they
	 * must match the screen's buttons.
	 */
	public static final int LESS_THAN = 3;
	public static final int GREATER_THAN = 4;
	public static final String NAME_EQUAL_TO = "=";
	public static final String NAME_LESS_THAN = "<";
	public static final String NAME_GREATER_THAN = ">";
	//--------------------------------------------------------------

	protected GadgetStateObject gadgetStart()
	{
		return new NumberNoticesStartState();
	} //gadgetStart

	protected class NumberNoticesStartState extends GadgetStateObject
	{
		public NumberNoticesStartState()
		{
		} //constructor

		/*
		 * Create the screen and parse the passed in values.
		 */
		protected void gadgetStartState()
		{
			setScreenTitle("$<number_range_and_notices>");
			// Parsing runs before drawing so the screen opens with q1, q2 and q3 already set.
			parseGadgetData();
			drawScreen(new NumberNoticesScreen(10), true);
		}

		/*
		 * Parse passed in data and set simple data values.
		 */
		private void parseGadgetData()
		{
			// Clearing first keeps old values out when there is no data or the operator is
			// invalid. q1 is set in every branch below.
			clearSimpleData("q2");
			clearSimpleData("q3");
			if (isGadgetDataPresent())
			{
				// The first token holds the operator and number, and the second holds the notices.
				// For example, "<5,3" puts "3" in q3 and "<" in q1.
				ScanToken scan = new ScanToken(getGadgetData(), ",");
				String value = scan.getString();
				setSimpleData("q3", scan.getString());

				// Only the first character picks the operator. Any other character shows error
				// 659, sets q1 to "=" and leaves q2 empty.
				char type = Clib.charAt(value, 0);
				switch (type)
				{
					case '=' : {
						setSimpleData("q1", NAME_EQUAL_TO);
						setSimpleData("q2", Clib.substring(value, 1, -1));
					} //case
					break;

					case '>' : {
						setSimpleData("q1", NAME_GREATER_THAN);
						setSimpleData("q2", Clib.substring(value, 1, -1));
					} //case
					break;

					case '<' : {
						setSimpleData("q1", NAME_LESS_THAN);
						setSimpleData("q2", Clib.substring(value, 1, -1));
					} //case
					break;

					//invalid first character
					default : {
						displayErrorMessage("$(659)");
						setSimpleData("q1", NAME_EQUAL_TO);
					} //case
				} //switch
			} //if
			else
			{
				// Without gadget data the operator defaults to "=".
				setSimpleData("q1", NAME_EQUAL_TO);
			} //else
		} //parseGadgetData

		/*
		 * Process a user action. The only actions getting posted from this screen
		 * should be OK and relational operator choices.
		 */
		protected void gadgetHandleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
				//next step button
				case ActionObject.ACTION_NEXT_STEP_BUTTON :
				{
					switch (getNextStepActionId(action))
					{
						//ok
						case 10003 :
						{
							// Screen values are fetched first so setGadgetData stores what the
							// user entered.
							fetchScreenData();
							setGadgetData();
						} //case
						break; //case ok
					} //switch
				} //case
				break; //case next step

				//screen button
				case ActionObject.ACTION_SCREEN_BUTTON :
				{
					// An operator button only changes q1. The screen is refreshed even for an
					// unknown button id.
					switch (getScreenButtonActionId(action))
					{
						case EQUAL_TO :
							setSimpleData("q1", NAME_EQUAL_TO); //"="
							break; //case
						case LESS_THAN :
							setSimpleData("q1", NAME_LESS_THAN); //"<"
							break; //case
						case GREATER_THAN :
							setSimpleData("q1", NAME_GREATER_THAN); //">"
							break; //case
					} //switch

					refreshScreen();
				} //case
				break; //case screen button
			} //switch
		} //gadgetHandleUserAction
	} //inner class
} // NumberNotices
