/*
 * Maintains a list of booking requirements, each holding four numeric codes q0 to q3. w0, w2 and
 * w3 carry display text looked up from two verify lists, which are fetched lazily from a cache and
 * kept on the gadget. Incoming data is parsed by pattern into the screen's list and then given its
 * display strings. A new row is rejected when q0 or q1 is missing or when q0 repeats an existing
 * row. An edited row is rejected when another row already uses its q0. A zero or missing q2 or q3
 * is shown as the "none" resource.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBookingRequirementList;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

/**
 * Gadget for viewing, adding, editing, and deleting booking requirements.
 * Sets up the display values of the entries from the booking profile and
 * shipping verify lists.
 */

public class BookingRequirementList extends BasicGadget {

    //	List Entries Identifiers.
    private String[] entryCodes = {"q0", "q1", "q2", "q3"};

    /**
     * bookingList turns q0 codes into display text and shippingList turns q2 and q3 codes into
     * display text. Both stay null until initializeLists runs.
     */
    protected com.velsanix.platform.verifylist.VerifyList bookingList = null;
    protected com.velsanix.platform.verifylist.VerifyList shippingList = null;

    private static final String NONE = "$<none:u>";

    protected GadgetStateObject gadgetStart () {
    	return new BookingRequirementListStartState ();
    }
    
    protected class BookingRequirementListStartState extends MultipleObjectSelection {
        public BookingRequirementListStartState () {
        }

        protected DisplayMultipleObjectSelection display () {
            setScreenTitle ("$<requirement_list>");
            return new DisplayBookingRequirementList ();
        }

        /**
         * Every getDisplay call comes after this, so each list is fetched from the cache once and
         * reused by the gadget.
         */
        private void initializeLists () {
            if (BookingRequirementList.this.bookingList == null) {
                BookingRequirementList.this.bookingList = VerifyListCache.get
                    (stack, "FLOW:Wizards.workflows.Verifywfs.BookingProfileByNumber");
            }
            if (BookingRequirementList.this.shippingList == null) {
                BookingRequirementList.this.shippingList = VerifyListCache.get
                    (stack, "FLOW:Wizards.workflows.Verifywfs.BookingShippingByNumber");
            }
        }

        protected void initializeData (String s) {
            // Each object must be four digit groups joined by colons. For example, "12:3:0:7"
            // gives q0=12, q1=3, q2=0 and q3=7. SetDisplayString then fills in the w fields, and
            // the entry codes are cleared from simple data afterwards.
            parseEntryByPattern (s, screen.getListCode (),
                    screen.getObjectDelimiter (), "[\\d]+:[\\d]+:[\\d]+:[\\d]+",
                    "[:]+", BookingRequirementList.this.entryCodes);
            markListEntries (screen.getListCode (), new SetDisplayString ());
            clearSimpleData (BookingRequirementList.this.entryCodes);
        }

        protected void insertRow (DataList newEntry) {
            // Appends an empty row and fills it through the same path as an edit.
            resetRow (createListEntry (screen.getListCode (), LAST), newEntry);
        }

        /**
         * q1 is copied but gets no display field.
         */
        protected void resetRow (DataList row, DataList newEntry) {
            initializeLists ();
            setEntryData (row, "q0", getEntryData (newEntry, "q0"));
            setEntryData (row, "w0", BookingRequirementList.this.bookingList.getDisplay
                    (getEntryData (newEntry, "q0")));

            setEntryData (row, "q1", getEntryData (newEntry, "q1"));
            setEntryData (row, "q2", getEntryData (newEntry, "q2"));
            // q2 is copied first, then replaced with "0" when missing, so the stored code and its
            // NONE display agree.
            if (missingRequiredEntryData (newEntry, "q2")) {
                setEntryData (row, "q2", "0");
                setEntryData (row, "w2", NONE);
            } else {
                setEntryData (row, "w2", BookingRequirementList.this.shippingList.getDisplay
                        (getEntryData (newEntry, "q2")));
            }

            setEntryData (row, "q3", getEntryData (newEntry, "q3"));
            if (missingRequiredEntryData (newEntry, "q3")) {
                setEntryData (row, "q3", "0");
                setEntryData (row, "w3", NONE);
            } else {
                setEntryData (row, "w3", BookingRequirementList.this.shippingList.getDisplay
                        (getEntryData (newEntry, "q3")));
            }
        }

