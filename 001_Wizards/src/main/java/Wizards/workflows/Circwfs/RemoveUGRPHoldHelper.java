package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeCheckBoxNode;
import com.velsanix.platform.wizard.ActionObject;

import java.util.ArrayList;

/**
 * This class displays a tree structure which allows a graphical listing of
 * holds.  The tree provides check boxes so the user can select which holds
 * they want to remove.  This helper passes back to the calling state the
 * selected holds for future removal.
 *
 */
public class RemoveUGRPHoldHelper
    extends UGRPTreeHelper
{
	
	/**
	 * Owned by the caller. Selected holds are appended to it; existing entries are never cleared
	 * here.
	 */
	private ArrayList holdsToRemove;
	/**
	 * Matches tree nodes carrying an "HH" code; used to enable Remove.
	 */
	private NodeTypeExists holdNodeExists = new NodeTypeExists("HH");
	
    // Data codes to clear before removing holds
    static final String[] codesToClearBeforeRemove = { "HB",
								                       "HD",
								                       "HI",
								                       "IL",
								                       "HJ",
								                       "IS",
								                       "NQ",
                                                       "IQ",
                                                       "IL" };    
    
    
    public RemoveUGRPHoldHelper(ArrayList holdsToRemove, INewUser thisUser)
    {
        // Here we just make sure the thisUser value is set
        super( true, 2, thisUser );
        this.holdsToRemove = holdsToRemove;
    }

    
    /**
     * Builds the Tree and User Info portions of the helper.
     * Builds the buttons on the screen.
     */
    protected void startState()
    {
        super.startState();
    }
    
    
    /**
     * Adds the action buttons available from this helper.
     */
    protected void addButtons()
    {
        addNextStep( 10007, "$<nsbutton_remove:u>" );
        addNextStep( 10015 , "$<lookup_another_user_group_button>" );
        addNextStep( 1, "$<nsbutton_ret_srchlist>" );
        addNextStep( 10008, "$<nsbutton_cancel:u>" );
        
        setDefaultButton( 10007 );
	    setDismissButton( 10008 );
	    
	    updateButtons();
	}

    
    /**
     * This method allows the helper to add additional data to it's 
     * base display information
     */
    protected void displayNodeInfo()
    {
		displayCheckBoxNodeInfo( "UO", "IB", "LD", "AA" );
    }

    
    /**
     * Here we take all of the selected items, and pass them back to the calling
     * state and then close
     */
    protected void setupHoldsForRemoval()
    {

    	// Initial capacity only; the list grows past 10 as needed.
    	ArrayList holds = new ArrayList( 10 );
    	
    	ArrayList selectedNodes = getSelectedNodes();
    	
    	// If there are no nodes selected, then we post an error message
    	if ( selectedNodes.isEmpty() )
		{
    		// Returns without closing, so the user can select holds and try again.
    		displayExceptionMessage( 16207 );
			refreshScreen();
			return;
		}
    	
    	for ( int iCtr = 0; iCtr < selectedNodes.size(); iCtr ++ )
    	{
    		ListTreeCheckBoxNode treeNode = (ListTreeCheckBoxNode)selectedNodes.get( iCtr );
    		this.setCurrentNode( treeNode );
    		DataList holdNode = this.getCurrentNodeData();
    		// Make sure this node is for a hold
    		if ( getEntryData( holdNode, "HH" ) != null )
    		{
    			// Each hold records its parent node's text in "UO" for the removal step.
    			setEntryData( holdNode, "UO", treeNode.getParent().toString() );
    			holds.add( holdNode );
    		}
    	}
    	
    	// Only entries with "HH" are added. If every selected node lacks it, the helper still
    	// closes with nothing added.
    	holdsToRemove.addAll( holds );
    	
    	// Now we close this state
		close();
    }
  
    
    protected void displayUserRecords( boolean bHoldAlreadyChanged, String holdRecall, String holdRemove, String holdCancel )
    {
    	//Here we display the user information for the selected item hold
    	Object object = null;
    	// Passes the current node to the overload that takes a node.
    	displayUserRecords( bHoldAlreadyChanged, (ListTreeCheckBoxNode)getCurrentNode(), holdRecall, holdRemove, holdCancel );    	
    }
    
    
  
    /**
     * Adds the child nodes of the tree.
     */
    public void addChildren()
    {
		addChildren( "LA", "UO", "UG" );
    }

    
    /**
     * This method updates the button states on the screen.  It should be 
     * called whenever the displayed values on the screen change.
     */
    protected void updateButtons()
    {

    	// First we check whether a hold node exists on the tree
    	
    	if ( selectNodeFromTree( holdNodeExists ) == null )
        {
            // Remove is usable only while the tree contains at least one hold node. Base button
            // updates follow.
            setNextStepEditable( 10007, false );
         }
        else
        {
            setNextStepEditable( 10007, true );
        }
    	
        super.updateButtons();
    }

    
    /**
     * This method returns whether the node type is an item hold (false), or an info record or spacer (true)
     */
    protected boolean getNodeType()
    {
		// Always true in this helper.
		return true;
    }

    
    /**
     * Here we set functionality for the next step buttons on the screen.  Buttons
     * not handled here are passed to the base class.
     */
    protected void handleNextStepButtons(ActionObject action)
    {
		switch (getNextStepActionId(action))
		{
		    // Only Remove is handled here; every other button goes to the base class.
		    case 10007 :
				this.setupHoldsForRemoval();
		    	break;
		    	
			default: // Process the default action
				super.handleNextStepButtons(action);
				break;
		}
    }
    
    /**
     * This method sets the DG field to Y.
     */
    protected void setDisplayCode()
    {
    	setSimpleData("DG", "Y");
    }
    
}
