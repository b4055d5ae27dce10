/*
 * Shows toolbar entries as a single-selection JTree whose root comes from createNodes, and lets
 * the user reorder tools by dragging them. valueChanged keeps selectedTreePath and selectedNode in
 * step with the selection, and the drag and drop code reads that state rather than the pointer
 * position. Dragging starts from the selected node, and dragOver and drop both apply
 * testDropTarget. drop then edits the tree model and the backing ToolBarFile or group ToolInfo
 * together, writes the file, and reports a MoveAction to the ToolBarTree. Right-clicking opens the
 * node's own popup, and tooltips describe the node under the mouse.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableTreeInfo;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.translation.Translation;

import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class ToolBarListTree extends JTree 
									implements MouseListener, TreeSelectionListener,
									  DragGestureListener,DropTargetListener,
									  DragSourceListener, PrintableContainer {
		
	/**
	 * Lead path of the current selection, set only by valueChanged; testDropTarget treats it as
	 * the source of a drag.
	 */
	protected TreePath selectedTreePath = null;
	/**
	 * Node at the end of selectedTreePath, or null when nothing is selected; both the drag start
	 * and the drop take the moved node from here.
	 */
	protected ToolbarTreeNode selectedNode = null;
	protected boolean local = false;
	protected ToolBarTree toolbartree = null;
	/**
	 * Default DragSource, kept so that dragGestureRecognized can start the drag with this tree as
	 * listener.
	 */
	private DragSource dragSource = null;
	
	/**
	 * Setup order matters: single selection lets valueChanged track exactly one node, the model is
	 * built from createNodes, and this object registers itself as mouse, selection, drag-gesture
	 * and drop listener so the handlers below receive events.
	 */
	public ToolBarListTree(ToolBarTree toolbar,boolean localtree) {
		local = localtree;
		toolbartree = toolbar;
		setDragEnabled(true);		
		getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);		
		setModel(new DefaultTreeModel(createNodes()));	
		putClientProperty("JTree.lineStyle","Angled");			
		addMouseListener(this);
		addTreeSelectionListener(this);
		dragSource = DragSource.getDefaultDragSource();	
		DragGestureRecognizer dgr =
		dragSource.createDefaultDragGestureRecognizer(this,DnDConstants.ACTION_COPY_OR_MOVE,this);
		// drop both copy or move.
		int newAction = dgr.getSourceActions() & (~4);
		dgr.setSourceActions(newAction);
		// Creating the DropTarget with this tree as listener is what routes dragOver and drop
		// events here; the object itself need not be kept.
		new DropTarget(this,this);
		setRowHeight(20);
		setCellRenderer(new ToolbarTreeCellRenderer());
		// A non-null tip registers the tree with the ToolTipManager, so the getToolTipText
		// override below is called for each pointer position.
		setToolTipText("");
   }
	
    /**
     * Runs inside the constructor, before any subclass field initializers, so overrides must not
     * depend on subclass fields; this base version yields a bare root.
     */
    protected DefaultMutableTreeNode createNodes() {
    	return new DefaultMutableTreeNode("root");
    }
    
    public ToolbarTreeNode getSelectedNode() {
    	return selectedNode;
    }

    public void setSelectedNode(ToolbarTreeNode node) {
    	selectedNode=node;
    }
            
    public void mouseEntered(MouseEvent e){}
    
    public void mouseExited(MouseEvent e) {}
    
    /**
     * Popup triggers are checked on both press and release because platforms differ on which of
     * the two reports isPopupTrigger.
     */
    public void mousePressed(MouseEvent e) {
    	checkPopup(e);
   	}
  	
    
    public void mouseReleased(MouseEvent e) {    	
    	checkPopup(e);
    }
        	    
    public void mouseClicked(MouseEvent e) {       	
    }
    
	// popup trigger (mouse right button)
	private void checkPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {                	        
			TreePath path = getPathForLocation(e.getX(),e.getY());
			if (path!=null) {        			
				// The row is selected first so that selectedNode matches the node whose popup
				// opens; the popup is placed at the row's right edge (r.x+r.width), level with its
				// top.
				setSelectionPath(path);				
				Object node = path.getLastPathComponent();
				Rectangle r = getPathBounds(path);
				if (node instanceof ToolbarTreeNode) { 
					((ToolbarTreeNode)node).showPopup(this,r.x+r.width,r.y);
				}	
			}        			
		}
	}
	                


   // the following are DnD related

   // start dragging
   public void dragGestureRecognized(DragGestureEvent event) {
   	// The dragged node is the selected one, not the node under the gesture; with nothing selected,
   	// no drag starts.
   	ToolbarTreeNode node = getSelectedNode();
   	if (node!=null) {
   		// toolbarfiles are not movable
   		if (!(node instanceof ToolBarNode)) {
		    // The drag begins with a no-drop cursor of the move or copy kind, chosen by the
		    // gesture's action; the node itself is handed to startDrag as the Transferable.
		    Cursor cursor = DragSource.DefaultCopyNoDrop;
	    	int action = event.getDragAction(); 
			if(action == DnDConstants.ACTION_MOVE)
				cursor = DragSource.DefaultMoveNoDrop;
			dragSource.startDrag (event, cursor, node, this);
   		}
   	}
   }

    
   // dragging ends
   public void dragDropEnd(DragSourceDropEvent event) { }
    
    public void dragEnter(DragSourceDragEvent event) { }

    public void dragOver(DragSourceDragEvent event) { }

    public void dropActionChanged (DragSourceDragEvent event) { }
	
    public void dragExit(DragSourceEvent event) {    }

    // dropping... update the nodes.
    public void drop(DropTargetDropEvent event) { 
	    // A drop is accepted only as a move between siblings: the source and the target must share
	    // a non-null parent, and the target must be a wizard, group or separator node.
	    Object newObj = null; 
	    try {    	  
	        Transferable tr = event.getTransferable(); 
	    
	        // Data without TOOL_INFO_FLAVOR is refused before the location is examined.
	        if (!tr.isDataFlavorSupported(ToolbarTreeNode.TOOL_INFO_FLAVOR)) {
	        	event.rejectDrop();
	        } else {
				Point location = event.getLocation();
				TreePath path = getPathForLocation(location.x,location.y);
	
				
	
	        	// Repeats the dragOver check, which also rejects a null path, so the
	        	// getLastPathComponent call below never sees one.
	        	if (testDropTarget(path,selectedTreePath) != null) {
	        		event.rejectDrop();
	        	} else { 
		        	ToolInfo info = 
		        		(ToolInfo) tr.getTransferData(ToolbarTreeNode.TOOL_INFO_FLAVOR);
	
		        	// The moved node is taken from the selection, the same node
		        	// dragGestureRecognized used as the drag source.
		        	ToolbarTreeNode node = getSelectedNode();
	
				 	ToolbarTreeNode target = (ToolbarTreeNode) path.getLastPathComponent();
					ToolbarTreeNode targetParent = null;
					ToolbarTreeNode nodeParent = null;
														               
					boolean move = (event.getDropAction() == DnDConstants.ACTION_MOVE);
	                DefaultTreeModel model = (DefaultTreeModel) getModel();
					
					if (node!= null) 
						nodeParent = (ToolbarTreeNode) node.getParent();
					if (target != null)
						targetParent = (ToolbarTreeNode) target.getParent();
	        		try {
		                if (move) {
							if (nodeParent != null && nodeParent== targetParent && (
								(target instanceof WizardNode)||
								(target instanceof WizardGroupNode)||
								(target instanceof SeparatorNode)
							)) {	
								// move inside a toolbar?
								if (nodeParent instanceof ToolBarNode ) {
									// Toolbar-level move: the entry is removed from the
									// ToolBarFile by alias name, then reinserted at the target's
									// index, which is read after the tree removal.
									ToolBarFile toolbar = 
										((ToolBarNode) nodeParent).getToolbarFileInfo();
									if (toolbar != null) {
										// first, remove it by name									
										toolbar.removeByName(info.getAliasWizardName());						
										// do it in the tree
										nodeParent.remove(node);
										model.reload(nodeParent);					
										// now, add it to its new location.
										int index = nodeParent.getIndex(target);
										if (node instanceof SeparatorNode) {
											// For a separator, a fresh ToolInfo of separator type
											// is written to the file instead of the transferred
											// data.
											ToolInfo newinfo = new ToolInfo();
											// separator type
											newinfo.setType(2);
											toolbar.addByIndex(newinfo,index);	
										} else {
											toolbar.addByIndex(info,index);
										}
										nodeParent.insert(node,index);
										model.reload(nodeParent);
										// The file is written once the file's tool list and the
										// tree both hold the new order; MoveAction then reports
										// the move to the ToolBarTree.
										toolbar.writeFile();
										// notify the toolbar tree of the move.
										new MoveAction(node).actionIssued(this);	
									}							
								} else if (nodeParent instanceof WizardGroupNode) {									
									// Group-level move: the group's parent is cast to ToolBarNode,
									// and the order is kept in the group ToolInfo's wizard list
									// rather than in the file's tool list.
									ToolBarFile toolbar = 
										((ToolBarNode) nodeParent.getParent()).getToolbarFileInfo();								
									if (toolbar != null) {													
										// The wizard list is addressed by child index, so the list
										// and the node's children must stay in the same order;
										// removal uses the index from before the node leaves the
										// tree.
										int index = nodeParent.getIndex(node);
										// make sure we remove it from the right location
										ToolInfo groupinfo = (ToolInfo) nodeParent.getUserObject();
										if (groupinfo.removeWizardFromList(index)) {
											// do it in the tree
											nodeParent.remove(node);
											model.reload(nodeParent);
											index = nodeParent.getIndex(target);
											// Same before-target placement as at the toolbar
											// level, since the index is again read after removal.
											if (node instanceof SeparatorNode) {
												groupinfo.addToWizardListByIndex("",index);
											} else {
												groupinfo.addToWizardListByIndex(
													info.getAliasWizardName(),index);
											}
											nodeParent.insert(node,index);	
											model.reload(nodeParent);
										}
										toolbar.writeFile();
										// notify the toolbar tree of the move.
										new MoveAction(node).actionIssued(this);
									}				
								}		    			
		    			
								event.acceptDrop(DnDConstants.ACTION_MOVE);
							} else  {
								event.rejectDrop();
							}
						} else {
							
							// Any drop action other than a move, such as a copy, is refused here.
							event.rejectDrop();
						}		
					} catch (IllegalStateException e) {

						// move not allowed??
						event.rejectDrop();
					}				
					event.getDropTargetContext().dropComplete(true);
	       		}
			}	
	    } catch (IOException e) 
	        {	                                   
	        // A failure to read the transferred data rejects the drop.
	        event.rejectDrop(); 
	    } catch (UnsupportedFlavorException e) {
    	    event.rejectDrop();
	    } 
    }

	public void dragEnter(DropTargetDragEvent event) { }            

    public void dragExit(DropTargetEvent event) { }

    /**
     * Returns null when the drop is allowed, otherwise a message naming the class and the first
     * failed rule. The checks run in order, so a null destination stops before destination.equals
     * is reached.
     */
    private String testDropTarget(TreePath destination, TreePath dropper) {
        String error = null;
        boolean toRoot = (destination == null); // No destination path under the drop point   
        
        if (toRoot) {
            error = getClass() + " : Invalid drop location.";
        }
        if (error == null && destination.equals(dropper)) {
            error = getClass() + " : Destination cannot be same as source";
        }
        // With no selection (dropper null), the toolbar-file check is skipped and only the
        // destination rules apply.
        if (error == null && dropper != null 
        		&& (dropper.getLastPathComponent() instanceof ToolBarNode)
        ) {
            error = getClass() + " : Can not move toolbar file"; 
        }
        return error;        
    }    

    /**
     * Gives live feedback during the drag using the same rules that drop applies, and offers only
     * a move.
     */
    public void dragOver(DropTargetDragEvent event) { 
        // Get drop location info.
        Point location = event.getLocation();

        TreePath destinationPath = getPathForLocation(location.x, location.y);

		if (testDropTarget(destinationPath, selectedTreePath) == null) {
            event.acceptDrag(DnDConstants.ACTION_MOVE);
        } else {
			event.rejectDrag();
        }
    }
    
    public void dropActionChanged(DropTargetDragEvent event) { }

    public void valueChanged(TreeSelectionEvent event) {
    	// Under single selection the lead path is the one selected path; a cleared selection
    	// resets both fields to null.
    	selectedTreePath = event.getNewLeadSelectionPath();
    	if (selectedTreePath == null) {
    		selectedNode = null;
    	} else { 	
			selectedNode = (ToolbarTreeNode) selectedTreePath.getLastPathComponent();
    	}
    }		
    
    /**
     * Builds the tip for the node under the pointer; empty space and other node types fall back to
     * the default text, and every result is passed through Translation.translate.
     */
    public String getToolTipText(MouseEvent event) {
    	TreePath path = getPathForLocation(event.getX(),event.getY());
		String tip = super.getToolTipText(event);
		if (path != null) {
			ToolbarTreeNode node = (ToolbarTreeNode) path.getLastPathComponent();
			if (node instanceof WizardNode) {		
				ToolInfo wizard = (ToolInfo) node.getUserObject();
				
				// A wizard with a key binding shows its display name, then the key-stroke text in
				// parentheses and a trailing space; without a binding, its flyby help is shown.
				String keys = FunctionKeyMapping.getKeyStrokeString(wizard.getKeyMap());
				if (keys!=null&& keys.length()>0) {
					tip = 	wizard.getDisplayName()
							+ "" + " (" 
							+ FunctionKeyMapping.getKeyStrokeString(wizard.getKeyMap())
							+ ") ";
					
				} else {
					tip = wizard.getFlybyHelp();
				}
			} else if (node instanceof WizardGroupNode) {	
				ToolInfo groupinfo = (ToolInfo) node.getUserObject();
				// The group's parent is cast to ToolBarNode, and the tip is built only when both
				// the group's ToolInfo and the toolbar file exist.
				ToolBarFile toolbar = ((ToolBarNode) node.getParent()).getToolbarFileInfo();
				if (groupinfo != null && toolbar != null) {
					tip = ToolInfo.constructWizardList(toolbar,groupinfo);
				}
			} else if (node instanceof SeparatorNode) {
				tip = "$<separator:u>";
			}
		}	
		return Translation.translate(tip);
		
	}       
	
	/**
	 * Horizontal position handed to the print info; this base version returns 0 and subclasses can
	 * override it.
	 */
	protected int getXLocation() {
		return 0;	
	}
	
	/**
	 * Describes the tree for printing through PrintableTreeInfo, with x taken from getXLocation
	 * and the other numeric arguments fixed.
	 */
	public PrintableContainerInfo getPrintableContainerInfo(LayoutManager m) {
		return new PrintableTreeInfo(
			getXLocation(),
			0,
			1,
			1,
			10,
			this
     	);
	}
}
