/*
 * Edits a publication-cycle setting (daily, weekly, monthly or yearly, a repeat count, the chosen
 * days and a list of omitted issues) as a gadget with two states. PublicationCycleStartState
 * parses the '!'-separated gadget data into simple data and lists whose entries are marked by "wa"
 * = "Y", draws the main screen, toggles marks on user clicks, and validates before writing the
 * data back. The omit helper opens OmitCycleState, which adds omit rules to list "lo" from clicks
 * in the lookup lists. The lookup lists are built beforehand by the start state. Both states share
 * the outer pubCycleType field and the named lists.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayOmitCycle;
import Screens.workflows.Gadgets.DisplayPublicationCycle;

import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class PublicationCycle extends BasicGadget {
    /**
     * The cycle type codes are hex 0x65 to 0x68, which are 101 to 104. The rest of the class
     * compares pubCycleType against those decimal literals, so these values must not change on
     * their own.
     */
    public static final int PUB_CYCLE_DAILY = 0x65;
    public static final int PUB_CYCLE_WEEKLY = 0x66;
    public static final int PUB_CYCLE_MONTHLY = 0x67;
    public static final int PUB_CYCLE_YEARLY = 0x68;
    /**
     * Values stored in simple data "q1" that choose how monthly and yearly dates are picked: by
     * day number, by day-of-week code, or by weekday within the month.
     */
    public static final String PUB_CYCLE_MONTHLY_DAY_OF_MONTH = "DOM";
    public static final String PUB_CYCLE_MONTHLY_DAY_OF_WEEK = "DOW";
    public static final String PUB_CYCLE_MONTHLY_WEEKDAY_OF_MONTH = "WOM";
    /**
     * Names of the working lists. Entries in these lists are marked as chosen with "wa" = "Y", and
     * ElementSelected finds those marked entries.
     */
    public static final String LIST_DAY_OF_MONTH = "lD";
    public static final String LIST_WEEKDAY_OF_MONTH = "lE";
    public static final String LIST_WEEK_OF_MONTH = "lF";
    public static final String LIST_WEEKDAY = "lW";
    public static final String LIST_MONTH = "lM";
    public static final String LIST_TEMP = "lt";
    public static final String LIST_OMIT_DATE = "la";
    public static final String LIST_OMIT = "lo";
    public static final String LIST_HOLIDAY = "lH";
    public static final String SEMI_COLON = ";";
    public static final String PERIOD = ".";
    /**
     * Holds the current cycle code, from 101 to 104. It starts as daily and is overwritten by
     * parsePubCycle or by a type screen button. Both inner states read it to choose lists, folders
     * and checks.
     */
    private int pubCycleType = 0x65;
    public static final int HELPER_OMIT = 1;
    /**
     * Folder ids used by OmitCycleState. The code there passes the same numbers, 1 to 5, as
     * literals together with the matching label strings below.
     */
    public static final int OMIT_FOLDER_DAY = 1;
    public static final int OMIT_FOLDER_WEEK = 2;
    public static final int OMIT_FOLDER_DATE = 3;
    public static final int OMIT_FOLDER_MONTH = 4;
    public static final int OMIT_FOLDER_HOLIDAY = 5;
    public static final String OMIT_FOLDER_DAY_STRING = "$<day_of_week:u>";
    public static final String OMIT_FOLDER_WEEK_STRING = "$<week_of_month:u>";
    public static final String OMIT_FOLDER_DATE_STRING = "$<date:u>";
    public static final String OMIT_FOLDER_MONTH_STRING = "$<month:u>";
    public static final String OMIT_FOLDER_HOLIDAY_STRING = "$<holiday:u>";
    /**
     * Created in gadgetStartState. The omit helper later reads getGadgetReturnData from it, so the
     * start state must have run before that helper action.
     */
    private DisplayPublicationCycle screen = null;

    @Override
    protected GadgetStateObject gadgetStart() {
        return new PublicationCycleStartState();
    }

    public int getPubCycleType() {
        return this.pubCycleType;
    }

    /**
     * Matches list entries whose field named by datacode equals value. It is used to reject
     * duplicate omit rules in "lo" (field "p1") and to look up names in the omit-date list ("t2")
     * and holiday list ("uc").
     */
    class DuplicateOmitCycle implements SelectComparator {
        private String value;
        private String datacode;

        DuplicateOmitCycle(String value, String datacode) {
            this.value = value;
            this.datacode = datacode;
        }

        @Override // com.velsanix.platform.api.SelectComparator
        public boolean select(DataList thisEntry) {
            return Clib.strEqual(StackSpaceAPI.getEntryData(thisEntry, this.datacode), this.value);
        }
    }

    /**
     * Helper state for editing the omit list "lo". Clicks in the lookup lists arrive as
     * transparent actions and are turned into rule strings by addSelectedEntry. OK closes the
     * helper and Cancel cancels it.
     */
    class OmitCycleState extends StateObject {
        OmitCycleState() {
        }

        @Override // com.velsanix.platform.wizard.StateObject
        protected void startState() {
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10007, "$<nsbutton_remove:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
            // The folders offered depend on the cycle. Daily gets day of week, week, date and
            // month. Weekly gets week and date. Monthly and yearly get date and month. The holiday
            // folder is always added.
            if (PublicationCycle.this.pubCycleType == 101) {
                addFolder(1, "$<day_of_week:u>");
                addFolder(2, "$<week_of_month:u>");
                addFolder(3, "$<date:u>");
                addFolder(4, "$<month:u>");
            } else if (PublicationCycle.this.pubCycleType == 102) {
                addFolder(2, "$<week_of_month:u>");
                addFolder(3, "$<date:u>");
            } else {
                addFolder(3, "$<date:u>");
                addFolder(4, "$<month:u>");
            }
            addFolder(5, "$<holiday:u>");
            // Opens on the first folder that was added for the cycle: folder 1 for daily, 2 for
            // weekly, and 3 (date) otherwise.
            if (PublicationCycle.this.pubCycleType == 101) {
                setTopTab(1);
            } else if (PublicationCycle.this.pubCycleType == 102) {
                setTopTab(2);
            } else {
                setTopTab(3);
            }
            drawScreen(new DisplayOmitCycle(PublicationCycle.this), true);
        }

        @Override // com.velsanix.platform.wizard.StateObject
        protected void handleUserAction(ActionObject thisAction) {
            switch (getActionType(thisAction)) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(thisAction)) {
                        case 10008:
                            cancel();
                            return;
                        case 10003:
                            close();
                            return;
                        case 10007:
                            // Remove acts only when an omit entry is selected. An index of -1
                            // means nothing is selected, and the action does nothing.
                            int idx = getSelectedIndex(PublicationCycle.LIST_OMIT);
                            if (idx > -1) {
                                removeEntry(PublicationCycle.LIST_OMIT, idx);
                                refreshScreen();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case ActionObject.ACTION_FOLDER:
                    // Opening the month folder first resets the month list. A month marked while
                    // picking a week or day in another folder therefore does not carry over as a
                    // chosen month.
                    if (getFolderActionId(thisAction) == 4) {
                        resetList(PublicationCycle.LIST_MONTH);
                    }
                    changeFolder(getFolderActionId(thisAction));
                    return;
                case ActionObject.ACTION_TRANSPARENT:
                    // Only clicks on a SimpleData element are added. After the refresh, the last
                    // entry of "lo" is selected, so a newly appended rule is highlighted. If the
                    // rule was a duplicate, the selection lands on the previous last entry.
                    if (thisAction.getActionObject() instanceof SimpleData) {
                        addSelectedEntry((SimpleData) thisAction.getActionObject());
                    }
                    refreshScreen();
                    setSelectedIndex(PublicationCycle.LIST_OMIT, getListSize(PublicationCycle.LIST_OMIT) - 1);
                    return;
                default:
                    return;
            }
        }

        private String getOmitCycleString(int folderId, int entryIdx) {
            return null;
        }

        /**
         * Climbs from the clicked element to its list entry and then to its list. The entry's
         * position and the list code give the rule string (omitCycle) and its display text
         * (omitCycleName). A rule is appended only when both are set and no "lo" entry already has
         * the same "p1". Example: clicking the third weekday gives "3:D.0:W".
         */
        private void addSelectedEntry(SimpleData listObject) {
            String omitCycle = null;
            String omitCycleName = null;
            if (listObject != null && (listObject.getParentObject() instanceof DataList)) {
                DataList listEntry = (DataList) listObject.getParentObject();
                if (listEntry != null && (listEntry.getParentObject() instanceof ListData)) {
                    int selectedIdx = listEntry.getIndexPosition();
                    ListData omitList = (ListData) listEntry.getParentObject();
                    if (omitList != null) {
                        if (Clib.strEqual(omitList.getCode(), "la")) {
                            omitCycle = getEntryData(listEntry, "t2");
                            omitCycleName = getEntryData(listEntry, "t1");
                            resetList(PublicationCycle.LIST_OMIT_DATE);
                        } else if (Clib.strEqual(omitList.getCode(), "lW")) {
                            omitCycleName = getEntryData(listEntry, "ud");
                            // Index positions are zero-based and rule numbers are one-based.
                            // Selecting weekday index 2 therefore yields "3:D.0:W".
                            omitCycle = (selectedIdx + 1) + ":D.0:W";
                            resetList("lW");
                        } else if (Clib.strEqual(omitList.getCode(), "lM")) {
                            // A month becomes a rule of its own only on the month folder. In the
                            // week and day folders the click only marks the month (wa = "Y"
                            // below), and a later week or day click looks up that marked month.
                            if (isTopTab(4)) {
                                omitCycleName = getEntryData(listEntry, "ud");
                                omitCycle = (selectedIdx + 1) + ":M.0:Y";
                            }
                            resetList(PublicationCycle.LIST_MONTH);
                        } else if (Clib.strEqual(omitList.getCode(), "lF")) {
                            // Needs a month marked beforehand. Without one, no rule is built, but
                            // the week list is still reset. Example: week index 1 with month index
                            // 3 gives "2:W.4:M.0:Y", named by the month's "ud" text plus "
                            // $<week:u> 2".
                            DataList monthEntry = selectEntryFromList(PublicationCycle.LIST_MONTH, new ElementSelected());
                            if (monthEntry != null) {
                                int monthIdx = monthEntry.getIndexPosition();
                                omitCycleName = getEntryData(monthEntry, "ud") + " $<week:u> " + (selectedIdx + 1);
                                omitCycle = (selectedIdx + 1) + ":W." + (monthIdx + 1) + ":M.0:Y";
                            }
                            resetList(PublicationCycle.LIST_WEEK_OF_MONTH);
                        } else if (Clib.strEqual(omitList.getCode(), "lD")) {
                            DataList monthEntry2 = selectEntryFromList(PublicationCycle.LIST_MONTH, new ElementSelected());
                            if (monthEntry2 != null) {
                                int monthIdx2 = monthEntry2.getIndexPosition();
                                omitCycleName = getEntryData(monthEntry2, "ud") + " $<day:u> " + (selectedIdx + 1);
                                omitCycle = (selectedIdx + 1) + ":D." + (monthIdx2 + 1) + ":M.0:Y";
                            }
                            resetList(PublicationCycle.LIST_DAY_OF_MONTH);
                        } else if (Clib.strEqual(omitList.getCode(), "lH")) {
                            // Holiday rules wrap the holiday's "uc" code in single quotes.
                            // parseOmitCycle recognizes a holiday by those quotes when it reads
                            // the rules back.
                            omitCycle = "'" + getEntryData(listEntry, "uc") + "'";
                            omitCycleName = getEntryData(listEntry, "ud");
                            resetList(PublicationCycle.LIST_HOLIDAY);
                        }
                    }
                    // Runs after the per-list resetList call, so the clicked entry keeps its "Y"
                    // mark. It is the mark that ElementSelected later finds, for example the month
                    // used by the week and day branches.
                    setEntryData(listEntry, "wa", "Y");
                }
            }
            if (!(omitCycleName == null || omitCycle == null || selectEntryFromList(PublicationCycle.LIST_OMIT, new DuplicateOmitCycle(omitCycle, "p1")) != null)) {
                DataList omitEntry = createListEntry(PublicationCycle.LIST_OMIT, LAST);
                setEntryData(omitEntry, "p0", omitCycleName);
                setEntryData(omitEntry, "p1", omitCycle);
            }
        }

        /**
         * Runs UnselectAllEntries over every entry of the named list through markListEntries.
         */
        private void resetList(String listName) {
            markListEntries(listName, new UnselectAllEntries());
        }
    }

    /**
     * Matches an entry marked as chosen, that is "wa" equal to "Y". Unmarked entries hold "N" when
     * built by createTemporaryList.
     */
    class ElementSelected implements SelectComparator {
        ElementSelected() {
        }

        @Override // com.velsanix.platform.api.SelectComparator
        public boolean select(DataList thisEntry) {
            return Clib.strEqual(StackSpaceAPI.getEntryData(thisEntry, "wa"), "Y");
        }
    }

    /**
     * Main state. Parsing must run before initializeList so that pubCycleType and "q1" are set.
     * Together they decide which lists are built and marked.
     */
    protected class PublicationCycleStartState extends GadgetStateObject {
        public PublicationCycleStartState() {
        }

        @Override // com.velsanix.platform.builtin.gadgets.GadgetStateObject
        protected void gadgetStartState() {
            PublicationCycle.this.screen = new DisplayPublicationCycle(PublicationCycle.this);
            setScreenTitle("$<pub_cycle:c>");
            parseGadgetData();
            initializeList();
            addHelpers();
            drawScreen(PublicationCycle.this.screen, true);
        }

        /**
         * Builds only the lists the current cycle shows. Weekly needs the weekday names. Monthly
         * also needs the day grid picked by "q1". Yearly also needs the month names. Daily needs
         * nothing, and each builder skips a list that already exists.
         */
        protected void initializeList() {
            switch (PublicationCycle.this.pubCycleType) {
                case 102:
                    getWeekdayNameList();
                    return;
                case 103:
                    getWeekdayNameList();
                    getMonthList();
                    return;
                case 104:
                    getMonthNameList();
                    getWeekdayNameList();
                    getMonthList();
                    return;
                default:
                    return;
            }
        }

        /**
         * Helper 1 opens the omit editor and is not editable for the yearly cycle. The
         * screen-button handler applies the same rule when the type changes.
         */
        protected void addHelpers() {
            addActionHelper(1, "0omitpubcycl", "$<omit_issues_by>");
            if (PublicationCycle.this.pubCycleType == 104) {
                setHelperEditable(1, false);
            }
        }

        /**
         * Loads month names once by running the "gq" query with "WQ" = "MONTH_NAME" and copying
         * the result list "Lp". On a non-zero return an empty list is created, so later lookups
         * find the list present but find no entries.
         */
        private void getMonthNameList() {
            if (!isListPresent(PublicationCycle.LIST_MONTH)) {
                setSimpleData("WQ", "MONTH_NAME");
                setSimpleData("Wu", "N");
                clearSimpleData("Wb");
                if (sendCommand("gq") == 0) {
                    copyList("Lp", PublicationCycle.LIST_MONTH);
                } else {
                    createList(PublicationCycle.LIST_MONTH);
                }
            }
        }

        /**
         * Same query pattern as getMonthNameList but for "WEEKDAYS". The list it yields, "lW", is
         * indexed by weekday number minus one.
         */
        private void getWeekdayNameList() {
            if (!isListPresent("lW")) {
                setSimpleData("WQ", "WEEKDAYS");
                setSimpleData("Wu", "N");
                clearSimpleData("Wb");
                if (sendCommand("gq") == 0) {
                    copyList("Lp", "lW");
                } else {
                    createList("lW");
                }
            }
        }

        /**
         * Puts the given value into "t2" and sends "gE". The return code is not checked here.
         */
        private void getOmitDateList(String date) {
            setSimpleData("t2", date);
            sendCommand("gE");
        }

        /**
         * Same query pattern for holidays, except "Wu" is cleared instead of set to "N". Entries
         * are matched by "uc" and shown with "ud".
         */
        private void getHolidayList() {
            if (!isListPresent(PublicationCycle.LIST_HOLIDAY)) {
                setSimpleData("WQ", "HOLI");
                clearSimpleData("Wu");
                clearSimpleData("Wb");
                if (sendCommand("gq") == 0) {
                    copyList("Lp", PublicationCycle.LIST_HOLIDAY);
                } else {
                    createList(PublicationCycle.LIST_HOLIDAY);
                }
            }
        }

        /**
         * Creates a list of size blank entries, each marked "wa" = "N". These lists hold only
         * positions, and the one-based number of an entry is its index plus one.
         */
        private void createTemporaryList(String listName, int size) {
            createList(listName);
            for (int i = 0; i < size; i++) {
                setEntryData(createListEntry(listName, i), "wa", "N");
            }
        }

        private void getWeekdayOfMonthList() {
            if (!isListPresent(PublicationCycle.LIST_WEEKDAY_OF_MONTH)) {
                // 42 entries form a 6 by 7 grid. The parsers below locate a cell as (row - 1) * 7
                // plus a column offset.
                createTemporaryList(PublicationCycle.LIST_WEEKDAY_OF_MONTH, 42);
            }
        }

        private void getDayOfMonthList() {
            if (!isListPresent(PublicationCycle.LIST_DAY_OF_MONTH)) {
                createTemporaryList(PublicationCycle.LIST_DAY_OF_MONTH, 31);
            }
        }

        private void getWeekOfMonthList() {
            if (!isListPresent(PublicationCycle.LIST_WEEK_OF_MONTH)) {
                createTemporaryList(PublicationCycle.LIST_WEEK_OF_MONTH, 6);
            }
        }

        /**
         * Chooses the monthly grid from "q1". "DOM" uses the 31-day list. Any other value, "DOW"
         * or "WOM", uses the 42-cell grid.
         */
        private void getMonthList() {
            if (Clib.strEqual(getSimpleData("q1"), PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH)) {
                getDayOfMonthList();
            } else {
                getWeekdayOfMonthList();
            }
        }

        /**
         * Removes the working lists and resets the defaults ("q0" = "1", "q1" = "DOM", "w0" = "Y",
         * "w1" = "N") before reading. The gadget data is read as up to three '!'-separated parts:
         * cycle, dates and omit rules. Dates and omits are parsed only if the cycle part is longer
         * than two characters and valid.
         */
        protected void parseGadgetData() {
            String pubCycle = null;
            String pubDates = null;
            String omitCycle = null;
            removeList("lW");
            removeList(PublicationCycle.LIST_MONTH);
            removeList(PublicationCycle.LIST_DAY_OF_MONTH);
            removeList(PublicationCycle.LIST_WEEKDAY_OF_MONTH);
            removeList(PublicationCycle.LIST_OMIT);
            removeList(PublicationCycle.LIST_OMIT_DATE);
            setSimpleData("q0", "1");
            setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH);
            setSimpleData("w0", "Y");
            setSimpleData("w1", "N");
            if (isGadgetDataPresent()) {
                ScanToken st = new ScanToken(getGadgetData(), "!");
                if (st.more()) {
                    pubCycle = st.getString();
                }
                if (st.more()) {
                    pubDates = st.getString();
                }
                if (st.more()) {
                    omitCycle = st.getString();
                }
                if (pubCycle != null && pubCycle.length() > 2 && parsePubCycle(pubCycle)) {
                    if (!(pubDates == null || pubDates.length() <= 0)) {
                        parsePubDates(pubDates);
                    }
                    if (omitCycle != null && omitCycle.length() > 0) {
                        parseOmitCycle(omitCycle);
                    }
                }
            }
        }

        /**
         * The cycle must end with ':' and a letter. Character 58 is ':' and 89, 77, 87 and 68 are
         * 'Y', 'M', 'W' and 'D'. Example: "3:M" sets type 103 and stores "3" in "q0". On a bad
         * format the type and "q0" keep their earlier values and false stops further parsing.
         */
        private boolean parsePubCycle(String pubCycle) {
            int cycleLen = Clib.strLength(pubCycle);
            boolean flgCorrectFormat = true;
            if (Clib.charAt(pubCycle, cycleLen - 2) == 58) {
                if (Clib.charAt(pubCycle, cycleLen - 1) == 89) {
                    PublicationCycle.this.pubCycleType = 104;
                } else if (Clib.charAt(pubCycle, cycleLen - 1) == 77) {
                    PublicationCycle.this.pubCycleType = 103;
                } else if (Clib.charAt(pubCycle, cycleLen - 1) == 87) {
                    PublicationCycle.this.pubCycleType = 102;
                } else if (Clib.charAt(pubCycle, cycleLen - 1) == 68) {
                    PublicationCycle.this.pubCycleType = 101;
                } else {
                    flgCorrectFormat = false;
                }
            } else {
                flgCorrectFormat = false;
            }
            if (flgCorrectFormat) {
                setSimpleData("q0", Clib.substring(pubCycle, 0, cycleLen - 2));
            }
            return flgCorrectFormat;
        }

        /**
         * Daily cycles carry no date list, so their date part is ignored.
         */
        private void parsePubDates(String pubDates) {
            switch (PublicationCycle.this.pubCycleType) {
                case 102:
                    parseWeeklyCycle(pubDates);
                    return;
                case 103:
                    parseMonthlyCycle(pubDates);
                    return;
                case 104:
                    parseYearlyCycle(pubDates);
                    return;
                default:
                    return;
            }
        }

        /**
         * Splits the dates at ';' into LIST_TEMP, keeping parts that match "n:D" and storing the
         * pieces in "p0" and "p1". "p0" is the weekday number. Example: "1:D;5:D" marks weekday
         * entries 0 and 4 in "lW".
         */
        private void parseWeeklyCycle(String pubDates) {
            String[] _p0p1 = {"p0", "p1"};
            initializeList();
            parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[\\d]+:D", "[:]+", _p0p1);
            for (int i = 0; i < getListSize(PublicationCycle.LIST_TEMP); i++) {
                DataList e = getListEntry("lW", Ulib.atoi(getEntryData(getListEntry(PublicationCycle.LIST_TEMP, i), "p0")) - 1);
                if (e != null) {
                    setEntryData(e, "wa", "Y");
                }
            }
        }

        /**
         * Tries the three monthly forms in turn. The first form that yields entries in LIST_TEMP
         * sets "q1". Example: "15:D" gives DOM, "-1:FR" gives DOW, and "2:D.3:W" gives WOM. If
         * none match, LIST_TEMP is empty and parseMonthEntry marks nothing.
         */
        private void parseMonthlyCycle(String pubDates) {
            String[] _p0p1 = {"p0", "p1"};
            String[] _p0p1p2p3 = {"p0", "p1", "p2", "p3"};
            parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[\\d]+:D", "[:]+", _p0p1);
            if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH);
            } else {
                parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[-]?[\\d]+:[A-Z][A-Z]", "[:]+", _p0p1);
                if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                    setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_WEEK);
                } else {
                    parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[\\d]+:D.[-]?[\\d]+:W", "[:.]+", _p0p1p2p3);
                    if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                        setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_WEEKDAY_OF_MONTH);
                    }
                }
            }
            parseMonthEntry();
        }

        /**
         * initializeList runs after "q1" is set, so the grid that gets built (31 days or 42 cells)
         * is the one the parsed form needs.
         */
        private void parseMonthEntry() {
            initializeList();
            if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                String pubCycle = getSimpleData("q1");
                if (Clib.strEqual(pubCycle, PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH)) {
                    parseMonthlyDayOfMonthCycle();
                } else if (Clib.strEqual(pubCycle, PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_WEEK)) {
                    parseMonthlyDayOfWeekCycle();
                } else {
                    parseMonthlyWeekdayOfMonthCycle();
                }
            }
        }

        private void parseMonthlyDayOfMonthCycle() {
            for (int i = 0; i < getListSize(PublicationCycle.LIST_TEMP); i++) {
                // "p0" is a one-based day number. Example: "15:D" marks day-of-month entry 14.
                DataList e = getListEntry(PublicationCycle.LIST_DAY_OF_MONTH, Ulib.atoi(getEntryData(getListEntry(PublicationCycle.LIST_TEMP, i), "p0")) - 1);
                if (e != null) {
                    setEntryData(e, "wa", "Y");
                }
            }
        }

        /**
         * A negative week number counts from the end: -1 becomes 6, the last row. Seeing one
         * switches the flags to "w0" = "N", "w1" = "Y". The column comes from
         * DisplayPublicationCycle.getWeekdayIndex applied to the two-letter code in "p1".
         */
        private void parseMonthlyDayOfWeekCycle() {
            for (int i = 0; i < getListSize(PublicationCycle.LIST_TEMP); i++) {
                DataList e = getListEntry(PublicationCycle.LIST_TEMP, i);
                int week = Ulib.atoi(getEntryData(e, "p0"));
                if (week < 0) {
                    week += 7;
                    setSimpleData("w0", "N");
                    setSimpleData("w1", "Y");
                }
                DataList e2 = getListEntry(PublicationCycle.LIST_WEEKDAY_OF_MONTH, ((week - 1) * 7) + DisplayPublicationCycle.getWeekdayIndex(getEntryData(e, "p1")));
                if (e2 != null) {
                    setEntryData(e2, "wa", "Y");
                }
            }
        }

        /**
         * The cell uses "p2" (the number before ":W") as the row and "p0" (the number before ":D")
         * as the column. Example: "2:D.-1:W" gives row -1 + 7 = 6 and cell (6 - 1) * 7 + 1 = 36,
         * and switches the flags to "w1" = "Y".
         */
        private void parseMonthlyWeekdayOfMonthCycle() {
            for (int i = 0; i < getListSize(PublicationCycle.LIST_TEMP); i++) {
                DataList e = getListEntry(PublicationCycle.LIST_TEMP, i);
                int week = Ulib.atoi(getEntryData(e, "p0"));
                int weekday = Ulib.atoi(getEntryData(e, "p2"));
                if (weekday < 0) {
                    weekday += 7;
                    setSimpleData("w0", "N");
                    setSimpleData("w1", "Y");
                }
                DataList e2 = getListEntry(PublicationCycle.LIST_WEEKDAY_OF_MONTH, ((weekday - 1) * 7) + (week - 1));
                if (e2 != null) {
                    setEntryData(e2, "wa", "Y");
                }
            }
        }

        /**
         * Yearly forms add ".n:M". Their pieces are stored so that "p0" to "p3" line up with the
         * monthly forms and "p4" holds the month number. parseMonthEntry can therefore reuse the
         * monthly marking. Example: "10:D.3:M" marks day 10 and month entry 2.
         */
        private void parseYearlyCycle(String pubDates) {
            String[] _p0p1p4p5 = {"p0", "p1", "p4", "p5"};
            String[] _p0p1p2p3p4p5 = {"p0", "p1", "p2", "p3", "p4", "p5"};
            parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[\\d]+:D.[\\d]+:M", "[:.]+", _p0p1p4p5);
            if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH);
            } else {
                parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[-]?[\\d]+:[A-Z][A-Z].[\\d]+:M", "[:.]+", _p0p1p4p5);
                if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                    setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_WEEK);
                } else {
                    parseEntryByPattern(pubDates, PublicationCycle.LIST_TEMP, PublicationCycle.SEMI_COLON, "[\\d]+:D.[-]?[\\d]+:W.[\\d]+:M", "[:.]+", _p0p1p2p3p4p5);
                    if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                        setSimpleData("q1", PublicationCycle.PUB_CYCLE_MONTHLY_WEEKDAY_OF_MONTH);
                    }
                }
            }
            parseMonthEntry();
            if (getListSize(PublicationCycle.LIST_TEMP) > 0) {
                for (int i = 0; i < getListSize(PublicationCycle.LIST_TEMP); i++) {
                    DataList e = getListEntry(PublicationCycle.LIST_MONTH, Ulib.atoi(getEntryData(getListEntry(PublicationCycle.LIST_TEMP, i), "p4")) - 1);
                    if (e != null) {
                        setEntryData(e, "wa", "Y");
                    }
                }
            }
        }

        /**
         * Each ';'-separated rule is stored in "p1" of "lo", and the lookup lists are loaded only
         * when there is at least one rule. Each rule's display name in "p0" then comes from a
         * matching omit-date entry ("t1"), a quoted holiday code, or by walking its number/unit
         * pairs from the end.
         */
        private void parseOmitCycle(String omitCycle) {
            String[] _p1 = {"p1"};
            String[] _q0q1 = {"q0", "q1"};
            parseEntry(omitCycle, PublicationCycle.LIST_OMIT, PublicationCycle.SEMI_COLON, "|", _p1);
            if (getListSize(PublicationCycle.LIST_OMIT) > 0) {
                getHolidayList();
                getMonthNameList();
                if (PublicationCycle.this.pubCycleType == 103) {
                    getOmitDateList(getGadgetData());
                } else {
                    getWeekdayNameList();
                    getWeekOfMonthList();
                    getDayOfMonthList();
                }
            }
            for (int i = 0; i < getListSize(PublicationCycle.LIST_OMIT); i++) {
                DataList e = getListEntry(PublicationCycle.LIST_OMIT, i);
                String omitCycleEntry = getEntryData(e, "p1");
                DataList e2 = selectEntryFromList(PublicationCycle.LIST_OMIT_DATE, new DuplicateOmitCycle(omitCycleEntry, "t2"));
                if (e2 == null) {
                    // A rule wrapped in single quotes is a holiday. The text between the quotes is
                    // looked up by "uc" in the holiday list, and its "ud" becomes the name. If no
                    // holiday matches, the name stays unset.
                    if (Clib.charAt(omitCycleEntry, 0) == '\'' && Clib.charAt(omitCycleEntry, Clib.strLength(omitCycleEntry) - 1) == '\'') {
                        String holiday = Clib.substring(omitCycleEntry, 1, Clib.strLength(omitCycleEntry) - 1);
                        DataList e3 = selectEntryFromList(PublicationCycle.LIST_HOLIDAY, new DuplicateOmitCycle(holiday, "uc"));
                        if (e3 != null) {
                            setEntryData(e, "p0", getEntryData(e3, "ud"));
                        }
                    } else {
                        // Six pieces are a week or day within a month of the year, and four pieces
                        // are a weekday or a month. Pairs are read from the end, two at a time.
                        // Example: "3:W.2:M.0:Y" skips "Y", adds the name of month entry 1, then
                        // adds "$<week:u> 3".
                        String[] omTakens = omitCycleEntry.split("[.:]");
                        if (omTakens != null) {
                            int pos = omTakens.length - 1;
                            if (omTakens.length == 6) {
                                while (pos > 0) {
                                    String omitListName = null;
                                    String omitDatacode = null;
                                    String omitPrefix = null;
                                    int omitIndex = 0;
                                    if (Clib.strEqual(omTakens[pos], "M") || Clib.strEqual(omTakens[pos], "W") || Clib.strEqual(omTakens[pos], "D")) {
                                        omitIndex = Ulib.atoi(omTakens[pos - 1]);
                                        if (Clib.strEqual(omTakens[pos], "W")) {
                                            omitListName = PublicationCycle.LIST_WEEK_OF_MONTH;
                                            omitDatacode = null;
                                            omitPrefix = "$<week:u>";
                                        } else if (Clib.strEqual(omTakens[pos], "D")) {
                                            omitListName = PublicationCycle.LIST_DAY_OF_MONTH;
                                            omitDatacode = null;
                                            omitPrefix = "$<day:u>";
                                        } else {
                                            omitListName = PublicationCycle.LIST_MONTH;
                                            omitDatacode = "ud";
                                            omitPrefix = null;
                                        }
                                    }
                                    setOmitCycleName(e, omitListName, omitDatacode, omitIndex, omitPrefix);
                                    pos -= 2;
                                }
                            } else if (omTakens.length == 4) {
                                while (pos > 0) {
                                    String omitListName2 = null;
                                    String omitDatacode2 = null;
                                    String omitPrefix2 = null;
                                    int omitIndex2 = 0;
                                    if (Clib.strEqual(omTakens[pos], "M") || Clib.strEqual(omTakens[pos], "D")) {
                                        omitIndex2 = Ulib.atoi(omTakens[pos - 1]);
                                        if (Clib.strEqual(omTakens[pos], "D")) {
                                            omitListName2 = "lW";
                                            omitDatacode2 = "ud";
                                            omitPrefix2 = null;
                                        } else {
                                            omitListName2 = PublicationCycle.LIST_MONTH;
                                            omitDatacode2 = "ud";
                                            omitPrefix2 = null;
                                        }
                                    }
                                    setOmitCycleName(e, omitListName2, omitDatacode2, omitIndex2, omitPrefix2);
                                    pos -= 2;
                                }
                            }
                        }
                    }
                } else {
                    setEntryData(e, "p0", getEntryData(e2, "t1"));
                }
            }
        }

        /**
         * Appends to the current "p0" text. An existing name is followed by a space, then either
         * the looked-up entry's datacode value or prefix, space, number. A null list or a number
         * of 0 or less skips the lookup; the "0" in ".0:Y" is one such case.
         */
        private void setOmitCycleName(DataList omitCycleEntry, String omitList, String datacode, int omitEntryIndex, String prefix) {
            StringBuffer omitCName = new StringBuffer();
            String name = getEntryData(omitCycleEntry, "p0");
            if (name != null) {
                omitCName.append(name);
                omitCName.append(" ");
            }
            if (omitList != null && omitEntryIndex > 0) {
                DataList omitEntry = getListEntry(omitList, omitEntryIndex - 1);
                if (omitEntry != null) {
                    if (datacode != null) {
                        omitCName.append(getEntryData(omitEntry, datacode));
                    } else if (prefix != null) {
                        omitCName.append(prefix);
                        omitCName.append(" ");
                        omitCName.append(omitEntryIndex);
                    }
                }
            }
            setEntryData(omitCycleEntry, "p0", omitCName.toString());
        }

        protected void gadgetHandleUserAction(ActionObject thisAction) {
            switch (getActionType(thisAction)) {
                // The omit editor opens only when the current day selection passes checkError. The
                // lookup lists its folders show are prepared here, before the helper state starts.
                case ActionObject.ACTION_ACTION_HELPER:
                    switch (getHelperActionId(thisAction)) {
                        case 1:
                            int error2 = checkError();
                            if (error2 != 0) {
                                displayExceptionMessage(error2);
                                return;
                            }
                            if (!isListPresent(PublicationCycle.LIST_OMIT)) {
                                createList(PublicationCycle.LIST_OMIT);
                            }
                            getHolidayList();
                            getMonthNameList();
                            // Monthly cycles fill the omit-date list from the main screen's return
                            // data. The other cycles prepare the weekday, week and day lists.
                            if (PublicationCycle.this.pubCycleType == 103) {
                                getOmitDateList((String) PublicationCycle.this.screen.getGadgetReturnData());
                            } else {
                                getWeekdayNameList();
                                getWeekOfMonthList();
                                getDayOfMonthList();
                            }
                            startActionHelper(new OmitCycleState());
                            return;
                        default:
                            return;
                    }
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(thisAction)) {
                        // OK reads the screen into data first, so validation and setGadgetData see
                        // the user's latest input.
                        case 10003:
                            fetchScreenData();
                            int error3 = checkError();
                            if (error3 != 0) {
                                displayExceptionMessage(error3);
                                return;
                            } else {
                                setGadgetData();
                                return;
                            }
                        default:
                            return;
                    }
                case ActionObject.ACTION_SCREEN_BUTTON:
                    fetchScreenData();
                    int idx = getScreenButtonActionId(thisAction);
                    // Buttons 101 to 104 switch the cycle type and build any lists the new type
                    // needs. Other button ids in monthly or yearly mode toggle the "wa" mark of
                    // the grid cell at that id, in the grid chosen by "q1".
                    switch (idx) {
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                            PublicationCycle.this.pubCycleType = getScreenButtonActionId(thisAction);
                            if (PublicationCycle.this.pubCycleType == 104) {
                                setHelperEditable(1, false);
                            } else {
                                setHelperEditable(1, true);
                            }
                            initializeList();
                            break;
                        default:
                            if (PublicationCycle.this.pubCycleType == 103 || PublicationCycle.this.pubCycleType == 104) {
                                DataList e = null;
                                if (Clib.strEqual(getSimpleData("q1"), PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH)) {
                                    e = getListEntry(PublicationCycle.LIST_DAY_OF_MONTH, idx);
                                } else {
                                    e = getListEntry(PublicationCycle.LIST_WEEKDAY_OF_MONTH, idx);
                                }
                                if (e != null) {
                                    if (Clib.strEqual(getEntryData(e, "wa"), "Y")) {
                                        setEntryData(e, "wa", "N");
                                        break;
                                    } else {
                                        setEntryData(e, "wa", "Y");
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                    refreshScreen();
                    return;
                case ActionObject.ACTION_TRANSPARENT:
                    // A change of "q1" builds the grid that fits the new choice. "w0" and "w1" are
                    // kept as opposites: setting one to "Y" sets the other to "N", and any other
                    // value sets it to "Y".
                    if (Clib.strEqual(((TransparencyActionObject) (Object) thisAction).getActionDatacode(), "q1")) {
                        fetchScreenData();
                        getMonthList();
                    } else if (Clib.strEqual(((TransparencyActionObject) (Object) thisAction).getActionDatacode(), "w0")) {
                        if (Clib.strEqual(getSimpleData("w0"), "Y")) {
                            setSimpleData("w1", "N");
                        } else {
                            setSimpleData("w1", "Y");
                        }
                    } else if (Clib.strEqual(((TransparencyActionObject) (Object) thisAction).getActionDatacode(), "w1")) {
                        if (Clib.strEqual(getSimpleData("w1"), "Y")) {
                            setSimpleData("w0", "N");
                        } else {
                            setSimpleData("w0", "Y");
                        }
                    }
                    refreshScreen();
                    return;
                default:
                    return;
            }
        }

        private int isWeekdaySelected() {
            int error = 0;
            if (selectEntryFromList("lW", new ElementSelected()) == null) {
                error = 16827;
            }
            return error;
        }

        /**
         * "DOM" checks the 31-day list. Both other monthly forms check the 42-cell grid, since
         * both mark cells there.
         */
        private int isDaysSelected() {
            int error = 0;
            if (Clib.strEqual(getSimpleData("q1"), PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH)) {
                if (selectEntryFromList(PublicationCycle.LIST_DAY_OF_MONTH, new ElementSelected()) == null) {
                    error = 16834;
                }
            } else if (selectEntryFromList(PublicationCycle.LIST_WEEKDAY_OF_MONTH, new ElementSelected()) == null) {
                error = 16837;
            }
            return error;
        }

        private int isMonthSelected() {
            int error = 0;
            if (selectEntryFromList(PublicationCycle.LIST_MONTH, new ElementSelected()) == null) {
                error = 16839;
            }
            return error;
        }

        /**
         * Returns the first missing choice as an error code, or 0. Daily has no case and always
         * passes. Yearly checks the month first and checks the days only when a month is chosen.
         */
        private int checkError() {
            int error = 0;
            switch (PublicationCycle.this.pubCycleType) {
                case 102:
                    error = isWeekdaySelected();
                    break;
                case 103:
                    error = isDaysSelected();
                    break;
                case 104:
                    error = isMonthSelected();
                    if (error == 0) {
                        error = isDaysSelected();
                        break;
                    }
                    break;
            }
            return error;
        }
    }
}
