package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReservation;

import Wizards.workflows.Policywfs.print.ReservationProfilePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyReservationProfilePolicy
    extends ModifyPolicy {
  //screen data codes
  private String[] datacodeList = {
      "q0", "q1", "q2", "q3", "q4", "q5"};

  public ModifyReservationProfilePolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the reservation screen with the inherited writable flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplayReservation(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new ReservationProfilePrintTemplate();
  }


} //end ModifyReservationProfilePolicy class
