package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;

import java.util.Hashtable;

/**
 * The wizards of the server's module list ("LM", copied by ModifyGlobalWizardAccess), ticked to be
 * added to or removed from the user accesses picked next.
 */
public class SelectWizardList extends WizardAccessListScreen {

	public SelectWizardList() {
		super("LM");
	}

	/**
	 * The wizards ticked, each entry under its name ("uc").
	 */
	public Hashtable getAccessList() {
		Hashtable ticked = new Hashtable();
		ListData list = stack.findlist("LM");
		for (int i = 0; list != null && i < list.size(); i++) {
			DataList entry = list.getEntry(i);
			if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
				ticked.put(getEntryData(entry, "uc"), entry);
		}
		return ticked;
	}
}
