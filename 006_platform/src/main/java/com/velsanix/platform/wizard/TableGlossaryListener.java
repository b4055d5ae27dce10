/*
 * Adds glossary support to one column of a Table. Clicking a cell in that column opens the
 * glossary, and moving the mouse over glossary cells shows a hand cursor. A click proceeds only
 * when the column is editable, is marked as a glossary column, and the cell holds non-empty text.
 * The glossary is then shown in the enclosing ModalInternalFrame, or failing that the JDialog.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.subroutine.Clib;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class TableGlossaryListener
    extends GlossaryListener {
  /**
   * This is the only column that reacts to clicks; mouseMoved instead tests whichever column is
   * under the pointer.
   */
  private int column;

  /**
   * Constructor.
   */
  public TableGlossaryListener(StackSpace stack, Object glossary, int column) {
    super(stack, glossary);
    this.column = column;
  }

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    Table table = (Table) e.getSource();
    int col = table.columnAtPoint(e.getPoint());
    if (col == column) {
      if (table.isColumnEditable(column) && table.isGlossaryColumn(column)) {
        Object object = table.getValueAt(table.rowAtPoint(e.getPoint()),
                                         col);
        if ( (object != null) && (Clib.strLength(object.toString()) > 0)) {
          Container pane = null;
          pane = getWizardWindow(table);
          if (pane == null) {
            pane = getDialogWindow(table);
          }
          // The window position is taken from the table's parent, so displayGlossary does not
          // compute one. Because the source is a Table, a glossary given as a class name is
          // instantiated as a TableGlossaryObject.
          displayGlossary(table.getParent().getLocationOnScreen(), e.getPoint(),
                          pane, table);
        }
      }
    }
  }

  /**
   * Implements MouseMotionListener
   * @param e MouseEvent
   */
  @Override
  public void mouseDragged(MouseEvent e) {}

  /**
   * Implements MouseMotionListener
   * @param e MouseEvent
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    Table table = (Table) e.getSource();
    // The hand cursor appears over an editable glossary cell with text in any column, not only the
    // configured one.
    if (table.isColumnEditable(table.columnAtPoint(e.getPoint())) &&
        table.isGlossaryColumn(table.columnAtPoint(e.getPoint()))) {
      int col = table.columnAtPoint(e.getPoint());
      Object object = table.getValueAt(table.rowAtPoint(e.getPoint()), col);
      if ( (object != null) && (Clib.strLength(object.toString()) > 0)) {
        table.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else {
        table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    else {
      table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }
}
