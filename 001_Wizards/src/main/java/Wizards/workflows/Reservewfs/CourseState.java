package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.CourseCompositeScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.Stack;

/**
 * This class is a base Course screen state for Reserves.
 * It is used to ensure that common functionality is kept in one place
 * in the state object hierarchy.  Subclasses override where necessary.
 */
public class CourseState extends StateObject
{
    /** Represents the basics of the current screen.
      Handles the visual presentation of Course related data. */
    protected CourseCompositeScreen currentScreen;

    /** Current ID of a course. */
    protected String currentCourseID;
    /** Search type property. */
    protected String searchTypeProperty;
    /** Search index property. */
    protected String searchIndexProperty;
    /** Course term property. */
    protected String courseTermProperty;
    /** Number of students property. */
    protected String numStudentsProperty;
    /** Reserve desk property. */
    protected String reserveDeskProperty;
    /** Display extended information property. */
    protected String displayExtendedInfoProperty;
    protected String screenTitle = "$<course_lookup>";          // Current screen title

    /**
     * These are copied from wa, wb and wc when a search, display or browse starts. Later steps
     * read these fields, not the screen.
     */
    protected String searchIndex;            // Current search index
    protected String searchData;             // Current search data
    protected String searchType;             // Current search type

    /** Course was created.  Controls button state. */
    protected boolean courseCreated;
    /** Course was modified. Controls button state. */
    protected boolean courseModified;
    /** Course was removed.  Controls button state. */
    protected boolean courseRemoved;
    /** Course was displayed.  Controls button state. */
    protected boolean courseDisplayed;
    /** Course was duplicate.  Controls button state. */
    protected boolean courseDuplicate;
    /** Found one course.  Controls button state. */
    protected boolean foundOneCourse;
    /** Found more than one course.  Controls button state. */
    protected boolean foundManyCourses;

	/** Return to instructor list. */
    protected boolean returnToInstructorList;
    /** Return to course list. */
    protected boolean returnToCourseList;

    /** Current tab being displayed. */
    protected int currentFolder = 0;

    // Velsanix Web Services browse type
    protected static final String BROWSE_TYPE_COURSEID = "I";
    protected static final String BROWSE_TYPE_COURSENAME = "N";
    protected static final String BROWSE_TYPE_INSTRUCTOR = "R";

    // Maximum number of records per browse
    protected static final String MAXIMUM_NUMBER_OF_HITS = "100";
    /**
     * Browses and most instructor lookups use 15, while single course displays and Instructor ID
     * searches use 100.
     */
    protected static final String MINIMUM_NUMBER_OF_HITS = "15";

    /**
     * Course browses send these words unchanged as DA; instructor browses translate them to F and
     * B.
     */
    protected static final String FORWARD = "FORWARD";
    protected static final String BACKWARD = "BACKWARD";

    // State stack & list button label
    protected HitLists hitLists = null;
    /**
     * initializeDialogButtons must set buttonNames, dialogLabel and dialogMessage; if any is null,
     * doDialogBox shows nothing.
     */
    protected String[] buttonNames = null;
    /** Message to convey to user. */
    protected StringBuffer dialogMessage = null;
    protected StringBuffer dialogLabel = null;

    /** Reserve desk screen button constant. */
    public static final int REVIEW_COURSE_BUTTON = 0;
    /** Reserve desk screen button constant. */
    public static final int ANOTHER_COURSE_BUTTON = 1;
    /** Reserve desk screen button constant. */
    public static final int CLOSE_WIZARD_BUTTON = 2;
    /** Reserve desk screen button constant. */
    public static final int RETURN_TO_COURSE_LIST_BUTTON = 3;
    /** Return to list button action id. */
    public static final int RETURN_TO_LIST = 11;
    /** Return to list label. */
    public static final String RETURN_TO_LIST_LABEL="$<return_to_list>"; //"Return to List"

    /** Stack used for retaining record hit lists. */
    protected class HitLists extends Stack
    {
        /** Constructor for HitLists. */
        public HitLists()
        {
        }

        /** Pushes record hit list onto stack. */
        protected HitList push(StackSpace list)
        {
            HitList retval = null;
            // The entry wraps a new StackSpace constructed from the argument, not the argument
            // object itself.
            retval = new HitList(new StackSpace(list));
            // The argument is a HitList, not a StackSpace, so this call resolves to
            // Stack.push(Object) and does not recurse into this method.
            push(retval);
            return retval;
        }
    }
    /** Private class for retaining record hit lists.*/
    private class HitList
    {
        /**
         * This holds the snapshot pushed by selectFromList; onReturnToList makes it the state's
         * stack again.
         */
        StackSpace list = null;
        /** Constructor for a HitList. */
        public HitList(StackSpace list)
        {
            this.list = list;
        }
        /** Gets the record hit list. */
        protected StackSpace getList()
        {
            return list;
        }
    }

    /** Constructor for CourseState. */
    public CourseState()
    {
        // hitLists is created here and never reassigned in this class, so the other methods use it
        // without null checks.
        hitLists = new HitLists();
        currentScreen = new CourseCompositeScreen();
    }

    /**
     * Entry point for state processing.  This object maintains all the data needed
     * to render itself to the screen.  It is up to the managing Wizard to figure
     * out whether or not this state actually has to be displayed.
     */
    protected void startState()
    {
        // Fields and lists are cleared before setPreferences so the configured defaults land on
        // empty fields. The screen is drawn before focus moves to the search data field wb.
        clearDataCodes();
        removeLists();
        addButtons();
        setPreferences();
        updateScreenTitle();
        drawScreen(currentScreen, true);
        focusSimpleDataField("wb");
    }

    /**
     * Add all the buttons for the states screen to the types screen.
     */
    protected void addButtons()
    {
        // Set button data
    }

    /**
     * Add all the tabs for the states screen to the types screen.
     */
    protected void addFolders()
    {
        // Existing tabs are removed first, since Display, Duplicate, Save and Remove can each call
        // this again on the same screen. With no screen it stops after the removal.
        removeFolders();

        if (currentScreen == null)
        {
            return;
        }
        else
        {
            currentScreen.setShowFolders(true);
        }

        //Create and add tabs
        addFolder(1, "$<P85:c>"); //"Course Information"
        addFolder(2, "$<extnded_information:c>"); //"Extended Information"
        addFolder(3, "$<instr_list:c>"); //"Instructor List"

        // Tabs are numbered from 1, so folder 1 becomes the top tab. currentFolder is 0 until tabs
        // are added.
        currentFolder = 1;
        setTopTab(currentFolder);
    }

    /**
     * This method redraws the screen's title so a change in
     * screen message not involving a state change can be
     * updated on screen.
     */
    protected void updateScreenTitle()
    {
        // A null title keeps whatever title was set before, but the title is still redrawn.
        if(screenTitle != null)
        {
           setScreenTitle(screenTitle);
        }
        drawScreenTitle();
    }

    /**
     * This method redraws the screen's buttons so a change in
     * button state not involving a state change can be updated
     * on screen.
     */
    protected void updateButtons()
    {
        // Update button state and re-draw the screen buttons.
    }

   /**
     * Add all the buttons for the dialog boxes to the types.
     */
    protected void initializeDialogButtons()
    {
        // Set dialog button data
    }

    /**
     * Converts the search data field to upper case.
     */
    private void capitalizeSearchData()
    {
        // When wb is missing nothing changes and searchData keeps its previous value. Otherwise
        // the upper-cased text is written back to wb, so the screen shows what is sent.
        if(!missingRequiredSimpleData("wb"))
        {
            searchData = getSimpleData("wb");
            searchData = searchData.toUpperCase();
            setSimpleData("wb", searchData);
        }
    }

