/*
 * Lists CMAP policies as an ordered list with its own screen, search buttons, comma-joined export
 * lines, print template and rename step. handleScreenButtons searches the shared stack with
 * CircMapSearchComparator. The exactSearch flag that buttons 1 and 4 set is reused by button 2.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListCircMapPolicies;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Summary description for ListCircMapPolicy.
 */
public class ListCircMapPolicy extends ListOrderedPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CIRC_MAP_ID */
   public static final int CIRC_MAP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CMAP.
    */
   public ListCircMapPolicy() {
      super("CMAP");
      sortTable = false;
   }

   //~ Methods ------------------------------------------------------------------------

	protected void drawPolicyListScreen() {
		clearSearchCategory();
		screen = new ListCircMapPolicies();
        drawScreen(screen, true);

        // The four cached fields q0 to q3 are flushed only after the new screen is drawn.
        flushCacheSimpleData("q0");
        flushCacheSimpleData("q1");
        flushCacheSimpleData("q2");
        flushCacheSimpleData("q3");
	}

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		addFolder(CIRC_MAP_ID, "$<circulation_map:c>");
	}
	
	protected void modify() {
		call(new ModifyCircMapPolicy(true));
	}

	protected void display() {
		call(new ModifyCircMapPolicy(false));
	}
	protected void handleScreenButtons(ActionObject object) {

		int command = getScreenButtonActionId(object);
        switch (command) {
			// Button 1 searches non-exactly over freshly fetched screen data and leaves
			// exactSearch false for later presses of button 2.
			case 1:
	            exactSearch = false;
	            fetchScreenData();
	            displaySearchResult("Lp",
	                    new CircMapSearchComparator(stack).select());
	            break;
	        // Button 2 does not fetch screen data. It passes the selected row index of Lp and the
	        // exactSearch value left by the last press of button 1 or 4.
	        case 2:
	            int index = getSelectedIndex("Lp");
	            displaySearchResult("Lp", new CircMapSearchComparator(stack, index,
	                    exactSearch).select());
	            break;
	        // Button 4 is the exact counterpart of button 1, starting from index -1.
	        case 4:
	            exactSearch = true;
	            fetchScreenData();
	            displaySearchResult("Lp",
	                    new CircMapSearchComparator(stack, -1, exactSearch).select());
	            break;
	        default:
	        	super.handleScreenButtons(object);
	            break;
        }
    }
	
	/**
	 * Creates a new CircMapListPrintTemplate on each call.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new Wizards.workflows.Policywfs.print.CircMapListPrintTemplate();
	}
	
	protected String formatPolicyData(DataList data){
		StringBuffer bf = new StringBuffer();
		bf.append(getEntryData(data, "uc"));
		bf.append(",");
		bf.append(Translation.translate(getEntryData(data, "ud")));
		bf.append(",");
		bf.append(getEntryData(data, "ue"));
		bf.append(",");
		bf.append(getEntryData(data, "uf"));
		bf.append(",");
		bf.append(getEntryData(data, "ug"));
		bf.append(",");
		bf.append(getEntryData(data, "uh"));
		return bf.toString();
	}
	
	/**
	 * The header columns are in the same order as the fields in formatPolicyData, and each label
	 * is translated.
	 */
	protected String formatHeaderData(){
		StringBuffer bf = new StringBuffer();
		bf.append(Translation.translate("$<name:u>"));
		bf.append(",");
		bf.append(Translation.translate("$<description:u>"));
		bf.append(",");
		bf.append(Translation.translate("$<library:u>"));
		bf.append(",");
		bf.append(Translation.translate("$<user_uprf:c>"));
		bf.append(",");
		bf.append(Translation.translate("$<item_type:c>"));
		bf.append(",");
		bf.append(Translation.translate("$<circ_rule:c>"));
		return bf.toString();
	}
	
	/**
	 * Returns a CircMapRenameMultiplePolicies built from the same four arguments.
	 */
	protected RenameMultiplePolicies getNewPolicyNamesState(
			DataList availSource, DataList[] selection, boolean checkLast,
			int maxMove
		) {
			return new CircMapRenameMultiplePolicies(availSource, selection, checkLast, maxMove);
	}
}
