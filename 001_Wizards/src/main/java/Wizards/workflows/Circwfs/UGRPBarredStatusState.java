/*
 * Display-only variant of UGRPStatusState: it sends eR, draws the status screen only when eR
 * returns exactly 0 and otherwise shows the error, and sets wh to N.
 */
package Wizards.workflows.Circwfs;

public class UGRPBarredStatusState
  extends UGRPStatusState {

  public UGRPBarredStatusState(int calledFrom) {
    super(calledFrom,
          true);
  }

  protected void startState() {
    int errCode = sendCommand("eR");

    if (errCode == 0) {
      super.startState();
    }
    else {
      displayExceptionMessage(errCode);
    }
  }

  /**
   * A barred user group always returns as not passed.
   */
  protected void initializeReturnValue() {
    setSimpleData("wh",
                  "N");
  }
}
