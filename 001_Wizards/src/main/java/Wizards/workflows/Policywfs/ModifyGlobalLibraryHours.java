/*
 * Runs a screen that applies one set of open days and closed-date ranges to several library
 * policies at once, either replacing each policy's values or combining them with what the policy
 * already holds. startState fills defaults, processDataAction splits the typed date ranges into
 * start and end fields, and saveAction locks, loops over the comma-separated policy keys, sends
 * each edit and then finishes the batch. In append mode each policy's existing closed dates and
 * the typed ones are parsed into the lists Lo and Ln. Overlapping ranges are folded together there
 * before being written back into ui and uu.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayGlobalLibraryHours;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.ScanToken;

public class ModifyGlobalLibraryHours extends ModifyLibraryPolicy {
    /**
     * Fields marked as edited before each "gs" edit and cleared after a successful save; the seven
     * flag fields come first, then the two date fields.
     */
    private final static String [] datacodes = {"um", "un", "uo", "up", "uq", "ur", "us", "ui", "uu"};
    
    /**
     * List holding the closed ranges from the policy plus every merged range; entries absorbed by
     * a merge are marked with "wa" = "Y" rather than removed.
     */
    private final static String LIST_OLD_DATES = "Lo";
    private final static String LIST_NEW_DATES = "Ln";
    
    /**
     * Set from field "we" in processDataAction; true means combine with each policy's own values,
     * false means overwrite them with the screen values.
     */
    private boolean append = true;
	
	public ModifyGlobalLibraryHours() {
		super(true);
	}
	
	protected void startState() {
		//set default values for simple data fields
		setSimpleData("wa", "");
		setSimpleData("wd", "");
		setSimpleData("ui", "");
		setSimpleData("uu", "");
		setSimpleData("um", "N");
		setSimpleData("un", "N");
		setSimpleData("uo", "N");
		setSimpleData("up", "N");
		setSimpleData("uq", "N");
		setSimpleData("ur", "N");
		setSimpleData("us", "N");
		// Policy type sent with every command; saveAction sets it again before the loop.
		setSimpleData("WQ", "LIBR");
		screen = getScreen();
		
		addButtons();
		focusSimpleDataField("wa");
		drawScreen(screen, writable);
	}
	
	protected void addButtons() {
		addNextStep(10002, "$<nsbutton_save:u>");
		addNextStep(10008,  "$<nsbutton_close:u>");
		setDefaultButton(10002);
	}
	
	protected BasicScreen getScreen() {
		return new DisplayGlobalLibraryHours();
	}
	
	protected boolean errorChecking() {
		return true;
	}
	
	protected void postAction() {
	}
	
	protected void processDataAction() {
		// Runs before saveAction, so the mode and the ui/uu split are fixed from what was on
		// screen at that moment.
		append = Clib.strEqual(getSimpleData("we"), "Y");
		
		//Use policy utilities
		String startDates = Policy.parseDateRanges(getSimpleData("wd"), true);
		String endDates   = Policy.parseDateRanges(getSimpleData("wd"), false);
		
		// If either half fails to parse, both fields are blanked so start and end dates never get
		// out of step.
		if ((startDates != null) && (endDates != null)) {
			setSimpleData("ui", startDates);
			setSimpleData("uu", endDates);
		} else {
			setSimpleData("ui", "");
			setSimpleData("uu", "");
		}
	}
	
	protected void saveAction() {
		int error = 0;
		
		// Every path after this, success or failure, reaches unlockPolicy at the end.
		error = lockPolicy();
		
		if (error == 0) {
			//Remember the days entered on screen; each policy's own days are combined with them
			boolean wasUm = Clib.strEqual(getSimpleData("um"), "Y");
			boolean wasUn = Clib.strEqual(getSimpleData("un"), "Y");
			boolean wasUo = Clib.strEqual(getSimpleData("uo"), "Y");
			boolean wasUp = Clib.strEqual(getSimpleData("up"), "Y");
			boolean wasUq = Clib.strEqual(getSimpleData("uq"), "Y");
			boolean wasUr = Clib.strEqual(getSimpleData("ur"), "Y");
			boolean wasUs = Clib.strEqual(getSimpleData("us"), "Y");
			setSimpleData("WQ", "LIBR");
			
			ScanToken tokens = new ScanToken(getSimpleData("wa"), ",");
			// The loop stops at the first failing command, and the policies not yet reached are
			// left untouched.
			while ((error == 0) && tokens.more()) {
				setSimpleData("WP", tokens.getString());

				if (append) {
					// After this call the flag fields hold the policy's values; each one is then
					// ORed with the captured screen value, so a day already marked "Y" on either
					// side stays "Y".
					error = sendCommand("gp");
					setSimpleData("um", (wasUm || Clib.strEqual(getSimpleData("um"), "Y")) ? "Y" : "N");
					setSimpleData("un", (wasUn || Clib.strEqual(getSimpleData("un"), "Y")) ? "Y" : "N");
					setSimpleData("uo", (wasUo || Clib.strEqual(getSimpleData("uo"), "Y")) ? "Y" : "N");
					setSimpleData("up", (wasUp || Clib.strEqual(getSimpleData("up"), "Y")) ? "Y" : "N");
					setSimpleData("uq", (wasUq || Clib.strEqual(getSimpleData("uq"), "Y")) ? "Y" : "N");
					setSimpleData("ur", (wasUr || Clib.strEqual(getSimpleData("ur"), "Y")) ? "Y" : "N");
					setSimpleData("us", (wasUs || Clib.strEqual(getSimpleData("us"), "Y")) ? "Y" : "N");
					// The typed ranges in "wd" are merged with the policy's ranges, rebuilt from
					// ui/uu, and the result replaces ui and uu.
					mergeClosedDates(getSimpleData("wd"), Policy.mergeDateRanges(getSimpleData("ui"), getSimpleData("uu")));
				}
				
				if (error == 0) {
					setSimpleDataEdited(datacodes);
					error = sendCommand("gs");
				}
			}
			
			// Only when every policy edit succeeded is "Zd" sent; otherwise the pending changes
			// are discarded.
			if (error == 0) {
				error = sendCommand("Zd");
			} else {
				discardPolicy();
			}
		} 
		
		// Fields are reset only on success, so after an error the user's entries stay on screen to
		// retry.
		if (error == 0) {
			//clear screen fields for next use
			clearSimpleData("wa");
			clearSimpleData("wd");
			clearSimpleData(datacodes);
			
			//set default values for simple data fields
			setSimpleData("um", "N");
			setSimpleData("un", "N");
			setSimpleData("uo", "N");
			setSimpleData("up", "N");
			setSimpleData("uq", "N");
			setSimpleData("ur", "N");
			setSimpleData("us", "N");
		} else {
			displayExceptionMessage(error);
		}
		
		unlockPolicy();
		refreshScreen();
	}
	
	protected void cancelAction() {
		// Discard comes before unlock so that no pending edit survives the release of the lock.
		discardPolicy();
		unlockPolicy();
		cancel();
	}
	
	public boolean isSafeToClose() {
		return true;
	}
	
	/**
	 * Both strings are comma-separated lists of "start-end" or single "start" entries, split into
	 * q0/q1 list entries. Each new range either absorbs every old range it overlaps or is appended
	 * as is. Unabsorbed entries of Lo are then written back into ui and uu.
	 */
	private void mergeClosedDates(String newDates, String oldDates) {
		//List Ln : new closed dates
		//List Lo : old closed dates
		String [] dataLabels = { "q0", "q1", };
		String qValue = null;
		
		//Add existing closed dates to LIST_OLD_DATES
		parseEntry(oldDates, LIST_OLD_DATES, ",", "-", dataLabels);
		
		//Add new closed dates to LIST_NEW_DATES
		parseEntry(newDates, LIST_NEW_DATES, ",", "-", dataLabels);
		
		//Merge LIST_NEW_DATES into LIST_OLD_DATES 
		for (int i=0; i<getListSize(LIST_NEW_DATES); i++) {
			DataList entry = getListEntry(LIST_NEW_DATES, i);
			
			//Compare closed dates entry with LIST_OLD_DATES to see if dates overlap
			DataList [] matchingDates = selectEntriesFromList(LIST_OLD_DATES, new OverlappedDays(entry));
			// A null result means nothing overlaps, because selectEntriesFromList returns null
			// rather than an empty array.
			if (matchingDates != null) {
				mergeClosedDate(entry, matchingDates);
			} else {
				//Create the new entry
				DataList newEntry = createListEntry(LIST_OLD_DATES, LAST);
				setEntryData(newEntry, "q0", getEntryData(entry, "q0"));
				setEntryData(newEntry, "q1", getEntryData(entry, "q1"));
				// Sorting after each insert keeps Lo in start-date order, so the string built
				// later is chronological.
				sortList(LIST_OLD_DATES, new SortByStartDate()); 
			}
		}
		
		//Convert LIST_OLD_DATES to string format
		qValue = getClosedDatesToString();
		
		String startDates = Policy.parseDateRanges(qValue, true);
		String endDates   = Policy.parseDateRanges(qValue, false);
		
		if ((startDates != null) && (endDates != null)) {
			setSimpleData("ui", startDates);
			setSimpleData("uu", endDates);
		} else {
			setSimpleData("ui", "");
			setSimpleData("uu", "");
		}
	}
	
	/**
	 * The new range grows to cover each overlapping entry, and every entry it touches is marked.
	 * For example, a new range of day 5 to day 10 against existing ranges of day 3 to day 6 and
	 * day 9 to day 12 gives one entry from day 3 to day 12, with both old entries marked.
	 */
	private void mergeClosedDate(DataList newEntry, DataList [] matchingEntries) {
		DataTypeDate existingStartDate = new DataTypeDate();
		DataTypeDate existingEndDate = new DataTypeDate();
		DataTypeDate newStartDate = new DataTypeDate();
		DataTypeDate newEndDate = new DataTypeDate();
		
		//initialize newStartDate and newEndDate
		newStartDate.parseData(getEntryData(newEntry, "q0"));
		// A range with no end date is treated as the single day given by its start.
		if (missingRequiredEntryData(newEntry, "q1")) {
			newEndDate.parseData(getEntryData(newEntry, "q0"));
		} else {
			newEndDate.parseData(getEntryData(newEntry, "q1"));
		}
		
		//initialize the dates to process
		DataTypeDate startDate = newStartDate;
		DataTypeDate endDate = newEndDate;
		
		for (int i=0; i<matchingEntries.length; i++) {
			existingStartDate.parseData(getEntryData(matchingEntries[i], "q0"));
			if (missingRequiredEntryData(matchingEntries[i],  "q1")) {
				existingEndDate.parseData(getEntryData(matchingEntries[i], "q0"));
			} else {
				existingEndDate.parseData(getEntryData(matchingEntries[i], "q1"));
			}
			
			boolean matched = true;
			
			// The bounds are inclusive: ranges that only touch at one day still count as
			// overlapping.
			if (startDate.compareTo(existingEndDate) > 0) {
				matched = false;
			} else if (endDate.compareTo(existingStartDate) < 0) {
				matched = false;
			}
			
			if (matched) {
				// Marked entries are skipped by OverlappedDays and by getClosedDatesToString, so
				// the absorbed range is not output twice.
				setEntryData(matchingEntries[i], "wa", "Y");
				
				// The start and end are copied field by field to keep startDate and endDate as
				// separate objects from the existing dates, which are re-parsed on each pass.
				if (startDate.compareTo(existingStartDate) > 0) {
					startDate.setYearValue(existingStartDate.yearValue());
					startDate.setMonthValue(existingStartDate.monthValue());
					startDate.setDayValue(existingStartDate.dayValue());
				}

				if (endDate.compareTo(existingEndDate) < 0) {
					endDate.setYearValue(existingEndDate.yearValue());
					endDate.setMonthValue(existingEndDate.monthValue());
					endDate.setDayValue(existingEndDate.dayValue());
				}
			}
		}
		
		//Add the merged entry to the list
		DataList newListEntry = createListEntry(LIST_OLD_DATES, LAST);
		setEntryData(newListEntry, "q0", startDate.toString());
		setEntryData(newListEntry, "q1", endDate.toString());
		sortList(LIST_OLD_DATES, new SortByStartDate());
	}

	/**
	 * Selects list entries not yet marked as absorbed whose range overlaps the range of the entry
	 * given to the constructor, both ends inclusive.
	 */
	class OverlappedDays implements SelectComparator {
		private DataTypeDate startDate = new DataTypeDate();
		private DataTypeDate endDate = new DataTypeDate();
		
		OverlappedDays(DataList entry) {
			startDate.parseData(StackSpaceAPI.getEntryData(entry, "q0"));
			if (StackSpaceAPI.missingRequiredEntryData(entry, "q1")) {
				endDate.parseData(StackSpaceAPI.getEntryData(entry, "q0"));
			} else {
				endDate.parseData(StackSpaceAPI.getEntryData(entry, "q1"));
			}
		}
		
		public boolean select(DataList entry) {
			boolean selected = true;
			DataTypeDate compareStartDate = new DataTypeDate();
			DataTypeDate compareEndDate = new DataTypeDate();
			
			// Absorbed entries are never selected, so a range cannot be merged into two results.
			if (!Clib.strEqual(StackSpaceAPI.getEntryData(entry, "wa"), "Y")) {
				compareStartDate.parseData(StackSpaceAPI.getEntryData(entry, "q0"));
				if (StackSpaceAPI.missingRequiredEntryData(entry, "q1")) {
					compareEndDate.parseData(StackSpaceAPI.getEntryData(entry, "q0"));
				} else {
					compareEndDate.parseData(StackSpaceAPI.getEntryData(entry, "q1"));
				}

				if (startDate.compareTo(compareEndDate) > 0) {
					selected = false;
				} else if (endDate.compareTo(compareStartDate) < 0) {
					selected = false;
				}
			} else {
				selected = false;
			}
			return selected;
		}
	}
	
	/**
	 * Makes two passes, counting first and then filling an exact-size array; the selector is
	 * therefore called twice per entry. Returns null when the list does not exist or nothing
	 * matches.
	 */
	protected DataList [] selectEntriesFromList(String listName, SelectComparator selector) {
		DataList [] selectedEntries = null;
		DataList entry = null;
		int size = 0;
		
		ListData list = stack.findlist(listName);
		if (list != null) {
			for (int i=0; i<list.size(); i++) {
				entry = (DataList) list.get(i);
				if (verifySelectedEntry(entry, selector)) {
					size++;
				}
			}
			
			if (size > 0) {
				int count = 0;
				selectedEntries = new DataList[size];
				for (int i=0; i<list.size(); i++) {
					entry = (DataList) list.get(i);
					if (verifySelectedEntry(entry, selector)) {
						selectedEntries[count] = entry;
						count++;
					}
				}
			}
		}
		
		return selectedEntries;
	}

	/**
	 * Orders by start date (q0) only; the end date plays no part.
	 */
	class SortByStartDate extends SortListComparator {
		public int compareTo(DataList a, DataList b) {
			int retVal = 0;
			
			DataTypeDate aStartDate = new DataTypeDate();
			aStartDate.parseData(StackSpaceAPI.getEntryData(a, "q0"));
			
			DataTypeDate bStartDate = new DataTypeDate();
			bStartDate.parseData(StackSpaceAPI.getEntryData(b, "q0"));
			
			retVal = aStartDate.compareTo(bStartDate);
			
			return retVal;
		}
	}
	
	/**
	 * Joins the remaining unmarked entries with commas, skipping any that format to an empty
	 * string. For example, entries day 3 to day 12 and day 20 give "3-12,20" in the stored date
	 * format.
	 */
	private String getClosedDatesToString() {
		StringBuffer qValue = new StringBuffer();
		
		for (int i=0; i<getListSize(LIST_OLD_DATES); i++) {
			DataList entry = getListEntry(LIST_OLD_DATES, i);
			if (!Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
				String readable = formatObject(entry);
				
				if ((readable != null) && (readable.length() > 0)) {
					if (qValue.length() > 0) {
						qValue.append(",");
					}
						
					qValue.append(readable);
				}
			}
		}
		
		return qValue.toString();
	}
	
	private String formatObject(DataList entry) {
		StringBuffer qValue = new StringBuffer();
		
		qValue.append(getEntryData(entry, "q0"));
		
		// The "-end" part is written only when an end date exists, matching the single-day form
		// parsed elsewhere.
		if (!missingRequiredEntryData(entry, "q1")) {
			qValue.append("-");
			qValue.append(getEntryData(entry, "q1"));
		}
		
		return qValue.toString();
	}
	
}
