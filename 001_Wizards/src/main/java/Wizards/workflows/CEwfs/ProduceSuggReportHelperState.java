/*
 * Lets the user choose which activated exchange libraries a suggestion report covers, along with
 * performance and sorting options on three tabs, and then schedules the report through four
 * chained server commands. createList builds a checkbox list and a name-to-key map from the
 * supplied set, leaving out the station library. getLibraryKeys later turns the checked rows back
 * into a comma-separated key string through that map. handleUserAction copies the screen into the
 * data space and calls runSuggReport on OK, and it closes the helper only when that method returns
 * true.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ProduceSuggReportScreen;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Schedules a suggestion report for the selected activated exchange libraries.
 */
public class ProduceSuggReportHelperState extends StateObject
{

    /**
     * Must hold ExchangeLibrary objects, because createList casts each element to that type.
     */
    private HashSet activLib = null;
    /**
     * Maps a library name to its key as a decimal string. createList fills it and getLibraryKeys
     * reads it. If two libraries share a name, only the later key is kept.
     */
    private HashMap keyAndName = new HashMap();
    private boolean fieldsEditable = true;
    private boolean belowPerfSel = false;
    /**
     * Each library name is compared with this value in createList so the station's own library is
     * left out of the list. It is also appended to the report name.
     */
    private String staLibName = "";

    public static final int ID_ACTIVATED_LIBRARIES = 1;
    public static final int ID_PERFORMANCE = 2;
    public static final int ID_SORTING = 3;
    public static final String ACTIVATED_LIBRARIES = Translation.translate("$<ce_active_libraries>");
    public static final String PERFORMANCE = Translation.translate("$<performance:u>");
    public static final String SORTING = Translation.translate("$<sorting>");

    /**
     * Creates this class.
     * @param lib HashSet of activated libraries.
     */
    public ProduceSuggReportHelperState(HashSet lib, String staLibNameIn)
    {
        activLib = lib;
        staLibName = staLibNameIn;
    }

    /**
     * Standard start for the StateObject.
     */
    protected void startState()
    {
        // The "wr" list is built before the folders and the screen, so it is already in the data
        // space when the screen is drawn.
        createList();
        addFolder(ID_ACTIVATED_LIBRARIES, ACTIVATED_LIBRARIES);
        addFolder(ID_PERFORMANCE, PERFORMANCE);
        addFolder(ID_SORTING, SORTING);
        setTopTab(ID_ACTIVATED_LIBRARIES);

        setScreenTitle(Translation.translate("$<schedule_suggestion_report:3u> "));

        addButtons();
        // the sorting the helper's properties keep
        setSimpleData("wq", getProperty("PROP_SUGG_REPORT_SORTING"));
        ProduceSuggReportScreen screen = new ProduceSuggReportScreen();
        drawScreen(screen, true);
    }

    /**
     * Adds the Ok and Close buttons to the screen. These buttons allow the user two options
     * for exiting this function.
     */
    private void addButtons()
    {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");

        setDismissButton(10009);
    }

    /**
     * Handles the behavior of a wizard, depending upon what the user does. If the user changes
     * folders/tabs, then based on what folder the user clicked, the wizard will act accordingly.
     * @param action An ActionObject that represents the user's actions since the last stage.
     */
    protected void handleUserAction(ActionObject action)
    {
        int type = getActionType(action);

        switch (type)
        {
            // next step button
            case ActionObject.ACTION_NEXT_STEP_BUTTON:

                int id = getNextStepActionId(action);

                switch (id)
                {
                    // OK
                    case 10003:
                        fetchScreenData();
                        if (runSuggReport())
                        {
                            close();
                        }
                        break;

                    // Close
                    case 10009:
                        close();
                }
                break;

            // folder change
            case ActionObject.ACTION_FOLDER:

                changeFolder(getFolderActionId(action));

                break;
        }
    }

    /**
     * Creates a list that holds the names of the activated libraries other than the station
     * library. A library is initially selected if it is set to auto recall. The user is able
     * to change this.
     */
    private void createList()
    {

        // Row index in "wr". It increases only for libraries that are kept, so rows stay
        // contiguous: if the station library comes second in iteration order, the other two
        // libraries still get rows 0 and 1.
        int count = 0;
        ExchangeLibrary lib = null;
        Iterator itr = activLib.iterator();
        String key = "";

        createList("wr");

        while (itr.hasNext())
        {

            lib = (ExchangeLibrary)itr.next();

            if (!Clib.strEqual(lib.getName(), staLibName))
            {

                DataList entry = createListEntry("wr", count);

                // The "wv" flag starts as "Y" for auto-recall libraries and "N" otherwise.
                // getLibraryKeys treats "Y" in any case as selected.
                if (lib.isAutoRecall())
                {
                    setEntryData(entry, "wv", "Y");
                }
                else
                {
                    setEntryData(entry, "wv", "N");
                }

                setEntryData(entry, "wx", lib.getName());
                key = String.valueOf(lib.getKey());
                // The key is stored by display name, because the list rows hold only the name
                // under "wx".
                keyAndName.put(lib.getName(), key);

                count++;
            }
        }
    }

    /**
     * Walks the "wr" rows in order and joins the keys of rows whose "wv" is "Y" with commas:
     * checked rows with keys 12 and 40 give "12,40". It returns an empty string when nothing is
     * checked. Every row needs a "wv" value, which createList always sets.
     */
    private String getLibraryKeys()
    {

        DataList entry = null;
        String indicator = null;
        StringBuffer sb = new StringBuffer();
        String name = null;
        String key = null;
        boolean first = true;

        for (int i = 0; i < getListSize("wr"); i++)
        {

            entry = getListEntry("wr", i);
            indicator = getEntryData(entry, "wv");

            if (indicator.equalsIgnoreCase("Y"))
            {

                // The comma goes before every selected entry except the first, so the result has
                // no leading or trailing comma.
                if (!first)
                {
                    sb.append(",");
                }

                name = getEntryData(entry, "wx");
                // The name shown in the row is looked up in the map that createList filled.
                key = (String)keyAndName.get(name);

                if (key != null)
                {
                    sb.append(key);
                }

                if (first)
                {
                    first = false;
                }
            }
        }

        return sb.toString();
    }

