/*
 * Builds the OV request that moves an item between a source and a destination. Nothing is written
 * unless a transfer type has been set, and setTransferType accepts only the three string
 * constants. Once a type is set, the remove-title flag is written, followed by each source and
 * destination field that is not null. The source copy starts as "1", both at construction and
 * after reset, so IS is sent by default. clone and equals cover the superclass state plus every
 * field.
 */
package com.velsanix.hatwrapper.item.transfer;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * The OV HAT is the TransferItemB HAT.
 * Its access key is OV and it class name is
 * TransferItemB.
 *
 */
public class TransferItemB extends Transaction {

	/**
	 * These three strings are the only values setTransferType accepts for transferType.
	 */
	public static final String COPY_TRANSFER = "COPY";
	public static final String CALL_TRANSFER = "CALL";
	public static final String TITLE_TRANSFER = "TITLE";
	
	private String srcItemID = null;
	private String srcCopy = "1";
	private String srcCallNumber = null;
	private String srcCatalogFlexibleKey = null;
	private String destItemID = null;
	private String destCallNumber = null;
	private String destCatalogFlexibleKey = null;
	private String transferType = null;
	/**
	 * Null until setRemoveTitle is called or after reset.
	 */
	private Flag removeTitle = null;

	public TransferItemB() {
		this(null, "OV");
	}

	/**
	 * constructor 
	 */
	public TransferItemB(StackSpace space, String ks) {		
		super(space, ks, "OV", 3);

	}


	/**
	 * Adds info to the request. 
	 */
	protected void addToRequest(Request request) {
		// With no transfer type, the request gets none of this object's nodes, whatever the other
		// fields hold.
		if(transferType != null) {
			request.addNode("N0",transferType);
			// Unlike the string fields below, this flag is sent whenever a type is set, without a
			// null check.
			request.addNode("NO", removeTitle);
			if(srcItemID != null) {
				request.addNode("NQ", srcItemID);			
			}
			// Sent by default because srcCopy starts as "1"; it is omitted only if it has been set
			// to null.
			if(srcCopy != null) {
				request.addNode("IS",srcCopy);
			}
			if(srcCallNumber != null) {
				request.addNode("IQ",srcCallNumber);
			}
			if(srcCatalogFlexibleKey != null) {
				request.addNode("IU",srcCatalogFlexibleKey);
			}			
			if(destItemID != null) {			
				request.addNode("NR",destItemID);
			}
			if(destCallNumber != null) {
				request.addNode("nP",destCallNumber);
			}
			if(destCatalogFlexibleKey != null) {
				request.addNode("nO",destCatalogFlexibleKey);
			}
		}
	}

	/**
	 * Restores the same values as the field initialisers, including "1" for the source copy.
	 */
	public void reset() {
		srcItemID = null;
		srcCopy = "1";
		srcCallNumber = null;
		srcCatalogFlexibleKey = null;
		destItemID = null;
		destCallNumber = null;
		destCatalogFlexibleKey = null;
		transferType = null;
		removeTitle = null;
	}

	/**
	 * Clone operator only clones this class.
	 */
	public Object clone() {
		// The strings are passed to the setters as they are, and the same Flag object ends up in
		// both instances.
		TransferItemB transfer = (TransferItemB) super.clone();

		transfer.setSrcItemID(getSrcItemID());
		transfer.setSrcCopy(getSrcCopy());
		transfer.setSrcCallNumber(getSrcCallNumber());
		transfer.setSrcCatalogFlexibleKey(getSrcCatalogFlexibleKey());
		transfer.setDestItemID(getDestItemID());
		transfer.setDestCallNumber(getDestCallNumber());
		transfer.setDestCatalogFlexibleKey(getDestCatalogFlexibleKey());
		// copied directly, since the setter rejects an unset (null) type
		transfer.transferType = getTransferType();
		transfer.setRemoveTitle(getRemoveTitle());
		return transfer;
	}

	/**
	 * Equals operator only compares itself. 
	 */
	public boolean equals(Object otherObject) {
		// super.equals must agree, and then all nine fields must match; nulls are compared safely
		// through Utils.equals and the null check on removeTitle.
		if (otherObject == null || !(otherObject instanceof TransferItemB))
			return false;

		TransferItemB other = (TransferItemB)otherObject;

		return super.equals(otherObject) && 
		Utils.equals(srcItemID, other.srcItemID) && 
		Utils.equals(srcCopy, other.srcCopy)&& 
		Utils.equals(srcCallNumber, other.srcCallNumber)&& 
		Utils.equals(srcCatalogFlexibleKey, other.srcCatalogFlexibleKey) &&
		Utils.equals(destItemID, other.destItemID)&& 
		Utils.equals(destCallNumber, other.destCallNumber)&& 
		Utils.equals(destCatalogFlexibleKey, other.destCatalogFlexibleKey)&& 
		Utils.equals(transferType, other.transferType)&& 
		(removeTitle == null ? other.removeTitle == null : removeTitle.equals(other.removeTitle));
	}

	public String getDestCatalogFlexibleKey() {
		return destCatalogFlexibleKey;
	}
	public String getDestItemID() {
		return destItemID;
	}
	public Flag getRemoveTitle() {
		return removeTitle;
	}
	public String getSrcCallNumber() {
		return srcCallNumber;
	}
	public String getSrcCatalogFlexibleKey() {
		return srcCatalogFlexibleKey;
	}
	public String getSrcCopy() {
		return srcCopy;
	}
	public String getSrcItemID() {
		return srcItemID;
	}
	public String getTransferType() {
		return transferType;
	}
	public void setDestCatalogFlexibleKey(String destCatalogFlexibleKey) {
		this.destCatalogFlexibleKey = destCatalogFlexibleKey;
	}
	public String getDestCallNumber() {
		return destCallNumber;
	}
	public void setDestItemID(String destItemID) {
		this.destItemID = destItemID;
	}
	public void setDestCallNumber(String destCallNumber) {
		this.destCallNumber = destCallNumber;
	}
	public void setRemoveTitle(Flag removeTitle) {
		this.removeTitle = removeTitle;
	}
	public void setSrcCallNumber(String srcCallNumber) {
		this.srcCallNumber = srcCallNumber;
	}
	public void setSrcCatalogFlexibleKey(String srcCatalogFlexibleKey) {
		this.srcCatalogFlexibleKey = srcCatalogFlexibleKey;
	}
	public void setSrcCopy(String srcCopy) {
		this.srcCopy = srcCopy;
	}
	public void setSrcItemID(String srcItemID) {
		this.srcItemID = srcItemID;
	}

	/**
	 * Restricted to string constants.
	 * @param string
	 */
	public void setTransferType(String string) {
		// The comparison is case-sensitive, so "copy" is rejected. A null argument throws
		// NullPointerException from string.equals, and any other string throws
		// IllegalArgumentException, leaving transferType unchanged.
		if(string.equals(COPY_TRANSFER) ||
				string.equals(CALL_TRANSFER) ||
				string.equals(TITLE_TRANSFER) ) {
			transferType = string;		
		} else {
			throw new IllegalArgumentException();
		}
	}
}
