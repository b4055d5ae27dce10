/*
 * Lets the user choose how to check in an issue picked from list LQ: as selected, as a special
 * issue, by combining issues, or after modifying the entry. handleUserAction records the selection
 * and starts a child or helper state. When that state returns, remapWindow checks which one it was
 * and either starts the next state, builds selectedIssueData and closes, or marks the step
 * cancelled. Callers read isCancelled and getSelectedIssueData after this state closes. The nested
 * ReceiveCombinedIssueState collects enumeration and chronology for a combined issue and checks it
 * in through the "fb" command.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VarlenFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * Lets the user pick a different issue to check in.
 *
 */

public class DifferentIssueState extends SelectPredictedIssueState
{
  /**
   * Set once DisplayCommentsState returns, so the second pass through processSelectedIssue skips
   * the comments screen; the selected-issue button clears it, so each press can show comments
   * again.
   */
  private boolean alertsViewed = false;
  /**
   * Starts true, so closing before any child state returns reports cancellation. remapWindow sets
   * it to false on every return, and each branch that ends in cancellation sets it back to true.
   */
  private boolean cancelled = true;
  /**
   * Stays null unless a successful branch of remapWindow builds it just before close.
   */
  private DataList	selectedIssueData	= null;

  // Next Step Action Definitions
  private static final int	NEXT_STEP_ACTION_SELECTED_ISSUE		= 1;
  private static final int	NEXT_STEP_ACTION_SPECIAL_ISSUE		= 2;
  private static final int	NEXT_STEP_ACTION_COMBINE_ISSUE		= 3;
  private static final int	NEXT_STEP_ACTION_MODIFY_ISSUE		= 4;

  /**
   * Check-in date from the constructor; written to TB and TO and passed to CombineIssuesState.
   */
  private String current_date = "";
  private String saveEnumeration = "";
  private String saveName = "";
  private String saveCmt = "";
  private String currentCheckin = "";    // currently checked in issue, if any

  /**
   * The special-issue button clears all of these together; it clears patternDataCodes as well only
   * when Te is "Y".
   */
  private static String[] issueDataCodes = {"Tz", "Tw", "TV", "tI", "GB", "GC", "JA", "JC", "t6", "t7"};
  private static String[] patternDataCodes = {"Ta", "Tb", "Tc", "Tu", "TQ", "TS"};

  public DifferentIssueState(String dateCheckin)
  {
    super(1);
    current_date = dateCheckin;
  } // constructor

  protected void startState()
  {
    // Blanks TL and TZ, which later steps fill from Tz and Tw, before the parent's startState
    // runs.
    setSimpleData("TL", "");
    setSimpleData("TZ", "");
    super.startState();
  } // startState

  /**
   * add the next step buttons
   */
  protected void addButtons()
  {
    // The selected-issue and cancel buttons are always added; the other three appear only when
    // their property is "Y".
    addNextStep(NEXT_STEP_ACTION_SELECTED_ISSUE, "$<selected_issue_button>");

    if (Clib.strEqual(getProperty("PROP_CHKINRECV_SPECISSUE_NS"), "Y"))
       addNextStep(NEXT_STEP_ACTION_SPECIAL_ISSUE, "$<special_issue_button>");

    // Does the list entry at position 1 have Tz datacode data?
    if (isEntryDataPresent(getListEntry("LQ", 1), "Tz") &&
         Clib.strEqual(getProperty("PROP_CHKINRECV_COMBISSUE_NS"), "Y"))
    {
      addNextStep(NEXT_STEP_ACTION_COMBINE_ISSUE, "$<combine_issues_button:9>");
    }

    if (Clib.strEqual(getProperty("PROP_CHKINRECV_MODISSUE_NS"), "Y"))
       addNextStep(NEXT_STEP_ACTION_MODIFY_ISSUE, "$<modify_issue_button>");

    // 10009 is the cancel id; handleUserAction sets cancelled and closes on it.
    addNextStep(10009, "$<nsbutton_cancel>");
  } // addButtons