    /**
     * Same mapping as the choice under "wq": "c" gives "call number", "t" gives "title", and null
     * or any other value gives "item id".
     */
    private String getSorting()
    {
        String sortChoice = null;

        String sorting = "item id";

        sortChoice = getSimpleData("wq");

        if (sortChoice != null)
        {
            if (sortChoice.compareTo("c") == 0)
            {
                sorting = "call number";
            }
            else if (sortChoice.compareTo("t") == 0)
            {
                sorting = "title";
            }
        }

        return sorting;
    }

    /**
     * When no library is checked, it shows message 19437 and returns false without sending
     * anything. Otherwise it runs four commands in order, each only when the previous one returned
     * 0: "go", a list "go" with the library and item selections, a list "go" with the sorting, and
     * "ge". A nonzero code skips the remaining steps and is shown through displayExceptionMessage.
     */
    private boolean runSuggReport()
    {

        boolean ok = true;
        int err = 0;
        String oa = null;
        String libraryKeys = getLibraryKeys();

        String reportName = "$<xsuggestion:u> " + staLibName;
        String reportID = "xsuggestion";
        String sorting = null;
        String itemKey = null;
        String itemFlagA = null;
        String itemFlagB = null;
        String itemFlagC = null;

        // Names longer than 30 characters are cut to their first 29 characters.
        if (reportName.length() > 30)
        {
            reportName = reportName.substring(0, 29);
        }

        if (libraryKeys.length() == 0)
        {
            displayExceptionMessage(19437);
            ok = false;
        }
        else
        {

            sorting = getSorting();
            // When a value is missing, "p9", "pa" and "pb" default to "N" and "pc" defaults to "Y"
            // before they are copied into the item selection entry.
            itemKey = getSimpleData("p9");
            if (itemKey == null)
            {
                itemKey = "N";
            }

            itemFlagA = getSimpleData("pa");
            if (itemFlagA == null)
            {
                itemFlagA = "N";
            }

            itemFlagB = getSimpleData("pb");
            if (itemFlagB == null)
            {
                itemFlagB = "N";
            }

            itemFlagC = getSimpleData("pc");
            if (itemFlagC == null)
            {
                itemFlagC = "Y";
            }

            setSimpleData("oc", reportName);
            setSimpleData("ob", reportID);
            setSimpleData("o6", "Y");
            setSimpleData("ox", "desc");
            setSimpleData("ke", "TY-DISP");
            setSimpleData("FD", "PC-GUI");

            // "o6" is "Y" only in this first step; each later step sets it to "N".
            if ((err = sendCommand("go")) == 0)
            {
                // The value returned under "oa" is carried forward into the next request.
                oa = getSimpleData("oa");
                setSimpleData("FD", "PC-GUI");
                setSimpleData("ke", "TY-DISP");
                setSimpleData("oc", reportName);
                setSimpleData("oa", oa);
                setSimpleData("o6", "N");

                // Entry 0 carries the comma-separated library keys, and entry 1 carries the item
                // key and the three flags read above.
                createList("lD");
                DataList entry = createListEntry("lD", 0);
                setEntryData(entry, "ox", "selxlibrary");
                setEntryData(entry, "p9", libraryKeys);

                entry = createListEntry("lD", 1);
                setEntryData(entry, "ox", "selxitem");
                setEntryData(entry, "p9", itemKey);
                setEntryData(entry, "pa", itemFlagA);
                setEntryData(entry, "pb", itemFlagB);
                setEntryData(entry, "pc", itemFlagC);

                err = sendListCommand("go", "lD", true);
            }

            // This block runs only if both earlier commands returned 0.
            if (err == 0)
            {
                oa = getSimpleData("oa");
                setSimpleData("FD", "PC-GUI");
                setSimpleData("ke", "TY-DISP");
                setSimpleData("oc", reportName);
                setSimpleData("oa", oa);
                setSimpleData("o6", "N");

                createList("lG");

                DataList entry2 = createListEntry("lG", 0);
                setEntryData(entry2, "ox", "sorting");
                setEntryData(entry2, "oy", sorting);

	            err = sendListCommand("go", "lG", true);
            }


            if (err == 0)
            {

                oa = getSimpleData("oa");
                setSimpleData("oc", reportName);
                setSimpleData("oa", oa);
                setSimpleData("FD", "PC-GUI");
                setSimpleData("ob", "xsuggestion");
                setSimpleData("od", "a");
                setSimpleData("ok", "N");
                setSimpleData("ol", "Y");
                setSimpleData("oL", "Y");
                setSimpleData("kc", "Y");
                setSimpleData("kd", "Y");
                setSimpleData("oR", "Y");

                // The final "ge" reuses the report name, together with the report ID set again
                // just above.
                err = sendCommand("ge");
            }

            if (err == 0)
            {
                StringBuffer msg = new StringBuffer("$<report_name:c1>");
                // The name is read back from "oc", so the message shows the value held after the
                // commands.
                msg.append(getSimpleData("oc"));

                String title = "$<confirmation:u>";
                String content = msg.toString();
                displayMessage(title, content);
            }
            else
            {
                displayExceptionMessage(err);
            }
        }
        return ok;
    }
}
