/*
 * Lets the user drag rows of a Table to reorder them. init registers this table as both a drag
 * source and a drop target, limited to move actions. The same ReorderCompletionAction is handed to
 * the gesture, source and drop listeners.
 */
package com.velsanix.platform.graphics;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

import javax.swing.table.TableModel;

/**
 * Subclass allows for the reordering of the rows by drag and drop.
 * The reordered rows are then taken from the data model.
 *
 */
public class OrderSensitiveTable extends Table
{
    private DragSource      dragSource;
    private DragGestureListener dgListener;
    private DragSourceListener  dsListener;
    private DropTarget      dropTarget;
    private DropTargetListener  dtListener;
	private ReorderCompletionAction action = null;
    
    
    /**
     * Unlike the four-argument constructor, this one does not call sortElements(false).
     */
    public OrderSensitiveTable(ReorderCompletionAction action)
    {
    	init(action);
    }
    
    public OrderSensitiveTable(ReorderCompletionAction action, TableModel tableModel, int rows, int columns)
    {
		super(tableModel, rows, columns);
		sortElements(false);
		init(action);
    }
    
    private void init(ReorderCompletionAction action)
    {
		this.action = action;
		dragSource = DragSource.getDefaultDragSource();
        
        // The drag is handled here; the drop is handled by a separate listener
        dgListener = new TableDragGestureListener(this, action);
        dsListener = new TableDragSourceListener(action);
        
        // Drags are recognized only for DnDConstants.ACTION_MOVE, not for copy or link.
        dragSource.createDefaultDragGestureRecognizer(this,
                                                      DnDConstants.ACTION_MOVE,
                                                      dgListener);
        // dsListener is not registered by this class and is only exposed through
        // getDragSourceListener.
        dtListener = new TableDropTargetListener(action);

        // Passing true makes the drop target active, so this table accepts move drops at once.
        dropTarget = new DropTarget(this, DnDConstants.ACTION_MOVE,
                                    dtListener, true);
    }
    public DragGestureListener getDragGestureListener()
    {
		return dgListener;    	
    }
    public DragSourceListener getDragSourceListener()
    {
		return dsListener;    	
    }
}