  /**
   * handleUserAction
   *
   * @param action Action Object to react to
   */
  protected void handleUserAction(ActionObject action)
  {
    DataList entry = null;

    switch (getActionType(action))
    {
      // Next-step button actions carry the next-step buttons added in addButtons. Every other action type goes to
      // the parent.
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
         switch (getNextStepActionId(action))
         {
           case NEXT_STEP_ACTION_SELECTED_ISSUE:
              // Each button first records the LQ selection in index, a field this class does not
              // declare.
              index = getSelectedIndex("LQ");
              // A new selection must be able to show its comments again, so the viewed flag is
              // reset before processing.
              alertsViewed = false;
              processSelectedIssue();
              break;

           case NEXT_STEP_ACTION_SPECIAL_ISSUE:
              index = getSelectedIndex("LQ");
              clearSimpleData(issueDataCodes);
              if (Clib.strEqual(getSimpleData("Te"), "Y"))
                 clearSimpleData(patternDataCodes);

              // GD and TA both take TE, and TB and TO take the check-in date, before
              // ReceiveWithoutPredictionState starts. Its result is handled by the matching branch
              // of remapWindow.
              setSimpleData("GD",getSimpleData("TE"));
              setSimpleData("TA",getSimpleData("TE"));
              setSimpleData("TB", current_date);
              setSimpleData("TO", current_date);
              startChildState(new ReceiveWithoutPredictionState());
              break;

           case NEXT_STEP_ACTION_COMBINE_ISSUE:
              index = getSelectedIndex("LQ");
              // The outcome comes back through getStatus in remapWindow: -1 cancels, 0 leads on to
              // ReceiveCombinedIssueState, and any other value is shown as a message.
              startActionHelper(new CombineIssuesState(current_date));
              break;

           case NEXT_STEP_ACTION_MODIFY_ISSUE:
              index = getSelectedIndex("LQ");

              // Modifying needs a selected entry. GA is copied from it and the entry is handed to
              // ModifyCheckinState; with no selection, message 17081 is shown and the state stays
              // open.
              entry = getSelected("LQ");
              if (entry != null)
              {
                copyFromEntry(entry, "GA");
                startActionHelper(new ModifyCheckinState(7, entry));
              }
              else displayExceptionMessage(17081);
              break;

           case 10009:
              cancelled = true;
              close();
              break;

           default:
              // Next-step ids not listed above go to the parent's handler.
              super.handleUserAction(action);
              break;
         }
         break;
      default:
         super.handleUserAction(action);
         break;
    }
  } // handleUserAction

  /**
   * processSelectedIssue
   */
  private void processSelectedIssue()
  {
    DataList entry = null;

    entry = getSelected("LQ");

    // With nothing selected the user gets message 17114 and the screen is redrawn, leaving the
    // state open for another try.
    if(entry == null)
    {
      displayExceptionMessage(17114);
      refreshScreen();
    }
    else    // User made a selection
    {
      // The comments screen comes first only when the entry has JA data, the property holds any
      // value other than "N", and comments have not yet been viewed for this selection.
      if(!missingRequiredEntryData(entry, "JA") && !Clib.strEqual(getProperty("PROP_CHKINRECV_SHOWCMNT_D"), "N") && !alertsViewed)
      {
        // The code string joins two-letter codes: GA, Tz, Tw, TB, TO, GD, TV, tI and JA. TL and TZ
        // mirror Tz and Tw, and TE and TA take GD. When DisplayCommentsState returns, remapWindow
        // calls back here with alertsViewed set.
        copyFromEntry(entry, "GATzTwTBTOGDTVtIJA");
        setSimpleData("TL",getSimpleData("Tz"));
        setSimpleData("TZ",getSimpleData("Tw"));
        setSimpleData("TE",getSimpleData("GD"));
        setSimpleData("TA",getSimpleData("GD"));
        startChildState(new DisplayCommentsState());
      }
      else
      {
        if (Clib.strEqual(getEntryData(entry, "hx"), "Y"))
        {
           // Multiple checkins, display list
           copyFromEntry(entry, "GATzTwTBTOGDTATVtIJA");
           setSimpleData("TL",getSimpleData("Tz"));
           setSimpleData("TZ",getSimpleData("Tw"));
           setSimpleData("TE",getSimpleData("GD"));
           currentCheckin = getSimpleData("GA");
           startChildState(new MultipleClaimsState());
        }
        else
        {
          // Clears JA and then refills the same simple data as the comments path before the
          // out-of-sequence helper runs.
          clearSimpleData("JA");
          copyFromEntry(entry, "GATzTwTBTOGDTVtIJA");
          setSimpleData("TL",getSimpleData("Tz"));
          setSimpleData("TZ",getSimpleData("Tw"));
          setSimpleData("TE",getSimpleData("GD"));
          setSimpleData("TA",getSimpleData("GD"));
          currentCheckin = getSimpleData("GA");
          startActionHelper(new ReceiveOutOfSequenceState());
        }
      }
    }
  } // processSelectedIssue

