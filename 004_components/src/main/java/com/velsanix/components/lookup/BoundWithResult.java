package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.adapters.BoundWithLinkInfo;
import com.velsanix.hatwrapper.adapters.EditItemBoundWithAdapter;

/**
 * Data class to contain the result of a bound-with transaction, which
 * contains the EditItemBoundWithAdapter response object or the exception
 * raised by the transaction
 */
public class BoundWithResult
{
    /**
     * Bind transaction made to bind at least one selected call number to a parent 
     */
    public static final int TYPE_BIND = 0;
    
    /**
     * unBind bind transaction made to remove bindng between at least one selected 
     * call number and its current (identical) parent 
     */
    public static final int TYPE_UNBIND = 1;

    /**
     * Modifying is a combination of the unbind and bind operations
     */
    public static final int TYPE_MODIFYBIND = 2;
    
    /*
     * Type of operation done
     */
    private int type = TYPE_BIND;
    
    /*
     * Child tree node of the relationship
     */
    private BoundWithTreeNode boundWithChildNode = null;
    
    /*
     * Parent tree node of the relationship
     */
    private BoundWithTreeNode boundWithParentNode = null;
    
    /*
     * Link to the previous parent
     */
    private BoundWithLinkInfo linkToOldParent = null;
    
    /**
     * Call number for this BW relationship
     */
    private String childCallNumber = null;

    /** 
     * Library for this BW relationship
     */
    private String library = null;

    /**
     * The adapter object which holds the resultant status of the transation
     * and bwlinkinfo object containing information about the result of the 
     * operation
     */
    private EditItemBoundWithAdapter adapter = null;

    /**
     * This is set only by the failure constructor. Results made that way have a null adapter,
     * nodes and link.
     */
    private HatWrapperException exception = null;
    
    
    /**
     * This is the success constructor. exception stays null, so adapter must be non-null for
     * isSuccess to work.
     */
    public BoundWithResult( String _childCallNumber, String _library, EditItemBoundWithAdapter _adapter, BoundWithTreeNode _boundWithChildNode,
            BoundWithTreeNode _boundWithParentNode, BoundWithLinkInfo _linkToOldParent, int _type )
    {
        type = _type;
        childCallNumber = _childCallNumber;
        library = _library;
        adapter = _adapter;
        boundWithChildNode = _boundWithChildNode;
        boundWithParentNode = _boundWithParentNode;
        linkToOldParent = _linkToOldParent;
    }
    
    /**
     * This is the failure constructor. The adapter, tree nodes and old parent link stay null.
     */
    public BoundWithResult( String _childCallNumber, String _library, HatWrapperException _exception, 
             int _type )
    {
        type = _type;
        childCallNumber = _childCallNumber;
        library = _library;
        exception = _exception;
    }
    
    /**
     * Checks whether this result indicates success.
     *
     * @return <code>true</code> if no exception was raised and the adapter
     *   status matches the operation type, <code>false</code> otherwise
     */
    public boolean isSuccess()
    {
        boolean success = false;
        if ( exception == null )
        {
            // Bind and modify count as successful when getCallBoundWith() is -1. Unbind counts as
            // successful only when it is 0.
            if ( type != TYPE_UNBIND )
            {
                success = adapter.getCallBoundWith() == -1;
            }
            else
            {
                success = adapter.getCallBoundWith() == 0;
            }
        }
        return success;
    }

    /**
     * Returns the error description.
     *
     * @return the error description, or an empty string if an exception was
     * not raised
     */
    public String getErrorDescription()
    {
        String description = "";
        if ( exception != null )
        {
            // The exception message is returned as is, even if it is null.
            description = exception.getMessage();
        }

        return description;
    }
    
    /**
     * Returns the type
     *
     * @return the type 
     */
    public int getType()
    {
        return type;
    }

    /**
     * Returns the childCallNumber
     *
     * @return the childCallNumber
     */
    public String getCallNumber()
    {
        return childCallNumber;
    }

    /**
     * Returns the library
     *
     * @return the library
     */
    public String getLibrary()
    {
        return library;
    }

    /**
     * Returns the childCallNumber+library
     *
     * @return the key
     */
    public String getKey()
    {
        // The parts are joined with no separator, so "AB" + "C" and "A" + "BC" both give "ABC". A
        // null part becomes the text "null".
        return childCallNumber+library;
    }
    
    /**
     * Returns the boundWithChildnode
     *
     * @return the boundWithChildnode or null
     */
    public BoundWithTreeNode getBoundWithChildNode()
    {
        return boundWithChildNode;
    }
    
    /**
     * Returns the boundWithParentnode
     *
     * @return the boundWithParentnode or null
     */
    public BoundWithTreeNode getBoundWithParentNode()
    {
        return boundWithParentNode;
    }
    
    /**
     * Returns the linkToOldParent
     *
     * @return the linkToOldParent or null
     */
    public BoundWithLinkInfo getLinkToOldParent()
    {
        return linkToOldParent;
    }
    
        
        /**
     * Returns the adapter, which holds the bwLinkInfo result of the operation
     *
     * @return the adapter
     */
    public EditItemBoundWithAdapter getAdapter()
    {
        return adapter;
    }

}
