/*
 * Edits an order distribution map policy whose segments (funding, percent split, holding and user
 * distribution) live in the list "Ls" and are shown and changed through a segments tree.
 * startState reads "uf" and "ue", loads "Ls" through command "gq" unless "wc" is in create mode,
 * then builds the tree and draws the screen. Tree menu items, screen buttons and a returned
 * AddFundDistClusterState add segments and move focus to the field that segmentTypeToFocusMap
 * gives for the new segment's type. "WQ" is set to the distribution around list commands and is
 * always set back to "ORDDISTMAP" afterwards. errorChecking and saveAction each walk "Ls" in
 * order, tracking the current funding segment.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOrderMap;
import Screens.workflows.Policywfs.OrderMapSegmentsTree;

import Wizards.shared.SegmentsTree;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.FocusActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ModifyOrderMapPolicy extends ModifyPolicy {

	/**
	 * Screen button ids that handleScreenButtonAction matches.
	 */
	public static final int DELETESEGMENT_IBTN = 1;
	public static final int ADDFUNDDISTCLUSTER_IBTN = 2;
	public static final int ADDSPLIT_IBTN = 3;
	public static final int ADDHOLDDIST_IBTN = 4;
	public static final int ADDUSERDIST_IBTN = 5;
	
	/**
	 * Parsed from "ue" in startState and again after a create; used wherever a segment's "ue" is
	 * "ALL", and passed to the tree when it is built.
	 */
	private int totalCopies = 0;
	private String distribution;
	
  /**
   * Null until createSegmentTree runs; dispose cleans it up and sets it back to null.
   */
  private SegmentsTree segmentsTree = null;
  
  // segment type -> field that receives focus for that segment
  private static HashMap segmentTypeToFocusMap = new HashMap();
  static {
    segmentTypeToFocusMap.put("PERCENT_SPLIT", "uh");
    segmentTypeToFocusMap.put("HOLDING_DISTRIBUTION", "ui");
    segmentTypeToFocusMap.put("MULTI_FUNDING", "ue");
    segmentTypeToFocusMap.put("SINGLE_FUNDING", "uh");
    segmentTypeToFocusMap.put("USER_DISTRIBUTION", "uj");
  }
    
	public ModifyOrderMapPolicy(boolean writable) {
		super(writable);
	}

  public SegmentsTree getSegmentsTree() {
    return segmentsTree;
  }

  /**
   * Builds a new tree from the stack and the current totalCopies, so totalCopies must be read
   * first; saveAction calls this again after a create.
   */
  protected void createSegmentTree() {
    segmentsTree = new OrderMapSegmentsTree(stack, this, totalCopies, writable);

    segmentsTree.setActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event) {
        switch (event.getID())
        {
          // For event id 1, the screen is reloaded only in single-segment display mode, and focus
          // then goes back to the tree widget.
          case 1:
            if (isSingleSegmentDisplay()) {
              fetchScreenData();
              refreshScreen();
              BasicScreen.requestFocus(segmentsTree.tree);
            }
            break;
          default:
            break;
        }
      }
    });

    segmentsTree.setMenuItemActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event) {
        int menuID = segmentsTree.getMenuItemID(event.getSource());
        switch (menuID) {
          // add funding/distribution cluster
          case 1:
          // Ids 1 and 2 differ only in the argument: id 1 passes 0 to AddFundDistClusterState and
          // id 2 passes 1; the cluster is added later in remapWindow.
          case 2:
            fetchScreenData();
            startChildState(new AddFundDistClusterState(menuID == 1 ? 0 : 1));
            break;
          // add holding distribution
          case 3:
          case 4:
          {
            fetchScreenData();
            // Ids 3 and 5 pass relative position 0, and ids 4 and 6 pass 1.
            int relativeSeg = menuID == 3 ? 0 : 1;
            int selecteSeg = segmentsTree.addHoldingSegment(relativeSeg);
            // A returned index of 0 or less skips both the refresh and the focus request.
            if (selecteSeg > 0) {
              DataList dl = getListEntry("Ls", selecteSeg);
              refreshScreen();
              BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get("HOLDING_DISTRIBUTION")));
            }
          }
            break;
          // add user distribution
          case 5:
          case 6:
          {
            fetchScreenData();
            int relativeSeg = menuID == 5 ? 0 : 1;
            int selecteSeg = segmentsTree.addUserSegment(relativeSeg);
            if (selecteSeg > 0) {
              DataList dl = getListEntry("Ls", selecteSeg);
              refreshScreen();
              BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get("USER_DISTRIBUTION")));
            }
          }
            break;
          // change distribution type
          case 7:
          {
            fetchScreenData();
            int selecteSeg = segmentsTree.changeDistributionSegment();
            if (selecteSeg > 0) {
              DataList dl = getListEntry("Ls", selecteSeg);
              // "SX" holds a numeric type code, which is looked up in SegmentsTree.segmentTypeMap
              // to get the type name and then its focus field.
              String type = StackSpaceAPI.getEntryData(dl, "SX");
              refreshScreen();
              BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get(SegmentsTree.segmentTypeMap.get(new Integer(type)))));
            }
          }
            break;
          default:
            break;
        }
      }
    });

    // Initial focus is set only when createSegmentsTree returns a non-null result.
    if (segmentsTree != null && segmentsTree.createSegmentsTree() != null) {
      segmentsTree.setInitialFocus();
    }
  }

  protected void startState() {
    // "Ls" is dropped first; in create mode it is not loaded again here, and saveAction creates it
    // after the policy exists.
    removeList("Ls");
    distribution = getSimpleData("uf");
    totalCopies = Ulib.atoi(getSimpleData("ue"));
		addButtons();
    if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
      setSimpleData("QT", getSimpleData("ug"));
      getDistributionList();
    }
		addHelpers();
    createSegmentTree();
    drawScreen(new DisplayOrderMap(), writable);
    // Key mapping is installed last, after the screen is drawn.
    assignKeyMapping();
	}

  // Ctrl+F6 moves the focus to the segments tree
  private void assignKeyMapping() {
    ActionMap actionMap = wizardPanel.getActionMap();
    InputMap inputMap = wizardPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_DOWN_MASK);
    inputMap.put(ks, "pressed");
    actionMap.put("pressed", new AbstractAction("pressed") {
     public void actionPerformed(ActionEvent e) {
        // 999999 is the marker that handleFocusAction routes to the segments tree.
        gotAction(new WizardActionEvent(new FocusActionObject(999999, null)));
      }
    });
  }

  /**
   * Returns true when the property is "Y"; otherwise the threshold from the segments-number
   * property is 100 when it is 0 or above 100. Single-segment mode applies when "Ls" holds more
   * entries than that threshold. For example, "40" with 41 entries gives true, while "250" becomes
   * 100, so 100 entries give false and 101 give true.
   */
  public boolean isSingleSegmentDisplay() {
    boolean display = false;

    if (Clib.strEqual(getProperty("PROP_ACQSESSION_DISPLAY_SINGLE_SEGMENT_D"), "Y")) {
      display = true;
    } else {
      //  check for more then 100 segment options
      int num = Ulib.atoi(getProperty("PROP_ACQSESSION_SEGMENTS_NUMBER_D"));

      if (num == 0 || num > 100) {
        num = 100;
      }
      display = (num < getListSize("Ls"));
    }

    return display;
  }

  	  
	private void getDistributionList() {
    if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
      setSimpleData("WQ", distribution);
      setSimpleData("Wu", "N");
      clearSimpleData("Wz");
      // A zero result copies "Lp" into "Ls"; any other result leaves "Ls" as a new list.
      if (sendCommand("gq") == 0) {
        copyList("Lp", "Ls");
      } else {
        createList("Ls");
      }
      setSimpleData("WQ", "ORDDISTMAP");
    }
	}

	/**
	 * Ids 126 and 127 registered here are handled in handleActionHelpers.
	 */
	protected void addHelpers() {
    addActionHelper(126, "0holdingcode", "$<holding_code:c>");
    addActionHelper(127, "0ordershipping", "$<shipping:u>");
	}
	

	protected void handleActionHelpers(ActionObject actionObject) {
		switch (getNextStepActionId(actionObject)) {
			case 126:
			{
        // The holding distribution entry found in "Ls" has its cached "ui" flushed; the child list
        // starts even when no entry matches.
        DataList dl = selectEntryFromList("Ls", new SelectHoldingDistribution());
        if (dl != null) {
          flushCacheEntryData(dl, "ui");
        }
				startChildState(new ListHoldingCodePolicy());
        break;
			}
			case 127:
			{
        DataList dl = selectEntryFromList("Ls", new SelectUserDistribution());
        if (dl != null) {
          flushCacheEntryData(dl, "ug");
        }
				startChildState(new ListShippingPolicy());
        break;
			}
			default:
				break;
		}
	}
	

  /**
   * Both comparators match an entry by its "uf" value alone.
   */
  class SelectHoldingDistribution implements SelectComparator {
    public boolean select(DataList dl) {
      return Clib.strEqual("HOLDING_DISTRIBUTION", StackSpaceAPI.getEntryData(dl, "uf"));
    }
  }

  class SelectUserDistribution implements SelectComparator {
    public boolean select(DataList dl) {
      return Clib.strEqual("USER_DISTRIBUTION", StackSpaceAPI.getEntryData(dl, "uf"));
    }
  }

  protected void dispose () {
    if (segmentsTree != null) {
      segmentsTree.cleanup();
      segmentsTree = null;
    }

    super.dispose();
  }

  /**
   * The action object is an Integer. 999999 focuses the tree, and other positive values are
   * 1-based segment numbers (3 selects entry 2). Zero or less focuses "ud".
   */
  protected void handleFocusAction(ActionObject activeButton) {
    int workingOnSegment = ((Integer) activeButton.getActionObject()).intValue();

    if (workingOnSegment > 0) {
      if ( workingOnSegment ==999999 ) {
          segmentsTree.setFocus();
      } else {
          DataList dl = getListEntry("Ls", workingOnSegment-1); // zero indexed
          String type = getEntryData(dl, "uf");
          // An entry with an empty type gets no focus request.
          if (Clib.strLength(type) > 0) {
              BasicScreen.requestFocus(focusEntryDataField(dl, (String) segmentTypeToFocusMap.get(type)));
          }
      }
    } else {
      focusSimpleDataField("ud");
    }
  }

  protected void handleTransparentAction(ActionObject activeButton) {
      segmentsTree.reload();
  }
  
	/**
	 * In create mode the policy is created, switched to modify mode and seeded with one funding
	 * cluster whose entries all get "ue" set to "ALL". In modify mode each segment is sent to the
	 * server by its own command.
	 */
	protected void saveAction() {
    int message = 0;
    // These fields are cleared before each entry is copied into simple data, so no value carries
    // over from the previous segment.
    String[] segmentFields = {"ue", "uf", "ug", "uh", "ui", "uj", "uk", "ul"};
    DataList funding = null;

    if (Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
      message = createPolicy();
      if (message == 0) {
        setSimpleData("QT", getSimpleData("ug"));
        distribution = getSimpleData("uf");
        totalCopies = Ulib.atoi(getSimpleData("ue"));
        if (segmentsTree != null) {
          segmentsTree.cleanup();
        }
        createList("Ls");
        createSegmentTree();
        segmentsTree.addFundingCluster(true, 1, false, 0, true, 1, -1);
        for (int j = 0; j < getListSize("Ls"); j++) {
          DataList dl = getListEntry("Ls", j);
          setEntryData(dl, "ue", "ALL");
        }
        setSimpleData("wc", "$<modify:u>");
        refreshScreen();
        segmentsTree.setFocus();
      } else {
				displayExceptionMessage(message);
        discardPolicy();
      }
		} else {
      // pushStack and popStack bracket the segment commands; popStack runs whether or not a
      // command failed.
      pushStack();
      setSimpleData("WQ", distribution);
      clearSimpleData("WP");
      clearSimpleData("ud");

      // The loop stops at the first nonzero message.
      for (int i = 0; message == 0 && i < getListSize("Ls"); i++) {
        DataList dl = getListEntry("Ls", i);
        clearSimpleData(segmentFields);

        if (Clib.strEqual(getEntryData(dl, "uf"), "SINGLE_FUNDING") ||
            Clib.strEqual(getEntryData(dl, "uf"), "MULTI_FUNDING")) {
          // funding keeps the latest funding segment, and the distribution segments after it take
          // their "ALL" value from it. With totalCopies 10, a funding "ALL" becomes "10" and so
          // does each following "ALL" distribution; a funding "4" gives "4".
          funding = dl;
          if (Clib.strEqual(getEntryData(dl, "ue"), "ALL")) {
            // The edited flag is saved and cleared again when it was not set, so replacing "ALL"
            // with a number does not by itself make dl.edited() true below.
            boolean dirty = isEntryDataEdited(dl, "ue");
            setEntryData(dl, "ue", Ulib.itoa(totalCopies));
            if (!dirty) {
              clearEntryDataEditedFlags(dl, "ue");
            }
          }
        } else if (Clib.strEqual(getEntryData(dl, "uf"), "HOLDING_DISTRIBUTION") ||
            Clib.strEqual(getEntryData(dl, "uf"), "USER_DISTRIBUTION")) {
          if (Clib.strEqual(getEntryData(dl, "ue"), "ALL")) {
            boolean dirty = isEntryDataEdited(dl, "ue");
            if (Clib.strEqual(getEntryData(funding, "ue"), "ALL")) {
              setEntryData(dl, "ue", Ulib.itoa(totalCopies));
            } else {
              setEntryData(dl, "ue", getEntryData(funding, "ue"));
            }
            if (!dirty) {
              clearEntryDataEditedFlags(dl, "ue");
            }
          }
        }
        
        copyFromEntry(dl, segmentFields);

        // When "wa" is "Y", "Za" is sent, followed by "Gs" with "ub" set to the 1-based position.
        // When "wa" is "D", "Zc" is sent with the entry's "uc". Otherwise "gs" is sent only for
        // edited entries.
        if (Clib.strEqual(getEntryData(dl, "wa"), "Y")) {
          message = sendCommand("Za");
          if (message == 0) {
            setSimpleData("ub", Ulib.itoa(i+1));
            setSimpleData("WP", getSimpleData("uc"));
            message = sendCommand("Gs");
          }
        } else if (Clib.strEqual(getEntryData(dl, "wa"), "D")) {
          setSimpleData("WP", getEntryData(dl, "uc"));
          message = sendCommand("Zc");
        } else {
          if (dl.edited()) {
            setSimpleData("WP", getEntryData(dl, "uc"));
            message = sendCommand("gs");
          }
        }
      }

      // "Zd" is sent only when every segment command returned 0.
      if (message == 0) {
        message = sendCommand("Zd");
      }

      popStack();
      if (message == 0) {
        setSimpleData("WQ", "ORDDISTMAP");
				super.saveAction();
      } else {
				displayExceptionMessage(message);
        // Discard and unlock run with "WQ" set to the distribution, and "WQ" is then restored.
        setSimpleData("WQ", distribution);
        discardPolicy();
				unlockPolicy();
        setSimpleData("WQ", "ORDDISTMAP");
      }
		}
	}

  /**
   * Always passes in create mode. Otherwise entries with "wa" equal to "D" are skipped, though
   * they still become previousEntry. Funding totals must reach exactly "ue" (19300 above, 19301
   * below), percent splits after a funding segment may not exceed 100 (16622), and each funding
   * segment's distributions must sum to its count (19303 above, 19302 below).
   */
  protected boolean errorChecking() {
    int error = 0;
    String where = null;
		int currentSplit = 0;
		int total = Ulib.atoi(getSimpleData("ue"));
    int totalDist = 0;
    DataList offender = null;
    DataList previousEntry = null;
		int previousSplit = 0;
    int prvTotalDist = 0;
    boolean singleFundingCluster = true;
    DataList fundSeg = null;

    if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
      for (int i = 0; error == 0 && i < getListSize("Ls"); i++) {
        DataList dl = getListEntry("Ls", i);
        // Skip segments marked for deletion
        if (!Clib.strEqual(getEntryData(dl, "wa"), "D")) {
          if (Clib.strEqual(getEntryData(dl, "uf"), "SINGLE_FUNDING") ||
              Clib.strEqual(getEntryData(dl, "uf"), "MULTI_FUNDING")) {

            fundSeg = dl;
            singleFundingCluster = Clib.strEqual(getEntryData(dl, "uf"), "SINGLE_FUNDING");

            // Sum over funding segments, treating ALL as the total copies.
            if (Clib.strEqual(getEntryData(dl, "ue"), "ALL")) {
              currentSplit = currentSplit + total;
            } else {
              currentSplit = currentSplit + Ulib.atoi(getEntryData(dl, "ue"));
            }
    
            // total of all splits must not exceed units
            if (currentSplit > total) {
              error = 19300;
              where = "ue";
              offender = dl;
            } else if (previousSplit > totalDist) {
              error = 19302;
              where = "ue";
              offender = previousEntry;
            } else {
              if (Clib.strEqual(getEntryData(dl, "ue"), "ALL")) {
                previousSplit = total;
              } else {
                previousSplit = Ulib.atoi(getEntryData(dl, "ue"));
              }
              // Passing a new funding segment starts a new cluster, so both the percent sum and
              // the distribution sum restart at zero.
              prvTotalDist = 0;
              totalDist = 0;
            }
          }
// Error checking between funding and distribution segments.
          else if (Clib.strEqual(getEntryData(dl, "uf"), "PERCENT_SPLIT")) {
             prvTotalDist = prvTotalDist + Ulib.atoi(getEntryData(dl, "ul"));
             if (prvTotalDist > 100) {
                error = 16622;
                where = "ul";
                offender = dl;
             }
          } else if (Clib.strEqual(getEntryData(dl, "uf"), "HOLDING_DISTRIBUTION") ||
              Clib.strEqual(getEntryData(dl, "uf"), "USER_DISTRIBUTION")) {
            // In a multi-funding cluster the preceding splits must total 100, so splits of 60 and
            // 30 give 16622 on the entry before the distribution.
            if (!singleFundingCluster && prvTotalDist < 100) {
              error = 16622;
              where = "ul";
              offender = previousEntry;
            }
            if (error == 0) {
              if (Clib.strEqual(getEntryData(dl, "ue"), "ALL")) {
                if (Clib.strEqual(getEntryData(fundSeg, "ue"), "ALL")) {
                  totalDist += total;
                } else {
                  totalDist += Ulib.atoi(getEntryData(fundSeg, "ue"));
                }
              } else {
                totalDist += Ulib.atoi(getEntryData(dl, "ue"));
              }
              if (totalDist > previousSplit) {
                error = 19303;
                where = "ue";
                offender = dl;
              }
            }
          }
        }
        previousEntry = dl;
      }
      
      if (error == 0) {
        // After the loop, the funding total and the last cluster's distribution total are checked
        // for falling short.
        if (currentSplit < total) {
          error = 19301;
          where = "ue";
          offender = fundSeg;
        } else if (totalDist < previousSplit) {
          error = 19302;
          where = "ue";
          offender = previousEntry;
        }
      }

      if (error != 0) {
        // The code goes into "MN" and as "$(code)" into "MA"; focus goes to the offending field,
        // or to the tree when there is none.
        setSimpleData("MN", Ulib.itoa(error));
        setSimpleData("MA", "$(" + Integer.toString(error) + ")");
        if (offender != null && where != null) {
          focusEntryDataField(offender, where);
        } else {
          segmentsTree.setFocus();
        }
      }
    }

    return (error == 0);
	}

	protected void cancelAction() {
    if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
      setSimpleData("WQ", distribution);
			discardPolicy();
			unlockPolicy();
		}
    // "WQ" is reset in both modes before the superclass cancels.
    setSimpleData("WQ", "ORDDISTMAP");
		super.cancelAction();
	}

	protected void handleScreenButtonAction(ActionObject actionObject) {
		int screenButtonActionId = getScreenButtonActionId(actionObject);
    switch (screenButtonActionId) {
      case ADDHOLDDIST_IBTN:
      {
        fetchScreenData();
        if (segmentsTree != null) {
          // Screen buttons pass -1 as the position, and here index 0 is accepted.
          int segment = segmentsTree.addHoldingSegment(-1);
          if (segment >= 0) {
            DataList dl = getListEntry("Ls", segment);
            refreshScreen();
            BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get("HOLDING_DISTRIBUTION")));
          }
        }
        break;
      }
      case ADDUSERDIST_IBTN:
      {
        fetchScreenData();
        if (segmentsTree != null) {
          int segment = segmentsTree.addUserSegment(-1);
          if (segment >= 0) {
            DataList dl = getListEntry("Ls", segment);
            refreshScreen();
            BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get("USER_DISTRIBUTION")));
          }
        }
        break;
      }
      case ADDFUNDDISTCLUSTER_IBTN:
        fetchScreenData();
        startChildState(new AddFundDistClusterState());
        break;
      case DELETESEGMENT_IBTN:
        if (segmentsTree != null) {
          // Deletion runs only when isMarked on the root is true; otherwise message 16372 is
          // shown. The tree is refocused in both cases.
          if (segmentsTree.isMarked(segmentsTree.getRoot())) {
            segmentsTree.deleteMarkedSegments();
          } else {
            displayErrorMessage("$(16372)");
          }
          refreshScreen();
          // set focus on new root
          BasicScreen.requestFocus(segmentsTree.tree);
        }
        break;
      case ADDSPLIT_IBTN:
      {
        fetchScreenData();
        if (segmentsTree != null) {
          int segment = segmentsTree.addSplitSegment();
          if (segment >= 0) {
            DataList dl = getListEntry("Ls", segment);
            refreshScreen();
            BasicScreen.requestFocus( focusEntryDataField(dl, (String) segmentTypeToFocusMap.get("PERCENT_SPLIT")));
          }
        }
        break;
      }
      default:
        break;
    }
	}

  public void remapWindow() {
    // The cluster is added only when returning from an AddFundDistClusterState that was not
    // cancelled; focus is requested after super.remapWindow, and only for an index above 0.
    int scrollToSegment = -1;
    String focusOnType = "";

    StateObject so = getReturnedFromState();
    if (so instanceof AddFundDistClusterState) {
      AddFundDistClusterState afds = (AddFundDistClusterState) so;
      if (!afds.isCancelled()) {
          boolean single = afds.isSingleFundingCluster();
          focusOnType = (String) segmentTypeToFocusMap.get(single ? "SINGLE_FUNDING" : "MULTI_FUNDING");
          scrollToSegment = segmentsTree.addFundingCluster(single, afds.getNumberOfClusters(), false, afds.getNumberOfSplits(), afds.isHoldingDistribution(), afds.getNumberOfDistributions(), afds.getInsertionPoint());
        }
      }
    
    super.remapWindow();

    if (scrollToSegment > 0) {
      DataList dl = getListEntry("Ls", scrollToSegment);
      BasicScreen.requestFocus(focusEntryDataField(dl, focusOnType));
    }
  }
 
}
