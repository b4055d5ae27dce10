/*
 * Holds a call number together with the item ID and call number it is bound with, and adds each
 * one to a Request only when it is set. reset() clears all three, so a freshly reset transaction
 * adds no nodes. clone() copies the values through the setters, and equals compares them after an
 * exact class match.
 */
package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

public class EditItemBoundWith extends Transaction {
    /**
     * Inbound message fields (in order of appearance):
     * 'IO' is the session code used in/out bound to this Transaction
     * 		- Call Number [String]
     * 		- Bound With Item ID [String]
     * 		- Bound With Call Number [String]
     */
    private String callNumber;
    private String boundWithItemID=null;
    private String boundWithCallNumber=null;

    public EditItemBoundWith() {
        // Passes no diff space and IO as the session code.
        this(null, "IO");
    }

    public EditItemBoundWith(StackSpace diffSpace, String code) {
        super(diffSpace, code, null, 3);
    }

    @Override
    protected void addToRequest(final Request request) {
        // The nodes go out in the order IQ, JJ, JI; a null value, which the setters accept, leaves
        // its node out.
        if (callNumber != null) {
        	request.addNode("IQ", callNumber);
        }
        if (boundWithItemID != null) {
        	request.addNode("JJ", boundWithItemID);
        }
        if (boundWithCallNumber != null) {
        	request.addNode("JI", boundWithCallNumber);
        }
    }

    @Override
    public void reset() {
    	callNumber = null;
    	boundWithItemID = null;
    	boundWithCallNumber = null;
    }
    
    @Override
    public Object clone() {
    	// The three strings are copied into the clone through the public setters, so reassigning
    	// one on the clone later does not change the original.
    	EditItemBoundWith clone = (EditItemBoundWith) super.clone();
    	clone.setCallNumber(callNumber);
    	clone.setBoundWithItemID(boundWithItemID);
    	clone.setBoundWithCallNumber(boundWithCallNumber);
        return clone;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Exact class match, so a subclass instance never compares equal to this one.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        EditItemBoundWith editBoundWith = (EditItemBoundWith) obj;
        return (super.equals(obj)
                && Utils.equals(callNumber, editBoundWith.callNumber)
                && Utils.equals(boundWithItemID, editBoundWith.boundWithItemID)
                && Utils.equals(boundWithCallNumber, editBoundWith.boundWithCallNumber)
                );
    }

	public String getBoundWithCallNumber() {
		return boundWithCallNumber;
	}

	public String getBoundWithItemID() {
		return boundWithItemID;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setBoundWithCallNumber(String value) {
		this.boundWithCallNumber = value;
	}

	public void setBoundWithItemID(String value) {
		this.boundWithItemID = value;
	}

	public void setCallNumber(String value) {
		this.callNumber = value;
	}
}
