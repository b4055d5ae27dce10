package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VelsanixTable;

import java.awt.Container;
import java.awt.Point;

/**
 * The <code>TableGlossaryObject</code> provides a specialization of <code>GlossaryObject</code>
 * that starts its glossary request with the entry selected in a <code>VelsanixTable</code>.
 *
 * <p>
 * A <code>TableGlossaryObject</code> must be initialized by calling the <code>init</code> method.
 * <br>
 * Initialization of an instance of a <code>TableGlossaryObject</code> requires:
 * <ul>
 * <li> A <code>Container</code> component.</li>
 * <li> A <code>VelsanixTable</code> component - its selected entry is used to start a glossary request.</li>
 * <li> A <code>StackSpace</code>.</li>
 * <li> Two <code>java.awt.Point</code> values, passed on to the <code>GlossaryObject</code>.</li>
 * </ul>
 * </p>
 *
 * @see           com.velsanix.platform.wizard.GlossaryObject
 * @see           com.velsanix.platform.wizard.StateObject
 * @see           com.velsanix.platform.dataspace.StackSpace
 * @see           java.awt.Container
 * @see           java.awt.Point
 *
 */
public abstract class TableGlossaryObject extends GlossaryObject {
   //Private member variables

   private VelsanixTable            table;

   // ************************************************
   // ********** Public:  Abstract Methods ***********
   // ************************************************

   // ------------------------------------------------
   /**
    * Abstract method to start the glossary request with the specified entry.
    * 
    * @param entry <code>DataList</code> of the selected table entry.
    */
   protected abstract void startGlossary(DataList entry);

   // ------------------------------------------------
   /**
    * Initializes an instance of <code>TableGlossaryObject</code> 
    * with the Container, VelsanixTable, StackSpace and two points.
    *
    * @param screen Container passed on to the <code>GlossaryObject</code>.
    * @param table VelsanixTable component whose selected entry is used
    * @param space StackSpace passed on to the <code>GlossaryObject</code>.
    * @param location first java.awt.Point passed on to the <code>GlossaryObject</code>.
    * @param size second java.awt.Point passed on to the <code>GlossaryObject</code>.
    */
   public void init(Container screen, VelsanixTable table,
         StackSpace space, Point location, Point size) {
      // The table is stored before the inherited init runs, so it is already in place for any call
      // that init makes back into this object.
      this.table = table;
      init(screen, space, location, size);
   }

   // ************************************************
   // ************ Protected:  Overrides *************
   // ************************************************

   /**
    * Starts the glossary request with the entry selected in the table,
    * if there is a table and a selected entry.
    */
   protected void startGlossary() {
      // Without a table or a selected entry no glossary request is started, and the abstract
      // startGlossary(DataList) is never called with null.
      if (table == null)
         return;
      DataList entry = table.getSelectedEntry();
      if (entry == null)
         return;
      startGlossary(entry);
   }

   /**
    * Calls the super class's <code>close</code> method. Inside a
    * <code>BasicWizard</code>, the selected table row is selected again
    * and a select action is sent to the current state.
    *
    */
   public void close() {
      // The inherited close runs first, and the table row is selected again afterwards.
      super.close();
      // Outside a BasicWizard nothing is reselected and no action is sent.
      if (wizard instanceof BasicWizard) {
         // Reactivate the selected row
         int row = table.getSelectedIndex();
         // getSelectedIndex gives -1 when no row is selected, so the selection is only restored
         // for a real row.
         if (row > -1)
            table.setRowSelectionInterval(row);

         // The current state gets a SELECT row action with the table as source, as if the user had
         // picked the row again, so it can refresh anything tied to the selection.
         StateObject state = ((BasicWizard)wizard).getCurrentState();
         if (state != null)
            state.gotAction(new WizardActionEvent(table, new TableRowAction(
                  TableRowAction.TABLE_ROW_ACTION_SELECT)));
      }
   }
}
