/*
 * Lists CATLOOKUP policies in one folder and opens ModifyCatLookupPolicy for modify and display.
 * It also overrides removal confirmation with its own sequence of remove, save, unlock and reload.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * Summary description for ListCatLookupPolicy.
 */
public class ListCatLookupPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CAT_LOOKUP_ID */
   public static final int CAT_LOOKUP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CATLOOKUP.
    */
   public ListCatLookupPolicy() {
      super("CATLOOKUP");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		addFolder(CAT_LOOKUP_ID, "$<catalog_search_fields:c>");
	}
	
	protected void modify() {
		call(new ModifyCatLookupPolicy(true));
	}

	protected void display() {
		call(new ModifyCatLookupPolicy(false));
	}

	@Override
	protected void confirmRemove() {
		// Nothing happens unless the answer matches the yes label.
		if (Clib.strEqual(displayYesNoMessage(getWarningMessage()),
				"$<yes:u>")) {
			int rc = removePolicy();
			// On success the policy is saved and unlocked before the list is fetched again, and
			// the screen refreshes only if that fetch returns 0. On failure the policy is only
			// unlocked.
			if (rc == 0) {
				savePolicy();
				unlockPolicy();
				rc = getPolicyList(type);
				if (rc == 0) {
					refreshScreen();
				}
			} else {
				unlockPolicy();
				System.out.println("remove policy failed");
			}
		}
	}
}