    /**
    * Grab properties from the configured settings.  Displays a user
    * a default value on certain data fields when it has not been set. 
    */
    protected void setPreferences()
    {
        // Delete current search data
        deleteSimpleData("wb");

        // Set default search type
        if(searchTypeProperty != null)
        {
            setSimpleData("wc", getProperty(searchTypeProperty));
        }
        // A property that yields nothing leaves wc missing, so Browse becomes the default.
        if(missingRequiredSimpleData("wc")) setSimpleData("wc", "Browse");

        // Set default search index
        if(searchIndexProperty != null)
        {
            setSimpleData("wa", getProperty(searchIndexProperty));
        }
        if(missingRequiredSimpleData("wa"))
        {
            setSimpleData("wa", "Course ID");
        }
        else
        {
            // Make sure search index property is valid
            boolean setSearchIndex = true;
            String searchIndex = getSimpleData("wa");
            // A configured index outside the four supported values falls back to Course ID, as
            // does a missing one.
            if(Clib.strEqual(searchIndex, "Course ID") ||
                 Clib.strEqual(searchIndex, "Course Name") ||
                 Clib.strEqual(searchIndex, "Instructor ID") ||
                 Clib.strEqual(searchIndex, "Instructor Name"))
            {
                setSearchIndex = false;
            }
            if(setSearchIndex) setSimpleData("wa", "Course ID");
        }

        // Set course term field
        if((courseTermProperty != null) && missingRequiredSimpleData("kC"))
        {
            // Term and number of students are filled only when empty, so values already in kC and
            // kF are not replaced.
            if(getProperty(courseTermProperty) != null)
            {
                setSimpleData("kC", getProperty(courseTermProperty));
            }
        }

        // Set number of students field
        if((numStudentsProperty != null) && missingRequiredSimpleData("kF"))
        {
            if(getProperty(numStudentsProperty) != null)
            {
                setSimpleData("kF", getProperty(numStudentsProperty));
            }
        }
    }

   /**
     * This method manages the state of the screen title for a
     * particular course displayed 
     */
    protected void setSingleCourseTitle()
    {
        // Set label
    }

   /**
    * Set the extended information for this course.
    */
    protected void setExtendedInfo()
    {
        /* Set the extended information from the property when one is configured */
        if(displayExtendedInfoProperty != null)
        {
            // When a property is configured but returns null, de is left as it was. Only an
            // unconfigured property forces Y.
            if(getProperty(displayExtendedInfoProperty) != null)
            {
                setSimpleData("de", getProperty(displayExtendedInfoProperty));
            }
        }
        else    // default
        {
            setSimpleData("de", "Y");
        }
    }

   /**
    * This method sets the Reserve desk (RJ) from the reserve desk property
    * and deletes RJ when it is empty.
    */
    protected void setReserveDesk()
    {
        if(reserveDeskProperty != null)
        {
            if (getProperty(reserveDeskProperty) != null)
                setSimpleData("RJ", getProperty(reserveDeskProperty));
        }
        // An RJ that fails the required-data check is deleted rather than left set.
        if(missingRequiredSimpleData("RJ")) deleteSimpleData("RJ");
    }

   /**
    * This method is used to set the number of maximum hits in a browse
    * list.
    *
    * @param   maxNumberOfHits The maximum number of records a list is
    * allowed to have.  This method acts as a wrapper on SetSimpleData()
    */
    protected void setNumberOfHits(String maxNumberOfHits)
    {
        // DC takes the count as a string, which is why the hit constants are strings.
        setSimpleData("DC", maxNumberOfHits);
    }

    /**
    * This method handles the user's action on the application screen:
    * buttons, screen buttons, folders and table rows.
    *
    * @param   actionInfo  an object which has information about the
    * user action that led to this method call.
    */
    public void handleUserAction(ActionObject actionInfo)
    {
        // Table row, next-step button, screen button and folder actions go to table rows, buttons, screen buttons and folders. Any
        // other type is ignored.
        switch(getActionType(actionInfo))
        {
           case ActionObject.ACTION_TABLE_ROW:
            handleTableRow(actionInfo);
        break;

          case ActionObject.ACTION_NEXT_STEP_BUTTON:
            handleButtons(actionInfo);
          break;

          case ActionObject.ACTION_SCREEN_BUTTON:
            handleScreenButtons(actionInfo);
          break;

          case ActionObject.ACTION_FOLDER:
            handleFolder(actionInfo);
          break;
        }
    }

    /**
     * Overriden by subclasses.  Defines behavior for double click in table.
     */
    protected void handleTableDoubleClick()
    {
        // Do this.
    }

    /**
     * This method handles the user's action of clicking on a table row.
     * The double click action is handled.
     *
     * @param actionInfo an object which has the information about the user
     * action.
     */
    protected void handleTableRow(ActionObject actionInfo)
    {
        // Every row action other than a double click is ignored.
        switch(getTableRowActionId(actionInfo))
        {
            case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED: // double click
                handleTableDoubleClick();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            default:
            break;
         }
    }

    /**
    * This method handles the user's action of pressing a primary
    * button on the application screen.  The user has either performed
    * one of the main tasks associated with the state  or has selected
    * another state using the command buttons at the top of the screen.
    *
    * @param   actionInfo   an object which has all the information
    * about the user action that led to this method call.
    */
    private void handleButtons(ActionObject actionInfo)
    {
        switch(getNextStepActionId(actionInfo))
        {
            case 3: // Search
                fetchScreenData();
                onSearch();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
                // The selection is set after refreshScreen so it applies to the redrawn list. LG
                // is checked first, then L0.
                if(isListPresent("LG"))
                {
                    setSelectedIndex("LG", 0);
                }
                else if (isListPresent("L0"))
                {
                    setSelectedIndex("L0", 0);
                }
                else if (isListPresent("LA"))
                {
                    setSelectedIndex("LA", 0);
                }
            break;
            case 10013: // Create
                fetchScreenData();
                onCreate();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            case 10014: // Display
                fetchScreenData();
                onDisplay();
                // Tabs are added and the course list hidden only when a course ended up displayed.
                // A failed selection leaves the list on screen.
                if(courseDisplayed)
                {
                    currentScreen.setShowCourses(false);
                    addFolders();
                }
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            case 10001: // Duplicate
                fetchScreenData();
                onDuplicate();
                if(courseDisplayed)
                {
                    currentScreen.setShowCourses(false);
                    addFolders();
                }
                updateButtons();
                updateScreenTitle();
                refreshScreen();
                focusSimpleDataField("kD");
            break;
            case 10005: // Save
                fetchScreenData();
                onModify();
                if(courseDisplayed)
                {
                    currentScreen.setShowCourses(false);
                    addFolders();
                }
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            case 10008: // Cancel
                onCancel();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            // There is no redraw here. onRemove redraws when it selects, and a completed removal
            // resets the screen through onAnother.
            case 10007: // Remove
                fetchScreenData();
                onRemove();
            break;
            // onClose and onAnother do their own cleanup and redraw.
            case 10009: // Close
                onClose();
            break;
            case 10015: // Another
                onAnother();
            break;
            // RETURN_TO_LIST is the action id of the Return to List button.
            case RETURN_TO_LIST:
                onReturnToList();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
                if(isListPresent("LG"))
                {
                    setSelectedIndex("LG", 0);
                }
                else if (isListPresent("L0"))
                {
                    setSelectedIndex("L0", 0);
                }
                else if (isListPresent("LA"))
                {
                    setSelectedIndex("LA", 0);
                }
            break;
        }
    }

    /**
     * This method handles the user's action of pressing a screen
     * button on the application screen.
     *
     * @param   actionInfo   an object which has information about the
     * user action that led to this method call.
     */
    private void handleScreenButtons(ActionObject actionInfo)
    {
        switch(getScreenButtonActionId(actionInfo))
        {
            case 3: // Search
                fetchScreenData();
                onSearch();
                updateButtons();
                updateScreenTitle();
                refreshScreen();
                if(isListPresent("LG"))
                {
                    setSelectedIndex("LG", 0);
                }
                else if (isListPresent("L0"))
                {
                    setSelectedIndex("L0", 0);
                }
                else if (isListPresent("LA"))
                {
                    setSelectedIndex("LA", 0);
                }
            break;
            case 2: // Browse forward
                fetchScreenData();
                onBrowse(FORWARD);
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            case 1: // Browse backward
                fetchScreenData();
                onBrowse(BACKWARD);
                updateButtons();
                updateScreenTitle();
                refreshScreen();
            break;
            case 4: // Current
                onCurrent();
            break;
        }
    }

    /**
     * This method handles the user's action of pressing a state
     * selection folder on the application screen.
     *
     * @param   actionInfo  an object which has information about the
     * user action that led to this method call.
     */
    protected void handleFolder(ActionObject actionInfo)
    {
        // Get current folder
        currentFolder = getFolderActionId(actionInfo);

        // Perform folder action
        changeFolder(currentFolder);
    }

    /**
     * This method will be called by the system before the 
     * application is redrawn.  The screen is refreshed when returning
     * from the display course state.
     */
    public void remapWindow()
    {
        // Only a return from DisplayCourseState forces a refresh. super.remapWindow runs in every
        // case.
        if(getReturnedFromState() instanceof DisplayCourseState)
        {
            refreshScreen();
        }

        // Always call super
        super.remapWindow();
    }

