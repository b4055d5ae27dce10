package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseOrgunitScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTree;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.FileLib;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 *  Wizard to browse the organization unit hierarchy.
 */
public class BrowseOrgunitWizard extends BrowseWizard 
{
    protected GadgetStateObject gadgetStart() 
    {
        return new BrowseOrgunitState();
    }
    

    /**
     * Class that implements only the active states for
     * the wizard.
     */
    protected class BrowseOrgunitState extends BrowseStartState implements KeyListener, MouseListener
    {
        // Directory holding the node icons
        private String iconsdir;          

        public BrowseOrgunitState() 
        {
            super();
        }


        public void drawBrowseScreen()
        {
            // This must be set before createTree, which builds every icon path from it.
            iconsdir = "Images/Icons";

            createTree();

            setScreenTitle("$<cmdcode_BO:c>");
            // The screen is given the tree, so createTree has to run first.
            screen = new BrowseOrgunitScreen( tree );
            drawScreen( screen, true );
        }


        protected int sendBrowseCommand()
        {
            return sendCommand("aB" );
        }


        /**
         * No browse-on field is set here. The subclasses set "EB" in initializeDatacodes.
         */
        protected int getInitialList()
        {
            return sendBrowseCommand();
        }


        /**
         * Left empty so no closest-match selection is made in the tree.
         */
        protected void selectClosestMatch()
        {
        }


        /**
         * Get the data that defines the 'name' of a found entry.
         */
        protected String getNameData( DataList browse_entry) 
        {
            // The name comes from "Pk", while the id and other data come from "Pq".
            return getEntryData( browse_entry, "Pk" );
        }