  public boolean isCancelled()
  {
    return cancelled;
  }

  public DataList getSelectedIssueData()
  {
    return(selectedIssueData);
  } // getSelectedIssueData

  /**
   * Runs when a child or helper state returns and dispatches on the type of that state. Cancelled
   * branches that do not call close leave this state open, so the user can pick again.
   */
  public void remapWindow()
  {
    cancelled = false;
    ReceiveWithoutPredictionState receiveWithoutPred = null;
    DataList checkin = null;
    ModifyCheckinState modCheckin = null;
    StateObject prevState = getReturnedFromState();

    if (prevState instanceof ModifyCheckinState)
    {
      modCheckin = (ModifyCheckinState)prevState;
      if(modCheckin.isCancelled())
      {
         cancelled = true;
      }
      else
      {
         // ModifyCheckinState may have changed Tz, Tw and GD, so TL, TZ, TE and TA are rebuilt
         // from them. hx then chooses between the multiple-claims list and a direct
         // out-of-sequence check-in.
         clearSimpleData("TLTZ");
         setSimpleData("TL",getSimpleData("Tz" ));
         setSimpleData("TZ",getSimpleData("Tw" ));
         setSimpleData("TE",getSimpleData("GD"));
         setSimpleData("TA",getSimpleData("GD"));
         setSimpleData("TO", current_date);
         if (Clib.strEqual(getSimpleData("hx"), "Y"))
         {
            startChildState(new MultipleClaimsState());
         }
         else
         {
           startActionHelper(new ReceiveOutOfSequenceState());
         }
      }
    }
    else if (prevState instanceof ReceiveOutOfSequenceState)
    {
       if(((ReceiveOutOfSequenceState)prevState).isCancelled())
       {
          cancelled = true;
       }
       else
       {
         selectedIssueData = new DataList(null);
         // Builds the result from the current simple data: GA, TL, TZ, Tz, Tw, TB, GD, tY, tO, JA,
         // TE, TA and JC.
         copyToEntry(selectedIssueData, "GATLTZTzTwTBGDtYtOJATETAJC");
         close();
       }
    }
    else if (prevState instanceof ReceiveWithoutPredictionState)
    {
      receiveWithoutPred = (ReceiveWithoutPredictionState)prevState;
      checkin = receiveWithoutPred.getData();
      if(checkin != null)
      {
        // The result starts from the data the child returned, and TB, GD, tY, tO and JA are then
        // added.
        selectedIssueData = new DataList(checkin);
        copyToEntry(selectedIssueData, "TBGDtYtOJA");
        close();
      }
      else   // Canceled out of the screen
      {
        cancelled = true;
      }
    }
    else if (prevState instanceof DisplayCommentsState)
    {
      // Marks comments as seen and reruns the selection, which now goes past the comments screen
      // to the multiple-claims or out-of-sequence step.
      alertsViewed = true;
      processSelectedIssue();
    }
    else if (prevState instanceof CombineIssuesState)
    {
      int status = ((CombineIssuesState) prevState).getStatus();
      if (status == -1)
      {
         cancelled = true;
      }
      else if (status == 0)   // success
      {
         startActionHelper(new ReceiveCombinedIssueState());
      }
      else   // error
      {
         // A status that is neither -1 nor 0 is shown as an exception message, and the user falls
         // back to checking in without prediction; that state's return is handled by the branch
         // above.
         displayExceptionMessage(status);
         startActionHelper(new ReceiveWithoutPredictionState());
      }
    }
    else if (prevState instanceof ReceiveCombinedIssueState)
    {
      // Status 0 means the "fb" command succeeded. Anything else, including -1 from its cancel
      // button, closes this state as cancelled.
      if (((ReceiveCombinedIssueState) prevState).getStatus() == 0)
      {
         selectedIssueData = new DataList(null);
         copyToEntry(selectedIssueData, "GATLTZTzTwTBGDtYtOJATETA");
         close();
      }
      else
      {
         cancelled = true;
         close();
      }
    }
    else if (prevState instanceof MultipleClaimsState)
    {
      // Any t7 from an earlier pass is removed; only status 1 with a non-null claim set writes it
      // back.
      deleteSimpleData("t7");
      int stateStatus = ((MultipleClaimsState)prevState).getStatus();
      // Status -1 cancels and closes, 0 checks in getNumberToReceive copies out of sequence, and 1
      // closes with the result data. Any other status matches no case and leaves this state open
      // with cancelled false.
      switch (stateStatus)
      {
         case -1:
            cancelled = true;
            close();
            break;

          case 0:
             setSimpleData("TA", ((MultipleClaimsState)prevState).getNumberToReceive());
             startActionHelper(new ReceiveOutOfSequenceState());
             break;

          case 1:
             selectedIssueData = new DataList(null);
             String sSet = ((MultipleClaimsState)prevState).getClaimsSelected();
             if (sSet != null)
             {
                setSimpleData("t7", sSet);
                copyToEntry(selectedIssueData, "t7");
             }
             copyToEntry(selectedIssueData, "GATLTZTzTwTBGDtYtOJATETA");
             close();
             break;
      }
    }
    else
    {
      // A return from any other state closes with cancelled still false from the reset above.
      close();
    }

    // Runs after every branch, including those that have already called close or started another
    // state.
    super.remapWindow();
  } // remapWindow

