package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReviewStatus;

import Wizards.workflows.Policywfs.print.ReviewStatusPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyReviewStatusPolicy
    extends ModifyPolicy {

  public ModifyReviewStatusPolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the review status screen with the inherited writable
   * flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplayReviewStatus(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new ReviewStatusPrintTemplate();
  }


} //end ModifyReviewStatusPolicy class
