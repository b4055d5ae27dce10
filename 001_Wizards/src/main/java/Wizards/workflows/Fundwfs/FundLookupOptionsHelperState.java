/*
 * Lets the user set fund lookup options, but only when simple data k0 is "Search"; otherwise it
 * shows message 16516 and closes at once. The screen holds four verify fields, k5 to k8, in one
 * flat expandable group box. OK calls fetchScreenData and then falls through into Close, so both
 * buttons close the state and only OK takes the entries from the screen first.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class FundLookupOptionsHelperState extends StateObject
{
	//state methods
	protected void startState()
	{
		if (Clib.strEqual(getSimpleData("k0"), "Search"))
		{
			setScreenTitle("$<set_lookup_options>");
			addButtons();
			drawScreen(new FundLookupOptionsHelperScreen(), true);
			focusSimpleDataField("k5");
		}
		else
		{
			displayExceptionMessage(16516);
			close();
		}
	}
	private void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		// Enter triggers OK and dismissing the window triggers Close.
		setDefaultButton(10003);
		setDismissButton(10009);
	}

	//BasicWizard methods
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(action))
				{
					// There is deliberately no break, so OK runs the same close as 10009.
					case 10003:
						fetchScreenData();
					case 10009:
						close();
						break;
				}
			// The next-step case also falls through here, with nothing more to do.
			default:
				break;
		}
	}

	//helper classes
	private class FundLookupOptionsHelperScreen extends BasicScreen
	{
		public FundLookupOptionsHelperScreen()
		{
			super();
		}

		protected void drawScreen()
		{
			// Fields k5 to k8 are bound in order to verify lists *FLV1 to *FLV4; the layout puts
			// k5, a read field and k6 on one row, then k7, a read field and k8 on the next.
			GroupBoxUnit lookupOptions = createGroupBox(" $<P1045:c> ", GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(lookupOptions);
			addGroupBox(lookupOptions);

			//build fund lookup variable text fields
			addLabeledComponentToGroupBox(lookupOptions, "$<P570:3L>", LEFT, null, "k5", new VerifyFieldUnit(stack, "*FLV1", 10));
			ReadFieldUnit readFld = createReadFieldInGroupBox(lookupOptions, 5);
			setExpandableReadField(readFld);
			addReadField(readFld);

			addLabeledComponentToGroupBox(lookupOptions, "$<P571:3L>", LEFT, null, "k6", new VerifyFieldUnit(stack, "*FLV2", 10));
			newlineToGroupBox(lookupOptions);

			addLabeledComponentToGroupBox(lookupOptions, "$<P572:3L>", LEFT, null, "k7", new VerifyFieldUnit(stack, "*FLV3", 10));
			readFld = createReadFieldInGroupBox(lookupOptions, 5);
			setExpandableReadField(readFld);
			addReadField(readFld);

			addLabeledComponentToGroupBox(lookupOptions, "$<P573:3L>", LEFT, null, "k8", new VerifyFieldUnit(stack, "*FLV4", 10));

			newline();
		}
	}
}
