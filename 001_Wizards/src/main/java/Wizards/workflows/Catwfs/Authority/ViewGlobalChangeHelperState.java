/*
 * Lists finished reports through DisplayFinished, optionally keeping only those whose oc name
 * contains a given string. The buttons are view, print, email when Report.directEmail is set,
 * remove and close. The filter is applied to list lB after every fetch, including the refresh done
 * by RemoveGlobalChangeReports after a removal.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Reportwfs.DisplayFinished;
import Wizards.workflows.Reportwfs.RemoveFinishedReports;
import Wizards.workflows.Reportwfs.Report;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

public class ViewGlobalChangeHelperState extends DisplayFinished {
  /**
   * Null disables filtering, so every finished report is listed.
   */
  private String filterByName = null;

  public ViewGlobalChangeHelperState() {
    super();
  }

  public ViewGlobalChangeHelperState(String filterByName) {
    super();
    this.filterByName = filterByName;
  }

  protected void addButtons() {
    addNextStep(3, "$<view:u>");
    addNextStep(10010, "$<nsbutton_print:u>");
    if (Report.directEmail) {
      addNextStep(6, "$<nsbutton_email>");
    }
    addNextStep(10007, "$<nsbutton_remove:u9>");
    addNextStep(10009, "$<nsbutton_close:u>");
    setDefaultButton(3);
  }

  protected void addHelpers() {
  }

  protected int getFinishedReports() {
    int error = super.getFinishedReports();

    if (error == 0) {
      ListData reports = stack.findlist("lB");
      filterGlobalChangeReport(reports);
    }
    return error;
  }

  protected void removeReport() {
    int index = getSelectedIndex("lB");
    RemoveGlobalChangeReports grs = new RemoveGlobalChangeReports(index);

    call(grs);
  }

  private void filterGlobalChangeReport(ListData reports) {
    if (filterByName != null) {
      int i = 0;

      // The index advances only when an entry is kept, because removeEntry shifts later entries
      // down; for names a, b and c where only c matches, a and b are removed at index 0 and the
      // loop ends at index 1.
      while (i < reports.size()) {
        DataList report = reports.getEntry(i);
        String name = getEntryData(report, "oc");

        if (Clib.strIndex(name, filterByName) == -1) {
          reports.removeEntry(i);
        } else ++i;
      }
    }
  }

  class RemoveGlobalChangeReports extends RemoveFinishedReports {
    RemoveGlobalChangeReports(int index) {
      super(index);
    }

    protected void addHelpers() {
    }

    protected void getFinishedReports() {
      super.getFinishedReports();
      // The filter is applied only when MN, read through Ulib.atoi, is zero.
      if (Ulib.atoi(getSimpleData("MN")) == 0) {
        ListData reports = stack.findlist("lB");
        filterGlobalChangeReport(reports);
      }
    }
  }
}
