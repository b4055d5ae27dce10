/*
 * Lets a user choose how a set of policies is tested: contains the selected ones, does not contain
 * them, contains invalid ones, or contains none. The choice is stored under q0 and drawn above the
 * inherited policy lists, which are disabled unless a contain or not-contain choice is made.
 * Stored data is a comma list of policy names, with a leading '~' for the not-contain case, or for
 * the other choices the choice code itself. initializeList reads this form back, and
 * getGadgetReturnData writes it.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;

public class DisplayMultiplePolicy extends DisplayPolicies {
  public static final String CONTAIN = "CONTAIN";
  public static final String NOT_CONTAIN = "NOT_CONTAIN";
  public static final String INVALID = "INVALID";
  public static final String EMPTY = "EMPTY";
  private static final String OPERATOR_STRING = 
      "$<contains_selected_policies:u>;CONTAIN|$<not_contains_selected_policies:u>;NOT_CONTAIN|$<contains_invalid_policies:u>;INVALID|$<contains_no_policy:u>;EMPTY";
    
  protected RadioButtonUnit operator = null;
  /**
   * Created in drawScreen from getDisableComparator, which subclasses can override to change when
   * the lists are disabled.
   */
  private DisableComparator comparator; 

  public DisplayMultiplePolicy(Object tables) {
    super(tables);
  }

  protected DisableComparator getDisableComparator() {
    return new DisableIfNotList();
  }
  
  protected void drawScreen() {
    comparator = getDisableComparator();
    drawOperatorSelection();
    // The operator row is drawn first so it sits above the parent's layout; the comparator is
    // attached only after the parent has drawn, since listTo and listFrom are used from then on.
    super.drawScreen();
    listTo.setDisableIf(comparator);
    listFrom.setDisableIf(comparator);
  }

  protected void drawOperatorSelection() {
    GroupBoxUnit group;

    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setGridSizeGroupBox(group, 3, 1);
    setExpandableGroupBox(group);
    addGroupBox(group);
    operator = createRadioButtonInGroupBox(group, 
        OPERATOR_STRING, CONTAIN, false);
    setDatacodeRadioButton(operator, "q0");
    setTransparentRadioButton(operator);
    addRadioButton(operator);
    packGroupBox(group);
    newline();
  }

  protected void initializeList() {
    VerifyItem t;
    ScanToken token;
    String val;

    // Relies on q0 already holding the saved operator, since q0 decides both the '~' stripping and
    // whether any names are loaded.
    if (isGadgetDataPresent()) {
      val =  getGadgetData();
      // Negated lists carry a leading '~'
      if (Clib.strEqual(getSimpleData("q0"), NOT_CONTAIN)) {
        val = Clib.substring(val, 1, -1);
      }
      // Example: "~alpha,beta" with NOT_CONTAIN becomes "alpha,beta"; each name found in listFrom
      // is added to listTo, and names not found are skipped. INVALID and EMPTY load nothing.
      if (Clib.strEqual(getSimpleData("q0"), CONTAIN) 
      || Clib.strEqual(getSimpleData("q0"), NOT_CONTAIN)) {
        token = new ScanToken(val, ",");
        while(token.more()) {
          val = token.getString();
          t = listFrom.findItem(val);
          if (t != null) {
            listTo.addValue(t);
          }
        }
      }
    }
  }

  class DisableIfNotList implements DisableComparator {
    public boolean disable() {
      return !(Clib.strEqual(getSimpleData("q0"), CONTAIN) || Clib.strEqual(getSimpleData("q0"), NOT_CONTAIN));
    }
  }

  protected Object getGadgetReturnData() {
    Object data = null;
    Object data2 = null;
    // return policy name as comma delimited list
    if (Clib.strEqual(getSimpleData("q0"), CONTAIN)) {
      data = super.getGadgetReturnData();
    } else if (Clib.strEqual(getSimpleData("q0"), NOT_CONTAIN)) {
      data = new String("~") + super.getGadgetReturnData();
    } else {
      // INVALID and EMPTY are returned as the bare operator code, without any policy names.
      data = getSimpleData("q0");
    }
    return data;
  }

}
