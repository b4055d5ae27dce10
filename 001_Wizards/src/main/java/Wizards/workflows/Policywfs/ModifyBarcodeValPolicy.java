/*
 * Shows the barcode validation screen. Before that, it turns the comma-separated policy keys in
 * "ue" into a comma-separated list in "uf", with one "gp" lookup per key. The original key and
 * label are also copied into "ul" and "um" for display. On a next-step button, the edited list
 * travels the opposite way before the superclass takes over.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBarcodeValidation;

import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyBarcodeValPolicy extends ModifyPolicy
{
	static String ue_data;
	public ModifyBarcodeValPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		// The key, type and label are saved here because each "gp" lookup below overwrites "uc",
		// "WQ" and "ud". An absent field is saved as empty.
		StringBuffer temp = new StringBuffer();
		StringBuffer polnumstore = new StringBuffer();
		StringBuffer pollabel = new StringBuffer();
		StringBuffer poltype = new StringBuffer();

		if (isSimpleDataPresent("uc"))
			polnumstore.append(getSimpleData("uc"));
		if (isSimpleDataPresent("WQ"))
			poltype.append(getSimpleData("WQ"));
		if (isSimpleDataPresent("ud"))
			pollabel.append(getSimpleData("ud"));

		if (isSimpleDataPresent("ue"))
		{
			int retval;
			String policy_list = getSimpleData("ue");
			ScanToken stk = new ScanToken(policy_list,",");

			do
			{
				// Each pass clears the result fields so a failed lookup can't leave the previous
				// key's values behind. Only a lookup that returns 0 adds its "uc",
				// comma-separated: for keys "A,B" where B fails, "uf" holds just A's result.
				clearSimpleData("uc");
				clearSimpleData("ud");
				clearSimpleData("ue");
				setSimpleData("WP",stk.getString());
				setSimpleData("WQ","BARC");
				setSimpleData("Wz","POLDESC");
				retval = sendCommand("gp");
				if (retval == 0)
				{
					if (temp.length() > 0)
						temp.append(",");
					temp.append(getSimpleData("uc"));
				}
			} while (stk.more());

			// Puts back the key, type, name and description that the lookups overwrote.
			setSimpleData("WP",polnumstore.toString());
			setSimpleData("WQ",poltype.toString());
			setSimpleData("uc",polnumstore.toString());
			setSimpleData("ud",pollabel.toString());
		}

		// When "ue" was absent, "uf" is still set, to an empty string, so the screen always has a
		// value to show.
		setSimpleData("uf",temp.toString());
		setSimpleData("ul",polnumstore.toString());
		setSimpleData("um",pollabel.toString());
		
		this.addButtons();
		this.drawScreen(new DisplayBarcodeValidation(),writable);
	}
	
	protected void handleUserAction(ActionObject obj)
	{
		switch(getActionType(obj))
		{
			// A next-step button action moves the edited list in "uf" back into "ue" and clears the screen-only
			// fields before the superclass runs.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				fetchScreenData();
				setSimpleData("ue",getSimpleData("uf"));
				clearSimpleData("uf");
				clearSimpleData("um");
				clearSimpleData("ul");
				
				break;
			default: break;
		}
		super.handleUserAction(obj);
	}

	public static void getBufferData(String getThis)
	{
		ue_data = getThis;
	}
}
