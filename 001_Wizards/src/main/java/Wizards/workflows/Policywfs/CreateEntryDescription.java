/*
 * Creates a new entry definition, using the screen, helpers and save steps of
 * ModifyEntryDescription. startState reads the format policy number from "ub" and fetches defaults
 * with "gr" for the entry name in "WQ". It presets the entry number "u9" and draws
 * DisplayEntryDescription with only helper 109 editable. Saving refuses an entry ID already in
 * use. Otherwise it stores the policy as "ENTRY.<number>", saves the variations and closes. A
 * variation cannot be created without "u9".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayEntryDescription;

import com.velsanix.platform.subroutine.Ulib;

/**
 * Wizard to Create Entry Definitions
 */
public class CreateEntryDescription extends ModifyEntryDescription
{
   private String entryName;
   private int entryNumber;

   public CreateEntryDescription(String etrName, String purpose, String marc, int entNbr,boolean writable)
   {
		super(null, purpose, marc, true, writable);
		entryName = etrName;
		entryNumber = entNbr;
   }

   protected void startState()
   {
      int retval = 0;
      formatPolicyNumber = Ulib.atoi(getSimpleData("ub"));
      setSimpleData("W0", purpose);
      setSimpleData("WQ", entryName);
      // getDefaultPolicy shows its own error; the screen is drawn even if "gr" fails.
      getDefaultPolicy();
      String nbr = getSimpleData("uc");

      // A negative number, for example -1, leaves "u9" blank for the user to fill in.
      if (entryNumber<0)
      {
      	setSimpleData("u9","");
      }
      else
      {
      	setSimpleData("u9",Ulib.itoa(entryNumber));
      }

      addButtons();
      addHelpers();
      initializeForHelpText();
      screen = new DisplayEntryDescription(purpose, marc, retval, nbr);
      addFolders();
      flushENID();

      setHelperEditable(104, false);
      setHelperEditable(105, false);
      setHelperEditable(106, false);
      setHelperEditable(108, false);
      setHelperEditable(109, true);
      setHelperEditable(107, false);
      drawScreen(screen, writable);
   }

   protected void resetEntryNumber()
   {
   	if(Policy.isMarcFormat(marc))
   	{
   		setSimpleData("u9", Ulib.itoa(Ulib.atoi(getSimpleData("u4"))));
   	}
   }

	protected boolean isEntryNumberPresent()
	{
		int retval;
		pushStack();
		clearSimpleData("WP");
		setSimpleData("Wn", "ENTRY_NUMBER");
		// "u4" passes through atoi and itoa, so "007" becomes "7". The method returns true only
		// when "gp" returns 0.
		setSimpleData("u9", Ulib.itoa(Ulib.atoi(getSimpleData("u4"))));
		retval = sendCommand("gp");
		popStack();
		return (retval == 0);
	}

	protected int createVariation()
	{
		if(missingRequiredSimpleData("u9"))
		{
			// Error code 22 is shown with the entry-number label and returned to the caller.
			int retval=22;

			displayErrorMessage("$(22) $<entry_number:u>");
			return retval;
		}
		else
		{
			return super.createVariation();
		}
	}

   protected int getDefaultPolicy()
   {
      int retval = sendCommand("gr");
      if (retval != 0)
      {
         displayExceptionMessage(retval);
      }

      return retval;
   }

   protected void saveAction()
   {
	   if (!isEntryIDAlreadyUsed())
	   {
	      // A formatPolicyNumber of 3 gives "ENTRY.3".
	      setSimpleData("WQ","ENTRY." + formatPolicyNumber);
	      if (createPolicy()==0)
	      {
	      	saveVariations();
	      	close();
	      }
	   }
	   else
	   {
			displayErrorMessage("$<entry_exists:c>");
			refreshScreen();
			focusSimpleDataField("u4");
	   }
   }
}
