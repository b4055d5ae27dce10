package com.velsanix.uiextensions.controls;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table whose mouse presses are dropped while the focused component's input verifier refuses to
 * give up focus.
 */
public class JTableEx extends JTable {
	public JTableEx() {
	}
	public JTableEx(TableModel dm) {
		super(dm);
	}

	public JTableEx(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}
	public JTableEx(TableModel dm, TableColumnModel cm, ListSelectionModel sm){
		super(dm, cm, sm);
	}
	public JTableEx(int numRows, int numColumns) {
		super(numRows, numColumns);
	}
	public JTableEx(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}
	public JTableEx(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

        // JTable gets focus when clicked inside.  Before focus moves, the
        // current focused component's input verifier will be asked if the focus
        // should be yielded.  If it can't yield focus, then some consumer of the
        // event has to take it back to satisfy the input verifier.  If the input
        // verifier complains, and nothing gets the focus back, the Java focus will
        // move to another component in the window.  Since we'll violate the input
        // verifier, when you go in the future to type again, it won't go where you
        // think!  So we need to check in processMouseEvent to see if the input
        // verifier will approve the focus change or not.  If it won't validate,
        // we can't allow the click inside to change the focus selection.
        //
        // It's important to nix the event - simply doing canGrabFocus() inside
        // the click event handler is not enough.
        protected void processMouseEvent(MouseEvent e) {
            // Only MOUSE_PRESSED is filtered. A dropped press starts no selection change and no
            // focus transfer. Other mouse events pass through unchanged.
            if(e.getID() == MouseEvent.MOUSE_PRESSED) {
                if(!canGrabFocus())
                    return;
            }

            super.processMouseEvent(e);
        }

        public boolean canGrabFocus() {
                // Always true when the table is disabled, already focused, or set not to verify
                // input. Otherwise the current focus owner's verifier decides.
                if (isEnabled() && !hasFocus() && getVerifyInputWhenFocusTarget()) {
                        Window w = SwingUtilities.windowForComponent(this);
                        Component focusComp = w.getFocusOwner();
                        if (focusComp != null && focusComp instanceof JComponent) {
                                JComponent c = (JComponent)focusComp;
                                if (c != null) {
                                        InputVerifier verifier = c.getInputVerifier();
                                        if (verifier != null && verifier.shouldYieldFocus(c) == false)
                                                return false;
                                }
                        }
                }

                return true;
        }

	/**
	 * Tooltips on this table use the multi-line tooltip.
	 */
	public JToolTip createToolTip()
	{
		MultiLineToolTip tip = new MultiLineToolTip();
		tip.setComponent(this);
		return tip;
	}
	
}