    /**
     * This method handles the user's action of clicking another
     * button on the application screen.  Screen fields
     * are cleared and the search data field is given focus.
     */
    protected void onAnother()
    {
        // Clear data
        searchIndex = null;
        // Another returns everything to the starting screen: criteria, flags, tabs, lists and the
        // Return to List history. setPreferences then reapplies the defaults after the fields are
        // cleared.
        searchData = null;
        searchType = null;
        clearSimpleData("wa");
        clearSimpleData("wb");
        clearSimpleData("wc");

        currentCourseID = null;

        screenTitle = "$<course_lookup>"; //"Course Management";

        courseCreated = false;
        courseModified = false;
        courseRemoved = false;
        courseDisplayed = false;
        courseDuplicate = false;
        foundOneCourse = false;
        foundManyCourses = false;
        returnToInstructorList = false;
        returnToCourseList = false;

        // Remove folders
        removeFolders();
        if(currentScreen != null)
        {
            currentScreen.setShowFolders(false);
        }

        // Remove all data codes and Lists
        clearDataCodes();
        removeLists();
        // Once the history is discarded, Return to List cannot go back past this point.
        hitLists.clear();

        setPreferences();

        updateButtons();
        updateScreenTitle();
        refreshScreen();
        focusSimpleDataField("wb");
    }

    /**
     * This method handles the user's action of pressing browse.  The
     * results of the browse are placed in the list.
     */
    private void onBrowse(String browseDirection)
    {
        int errorCode = 0;

        // Get the browse criteria
        searchIndex = getSimpleData("wa");
        // Instructor indexes page with DA set to F or B. LX is sent when returnToInstructorList is
        // set, zm otherwise.
        if(Clib.strEqual(searchIndex, "Instructor ID") ||
            Clib.strEqual(searchIndex, "Instructor Name"))
        {
            if(Clib.strEqual(browseDirection, BACKWARD))
            {
                setSimpleData("DA", "B");
            }
            else if(Clib.strEqual(browseDirection, FORWARD))
            {
                setSimpleData("DA", "F");
            }

            // Send the browse
            if(returnToInstructorList)
            {
                sendCommandHandleError("LX");
            }
            else
            {
                sendCommandHandleError("zm");
            }
        }
        else
        {
            if(!isListEmpty("L0"))
            {
                DataList extData = null;
                // Set search criteria
                setSimpleData("DA", browseDirection);
                setNumberOfHits(MINIMUM_NUMBER_OF_HITS);
                if(Clib.strEqual(browseDirection, FORWARD))
                {
                    // Forward browse starts from the last entry of the current list
                    setSimpleData("ci", "Y");
                    // Forward browse anchors on the last row. With 15 rows in L0 it reads index
                    // 14, and that row's key becomes the starting point in EA.
                    extData = getListEntry("L0", (getListSize("L0")-1));
                }
                else if(Clib.strEqual(browseDirection, BACKWARD))
                {
                    // Backward browse starts from the first entry of the current list
                    setSimpleData("ch", "Y");
                    extData = getListEntry("L0", 0);
                }

                // The anchor key follows the index: kA of the row for Course ID, kB for any other
                // index.
                if(Clib.strEqual(searchIndex, "Course ID"))
                {
                    setSimpleData("EA", getEntryData(extData, "kA"));
                }
                else
                {
                    setSimpleData("EA", getEntryData(extData, "kB"));
                }

                setSimpleData("Vk", getEntryData(extData, "Vk"));

                // sendCommand is used instead of sendCommandHandleError so that code 9 is handled
                // below without the generic error message being shown first.
                errorCode = sendCommand("Yw");
                // Both are set back to Y after every send, whatever the result. Only code 9 turns
                // one of them to N below.
                setSimpleData("ch", "Y");
                setSimpleData("ci", "Y");

                // Only positive codes count as errors. Zero and negative results pass silently.
                if (errorCode > 0)
                {
                    // Code 9 shows message 202. After a forward browse it sets ch to N, after a
                    // backward one ci to N, and leaves the other at Y.
                    if(errorCode == 9)
                    {
                        // Hit the beginning/end of list.
                        if(Clib.strEqual(browseDirection, FORWARD))
                        {
                            setSimpleData("ch", "N");
                            setSimpleData("ci", "Y");

                            displayExceptionMessage(202);
                        }
                        else if(Clib.strEqual(browseDirection, BACKWARD))
                        {
                            setSimpleData("ci", "N");
                            setSimpleData("ch", "Y");

                            displayExceptionMessage(202);
                        }
                    }
                    else  // Normal error
                    {
                        if (isSimpleDataPresent("MA"))
                            displayErrorMessage(getSimpleData("MA"));
                        else
                            displayExceptionMessage(errorCode);
                    }
                }
            }
            else // list empty
            {
                // With no rows in L0 there is no anchor entry, so nothing is sent.
                displayExceptionMessage(202);
            }
        }
    }

    /**
     * This method looks up the current course and displays it.
     */
    private void onCurrent()
    {
        // Nothing happens when there is no current course or its ID is empty.
        CurrentAPI.Course current = CurrentAPI.getCurrentCourse();
        if(current != null)
        {
            String current_courseID = current.getCourseID();
            if(current_courseID != null && current_courseID.length() > 0)
            {
                int errorCode = 0;
                // Go clear the current screen and lists and then display currentCourse
                clearDataCodes();
                // Only LC is removed here. searchCourseID then looks the ID up as if it had been
                // typed into wb.
                if(isListPresent("LC")) removeList("LC");
                setSimpleData("wb", current_courseID);
                errorCode = searchCourseID();
                // A failed lookup resets the screen through onAnother.
                if(errorCode != 0)
                {
                    onAnother();
                }
                else
                {
                    updateButtons();
                    updateScreenTitle();
                    refreshScreen();
                }
            }
        }
    }

    /**
     * This method sets the course in kA (with the name in kB) as the
     * current course.
     */
    public void setCurrentCourse()
    {
        // The current course is updated only when kA is present. kB is passed as it stands and may
        // be missing.
        if(!missingRequiredSimpleData("kA"))
        {
            CurrentAPI.updateCurrentCourse(getSimpleData("kA"), getSimpleData("kB"));
        }
    }

    // Begin handle primary button actions

    /**
     * This method handles the user's action of pressing close on the
     * application screen.
     */
    public void onClose()
    {
        // Clear the hit lists stack.
        while(!hitLists.empty())
        {
            // The Return to List history is emptied before the state closes.
            hitLists.pop();
        }

        super.close();
    }

    /**
     * This method handles the user's action of clicking cancel on the
     * application screen.  Overridden by subclasses.
     */
    protected void onCancel()
    {

    }

    /**
     * This method handles the user's action of clicking create on the
     * application screen.  Overridden by subclasses.
     *
     */
    protected boolean onCreate()
    {
        // The base class creates nothing and reports false; subclasses override this.
        courseCreated = false;
        return courseCreated;
    }

    /**
     * This method handles the user's action of clicking duplicate on the
     * application screen.  Overridden by subclasses.
     */
    protected boolean onDuplicate()
    {
        // The base class duplicates nothing and reports false; subclasses override this.
        courseDuplicate = false;
        return courseDuplicate;
    }

    /**
     * This method performs the setup and network commands for
     * the initial steps of displaying a course.
     *
     */
    protected void onDisplay()
    {
        // The criteria are re-read so that selectFromList works from the current index, not one
        // from an earlier search.
        courseDisplayed = false;

        // Get the search criteria
        searchIndex = getSimpleData("wa");
        searchData = getSimpleData("wb");
        searchType = getSimpleData("wc");

        // Display the selected course
        selectFromList();
    }

    /**
     * This method handles the user's action of pressing
     * modify on the  application screen.  If the course is not
     * successfully modified the user is informed of the error.
     */
    protected boolean onModify()
    {
        // With no course displayed, the first Save selects one from the list, and only a later
        // Save modifies it.
        courseModified = false;

        if(courseDisplayed)
        {
            modifyCourse();     // Modify the current course
        }
        else
        {
            selectFromList();   // Select a course to modify
        }
        return courseModified;
    }