  /**
   * Checks in the issue that results from combining issues.
   */
  class ReceiveCombinedIssueState extends StateObject
  {
    /**
     * Starts at -1 so closing without a check-in reads as cancelled; afterwards it holds the
     * status of the "fb" command, which DifferentIssueState reads through getStatus.
     */
    private int status	= -1;

    public ReceiveCombinedIssueState()
    {
    } // constructor

    public int getStatus()
    {
      return(status);
    } // getStatus

    /**
     * startState
     */
    protected void startState()
    {
      setScreenTitle("$<receive_combined_issue>");
      addButtons();
      drawScreen(new ReceiveCombinedIssueScreen(), true);
      focusSimpleDataField("Tz");
    } // startState

    /**
     * addButtons
     */
    protected void addButtons()
    {
      addNextStep(10003, "$<check_in:c>");
      addNextStep(10009, "$<nsbutton_cancel>");
    } // addButtons

    /**
     * handleUserAction
     *
     * @param action Action Object to react to
     */
    protected void handleUserAction(ActionObject action)
    {
      switch (getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch (getNextStepActionId(action))
            {
               case 10003:

                  // Pulls the edited field values into simple data before they are validated.
                  fetchScreenData();

                  // Tz is always required. Tw is required unless Tv is "NUMERATION", the same case
                  // in which the screen hides the chronology field. On failure a message is shown,
                  // focus moves to the field and the state stays open.
                  if (missingRequiredSimpleData("Tz")) {
                    displayExceptionMessage(17135);
                    refreshScreen();
                    focusSimpleDataField("Tz");
                  } else if (missingRequiredSimpleData("Tw") && !Clib.strEqual(getSimpleData("Tv"), "NUMERATION")) {
                    displayExceptionMessage(17132);
                    refreshScreen();
                    focusSimpleDataField("Tw");
                  } else
                  {
                     // An empty t6 is removed from the simple data before the command is sent.
                     if(missingRequiredSimpleData("t6"))
                        deleteSimpleData("t6");

                     // On success TL and TZ take the entered Tz and Tw and TO gets the check-in
                     // date; on failure the status is shown as a message. The state closes in both
                     // cases, and the caller branches on status.
                     status = sendCommand("fb");

                     if (status == 0)
                     {
                        setSimpleData("TL",getSimpleData("Tz" ));
                        setSimpleData("TZ",getSimpleData("Tw" ));
                        setSimpleData("TO",current_date);
                     }
                     else
                     {
                        displayExceptionMessage(status);
                        refreshScreen();
                     }
                     close();
                  }
                  break;

               case 10009:
                  // -1 tells DifferentIssueState's remapWindow that the user cancelled.
                  status = -1;
                  close();
                  break;
            }
            break;
      }
    } // handleUserAction

