package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReqList;

import Wizards.workflows.Policywfs.print.RequestListPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyRequestListPolicy
    extends ModifyPolicy  {
  //screen data codes
  private String[] datacodeList = {
      "wd"};

  /**
   * The order of these codes is the order in which processDataAction hands out the comma-separated
   * entries of wd. The first entry goes to ue, the second to uf, and so on through twenty codes.
   */
  private String[] requestList = {
      "ue", "uf", "ug", "uh", "ui", "uj", "uk", "ul", "um", "un", "uo", "up", "uq", "ur",
      "us", "ut", "uu", "uv", "uw", "ux"};

  public ModifyRequestListPolicy(boolean b) {
    super(b);
  } //constructor
  /**
   * Adds the required controls for the wizard state, and diplays the screen object.
   */
  protected void startState() {
    // The request list must be built into wd before the screen is drawn, so that the screen shows
    // the combined list.
    initRequestList();
    addButtons();
    drawScreen(new DisplayReqList(), writable);
  } //startState
  /**
   * Populates the record field of the policy with a request list.
   */
  private void initRequestList() {
    // Joins every non-empty request code with commas, in the order of requestList. For example, ue
    // "A", uf empty and ug "B" give "A,B".
    StringBuffer codeBuf = new StringBuffer();

    // make sure wd is a clear field
    clearSimpleData(datacodeList);

    // now build the request list as we want it stored in WFB with the comma delimited list
    if (Clib.strLength(getSimpleData("ue")) > 0) {
      codeBuf.append(getSimpleData("ue"));
    }
    if (Clib.strLength(getSimpleData("uf")) > 0) {
      codeBuf.append("," + getSimpleData("uf"));
    }
    if (Clib.strLength(getSimpleData("ug")) > 0) {
      codeBuf.append("," + getSimpleData("ug"));
    }
    if (Clib.strLength(getSimpleData("uh")) > 0) {
      codeBuf.append("," + getSimpleData("uh"));
    }
    if (Clib.strLength(getSimpleData("ui")) > 0) {
      codeBuf.append("," + getSimpleData("ui"));
    }
    if (Clib.strLength(getSimpleData("uj")) > 0) {
      codeBuf.append("," + getSimpleData("uj"));
    }
    if (Clib.strLength(getSimpleData("uk")) > 0) {
      codeBuf.append("," + getSimpleData("uk"));
    }
    if (Clib.strLength(getSimpleData("ul")) > 0) {
      codeBuf.append("," + getSimpleData("ul"));
    }
    if (Clib.strLength(getSimpleData("um")) > 0) {
      codeBuf.append("," + getSimpleData("um"));
    }
    if (Clib.strLength(getSimpleData("un")) > 0) {
      codeBuf.append("," + getSimpleData("un"));
    }
    if (Clib.strLength(getSimpleData("uo")) > 0) {
      codeBuf.append("," + getSimpleData("uo"));
    }
    if (Clib.strLength(getSimpleData("up")) > 0) {
      codeBuf.append("," + getSimpleData("up"));
    }
    if (Clib.strLength(getSimpleData("uq")) > 0) {
      codeBuf.append("," + getSimpleData("uq"));
    }
    if (Clib.strLength(getSimpleData("ur")) > 0) {
      codeBuf.append("," + getSimpleData("ur"));
    }
    if (Clib.strLength(getSimpleData("us")) > 0) {
      codeBuf.append("," + getSimpleData("us"));
    }
    if (Clib.strLength(getSimpleData("ut")) > 0) {
      codeBuf.append("," + getSimpleData("ut"));
    }
    if (Clib.strLength(getSimpleData("uu")) > 0) {
      codeBuf.append("," + getSimpleData("uu"));
    }
    if (Clib.strLength(getSimpleData("uv")) > 0) {
      codeBuf.append("," + getSimpleData("uv"));
    }
    if (Clib.strLength(getSimpleData("uw")) > 0) {
      codeBuf.append("," + getSimpleData("uw"));
    }
    if (Clib.strLength(getSimpleData("ux")) > 0) {
      codeBuf.append("," + getSimpleData("ux"));
    }

    // When every request code is empty, wd keeps the cleared value it was given above.
    if (codeBuf.length() > 0) {
      if (Clib.strLength(getSimpleData("ue")) == 0) {
        codeBuf.deleteCharAt(0);
      }
      setSimpleData("wd", codeBuf.toString());
    }
  } //end of initRequestList method

  /**
   * Handles the update of the WFB datacodes from the record field.
   */
  protected void processDataAction() {
    ScanToken form = null;
    int numEntries = 0;

    //clear the MDF options and load the values from the record field
    clearSimpleData(requestList);

    // An empty wd leaves all twenty request codes cleared.
    if (Clib.strLength(getSimpleData("wd")) > 0) {
      form = new ScanToken(getSimpleData("wd"), ",");

      numEntries = 0;
      // Entries after the twentieth are never stored, because there is no code left to hold them.
      while (numEntries < requestList.length && form.more()) {
        setSimpleData(requestList[numEntries], form.getString());
        numEntries = numEntries + 1;
      }

      // Codes past the last entry are set to empty, so a shorter list leaves no value in them.
      while (numEntries < requestList.length) {
        setSimpleData(requestList[numEntries], " ");
        setSimpleData(requestList[numEntries], "");
        numEntries = numEntries + 1;
      }

    }

    //clear the datacodes used for this policy
    clearSimpleData(datacodeList);
  } //end processDataAction method

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new RequestListPrintTemplate();
  }

} //end ModifyRequestListPolicy class