    /**
     * This method handles the user's action of pressing
     * remove on the application screen.  If no course is displayed
     * a course is selected from the list instead.
     */
    protected boolean onRemove()
    {
        // This follows the same two steps as onModify. On the selection path this method redraws
        // itself, since handleButtons does not redraw after Remove.
        courseRemoved = false;

        if(courseDisplayed)
        {
            removeCourse();     // Remove the current course
        }
        else
        {
            selectFromList();   // Select a course to remove
            if(courseDisplayed)
            {
                currentScreen.setShowCourses(false);
                addFolders();
            }
            updateButtons();
            updateScreenTitle();
            refreshScreen();
        }
        return courseRemoved;
    }

    /**
     * This method handles the user's action of pressing return to list.
     * The last screen results of the last command is obtained if any so as to be displayed.
     */
    private void onReturnToList()
    {
        // The title and the returnToInstructorList toggle follow the search index. For instructor
        // searches each Return to List flips between the instructor list and that instructor's
        // courses. Course searches always get the course browse title. Flags, lists and tabs are
        // reset only when there is a snapshot to restore.
        searchIndex = getSimpleData("wa");

        if (Clib.strEqual(searchIndex, "Instructor Name"))
        {
            if(returnToInstructorList)
            {
                returnToInstructorList = false; // Toggle state
                currentScreen.setShowCourses(false);
                if(Clib.strEqual(searchType, "Browse"))
                {
                    screenTitle = "$<browse_user_records>"; //"Browse User Records";
                }
                else  // Search
                {
                    screenTitle = "$<multiple_user_records>"; //"Multiple User Records";
                }
            }
            else if(returnToCourseList)
            {
                returnToInstructorList = true;  // Toggle state
                currentScreen.setShowCourses(true);
                screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
            }
            else
            {
                returnToInstructorList = false;
                currentScreen.setShowCourses(false);
                if(Clib.strEqual(searchType, "Browse"))
                {
                    screenTitle = "$<browse_user_records>"; //"Browse User Records";
                }
                else  // Search
                {
                    screenTitle = "$<multiple_user_records>"; //"Multiple User Records";
                }
            }
        }
        else if(Clib.strEqual(searchIndex, "Instructor ID"))
        {
            if(returnToInstructorList)
            {
                returnToInstructorList = false; // Toggle state
                currentScreen.setShowCourses(false);
                if(Clib.strEqual(searchType, "Browse"))
                {
                    screenTitle = "$<browse_user_records>"; //"Browse User Records";
                }
            }
            else
            {
                returnToInstructorList = true;  // Toggle state
                currentScreen.setShowCourses(true);
                screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
            }
        }
        else if(Clib.strEqual(searchIndex, "Course ID"))
        {
            screenTitle = "$<browse_course_records>"; //"Browse Course Records";
        }
        else if(Clib.strEqual(searchIndex, "Course Name"))
        {
            screenTitle = "$<browse_course_records>"; //"Browse Course Records";
        }

        // Pop the previous state off of the return to list stack and restore the list
        if(!hitLists.empty())
        {
            // Every push in this class goes through HitLists.push, so each entry is a HitList.
            HitList list = ((HitList) hitLists.pop());
            if(list != null)
            {
                courseCreated = false;
                courseModified = false;
                courseRemoved = false;
                courseDisplayed = false;
                courseDuplicate = false;
                foundOneCourse = false;
                foundManyCourses = false;

                clearDataCodes();
                removeLists();

                // The state's whole data stack is replaced by the snapshot that selectFromList
                // saved. Fields and lists from the displayed course give way to the earlier list.
                stack = list.getList();

                // Remove folders
                removeFolders();
                if(currentScreen != null)
                {
                    currentScreen.setShowFolders(false);
                }
            }
        }
    }

    /**
     * This method handles the user's action of clicking search on the
     * application screen.  The search criteria is verified to be valid and a
     * search or browse is performed by the selected search index.  If no
     * search data or search type is given an error message is posted on screen.
     */
    protected void onSearch()
    {
        int errorCode = 0;

        // Get the search criteria
        searchIndex = getSimpleData("wa");
        searchData = getSimpleData("wb");
        searchType = getSimpleData("wc");

        // Clear flags
        courseCreated = false;
        courseModified = false;
        courseRemoved = false;
        courseDisplayed = false;
        courseDuplicate = false;
        foundOneCourse = false;
        foundManyCourses = false;
        // All flags, fields, lists and the Return to List history are reset before validation, so
        // even a rejected search starts from an empty screen.
        returnToInstructorList = false;
        returnToCourseList = false;

        // Remove data codes
        clearDataCodes();

        // Remove all lists
        removeLists();

        //Clear stack to remove any previous version of lists
        hitLists.clear();

        // Blank search data, including spaces only, stops with message 16020, and an empty search
        // type stops with 16005. Any type other than Browse runs a single search.
        if((searchData == null) || (searchData.trim().length() == 0))
        {
            // No data to search by
            displayExceptionMessage(16020);
        }
        else if((searchType == null) || (searchType.length() == 0))
        {
            // No search type
            displayExceptionMessage(16005);
        }
        else if(Clib.strEqual(searchType, "Browse"))
        {
            // An index outside the four known values sends nothing and leaves errorCode 0.
            if(Clib.strEqual(searchIndex, "Course ID"))
            {
                // Perform a browse by Course ID
                errorCode = browseCourseID();
            }
            else if(Clib.strEqual(searchIndex, "Course Name"))
            {
                // Perform a browse by Course Name
                errorCode = browseCourseName();
            }
            else if(Clib.strEqual(searchIndex, "Instructor ID"))
            {
                // Perform a browse by Instructor ID
                errorCode = browseInstructorID();
            }
            else if(Clib.strEqual(searchIndex, "Instructor Name"))
            {
                // Perform a browse by Instructor Name
                errorCode = browseInstructorName();
            }

            // On failure the partial results are cleared, so no list or field from the failed
            // request stays on screen.
            if(errorCode != 0) // Upon error
            {
                // Remove the lists from memory and clear data codes
                clearDataCodes();
                removeLists();
            }
        }
        else  // Search
        {
            if(Clib.strEqual(searchIndex, "Instructor ID"))
            {
                // Perform a single search by Instructor ID
                errorCode = searchInstructorID();
            }
            else if(Clib.strEqual(searchIndex, "Instructor Name"))
            {
                // Perform a single search by Instructor Name
                errorCode = searchInstructorName();
            }
            else if(Clib.strEqual(searchIndex, "Course ID"))
            {
                // Perform a single search by Course ID
                errorCode = searchCourseID();
            }
            else if(Clib.strEqual(searchIndex, "Course Name"))
            {
                // Perform a single search by Course Name
                errorCode = searchCourseName();
            }

            if(errorCode != 0) // Upon error
            {
                // Remove the lists from memory and clear data codes
                clearDataCodes();
                removeLists();
            }
        }
    }

   // Begin helper search methods

