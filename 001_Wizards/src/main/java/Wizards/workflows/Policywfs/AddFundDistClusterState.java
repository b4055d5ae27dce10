/*
 * Collects how many funding and distribution clusters to add through one wizard screen, and keeps
 * the answers for the caller once the state closes. startState seeds the fields with defaults and
 * draws the screen. handleUserAction reads the fields on OK, runs validateData, and closes only
 * when the check passes; any other next-step button marks the state cancelled and closes it.
 * Callers should test isCancelled first, because only an OK press fills in the counts.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.AddFundDistClusterScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard state to enter information required for adding funding/distributions.
 */

public class AddFundDistClusterState extends StateObject
{
    // FIELDS //////////////////////////////////////////////////////////////////

    private boolean cancelled     = false;
    /**
     * Set from field wa on OK and true when wa holds "S". In that case the split count is neither
     * read nor validated.
     */
    private boolean singleFunding = false;
    private int     numberOfClusters;
    private int     numberOfSplits;
    private boolean holdingDistribution = false;
    private int     numberOfDistributions;
    private int     insertionPoint;

    /**
     * Default counts that setDefaults writes into the screen: one funding cluster, two splits per
     * funding, one distribution.
     */
    private static final String NUMBER_OF_FUNDINGS      = "1";
    private static final String NUMBER_OF_SPLITS        = "2";
    private static final String NUMBER_OF_DISTRIBUTIONS = "1";

    // CONSTRUCTORS ////////////////////////////////////////////////////////////
    public AddFundDistClusterState ()
    {
        // getInsertionPoint returns -1 when no position was supplied.
        insertionPoint = -1;
    }

    public AddFundDistClusterState (int  insertionPoint)
    {
        // Only 0 and 1 are stored. For any other argument the field is left as it stands.
        if ((insertionPoint == 0)
            || (insertionPoint == 1))
        {
            this.insertionPoint = insertionPoint;
        }
    }

    private void setDefaults ()
    {
        // wa starts at "S" and we at "H", the two values handleUserAction tests to set
        // singleFunding and holdingDistribution.
        setSimpleData("wa", "S");
        setSimpleData("wc", "P");
        setSimpleData("we", "H");
        setSimpleData("wb", NUMBER_OF_FUNDINGS);
        setSimpleData("wd", NUMBER_OF_SPLITS);
        setSimpleData("wf", NUMBER_OF_DISTRIBUTIONS);
    }

    protected void startState ()
    {
        // Defaults are written before drawScreen so the screen opens showing them. Focus then goes
        // to the cluster count in wb.
        setDefaults();
        setScreenTitle("Add Fund/Distribution Cluster(s)");

        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        drawScreen(new AddFundDistClusterScreen(), true);
        focusSimpleDataField("wb");
    }

    protected void handleUserAction (ActionObject action)
    {
        switch (getActionType(action))
        {
   // A next-step press is handled. Other action types are ignored and the state stays open.
   case ActionObject.ACTION_NEXT_STEP_BUTTON: switch (getNextStepActionId(action))
            {
          // fetchScreenData copies the user's edits into the data fields before they are read
          // below.
          case 10003: fetchScreenData();
                                      singleFunding = Clib.strEqual(getSimpleData("wa"), "S");
                                      numberOfClusters = Ulib.atoi(getSimpleData("wb"));
                                      // With single funding, numberOfSplits keeps its earlier
                                      // value: 0 unless an earlier OK press set it before failing
                                      // validation.
                                      if (!singleFunding)
                                      {
                                          numberOfSplits = Ulib.atoi(getSimpleData("wd"));
                                      }
                                      holdingDistribution = Clib.strEqual(getSimpleData("we"), "H");
                                      numberOfDistributions = Ulib.atoi(getSimpleData("wf"));
                                      // When validation fails the state stays open with the error
                                      // shown, so the user can correct the fields and press OK
                                      // again.
                                      if (validateData())
                                      {
                                          close();
                                      }
                                      break;
          // Every next-step id other than 10003, including the cancel button's 10008, ends the
          // state as cancelled.
          default: cancelled = true;
                   close();
                   break;
            }
            break;
        }
    }

    public boolean isCancelled ()
    {
        return cancelled;
    }

    public boolean isSingleFundingCluster ()
    {
        return singleFunding;
    }

    public int getNumberOfClusters ()
    {
        return numberOfClusters;
    }

    public int getNumberOfSplits ()
    {
        return numberOfSplits;
    }

    public boolean isHoldingDistribution ()
    {
        return holdingDistribution;
    }

    public int getNumberOfDistributions ()
    {
        return numberOfDistributions;
    }

    public int getInsertionPoint ()
    {
        return insertionPoint;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: negative counts, then
     * the required selections for each positive count, then the two-split minimum. Example: with
     * funding not single, wd = 1 and wc filled in, the user sees "Must be at least two splits per
     * funding" with focus on wd. With wd = 0 both split checks are skipped.
     */
    private boolean validateData ()
    {
        String field = new String();
        String message = new String();
        boolean isValid = false;

        if (numberOfClusters < 0)
        {
            field = "wb";
            message = "Invalid number of funding ";
        }
        else if (!singleFunding && (numberOfSplits < 0))
        {
            field = "wd";
            message = "Invalid number of splits per funding ";
        }
        else if (numberOfDistributions < 0)
        {
            field = "wf";
            message = "Invalid number of distribution ";
        }
        else if ((numberOfClusters > 0) && missingRequiredSimpleData("wa"))
        {
            field = "wa";
            message = "Please select funding";
        }
        else if (!singleFunding
                 && (numberOfSplits > 0)
                 && missingRequiredSimpleData("wc"))
        {
            field = "wc";
            message = "Please select split funding";
        }
        else if (!singleFunding
                 && (numberOfSplits > 0)
                 && (numberOfSplits < 2))
        {
            field = "wd";
            message = "Must be at least two splits per funding";
        }
        else if ((numberOfDistributions > 0) && missingRequiredSimpleData("we"))
        {
            field = "we";
            message = "Please select distribution";
        }
        else
        {
            isValid = true;
        }

        // On failure the message is shown, the screen is redrawn and the cursor is placed in the
        // offending field. Returning false keeps handleUserAction from closing the state.
        if (!isValid)
        {
            displayErrorMessage(message);
            refreshScreen();
            focusSimpleDataField(field);
        }
        return isValid;
    }
}
