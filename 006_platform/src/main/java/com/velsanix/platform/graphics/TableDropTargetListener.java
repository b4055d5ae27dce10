package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Rectangle2D;

/**
 * DropTargetListener
 */
public class TableDropTargetListener implements DropTargetListener {
	
	/**
	 * Row under the cursor, clamped into the table. A drop moves the origin row here.
	 */
	private int lastRow = 0;

	private Rectangle2D cueLine = new Rectangle2D.Float();
	private Color colorCueLine;
	private Point lastPoint = new Point();

	private ReorderCompletionAction action = null;

	/**
	 * Selected row captured on dragEnter when the drag is acceptable. It is treated as the row
	 * being moved.
	 */
	private int origin = 0;
	
	/** 
	 * Constructor
	 * @param action 
	 */
	public TableDropTargetListener(ReorderCompletionAction action) {
		this.action = action;
		
		// An alpha of 64 out of 255 makes the cue line about a quarter opaque over the row.
		colorCueLine = new Color(
    		SystemColor.controlShadow.getRed(), 
    		SystemColor.controlShadow.getGreen(), 
    		SystemColor.controlShadow.getBlue(),
    		64);
	}


	/**
	 * Determine if our flavor is supported
	 */
	private boolean isDragFlavorSupported(DropTargetDragEvent event) {
		boolean dragSupported = false;
		if(event.isDataFlavorSupported(DataListTransferable.dataListFlavor)) {
			dragSupported = true;
		}
		return dragSupported; 
	}
	
	/**
	 * Determine and choose a drop flavor
	 */
	private DataFlavor chooseDropFlavor(DropTargetDropEvent event) {
		DataFlavor dropFlavor = null;
		dropFlavor  = DataListTransferable.dataListFlavor;
			
		return dropFlavor;
	}
	
	/**
	 * Can this drag be used, right target flavor and right action
	 */
	private boolean isDragOk(DropTargetDragEvent event) {
		boolean isOk = false;
		if(isDragFlavorSupported(event)) {
			if((event.getDropAction() & DnDConstants.ACTION_MOVE ) != 0) {
				isOk = true;
			}
		}
		return isOk;
	}


	/**
	 * Called upon the first cursor movement into the drop area
	 */
	public void dragEnter(DropTargetDragEvent event) {
		Point p = event.getLocation();
		Table table = (Table)event.getDropTargetContext().getComponent();
		lastRow = getCurrentRow(p, table);
		
		if(isDragOk(event)) {
			origin = table.getSelectedIndex();
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
	}


	/**
	 * Based on the point and table return the current row
	 */
	private static int getCurrentRow(Point p, Table table) {
		// rowAtPoint gives -1 outside any row, and that is clamped to 0. An empty table also
		// yields 0.
		int row = table.rowAtPoint(p);
		
		// Keep the row within the table
		if(row >= table.getRowCount()) {
			row = table.getRowCount() - 1;
		} else if(row < 0) {
			row = 0;
		}
		
		return row;
	}
	
	/**
	 * called when the cursor is moved within the drop area.
	 */
	public void dragOver(DropTargetDragEvent event) {

		Point p = event.getLocation();
		Table table = (Table)event.getDropTargetContext().getComponent();
		// The row is refreshed on every event, even when the cursor has not moved.
		lastRow = getCurrentRow(p, table);


		if(!p.equals(lastPoint)) {
			lastPoint = p;
			
			if(isDragOk(event)) {
				event.acceptDrag(event.getDropAction());	
				if(lastRow != origin) {
					// The previous cue line is erased by repainting its bounds before the new one
					// is drawn.
					Graphics2D g = (Graphics2D)table.getGraphics();

					// Blurp it out and put it back
					table.paintImmediately(cueLine.getBounds());
					Rectangle r = table.getCellRect(lastRow, 0, false);

					// Cue line just like a listbox but we have
					// to paint a little beyond the baseline to make sure
					// the 2 pixels are there.
					if(origin < lastRow) {
						// Moving down marks the bottom of the target row. With a row height of 20
						// at y 100, the line fills y 118 to 120.
						cueLine.setRect(0, r.y + table.getRowHeight() - 2, table.getWidth(), 2);
					} else {
						// Moving up marks the top edge of the target row.
						cueLine.setRect(0, r.y, table.getWidth(), 2);
					}
					g.setColor(colorCueLine);
					g.fill(cueLine);
					g.dispose();
				}
			} else {
				event.rejectDrag();
			}
		}

	}
	
	/**
	 * Re-check the drag when the drop action changes
	 */
	public void dropActionChanged(DropTargetDragEvent event) {
		 if (isDragOk(event) == false) {
			event.rejectDrag();
		 } else {
			event.acceptDrag(event.getDropAction());
		 }
	}	
	
	/**
	 * Called upon the curs mvd outside the drop area.
	 */
	public void dragExit(DropTargetEvent event) {

	}
	
	
	/**
	 * When the drop is done
	 */
	public void drop(DropTargetDropEvent event) {
		DataFlavor chosen = chooseDropFlavor(event);
		if(chosen != null) {
			if((event.getSourceActions() & DnDConstants.ACTION_MOVE) == 0) {
				event.rejectDrop();
			} else {
				try {
					DataList dataToInsert = null;
				
					Point p = event.getLocation();
					Table table = (Table)event.getDropTargetContext().getComponent();
					
					// The drop must be accepted before getTransferData is called.
					event.acceptDrop(DnDConstants.ACTION_MOVE);
					Transferable t = event.getTransferable();
					
					// Analyze the data flavor
					Object obj = t.getTransferData(chosen);
					
					// Check for null
					if(obj == null) {
						// A null payload is routed into the catch below, which completes the drop
						// as failed.
						throw new NullPointerException();
					}
					// A Velsanix Data Member List
					if(obj instanceof DataList) {
						dataToInsert = ((ListTableModel)table.getModel()).getSelectedEntry(lastRow);
						DataList dataMember = (DataList)obj;

						// Dropping on the origin row moves nothing but still completes
						// successfully.
						if(origin != lastRow) {
							table.moveRow(origin, lastRow);
							if(action != null) {
								action.successComplete(origin, lastRow);
							}
						}
						event.dropComplete(true);
					} else {
						event.dropComplete(false);
					}
				} catch(Throwable tr) {
					tr.printStackTrace();
					// Any failure here ends the drop unsuccessfully, and the drag source then
					// reports failComplete.
					event.dropComplete(false); 
				}
			}
		}
	}
	
}