    /**
     * This screen lets the user define the issue they want to check in.
     */
    class ReceiveCombinedIssueScreen extends BasicScreen
    {
      /**
       * Constructor
       */
      public ReceiveCombinedIssueScreen()
      {
      } // constructor

      /**
       * drawScreen
       */
      protected void drawScreen()
      {
        // Fields bind to Tz, Tw, GD, TA and JC. For example, with Tv not "NUMERATION" and Tz equal
        // to Tw, only the chronology field is drawn; with Tv "NUMERATION", only enumeration is
        // drawn.
        WriteFieldUnit labeledEntryField = null;
        GroupBoxUnit issueGroup = null;
        GroupBoxUnit combinedGroup = null;
        ReadFieldUnit cmtRead = null;
        WriteFieldUnit enumerationField;
        WriteFieldUnit chronologyField;

        addScreenBlock(createScreenBlock(new SerctlHeaderBlock(false)));
        newline();

        // Issue group box
        issueGroup = createGroupBox(" $<receiving_combined_issue> ", GROUPBOX_STYLE_FLAT);
        setExpandableGroupBox(issueGroup);
        addGroupBox(issueGroup);
        // Combined iss layout box
        combinedGroup = createGroupBoxInGroupBox(issueGroup, null, GROUPBOX_STYLE_NONE);
        addGroupBox(combinedGroup);

        // Enumeration
        if(Clib.strEqual(getSimpleData("Tv"), "NUMERATION") || !Clib.strEqual(getSimpleData("Tz"), getSimpleData("Tw")))
        {
          // Field for Enumeration (new)
          enumerationField = new WriteFieldUnit(40, 50);
          enumerationField.upperCase();
          enumerationField.setGridSize(4, 1);
          enumerationField.setFill(SIZE_HORIZONTAL);
          addLabeledComponentToGroupBox(combinedGroup, "$<enumeration:3>",
                                           LEFT, null, "Tz", enumerationField);
          newlineToGroupBox(combinedGroup);
        }

        // Chronology
        if(!Clib.strEqual(getSimpleData("Tv"), "NUMERATION"))
        {
          // Field for Chronology (new)
          chronologyField = new WriteFieldUnit(40, 50);
          chronologyField.upperCase();
          chronologyField.setGridSize(4, 1);
          chronologyField.setFill(SIZE_HORIZONTAL);

          addLabeledComponentToGroupBox(combinedGroup, "$<chronology:3>",
                                           LEFT, null, "Tw", chronologyField);
          newlineToGroupBox(combinedGroup);
        }

        labeledEntryField = new WriteFieldUnit(5, 5);
        labeledEntryField.upperCase();
        addLabeledComponentToGroupBox(combinedGroup, "$<C86:3u>", LEFT, null, "GD", labeledEntryField);
        cmtRead = createReadFieldInGroupBox(combinedGroup, 150);
        cmtRead.setFill(SIZE_HORIZONTAL);
        addReadField(cmtRead);
        labeledEntryField = new WriteFieldUnit(5, 5);
        labeledEntryField.upperCase();
        addLabeledComponentToGroupBox(combinedGroup, "$<C88:3u>", LEFT, null, "TA", labeledEntryField);
        newlineToGroupBox(combinedGroup);

        // Field for comments (new)
        VarlenFieldUnit varlenField = new VarlenFieldUnit(35, 80);
        varlenField.setGridSize(4, 1);
        varlenField.setFill(SIZE_HORIZONTAL);
        addLabeledComponentToGroupBox(combinedGroup, "$<receipt_comment:3u>", LEFT, null, "JC", varlenField);
      } // drawScreen

    } // end declaration of class ReceiveCombinedIssueScreen
  } // end declaration of class ReceiveCombinedIssueState
} // class DifferentIssueState
