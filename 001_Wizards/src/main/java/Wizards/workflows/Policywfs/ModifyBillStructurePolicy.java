/*
 * Edits a bill structure whose overdue fines are separate fine policies, listed by key in "ul". On
 * start, getFine loads each listed fine into list LIST_FINE and sets "wa" to FLAT or GRADUATED.
 * Screen buttons insert or remove fine tiers, and switching "wa" trims or grows the list.
 * errorChecking reports the first missing required field. processDataAction reuses a matching fine
 * policy for each tier or creates a new one, then writes the keys back to "ul". Suspension mode in
 * "uq" leaves "ul" empty.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBillStructure;

import Wizards.workflows.Policywfs.print.BillStructurePrintTemplate;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

import java.awt.Component;

public class ModifyBillStructurePolicy extends ModifyPolicy {
	public static final int BUTTON_SUSPEND = 100;
	public static final int BUTTON_ASSESS_FINE = 101;
	/**
	 * List holding one entry per fine tier, with fee "ue", unit "uf", count limit "ug" and the
	 * "pe" LIMIT or NO_LIMIT flag.
	 */
	public static final String LIST_FINE = "Lf";

	private DisplayBillStructure screen;
	/**
	 * Fields copied from a tier into simple data before a new fine policy is created. Unlike
	 * fineElements in getFine, this set includes the key "uc".
	 */
	private static String[] fineEntryCodes = {"uc","ue","uf","ug"};

	public ModifyBillStructurePolicy(boolean writable) {
		super(writable);
	}

	protected void startState() {
		addButtons();
		getFine();
		screen = new DisplayBillStructure();
		drawScreen(screen,writable);		
	}

	/**
	 * The "gp" lookups overwrite "ud", "uc", "ub", "WP" and "WQ", so the master values are saved
	 * first and restored at the end.
	 */
	private void getFine() {
		String save_ud = getSimpleData("ud");
		String master_uc = getSimpleData("uc");
		String save_ub = getSimpleData("ub");
		StringBuffer uls = new StringBuffer();
		String[] fineElements = {"ue","uf","ug"};
		int error = 0;
		
		// Removing and recreating the list means a restart of the state never appends to stale
		// tiers.
		removeList(LIST_FINE);
		createList(LIST_FINE);
		
		// An empty "ul" means no fines are stored yet, so the else branch seeds one default tier
		// in FLAT mode.
		if (Clib.strLength(getSimpleData("ul")) > 0) {
			ScanToken st = new ScanToken(getSimpleData("ul"),",");
			
			setSimpleData("WQ","FINE");
			while ((error == 0) && st.more()) {
				setSimpleData("WP", st.getString());
				error = sendCommand("gp");
	
				if (error == 0) {
					DataList fine = createListEntry(LIST_FINE, LAST);
					copyToEntry(fine,fineElements);
	
					// A count above zero marks the tier as limited. For example, "3" gives LIMIT,
					// while "0" gives NO_LIMIT.
					if (Ulib.atoi(getEntryData(fine,"ug")) > 0)
						setEntryData(fine,"pe","LIMIT");
					else
						setEntryData(fine,"pe","NO_LIMIT");
				} 
			} 
	
			// Loading stops at the first failed lookup and shows its error. In that case "wa" is
			// left unchanged.
			if (error != 0)
				displayExceptionMessage(error);
			else {	
				int listSize = getListSize(LIST_FINE);
					
				// Two keys such as "A,B" give two entries and GRADUATED; a single loaded fine
				// gives FLAT.
				if (listSize > 1)
					setSimpleData("wa","GRADUATED");
				else
					setSimpleData("wa","FLAT");
			} 
		} else {
			setSimpleData("wa","FLAT");
			addFineEntry(LAST);
		} 
	
		setSimpleData("ud",save_ud);
		// Resets the lookup context to the bill structure itself, with type BSTR and the master
		// key, so later commands act on the policy being edited.
		setSimpleData("WQ","BSTR");
		setSimpleData("WP",master_uc);
		setSimpleData("uc",master_uc);
		setSimpleData("ub",save_ub);
	}

	protected void handleTransparentAction(ActionObject actionObject) {
		if (Clib.strEqual(((TransparencyActionObject) actionObject).getActionDatacode(),"uq")) {
			fetchScreenData();
			refreshScreen();
			focusSimpleDataField("uq");
		} else if (Clib.strEqual(((TransparencyActionObject) actionObject).getActionDatacode(), "wa")) {
			fetchScreenData();

			// FLAT keeps only the first tier and drops its count limit. GRADUATED marks the first
			// tier as limited and makes sure there are at least two tiers to grade between.
			if (Clib.strEqual(getSimpleData("wa"),"FLAT")) {
				// remove from the end so earlier removals don't shift the remaining indexes
				for (int i = getListSize(LIST_FINE) - 1;i >= 1;i--)
					removeEntry(LIST_FINE,i);

				DataList fine = getListEntry(LIST_FINE,0);

				if (fine != null) {
					clearEntryData(fine,"ug");
					setEntryData(fine,"pe","NO_LIMIT");
				}
			} else {
				DataList fine = getListEntry(LIST_FINE,0);

				if (fine != null)
					setEntryData(fine,"pe","LIMIT");

				if (getListSize(LIST_FINE) < 2)
					addFineEntry(LAST);
			}

			refreshScreen();
			focusSimpleDataField("wa");
		}
	}

	/**
	 * A new tier starts as 0.00 per HOURLY with count 0 and no limit. `where` is a list position
	 * such as LAST.
	 */
	public void addFineEntry(int where) {
		DataList fine = createListEntry(LIST_FINE,where);

		setEntryData(fine,"ue","0.00");
		setEntryData(fine,"uf","HOURLY");
		setEntryData(fine,"ug","0");
		setEntryData(fine,"pe","NO_LIMIT");
	}

	/**
	 * 10001 inserts a tier after the current one, 10002 inserts before it, and 10003 removes it.
	 * The field returned by the screen is then focused and scrolled into view.
	 */
	protected void handleScreenButtonAction(ActionObject obj) {
		SimpleData focusField = null;
		int currentIndex = screen.getCurrentEntryIndex();

		switch (getScreenButtonActionId(obj)) {
			case 10001:
				focusField = screen.addFineEntry(currentIndex + 1);

				break;
			case 10002:
				focusField = screen.addFineEntry(currentIndex);

				break;
			case 10003:
				focusField = screen.removeFineEntry(currentIndex);

				break;
			default: break;
		}

		Component component = currentScreen.focusField(focusField);

		if (component != null)
			screen.scrollToComponent(component);
	}

	protected boolean errorChecking() {
		int error = 0;
		String field = null;

		// The checks run in order, and each one runs only while error is still 0, so only the
		// first missing field is reported. The hold fee is not required in K12 or Quickstart
		// configurations.
		if ((error == 0) && !ConfigLib.isConfigK12() && !ConfigLib.isConfigQuickstart() && missingRequiredSimpleData("uh")) {
			error = 22;
			field = "$<hold_fulfill_fee>";
		}

		if ((error == 0) && missingRequiredSimpleData("uj")) {
			error = 22;
			field = "$<charge_fee>";
		}

		if ((error == 0) && missingRequiredSimpleData("uk")) {
			error = 22;
			field = "$<maximum_fee>";
		}

		if (error == 0) {
			// Suspension mode needs amount, unit and maximum. Graduated fine mode instead needs
			// the overdue fee list "ul".
			if (Clib.strEqual(getSimpleData("uq"),"SUSPENSION")) {
				if (missingRequiredSimpleData("un")) {
					error = 22;
					field = "$<suspension_amount>";
				} else if (missingRequiredSimpleData("up")) {
					error = 22;
					field = "$<suspension_unit>";
				} else if (missingRequiredSimpleData("ur")) {
					error = 22;
					field = "$<max_susp_amount>";
				} 
			} else if (Clib.strEqual(getSimpleData("wa"),"GRADUATED")) {
				if (missingRequiredSimpleData("ul")) {
					error = 22;
					field = "$<overdue_fee>";
				}
			}
		}

		if (error > 0)
			setSimpleData("MA","$(" + error + ") : " + field);

		return error == 0;
	}

	protected void processDataAction() {
		StringBuffer buffer = new StringBuffer();

		if (!Clib.strEqual(getSimpleData("uq"),"SUSPENSION")) {
			// The stack push saves the bill structure's fields, which the fine commands below
			// overwrite. popStack brings them back before "ul" is set.
			pushStack();
			setSimpleData("WQ","FINE");
			clearSimpleData("Wb");
			clearSimpleData("Wz");
			sendCommand("gq");

			int error = lockPolicy();
			
			if  (error == 0) {
				// The size of "Lp" is the first suffix tried when naming a new fine policy.
				int wlpNum = getListSize("Lp");

				for (int i = 0;(error == 0) && (i < getListSize(LIST_FINE));i++) {
					DataList fine = getListEntry(LIST_FINE,i);

					if (buffer.length() > 0)
						buffer.append(",");

					// An edited tier reuses an existing fine with the same unit, fee and count,
					// and otherwise becomes a new OVRDUE policy whose "uc" is appended. An
					// unedited tier contributes a key only when a match exists.
					if (fine.edited()) {
						if (fineExists(fine))
							buffer.append(getEntryData(fine,"uc"));
						else {
							copyFromEntry(fine,fineEntryCodes);
							wlpNum = getNextFinePolicyNumber(wlpNum);
							error = createFinePolicy(wlpNum);
							
							if (error == 0) {
								buffer.append(getSimpleData("uc"));
								error = sendCommand("gq");
							}
						}
					} else
						if (fineExists(fine))
							buffer.append(getEntryData(fine,"uc"));
				}

				// The save happens only if every tier succeeded. The unlock runs whether or not
				// the save succeeded, once the lock was taken.
				if (error == 0)
					error = savePolicy();

				unlockPolicy();
			}

			if (error != 0)
				displayExceptionMessage(error);

			popStack();
			setSimpleData("ul",buffer.toString());
		} else
			setSimpleData("ul","");
	}

	/**
	 * A fine matches when unit "uf", fee "ue" and count "ug" are all equal. On a match, the found
	 * policy's key is written into the tier's "uc" as a side effect.
	 */
	private boolean fineExists(DataList fine) {
		boolean exists = true;
		DataList match = selectEntryFromList("Lp", new DuplicateFine(getEntryData(fine,"uf"),getEntryData(fine,"ue"),getEntryData(fine,"ug")));

		if (match == null)
			exists = false;
		else
			setEntryData(fine,"uc",getEntryData(match,"uc"));

		return exists;
	}

	/**
	 * Counts upward until the name is unused in "Lp". For example, if 3 is passed and OVRDUE3 and
	 * OVRDUE4 exist, it returns 5.
	 */
	private int getNextFinePolicyNumber(int number) {
		String wlpName = "OVRDUE" + number;
		
		while (selectEntryFromList("Lp", new DuplicateFineName(wlpName)) != null)
			wlpName = "OVRDUE" + ++number;

		return number;
	}

	/**
	 * Names the new fine policy OVRDUE plus the number in "WP", then returns the "Za" command's
	 * error code, where 0 means success.
	 */
	private int createFinePolicy(int number) {
		setSimpleData("WP","OVRDUE" + number);

		return sendCommand("Za");
	}
	
	class DuplicateFineName implements SelectComparator
	{
		private String name;
	
		DuplicateFineName(String name)
		{
			this.name = name;
		}
	
		/**
		 * Matches an entry whose "uc" equals the candidate name.
		 */
		public boolean select(DataList datalist)
		{
			return Clib.strEqual(name,StackSpaceAPI.getEntryData(datalist,"uc"));
		}
	}
	
	class DuplicateFine implements SelectComparator
	{
		private String type;
		private String fee;
		private String count;
	
		DuplicateFine(String type, String fee, String count)
		{
			this.type = type;
			this.fee = fee;
			this.count = count;
		}
	
		/**
		 * All three of unit, fee and count must be equal, so two tiers that differ only in count
		 * limit stay separate policies.
		 */
		public boolean select(DataList datalist)
		{
			return Clib.strEqual(this.type,StackSpaceAPI.getEntryData(datalist,"uf")) &&
				   Clib.strEqual(this.fee,StackSpaceAPI.getEntryData(datalist,"ue")) &&
				   Clib.strEqual(this.count,StackSpaceAPI.getEntryData(datalist,"ug"));
		}
	}

	public boolean isSupported() {
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new BillStructurePrintTemplate();
	}
}
