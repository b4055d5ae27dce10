/*
 * Starts a move drag from an OrderSensitiveTable. When the gesture allows a move, the row under
 * the drag origin is looked up in the table's ListTableModel, wrapped in a DataListTransferable
 * and handed to the table's own drag source listener. If the drag cannot start, the optional
 * ReorderCompletionAction is told which row failed.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;

/**
 * Start the drag and drop
 */
public class TableDragGestureListener implements DragGestureListener  {
	private OrderSensitiveTable table = null;
	private ReorderCompletionAction action = null;

	
	/**
	 * The Constructor
	 */
	public TableDragGestureListener(OrderSensitiveTable table, ReorderCompletionAction action)
	{
		this.table = table;
		this.action = action;
	}


	/**
	 * Start the drag
	 */
	public void dragGestureRecognized(DragGestureEvent event) {
		// Copy and link gestures start no drag at all.
		if ((event.getDragAction() & DnDConstants.ACTION_MOVE) != 0) {
			DataList source;
						
			// Get a selection if there is one
			ListTableModel model = (ListTableModel)table.getModel();
			Point p = event.getDragOrigin();
			int row = table.rowAtPoint(p);
			source = model.getSelectedEntry(row);
			
			// Encapsulate the data and start the drag
			DataList drag = source;
			DataListTransferable trans = new DataListTransferable(drag);
			try {
				event.startDrag(DragSource.DefaultMoveNoDrop, trans, table.getDragSourceListener());
			} catch (InvalidDnDOperationException dnde) {
			
				// The completion action is optional, since the constructor accepts null.
				if(action != null) {
					action.failComplete(row);
				}
			}
		}
	}

}
