/*
 * Browses courses for a single selection, with results in list L0. w0 chooses the search mode
 * ("ID" or name) and w1 holds the search text. find starts a fresh search with command "Yw".
 * sendBrowseCommand pages on from the last or first row of L0, depending on DA, and sends "Yw"
 * again with that row's id or name and its Vk. A keyword search uses "Dw" instead.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseCourseScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Wizard picking a course to populate course code, ID or name field
 */
public class BrowseCourseWizard extends SingleBrowseWizard {
	protected GadgetStateObject gadgetStart() {
		return new BrowseCourseState();
	}

	class BrowseCourseState extends SingleBrowseWizard.SingleBrowseStartState {
		public BrowseCourseState() {
			super();
		}

		public void drawBrowseScreen() {
			setScreenTitle("$<browse_course>");
			BrowseCourseWizard.this.screen = new BrowseCourseScreen();
			drawScreen(BrowseCourseWizard.this.screen, true);
		}
		
		protected int sendBrowseCommand() {
			// 775 is returned when no L0 list exists, and no page request is sent.
			int rc = 775;
			DataList item = null;
			if (isListPresent ("L0")) {
				int size = getListSize ("L0");
				// DA "FORWARD" pages from the last row, and any other value pages from the first
				// row. Both cases ask for 15 rows through DC.
				if (Clib.strEqual (getSimpleData("DA"), "FORWARD")) {
					item = getListEntry ("L0", size - 1);
					setSimpleData ("DC", "15");
				} else {
					item = getListEntry ("L0", 0);
					setSimpleData ("DC", "15");
				}
				if (Clib.strEqual (getSimpleData ("w0"), "ID")) {
					setSimpleData ("EA", getEntryData (item, "kA"));
				} else {
					setSimpleData ("EA", getEntryData (item, "kB"));
				}
				setSimpleData ("Vk", getEntryData (item, "Vk"));

				rc = sendCommand ("Yw");
				// Result 9 shows exception message 16906 and is then reported as success.
				if (rc == 9) {
					displayExceptionMessage(16906);
					rc = 0;
				}
			}
			return rc;
		}

		protected int getInitialList() {
			int rc = 0;
			rc = sendCommand("Yw");
			return rc;
		}
		/**
		 * Starts a new browse by ID or by name from the search field.
		 */
		protected void find() {
			int rc = 0;

			if (Clib.strEqual (getSimpleData ("w0"), "ID")) {
				setSimpleData ("EB", "ID");
				// ID searches are upper-cased; name searches keep the text as typed.
				setSimpleData ("EA", getSimpleData ("w1").toUpperCase());
			} else {
				setSimpleData ("EB", "NAME");
				setSimpleData ("EA", getSimpleData ("w1"));
			}

			setSimpleData ("DC", "15");
			// DA "START" begins the result set, in contrast to the "FORWARD" paging above.
			setSimpleData ("DA", "START");
			setSimpleData ("aw", "1");

			rc = sendCommand ("Yw");

			if (rc == 0) {
				refreshScreen();
			} else {
				displayErrorMessage(getSimpleData ("MA"));
			}
		}
		
		/**
		 * For an ID, the upper-cased id with "$" appended goes to kA and kB is cleared. For a
		 * name, the text goes to kB and kA is cleared. de is set to "N" in both cases.
		 */
		private void KeywordSearching() {
			
			setSimpleData ("de", "N");
			if (Clib.strEqual (getSimpleData ("w0"), "ID")) {
				String id = getSimpleData ("w1").toUpperCase();
				setSimpleData ("kA", id + "$");
				clearSimpleData("kB");
			} else {
				setSimpleData ("kB", getSimpleData ("w1"));
				clearSimpleData("kA");
			}
			
			int rc = sendCommand("Dw");
			if (rc == 0) {
				refreshScreen();
			}
			else {
				displayErrorMessage(getSimpleData("MA"));
			}
		}
															// Browse Page Hook methods
		protected String getNameData(DataList item) {
			return getEntryData(item, "kB");
		}

		protected String getIdData(DataList item) {
			return getEntryData(item, "kA");
		}

		/**
		 * Returns the course id, the same as getIdData.
		 */
		protected String getOtherData(DataList item) {
			return getEntryData(item, "kA");
		}

		protected String[] getEntrycodes() {
			return BrowseCourseScreen.entrycodes;
		}

		protected String getResultListcode() {
			return "L0";
		}
	}
}
