package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveRenewGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * <p>Title: ReserveRenewTableGlossary</p>
 * <p>Description: This TableGlossaryObject is drawn when the user presses the Review Renewed reserve button</p>
 */
public class ReserveRenewTableGlossary extends TableGlossaryObject
{
  /**
   * startGlossary
   * Draw the glossary screen with this table
   *
   * @param sourceTable the table to use
   */
  protected void startGlossary(DataList sourceTable)
  {
    // Draws the renewed-reserves glossary screen for the table it is handed.
    drawScreen(new ReserveRenewGlossaryScreen(sourceTable));
  }
}