    /**
     * This method performs a browse on course IDs.
     *
     * @return error code
     */
    protected int browseCourseID()
    {
        // Course ID browses capitalize the typed data first; Course Name browses send it as typed.
        int errorCode = 0;
        // Set search criteria
        capitalizeSearchData();
        setSimpleData("EA", searchData);
        setSimpleData("EB", "ID");
        setNumberOfHits(MINIMUM_NUMBER_OF_HITS);
        // START with aw 1 begins a new browse at the typed key. Later FORWARD and BACKWARD presses
        // in onBrowse continue from rows of L0.
        setSimpleData("DA", "START");
        setSimpleData("aw", "1");
        errorCode = sendCommandHandleError("Yw");
        setSimpleData("ch", "Y");
        setSimpleData("ci", "Y");

        if(errorCode == 0)
        {
            // Upon completion check for hit list
            if (isListPresent("L0"))
            {
                returnToCourseList = false;
                returnToInstructorList = true;
                screenTitle = "$<browse_course_records>"; //"Browse Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a browse on course names.
     *
     * @return error code
     */
    protected int browseCourseName()
    {
        int errorCode = 0;
        // Set search criteria
        setSimpleData("EA", searchData);
        setSimpleData("EB", "NAME");
        setNumberOfHits(MINIMUM_NUMBER_OF_HITS);
        setSimpleData("DA", "START");
        setSimpleData("aw", "1");
        errorCode = sendCommandHandleError("Yw");
        setSimpleData("ch", "Y");
        setSimpleData("ci", "Y");

        if(errorCode == 0)
        {
            // Upon completion check for hit list
            if (isListPresent("L0"))
            {
                returnToCourseList = false;
                returnToInstructorList = true;
                screenTitle = "$<browse_course_records>"; //"Browse Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a browse on instructors by id.  The
     * browse is by reserve not by instructor.
     *
     * @return error code
     */
    protected int browseInstructorID()
    {
        int errorCode = 0;
        currentScreen.setShowCourses(false);

        // Display Instructor
        capitalizeSearchData();
        // capitalizeSearchData rewrites wb and searchData, so the ID is sent in upper case.
        errorCode = sendDisplay2User(searchData, null);
        // An empty LA lets the lookup continue with the UO now in the data. An LA with rows is
        // left on screen as the user list.
        if(errorCode == 0)
        {
            // Check if reserve had list
            if(isListEmpty("LA"))
            {
                // Remove LG if it exists
                if(isListPresent("LG")) removeList("LG");

                // List Reserve Items
                setReserveDesk();
                // LG was removed just above, so its presence after this browse comes only from zi.
                errorCode = sendBrowseReservePartA(BROWSE_TYPE_INSTRUCTOR);
                if(errorCode == 0)
                {
                    if(isListPresent("LG"))
                    {
                        // With LG present, Rb decides the path. If Rb is present the instructor's
                        // courses are fetched by UO; if it is absent the user list stays with the
                        // user browse title.
                        if(isSimpleDataPresent("Rb"))
                        {
                            setExtendedInfo();
                            errorCode = getCoursesForInstructor(getSimpleData("UO"), MINIMUM_NUMBER_OF_HITS);
                            if(errorCode == 0)
                            {
                                if(foundOneCourse)
                                {
                                    errorCode = displaySingleCourse();
                                    if(errorCode == 0) setSingleCourseTitle();
                                }
                                else if(foundManyCourses)
                                {
                                    // Multiple courses for instructor
                                    returnToCourseList = false;
                                    returnToInstructorList = true;
                                    screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
                                }
                            }
                            else
                            {
                                // Remove the lists from memory and clear data codes
                                clearDataCodes();
                                removeLists();
                            }
                        }
                        else
                        {
                           returnToCourseList = true;
                           returnToInstructorList = false;
                           screenTitle = "$<browse_user_records>"; //"Browse User Records";
                        }
                    }
                    else
                    {
                        // Without LG, the courses are fetched directly for the UO now in the data.
                        setExtendedInfo();
                        errorCode = getCoursesForInstructor(getSimpleData("UO"), MINIMUM_NUMBER_OF_HITS);
                        if(errorCode == 0)
                        {
                            if(foundOneCourse)
                            {
                                errorCode = displaySingleCourse();
                                if(errorCode == 0) setSingleCourseTitle();
                            }
                            else if(foundManyCourses)
                            {
                                // Multiple courses for instructor
                                returnToCourseList = false;
                                returnToInstructorList = true;
                                screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
                            }
                        }
                        else
                        {
                            // Remove the lists from memory and clear data codes
                            clearDataCodes();
                            removeLists();
                        }
                    }
                }
            }
            else if(isListPresent("LA")) // Multiple instructor list
            {
               returnToCourseList = true;
               returnToInstructorList = false;
               screenTitle = "$<browse_user_records>"; //"Browse User Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a browse on instructors by name.
     *
     * @return error code
     */
    protected int browseInstructorName()
    {
        // There is no zC lookup here. The typed name goes straight to zi as the keyword, and LG is
        // removed first so its presence afterwards comes from this browse.
        int errorCode = 0;
        currentScreen.setShowCourses(false);

        // Set search criteria
        setNumberOfHits(MINIMUM_NUMBER_OF_HITS);

        // Remove LG if it exists
        if(isListPresent("LG")) removeList("LG");

        setReserveDesk();
        setSimpleData("aw", "1");

        errorCode = sendBrowseReservePartA(BROWSE_TYPE_INSTRUCTOR);
        if(errorCode == 0)
        {
            if(isListPresent("LG"))
            {
                if(isSimpleDataPresent("Rb"))
                {
                    // oE still holds the keyword just sent by sendBrowseReservePartA, so this
                    // checks that keyword against the first LG row. When it does not match,
                    // nothing further happens and 0 is returned.
                    if(findInstructorByName(getSimpleData("oE")))
                    {
                        setExtendedInfo();
                        errorCode = getCoursesForInstructor(getSimpleData("UO"), MINIMUM_NUMBER_OF_HITS);
                        if(errorCode == 0)
                        {
                            if(foundOneCourse)
                            {
                                errorCode = displaySingleCourse();
                                if(errorCode == 0) setSingleCourseTitle();
                            }
                            else if(foundManyCourses)
                            {
                                // Multiple courses for instructor
                                returnToCourseList = false;
                                returnToInstructorList = true;
                                screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
                            }
                        }
                        else
                        {
                            // Remove the lists from memory and clear data codes
                            clearDataCodes();
                            removeLists();
                        }
                    }
                }
                else
                {
                   returnToCourseList = true;
                   returnToInstructorList = false;
                   screenTitle = "$<browse_user_records>"; //"Browse User Records";
                }
            }
        }
        return errorCode;
    }


    /**
     * This method retrieves the UO data for an instructor when
     * a user browses by instructor name.<p>
     *
     * This method compares the UA value of the first LG entry to
     * the instructorName and sets UO on a match.
     *
     * @return boolean indicating the success/failure of operation.
     */
    protected boolean findInstructorByName(String instructorName)
    {
        // Returns true only when the first LG row has a UA equal to instructorName and also has a
        // UO. Only then is UO copied to the simple data; otherwise UO is left as it was.
        boolean retval = false;
        DataList extData = null;

        if(!isListEmpty("LG"))
        {
            int size = getListSize("LG");
            if(size > 0)
            {
                // Only the first entry is compared
                for(int i=0; i<1; i++)
                {
                    extData = getListEntry("LG", i);
                    if((extData != null) && !missingRequiredEntryData(extData, "UA")) // Verify record
                    {
                        if(Clib.strEqual(getEntryData(extData, "UA"), instructorName))
                        {
                            if(!missingRequiredEntryData(extData, "UO"))
                            {
                                retval = true;
                                setSimpleData("UO", getEntryData(extData, "UO"));
                                i = size;   // Match
                            }
                        }
                    }
                }
            }
        }
        return retval;
    }


    /**
     * This method performs a single search on course IDs.
     *
     * @return error code
     */
    protected int searchCourseID()
    {
        int errorCode = 0;

        // Set search criteria
        setExtendedInfo();

        // Display 1 Course
        capitalizeSearchData();
        // The ID is capitalized above and sent with "$" appended: typing "hist101" sends
        // "HIST101$" in kA, with kB deleted.
        errorCode = sendDisplay1Course(searchData+"$", null);
        if(errorCode == 0)
        {
            if(foundOneCourse)
            {
                errorCode = displaySingleCourse();
                if(errorCode == 0) setSingleCourseTitle();
            }
            else if(foundManyCourses)
            {
              screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a single search on a course Name.
     *
     * @return error code
     */
    protected int searchCourseName()
    {
        // The name is sent in kB as typed, without capitalizing, and kA is deleted.
        int errorCode = 0;

        // Set search criteria
        setExtendedInfo();

        // Display 1 Course
        errorCode = sendDisplay1Course(null, searchData);
        if(errorCode == 0)
        {
            if(foundOneCourse)
            {
                errorCode = displaySingleCourse();
                if(errorCode == 0) setSingleCourseTitle();
            }
            else if(foundManyCourses)
            {
              screenTitle = "$<multiple_course_records>"; //"Multiple Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a search on instructors by id.  The
     * search is by instructor reserve not by course.
     *
     * @return error code
     */
    protected int searchInstructorID()
    {
        int errorCode = 0;
        currentScreen.setShowCourses(false);

        // Set search criteria
        capitalizeSearchData();
        setExtendedInfo();
        deleteSimpleData("RK");
        // Instructor ID searches ask for up to 100 courses, where the other instructor lookups ask
        // for 15.
        errorCode = getCoursesForInstructor(searchData, MAXIMUM_NUMBER_OF_HITS);
        if(errorCode == 0)
        {
            if(foundOneCourse)
            {
                errorCode = displaySingleCourse();
                if(errorCode == 0) setSingleCourseTitle();
            }
            else if(foundManyCourses)
            {
              screenTitle = "$<multiple_course_records>";   //"Multiple Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method performs a search on instructor names.
     *
     * @return error code
     */
    protected int searchInstructorName()
    {
        int errorCode = 0;
        currentScreen.setShowCourses(false);

        // Set search criteria
        errorCode = sendDisplay2User(null, searchData);
        if(errorCode == 0)
        {
            // Check if reserve had list
            if(isListEmpty("LA"))
            {
                // setExtendedInfo is applied again because sendDisplay2User set de to N.
                setExtendedInfo();
                errorCode = getCoursesForInstructor(getSimpleData("UO"), MINIMUM_NUMBER_OF_HITS);
                if(foundOneCourse)
                {
                    errorCode = displaySingleCourse();
                    if(errorCode == 0) setSingleCourseTitle();
                }
            }
            else if(isListPresent("LA")) // Multiple instructor list
            {
                screenTitle = "$<multiple_user_records>"; //"Multiple User Records";
            }
        }
        return errorCode;
    }

    // End helper search methods

    /**
     * This method pulls on the information from the course record and 
     * display the results.
     *
     * @return the response code error
     */
    protected int getSelectedCourse(DataList extData)
    {
        int retval = 0;
        courseDisplayed = false;

        // Set search criteria
        if(!missingRequiredEntryData(extData, "kA"))
        {
            // setExtendedInfo runs before Dw and again after it, so de holds the configured value
            // when the eP list is sent.
            setExtendedInfo();

            setSimpleData("kA", getEntryData(extData, "kA"));
            // kB is deleted so that Dw looks the course up by the kA of the selected row alone.
            deleteSimpleData("kB");
            retval = sendDisplay1Course(getSimpleData("kA"), null);
            if(foundOneCourse)
            {
                // Use extended information
                setExtendedInfo();
                courseDisplayed = true;
                currentCourseID = getSimpleData("kA");
                setCurrentCourse();
                // Course Name searches list with type N, all others with I. Both need the kA set
                // above. The literal "100" equals MAXIMUM_NUMBER_OF_HITS. The returned code comes
                // from Dw, not from eP.
                if (Clib.strEqual(searchIndex, "Course Name"))
                {
                    sendListReservePartA("N", "100"); // Display list
                }
                else
                {
                    sendListReservePartA("I", "100"); // Display list
                }
            }
        }
        return retval;
    }

    /**
     * This method will reset all the data and code fields on the screen.
     *
     */
    protected void clearDataCodes()
    {
        // The search fields wa, wb and wc are not cleared here, so the criteria survive a reset of
        // the results.
        clearSimpleData("UO");
        clearSimpleData("UA");
        clearSimpleData("kA");
        clearSimpleData("kD");
        clearSimpleData("kB");          // Reset course name
        clearSimpleData("kC");
        clearSimpleData("kE");
        clearSimpleData("kF");          // Reset number of students
        clearSimpleData("ch");
        clearSimpleData("ci");
        clearSimpleData("wd");
        clearSimpleData("we");
        clearSimpleData("wf");
        clearSimpleData("wg");
    }

    /**
     * This method will erase all user or course list that exist in memory.
     */
    protected void removeLists()
    {
        // Each list is checked first, so this can run when some or all of them are absent.
        if(isListPresent("LG")) removeList("LG");
        if(isListPresent("L0")) removeList("L0");
        if(isListPresent("LA")) removeList("LA");
        if(isListPresent("LC")) removeList("LC");
    }

    /**
     * This method sends a Web Service command and handles any possible
     * error associated with it.  This method returns the actual error code
     * send back.
     *
     * @param command a valid Web Service command
     * @return the Web Service command's error code.
     */
    public int sendCommandHandleError(String command)
    {
        // Only positive codes are reported, with the text in MA preferred over the generic
        // message. The code is returned unchanged either way.
        int errorCode = sendCommand(command);
        if (errorCode > 0)
        {
            if (isSimpleDataPresent("MA"))
            {
                displayErrorMessage(getSimpleData("MA"));
            }
            else
            {
                displayExceptionMessage(errorCode);
            }
        }
        return errorCode;
    }

    /**
     * This method will remove a course at the user's desire.<p>
     *
     * Sends: Fw (Course), Fx(Course).<p>
     * Success is indicated by an MN of 777.
     */
    protected boolean removeCourse()
    {
        boolean remove = true;
        String config;
        String response;

        config = ConfigLib.getConfig("_CFG_VERIFY_REMOVE");

        // Confirmation is asked only when the configuration value is exactly "1". Any answer other
        // than yes cancels the removal.
        if(Clib.strEqual(config, "1"))
        {
            // Request for remove confirmation
            response = displayYesNoMessage("$<remove_course_record:u>?");
            if( !(Clib.strEqual(response,"$<yes:u>")) )
            {
                remove = false;
            }
        }

        if(remove)
        {
            // Fw must succeed before Fx is sent. After a confirmed removal the screen resets
            // through onAnother.
            if(sendRemoveCoursePartA())
            {
                if(sendRemoveCoursePartB())
                {
                    if(courseRemoved)
                    {
                        displayMessage("", "$<course_removed:u>");
                        onAnother();
                    }
                }
            }
        }
        return courseRemoved;
    }

    /**
     * This method will modify a course at the user's desire.<p>
     *
     * Sends: Ix
     */
    protected boolean modifyCourse()
    {
        courseModified = false;

        // kD must be present and currentCourseID set before Ix is sent; otherwise false is
        // returned.
        if(missingRequiredSimpleData("kD"))
        {
            // No vaild course data
            displayExceptionMessage(16902);
        }
        else
        {
            if(currentCourseID != null)
            {
                courseModified = sendEditCoursePartB();
                if(courseModified)
                {
                    // setCurrentCourse runs before kD is copied into kA, so it receives kA as it
                    // stood before the copy.
                    setCurrentCourse();
                    if(isSimpleDataPresent("kD"))
                    {
                        setSimpleData("kA", getSimpleData("kD"));
                    }
                    // The completion dialog appears only when the extended information list is
                    // also saved.
                    if(editExtendedInfo())
                    {
                        doDialogBox();
                    }
                }
            }
        }
        return courseModified;
    }

    /**
     * This method performs the steps necessary to retrieve a list of
     * courses associated with an instructor.  When exactly one course
     * is listed it is displayed.
     *
     * Sends: oA(R), UO(Instructor).<p>
     * Returns: LG(Courses).
     *
     * @param instructor the ID for the instructor.
     * @param numHitsDesired maximum number of hits.
     */
    protected int getCoursesForInstructor(String instructor, String numHitsDesired)
    {
        int errorCode = 0;

        // kA is deleted so that no course ID from an earlier lookup stays set while the
        // instructor's list is requested by UO.
        deleteSimpleData("kA"); // Delete course ID
        setSimpleData("UO", instructor); // set instructor
        deleteSimpleData("RK");

        errorCode = sendListReservePartA(BROWSE_TYPE_INSTRUCTOR, numHitsDesired);
        int size = getListSize("LG");
        // With exactly one row, that course is displayed with Dw, and its kA becomes
        // currentCourseID when Dw reports a single course. With two or more rows the course list
        // is shown and foundManyCourses is set. With no rows neither flag is set here.
        if((errorCode == 0) && (size == 1)) // One course to display?
        {
            DataList extData = getListEntry("LG", 0);
            if(extData != null)
            {
                // Display 1 Course (Dw)
                errorCode = sendDisplay1Course(getEntryData(extData, "kA"), null);
                if(foundOneCourse)
                {
                  currentCourseID = (getEntryData(extData, "kA"));
                }
            }
        }
        else if(size > 1)
        {
            currentScreen.setShowCourses(true);
            foundManyCourses = true;
        }
        return errorCode;
    }

    /**
     * This method obtains the desired list specified in the argument.
     * The following data must be set before invoking this method:
     * <li><b>Setting kA or UO</b> - This method will use either kA for
     * course lookup or UO for instructor lookup.
     *
     * Sends: eP, oA( N, I, or R).<p>
     * Returns: LG( N, I, or R).
     *
     * @param listType a valid list type beit Instructor, Reserve or
     * Course based.
     * @param maxHits maximum number of hits.
     * @return An integer that represents the response code.
     */
    protected int sendListReservePartA(String listType, String maxHits)
    {
        int errorCode = 0;
        boolean doCommand = true;

        setSimpleData("oA", listType);  // Set list type
        setNumberOfHits(maxHits);  // Number of hits
        setReserveDesk();

        if((Clib.strEqual(listType, "N")) || (Clib.strEqual(listType, "I")))
        {
            deleteSimpleData("RK");
            // Check for mandatory course data field
            if (missingRequiredSimpleData("kA")) doCommand = false;
        }
        else if(Clib.strEqual(listType, "R"))
        {
            // Check for mandatory Instructor data field
            if (missingRequiredSimpleData("UO")) doCommand = false;
        }
        else
        {
           // Invalid list type
            doCommand = false;
        }

        // If error do not perform command
        if(doCommand)
        {
            errorCode = sendCommand("eP");
            if (errorCode > 0)    // Check for error
            {
                // Code 26 from eP counts as success: 0 is returned and no message is shown.
                if(errorCode == 26)
                {
                    errorCode = 0; // Not treated as an error
                }
                else  // Process as a normal error
                {
                    if (isSimpleDataPresent("MA"))
                    {
                        displayErrorMessage(getSimpleData("MA"));
                    }
                    else
                    {
                        displayExceptionMessage(errorCode);
                    }
                }
            }
        }
        return errorCode;
    }

    /**
     * This method display 1 or more courses based on the Course ID or 
     * Course Name that is used to search by.<p>
     *
     * Sends: Dw<p>
     *
     * @param courseID an ID for the course.
     * @param courseName name of the course
     */
    protected int sendDisplay1Course(String courseID, String courseName)
    {
        // -1 means nothing was sent because both kA and kB were missing after the arguments were
        // applied.
        int errorCode = -1;
        boolean doCommand = true;

        // Reset flags
        foundOneCourse = false; // Reset
        foundManyCourses = false; // Reset

        if(courseID == null)
        {
            deleteSimpleData("kA");
        }
        else
        {
            setSimpleData("kA", courseID);
        }
        if(courseName == null)
        {
            deleteSimpleData("kB");
        }
        else
        {
            setSimpleData("kB", courseName);
        }

        // Check for mandatory course data field
        if(missingRequiredSimpleData("kA") && missingRequiredSimpleData("kB"))
        {
            // No valid course data
            doCommand = false;
        }

        // If error do not perform command
        if(doCommand)
        {
            errorCode = sendCommandHandleError("Dw");
            if (errorCode == 0)   // Check for error
            {
                // The response code separates one result from many: Dw means a single course, Lw a
                // list. Any other code leaves both flags false, even with errorCode 0.
                if(Clib.strEqual(getCurrentResponseCode(), "Dw"))
                {
                    // One course found
                    foundOneCourse = true;
                    foundManyCourses = false;
                }
                else if(Clib.strEqual(getCurrentResponseCode(), "Lw"))
                {
                    // Multiple course records found
                    foundOneCourse = false;
                    foundManyCourses = true;
                }
            }
        }
        return errorCode;
    }

    /**
     * This method obtains the desired information based upon a user's ID
     * or name.
     *
     * Sends: zC with UO/UA, and DK, DD, de, DF, DG, Dn, Dz, gx, DP, dd,
     * d6, d7 set to N.
     *
     * @param userID the entered ID for the user.
     * @param userName name of the user
     */
    protected int sendDisplay2User(String userID, String userName)
    {
        // Set UO
        if(userID == null)
        {
            deleteSimpleData("UO");
        }
        else
        {
            setSimpleData("UO", userID);
        }

        // Set UA
        if(userName == null)
        {
            deleteSimpleData("UA");
        }
        else
        {
            setSimpleData("UA", userName);
        }

        deleteSimpleData("Uk");
        deleteSimpleData("UC");

        // Set all other fields to N
        setSimpleData("DK", "N");
        setSimpleData("DD", "N");
        // This overwrites the de value set by setExtendedInfo. That is why the instructor lookups
        // call setExtendedInfo again after this method and before listing courses.
        setSimpleData("de", "N");
        setSimpleData("DF", "N");
        setSimpleData("DG", "N");
        setSimpleData("Dn", "N");
        setSimpleData("Dz", "N");
        setSimpleData("gx", "N");
        setSimpleData("DP", "N");
        setSimpleData("dd", "N");
        setSimpleData("d6", "N");
        setSimpleData("d7", "N");

        return sendCommandHandleError("zC");
    }

    /**
     * This method sends neccesary data received from the user typed
     * in the edit course screen.<p>
     *
     * Sends: Iw.<p>
     *
     * @return ret value indicating success.
     */
    protected boolean sendEditCoursePartA()
    {
        // Nothing is sent without kA, and false is returned. The same rule holds for Ix, Fw and Fx
        // below.
        boolean ret = false;
        int errorCode;

        // Make sure the is data in the field
        if(!missingRequiredSimpleData("kA"))
        {
            errorCode = sendCommandHandleError("Iw");
            if (errorCode == 0)
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * This method sends neccesary data received from the user typed
     * in the edit course screen.<p>
     *
     * Sends: Ix.<p>
     *
     * @return ret value indicating success.
     */
    protected boolean sendEditCoursePartB()
    {
        boolean ret = false;
        int errorCode;

        // Make sure the is data in the field
        if(!missingRequiredSimpleData("kA"))
        {
            errorCode = sendCommandHandleError("Ix");
            if (errorCode == 0)
            {
                ret = true;
            }
            else if(errorCode == 67)
            {
				// After code 67, kF is set to "0" and the method still returns false.
				setSimpleData("kF", "0");
            }
        }
        return ret;
    }

    /**
     * This method prepares the removal of the course in the field kA.
     *
     * Sends: Fw.<p>
     *
     * @return true on success.
     */
    protected boolean sendRemoveCoursePartA()
    {
        boolean ret = false;
        int errorCode;

        // Make sure the is data in the field
        if(!missingRequiredSimpleData("kA"))
        {
            errorCode = sendCommandHandleError("Fw");
            if (errorCode == 0)
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * This method will remove the course associated with the field kA.
     *
     * Sends: Fx.<p>
     * Success is indicated by an MN of 777.
     */
    protected boolean sendRemoveCoursePartB()
    {
        courseRemoved = false;
        int errorCode;

        // Make sure the is data in the field
        if(!missingRequiredSimpleData("kA"))
        {
            errorCode = sendCommandHandleError("Fx");
            if (errorCode == 0)
            {
                // Error code 0 alone is not success: MA must also be present and MN must read 777.
                if(isSimpleDataPresent("MA"))
                {
                    if(Clib.strEqual(getSimpleData("MN"), "777"))
                    {
                        courseRemoved = true;
                    }
                }
            }
        }
        return courseRemoved;
    }

    /**
     * This method performs a browse of reserves with criteria that the user has
     * entered in the search box.
     *
     * Sends: zi with DA, oA, oE.
     *
     * @return The error code.
     */
    protected int sendBrowseReservePartA(String searchByType)
    {
        int errorCode = 0;

        // Rb is cleared first so that its presence after zi reflects this browse. The instructor
        // browses test it to choose between fetching courses and leaving the user list.
        clearSimpleData("Rb");

        // Set LIST Direction
        setSimpleData("DA", "F");

        // Browse List - Set up
        setSimpleData("oA", searchByType); // List Type

        if(Clib.strEqual(searchByType, BROWSE_TYPE_COURSENAME))
        {
            setSimpleData("oE", searchData);
        }
        else if(Clib.strEqual(searchByType, BROWSE_TYPE_COURSEID))
        {
            setSimpleData("oE", searchData);
        }
        else if(Clib.strEqual(searchByType, BROWSE_TYPE_INSTRUCTOR))
        {
            // For instructor browses, a full name already in UA takes priority over the typed
            // search data as the keyword.
            if(!missingRequiredSimpleData("UA")) // Use full name
            {
                setSimpleData("oE", getSimpleData("UA")); // Keyword
            }
            else
            {
                setSimpleData("oE", searchData); // Keyword
            }
        }
        errorCode = sendCommandHandleError("zi");
        return errorCode;
    }

    /**
     * This method saves the extended information list LC when the
     * extended information is displayed.
     *
     * @return a boolean success verification.
     */
    protected boolean editExtendedInfo()
    {
        // LC is saved only when the property is unconfigured or reads Y. A configured property
        // that is null or holds anything else counts as success without saving.
        boolean success = true;

        /* Use the extended information property when one is configured */
        if (displayExtendedInfoProperty != null)
        {
            if(getProperty(displayExtendedInfoProperty) != null)
            {
                if(Clib.strEqual(getProperty(displayExtendedInfoProperty), "Y"))
                {
                    success = editVedEntryList("LC"); // Save vendor entry list
                }
            }
        }
        else    // default
        {
            success = editVedEntryList("LC"); // Save vendor entry list
        }
        return success;
    }

    /**
     * This method does all the mundane tasks of storing the contents of
     * the list named listName.<p>
     *
     * Sends: saveVedEntryList, handle respective errors.<p>
     * Returns: none.
     *
     * @param listName name of the list to save.
     * @return a boolean success verification.
     */
    protected boolean editVedEntryList(String listName)
    {
        boolean success = false;
        int errorCode = 0;

        // Without kA nothing is saved and errorCode stays 0, which counts as success.
        if(!missingRequiredSimpleData("kA"))
        {
            // Save the entry fields for the vendor entry list
            errorCode = saveVedEntryList(listName, "Ix", true);
        }

        // Evaluate error code
        if( (errorCode == 0) ||
            (errorCode == -2) ||
            (errorCode == 16072) )
        {
            // Codes 0, -2 and 16072 all count as success; any other code goes to
            // handleVedListError.
            success = true;
        }
        else
        {
            handleVedListError(listName, errorCode);
        }
        return success;
    }

    /**
     * This method handles all mundane error messages related to
     * extended information.
     *
     * @param listName
     * @param theError
     */
    protected void handleVedListError(String listName, int theError)
    {
        switch(theError)
        {
            // Code 355 shows no message but still refreshes and moves focus to NH of the entry
            // reported by getErrorEntry. Every other code shows MA or the generic message first.
            case 355:
            {
                refreshScreen();
                focusEntryDataField(getListEntry(listName, getErrorEntry()), "NH");

                break;
            } // end
            default:
            {
                if (isSimpleDataPresent("MA"))
                    displayErrorMessage(getSimpleData("MA"));
                else
                    displayExceptionMessage(theError);

                refreshScreen();
                // Must reset to the location of the first bad entry
                focusEntryDataField(getListEntry(listName, getErrorEntry()), "NH");
            }
        }
    }

    /**
     * This method performs a selection from the list.  Properly handle
     * both instructors and courses.
     *
     */
    protected void selectFromList()
    {

        // Save current list to stack
        hitLists.push(stack);

        // The snapshot pushed above holds the data from before LC is removed and before the lookup
        // below changes any field. A nonzero code pops it again, so a failed selection leaves no
        // Return to List entry.
        int errorCode=0;

        if(isListPresent("LC"))
        {
            removeList("LC"); //Must remove this list at all times.
        }
        // Course ID always takes the course list path. Course Name takes it only when L0 has rows;
        // otherwise LG and then LA are tried. When none applies, nothing is sent and the snapshot
        // stays pushed.
        if(Clib.strEqual(searchIndex, "Course ID") ||
            (Clib.strEqual(searchIndex, "Course Name") && !isListEmpty("L0")))
        {
            errorCode = selectFromCourseList();
        }
        else if(!isListEmpty("LG"))
        {
            errorCode = selectFromReserveList();
        }
        else if(!isListEmpty("LA"))
        {
            errorCode = selectFromInstructorList();
        }

        // If error then remove the state from the stack
        if(errorCode != 0)
        {
            hitLists.pop();
        }
    }
    
    /**
     * Select a course from course list.
     * @return response code
     */
    private int selectFromCourseList()
    {
        int errorCode = 0;
        // Get the selected course
        DataList extData = getSelected("L0");
        if(extData != null)
        {
            errorCode = getSelectedCourse(extData);
            if((errorCode == 0) && courseDisplayed)
            {
                setSingleCourseTitle();
                returnToCourseList = true;
                returnToInstructorList = false;
            }
        }
        else
        {
            displayExceptionMessage(16311);
        }
        return errorCode;
    }

    /**
     * Select a course from instructor list.
     * @return response code
     */
    protected int selectFromInstructorList()
    {
        // Get the selected instructor
        int errorCode = -1;
        DataList extData = getSelected("LA");
        // With no selection, 16311 is returned, which makes selectFromList drop the snapshot it
        // pushed.
        if (extData==null)
        {
            errorCode = 16311;
            displayExceptionMessage(errorCode);
        }
        else
        {
            setExtendedInfo();
            errorCode = getCoursesForInstructor(getEntryData(extData, "UO"), MINIMUM_NUMBER_OF_HITS);
            if(errorCode == 0)
            {
                if(foundOneCourse)
                {
                    errorCode = displaySingleCourse();
                    if(errorCode == 0) setSingleCourseTitle();
                }
                else if(foundManyCourses)
                {
                  // Multiple courses for instructor
                  returnToCourseList = false;
                  returnToInstructorList = true;
                  screenTitle = "$<multiple_course_records>";    //"Multiple Course Records";
                }
            }
        }
        return errorCode;
    }

    /**
     * Select a course from reserve list.
     * @return response code
     */
    protected int selectFromReserveList()
    {
        int errorCode = 0;
        // returnToInstructorList decides what the LG rows are: courses when it is set, instructors
        // otherwise.
        if(returnToInstructorList)
        {
            // Select the course from the list (DISPLAY)
            errorCode = selectCourseFromReserveList();
        }
        else
        {
            // Select the instructor from the list
            errorCode = selectInstructorFromReserveList();
        }
        return errorCode;
    }

    /**
     * This method gets the courses of the selected instructor.
     *
     * @return response code
     */
    protected int selectInstructorFromReserveList()
    {
        int errorCode = -1;
        DataList extData = getSelected("LG");
        if (extData==null)
        {
            errorCode = 16311;
            displayExceptionMessage(errorCode);
        }
        else
        {
            errorCode = getCoursesForInstructor(getEntryData(extData, "UO"), MINIMUM_NUMBER_OF_HITS);
            // The flag is set whatever the result, so the next selection from LG is read as a
            // course.
            returnToInstructorList = true;
            if(foundOneCourse)
            {
                errorCode = displaySingleCourse();
                if(errorCode == 0) setSingleCourseTitle();
            }
            else if(foundManyCourses)
            {
              screenTitle = "$<multiple_course_records>";   //"Multiple Course Records";
            }
        }
        return errorCode;
    }

    /**
     * This method sets the course fields to the currently selected
     * item.
     *
     * @return response code
     */
    protected int selectCourseFromReserveList()
    {
        int errorCode = 0;
        // Get the selected course
        DataList extData = getSelected("LG");
        if(extData != null)
        {
            errorCode = getSelectedCourse(extData);
            if((errorCode == 0) && courseDisplayed)
            {
                setSingleCourseTitle();
                returnToCourseList = true;
                returnToInstructorList = false;
            }
        }
        else
        {
            displayExceptionMessage(16311);
        }
        return errorCode;
    }

    /**
     * This method displays just one course.
     * @return response code
     */
    protected int displaySingleCourse()
    {
        int errorCode = 0;
        courseDisplayed = true; // Indicate course has been displayed
        addFolders();
        // Update current course object
        setCurrentCourse();
        errorCode = sendListReservePartA(BROWSE_TYPE_COURSEID, MAXIMUM_NUMBER_OF_HITS); // Display list
        return errorCode;
    }

    /**
     * This method will show a completion dialog box when the dialog
     * buttons, label and message have been set.
     *
     */
    protected void doDialogBox()
    {
        // initializeDialogButtons sets the button names, dialogLabel and message
        boolean doDialogBox = true;

        // If any of the three is still null afterwards, no dialog is shown and result stays 0.
        initializeDialogButtons();

        // Area to verify their button
        if(buttonNames == null)
        {
            doDialogBox = false;
        }
        if(dialogMessage == null)
        {
            doDialogBox = false;
        }
        if(dialogLabel == null)
        {
            doDialogBox = false;
        }
        // Result 0 covers both no dialog and REVIEW_COURSE_BUTTON, so neither triggers any action
        // below.
        int result = 0;

        // Do the default structured dialog box.
        if(doDialogBox)
        {
             result = displayCompletionDialog(dialogLabel.toString(),
                                             dialogMessage.toString(),
                                             buttonNames);
          }

        if(result != 0 )
        {
            if(result == CLOSE_WIZARD_BUTTON) // Close
            {
               onClose();
            }
            else if(result == ANOTHER_COURSE_BUTTON) // Another
            {
                onAnother();
            }
            else if(result == RETURN_TO_COURSE_LIST_BUTTON) //Return to Instructor or course list
            {
                onReturnToList();
            }
        }
    }
}