        /**
         * Get the data that defines the 'id' of a found entry.
         */
        protected String getIdData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "Pq" );
        }


        /**
         * Get any additional data that might also be part of the 'item returned'.
         */
        protected String getOtherData( DataList browse_entry) 
        {
            return getEntryData( browse_entry, "Pq" );
        }


        protected String[] getEntrycodes()
        {
            return BrowseOrgunitScreen.entrycodes;
        }


        protected String getResultListcode()
        {
            return "lt";
        }


        /**
         * Create the Organization tree and it's nodes.
         */
        private void createTree()
        {
            //get the root node for the tree
            DataList rootentry = getListEntry( "la", 0 );

            tree = new ListTree( rootentry,
                                 "Pr", 
                                 FileLib.makeInstalledPath( iconsdir, getEntryData( rootentry, "fN" ) ) );

            tree.setScrollsOnExpand( true );
            tree.setExpandsSelectedPaths( true );
            tree.setCaching( true );

            tree.setRowHeight( 20 );
            // Selecting row 0 makes the root the current node, so addChildren attaches the first
            // "lb" entries under the root.
            tree.setSelectionRow( 0 );
            tree.addMouseListener( this );
            tree.addKeyListener( this );

            addChildren();
        }


        /**
         * Add 1st level child nodes to the current Parent Node
         */
        private void addChildren()
        {
            DataList obj;

            //attach the firstlevel children
            for ( int i=0 ; i < getListSize("lb") ; i++ )
            {
                obj = getListEntry("lb", i );
                addSubtree( obj, "Pr", FileLib.makeInstalledPath( iconsdir, getEntryData( obj, "fN" ) ) );
            }
            
            expandCurrentNode();
        }


        /**
         *  Get the node in the tree that is highlighted.
         * 
         * @return the node that is currently selected
         */
        protected ListTreeNode getCurrentNode() 
        {
            ListTreeNode node = null;

            if ( tree != null ) 
            {
                
                TreePath nodePath = tree.getSelectionPath();

                // With no selection, the first row is used. Null is returned only when there is no
                // tree or no row 0.
                if ( nodePath == null )
                    nodePath = tree.getPathForRow(0);

                if ( nodePath != null ) 
                    node = (ListTreeNode)nodePath.getLastPathComponent();
            }

            return node;
        }


        /**
         * Add a subtree to the Org tree. The highlighted node becomes the 
         * parent of the new node.
         * 
         * @param tree data that applies to the new node
         * @param display title of the node
         * @param icon image of the new node
         */
        protected void addSubtree( DataList tree, String display, String icon )
        {
            // The parameter "tree" hides the field, so the field is named through the outer class.
            // Nothing is added when there is no tree or no current node.
            if ( BrowseOrgunitWizard.this.tree != null )
            {
                ListTreeNode parent = getCurrentNode();

                if ( parent != null )
                {
                    ListTreeNode child = createNewNode( tree, display, icon );
                    // The new node is appended after the parent's existing children.
                    insertNodeInto( child, parent, parent.getChildCount() );
                }
            }
        }


        /**
         * Create a new node inside the Organizations tree.
         * 
         * @param tree data that applies to the node
         * @param display title of the node
         * @param icon image of the node
         * 
         * @return a new ListTreeNode
         */
        private ListTreeNode createNewNode( DataList tree, String display, String icon )
        {
            ListTreeNode child = new ListTreeNode( tree, display, icon, true );
            // New nodes are marked non-leaf so they can be expanded before their children are
            // fetched.
            child.setLeafNode(false);
            return child;
        }


        /**
         * Add a child node to the parent node.
         * 
         * @param child 
         * @param parent
         * @param position of the child node
         */
        private void insertNodeInto( ListTreeNode child, ListTreeNode parent, int position )
        {
            ((DefaultTreeModel)tree.getModel()).insertNodeInto( child, parent, position );
            // Marking the parent populated stops displayNode from fetching its children again.
            parent.setNodePopulated( true );
        }


        /**
         * Expand the current node in the tree to show the 
         * node's children.
         */
        protected void expandCurrentNode()
        {
            if ( tree != null ) 
            {
                TreePath nodePath = tree.getSelectionPath();

                // With no selection, the root row is expanded instead.
                if ( nodePath != null ) 
                    tree.expandPath( nodePath );
                else
                    tree.expandRow( 0 );
            }
        }


        /**
         * Display the selected node in the tree.
         * If the currently selected node does not have its
         * child nodes added as branches to it, then this method does this.
         */
        private void displayNode()
        {
            ListTreeNode node = getCurrentNode();
            
            // Children are fetched at most once per node. The node's "Pl" is sent, and the
            // returned "lb" entries are added only when the command returns 0.
            if(!(node.nodePopulated()))
            {
                // Find children of this current tree node.
                setSimpleData("Pl", getEntryData( node.getObject(), "Pl" ) );
                if( sendBrowseCommand() == 0 )
                    addChildren();
            }
        }

        
        /**
         * Overrides the superclass, because we have found
         * an Organization in the Tree. If the Organization is not
         * already in the selected list then we will add it there.
         */
        protected void addToSelectedTable()
        {
            // An organization already in the selected list is not added again, and the screen
            // refreshes only when something was added.
            DataList node = getCurrentNode().getObject();
            
            if ( !findEntryFromSelected(node) )
            {
                addEntryToSelected(node);
                refreshScreen();
            }
        }


        // KeyListener interface methods
        public void keyPressed(KeyEvent event) { }
        public void keyReleased(KeyEvent event) { }
        public void keyTyped(KeyEvent event) { }


        //MouseListener interface methods
        public void mouseClicked( MouseEvent event ) { }
        public void mouseEntered( MouseEvent event ) { }
        public void mouseExited( MouseEvent event ) { }


        public void mousePressed( MouseEvent event )
        {
                // getRowForLocation returns -1 when the press is not on a row, so presses on empty
                // space do nothing.
                if ( tree.getRowForLocation( event.getX(), event.getY() ) != -1 )
                {
                        //mouse button down, so display the node
                        displayNode();
                }
        }


        public void mouseReleased( MouseEvent event ) { }
    }

    /**
     * This is shared with the state class. It is null until drawBrowseScreen builds the tree.
     */
    protected ListTree tree;
}
