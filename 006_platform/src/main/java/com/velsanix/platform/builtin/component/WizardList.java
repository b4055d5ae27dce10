/*
 * Builds a toolbar combo box of the wizards from the application frame's workflow list whose check
 * macro evaluates true, and lets callers select one by name or enable it through a stored
 * comparator. createContent makes two passes over the list, calling initWizard before each: the
 * first counts the passing wizards and the second fills an array of exactly that size. The
 * constructor then sorts that array and setupList copies it, in order, into the combo items, so
 * array indexes match item indexes.
 */
package com.velsanix.platform.builtin.component;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.JComboBox;

/**
 * This is the drop down of wizards, kept in a toolbar
 */
public class WizardList
    extends JComboBox
        implements DisableIf
{ /**
   * lookup of wizard names
   */
  protected Object[] toolbarFiles;
  protected void setupList () {
      int nWizards = this.toolbarFiles.length;
      for(int i=0;i<nWizards;i++)
      { Object node = this.toolbarFiles[i];
        this.addItem(node);
      }
  }
  public WizardList()
  {
    this.createContent();
    if (this.toolbarFiles != null)
    { //sort it before setting up
      Arrays.sort(this.toolbarFiles);
    }
    this.setupList();
  }
  /**
   * Collect the wizards whose check macro passes.
   */
  public void createContent()
  { int iCount = 0;
    WizardListFile wizardListFile = Subroutine.getApplicationFrame().getWorkflowList();
    wizardListFile.initWizard();
    count_loop:
    for(int i=0;i<wizardListFile.size();i++)
    { // Verify check macro passes
      WizardInfo wizard = wizardListFile.getNextWizard();
      if(Subroutine.evaluateMacro(wizard.getCheckMacro()))
      { iCount++;
        continue count_loop;
      }
    }
    // The second pass re-evaluates every macro and writes into this array, so it relies on each
    // macro giving the same result as in the counting pass.
    this.toolbarFiles = new Object[iCount];
    wizardListFile.initWizard();
    int listNumb = 0;
    build_loop:
    for(int i=0;i<wizardListFile.size();i++)
    { // Verify check macro passes
      WizardInfo wizard = wizardListFile.getNextWizard();
      if(Subroutine.evaluateMacro(wizard.getCheckMacro()))
      { this.toolbarFiles[listNumb++] = wizard;
        continue build_loop;
      }
    }
  }

  /**
   * Pass the listener on to the combo box
   */
  @Override
  public void addItemListener(ItemListener it)
  { super.addItemListener(it);
  }
  /**
   * Returns the array index of the first WizardInfo whose name matches under Clib.strAlike, or -1;
   * that index is also its combo item index.
   */
  protected int findItem(String wizardname)
  { //translate string to node
    int iPosition = -1;
    boolean bDone = false;
    score: for(int i=0;bDone == false && i<this.toolbarFiles.length;i++)
    { Object aNode = this.toolbarFiles[i];
      if(aNode instanceof WizardInfo)
      { if(Clib.strAlike(wizardname, ((WizardInfo)aNode).getWizard()))
        { // Are equal, exit
          iPosition = i;
          bDone = true;
          continue score;
        }
      }
    }
    return iPosition;
  }
  /**
   * A null or unknown name selects a trailing empty-string item. For example, with items [A, B],
   * an unknown name adds "" and selects index 2, and a later unknown name reselects that ""
   * instead of adding another.
   */
  public void setSelectedItem(String name)
  { int iFind = -1;
    if(name != null)
    { iFind = this.findItem(name);
    }
    if(iFind > -1)
    { this.setSelectedIndex(iFind);
    }
    else if (this.getItemCount() > 0 && "".equals(this.getItemAt(this.getItemCount() - 1)))
    { this.setSelectedIndex(this.getItemCount() - 1);
    }
    else
    { String newItem = new String();
      this.addItem(newItem);
      super.setSelectedItem(newItem);
    }
  }
  public void setDisplayType (int display)
  {
  }

  private DisableComparator comparator = null;

  /* (non-Javadoc)
   * @see com.velsanix.platform.graphics.DisableIf#disableIf()
   */
  public void disableIf() {
    boolean disable = false;
    if (this.comparator != null) {
        this.setEnabled(!this.comparator.disable());
    }
  }

  /* (non-Javadoc)
   * @see com.velsanix.platform.graphics.DisableIf#disableIf(com.velsanix.platform.graphics.DisableComparator)
   */
  public void disableIf(DisableComparator comparator) {
    this.comparator = comparator;
  }
}
