package com.velsanix.platform.graphics;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.io.IOException;

/**
 * Listen for the Transfer
 */
public class TableDragSourceListener implements DragSourceListener {

	private ReorderCompletionAction action = null;
	/**
	 * Row selected when the drag first entered a drop site. It stays 0 until dragEnter runs, and
	 * every failure report uses it.
	 */
	private int origin = 0;
	/**
	 * The Constructor
	 */
	public TableDragSourceListener(ReorderCompletionAction action) {
		this.action = action;
	}


	/**
	 * Drag has completed, do what we need and then complete
	 */
	public void dragDropEnd(DragSourceDropEvent event) {
		// Any unsuccessful drop, including one the target rejected, is reported as a failure on
		// origin.
		if(!event.getDropSuccess()) {
			// Drop Failed handle the orphaned selection
			if(action != null) {
				action.failComplete(origin);
			}
		} else {
			// Drop was successful, nothing more to do for a move
			if(event.getDropAction() == DnDConstants.ACTION_MOVE) {
			}
		}

	}

	/**
	 * Is triggered when the cursor enters a drop site.
	 */
	public void dragEnter(DragSourceDragEvent event) {
		// We will have an okay cursor, but nothing will go anywhere without a 
		// move operation.
		
		DragSourceContext context = event.getDragSourceContext();
		// The drag source component is cast to Table. Any other component type throws a
		// ClassCastException.
		origin = ((Table)context.getComponent()).getSelectedIndex();
		
		if((event.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {
			context.setCursor(DragSource.DefaultMoveDrop);
		} else {
			context.setCursor(DragSource.DefaultMoveNoDrop);
		}
	}

	/**
	 * Not used
	 */
	public void dragOver(DragSourceDragEvent arg0) {
	}
	
	/**
	 * Check for success at leaving
	 */
	public void dragExit(DragSourceEvent event) {
		//Get transferable's flavors, if we can't then fail
		Transferable t = event.getDragSourceContext().getTransferable();
		try {
			// Only the ability to fetch the data flavor is checked. The returned data is
			// discarded.
			t.getTransferData(DataListTransferable.dataListFlavor);
		} catch(UnsupportedFlavorException ufe) {
			// Someone else has dropped our stuff, fail the drop
			failedAction();
		} catch(IOException ioe) {
			// Member shouldn't get lost but the data in it might have been trashed
			failedAction();
		}
	}
	
	/**
	 * Set the appr cursor
	 */
	public void dropActionChanged(DragSourceDragEvent event) {
		event.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);		
	}

	/**
	 * Report the failure back to the completion action
	 */
	private void failedAction() {
		if(action != null) {
			action.failComplete(origin);
		}
	}
}