        protected void clearTemporaryData () {
            clearSimpleData (BookingRequirementList.this.entryCodes);
            focusSimpleDataField ("q0");
        }

        /**
         * Returns 0 when the entry is valid, 22 when q0 or q1 is missing, and 969 when an existing
         * row has the same q0.
         */
        protected int addErrorChecking () {
            int errorCode = 0;

            DataList newEntry = screen.constructNewData ();

            if (missingRequiredEntryData (newEntry, "q0") ||
                    missingRequiredEntryData (newEntry, "q1")) {
                errorCode = 22;
            } else {
                // A zero q2 or q3 shows NONE on the candidate entry instead of a lookup.
                if (Ulib.atoi (getEntryData (newEntry, "q2")) == 0) {
                    setEntryData (newEntry, "w2", NONE);
                }
                if (Ulib.atoi (getEntryData (newEntry, "q3")) == 0) {
                    setEntryData (newEntry, "w3", NONE);
                }
            }

            // The duplicate check runs only when the required fields passed.
            if (errorCode == 0 &&
                    selectEntryFromList (screen.getListCode (),
                            new DuplicateEntry (getEntryData (newEntry, "q0"))) != null) {
                errorCode = 969;
            }

            return errorCode;
        }

        /**
         * Checks whether another entry already uses the requirement in the
         * <TT>q0</TT> field.
         */
        protected int resetErrorChecking () {
            int errorCode = 0;
            DataList existing = selectEntryFromList (screen.getListCode (),
                    new DuplicateEntry (getSimpleData ("q0")));
            // The selected row is excluded, so saving a row whose q0 did not change is not
            // reported as a duplicate.
            if (existing != null && existing != getSelected (screen.getListCode ())) {
                errorCode = 969;
            }
            return errorCode;
        }

        /**
         * Matches rows whose q0 equals the given requirement code.
         */
        class DuplicateEntry implements SelectComparator {
            private String data;

            DuplicateEntry (String data) {
                this.data = data;
            }

            public boolean select (DataList entry) {
                return Clib.strEqual (data, StackSpaceAPI.getEntryData (entry, "q0"));
            }
        }

        /**
         * Recomputes w0, w2 and w3 from the codes. Unlike resetRow, it tests the numeric value
         * with atoi and leaves q2 and q3 as they are.
         */
        class SetDisplayString implements ResetListCode {

            public void reset (DataList entry) {
                initializeLists ();
                StackSpaceAPI.setEntryData (entry, "w0",
                        BookingRequirementList.this.bookingList.getDisplay (StackSpaceAPI.getEntryData (entry, "q0")));

                if (Ulib.atoi (StackSpaceAPI.getEntryData (entry, "q2")) == 0) {
                    StackSpaceAPI.setEntryData (entry, "w2", NONE);
                } else {
                    StackSpaceAPI.setEntryData (entry, "w2",
                            BookingRequirementList.this.shippingList.getDisplay (StackSpaceAPI.getEntryData (entry, "q2")));
                }

                if (Ulib.atoi (StackSpaceAPI.getEntryData (entry, "q3")) == 0) {
                    StackSpaceAPI.setEntryData (entry, "w3", NONE);
                } else {
                    StackSpaceAPI.setEntryData (entry, "w3",
                            BookingRequirementList.this.shippingList.getDisplay (StackSpaceAPI.getEntryData (entry, "q3")));
                }
            }
        }
    }
}
