package com.velsanix.hatwrapper.authority.create;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * This class implements the HIP Hat Client transaction  -  
 * "ACTION hK" - Propose a NEW Authority Record to be added to the CATALOG 
 */
public class ProposeAuthority extends CreateAuthorityPartB {



	private ItemIdentifier itemIdentifier;
	private String tagNumber;
	private String tagIndicators;
	private String tagData;

	/**
	 * Constructs an empty Propose Authority object
	 */
	public ProposeAuthority() {
		
		this(null, "hK");
	}

	/**
	 * @param stackspace HatClient data object
	 * @param id transaction id such as hK
	 */
	public ProposeAuthority(StackSpace stackspace, String id) {

		super(stackspace, id);

		setResponseCodes("Im");
	}

	/**
	 * MFM:FD fd	-	Alternate Item Identifier data 
	 * 
	 * @param ii Alternate Item Identifier data; null is ignored
	 */

	public void setItemIdentifier(ItemIdentifier ii){

		// Null is ignored so that itemIdentifier stays non-null once reset has run. clone and
		// equals dereference it without checks.
		if (ii != null)
			itemIdentifier = ii;
	}

	/**
	 * MFM:FD fd	-	Alternate Item Identifier data 
	 */

	public ItemIdentifier getItemIdentifier(){

		return itemIdentifier;
	}

	/**
	 * NH	Bibliographic Tag Number
	 */

	public String getTagNumber() {
		return tagNumber;
	}

	/**
	 * NH	Bibliographic Tag Number
	 */

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}

	/**
	 * NH	Bibliographic Tag Number
	 */

	public void setTagNumber(SimpleData strTagNumber) {
		// strTagNumber must not be null because getData is called on it directly. The same holds
		// for the other SimpleData setters.
		this.tagNumber = strTagNumber.getData();
	}


	/**
	 * NG	Field Indicators
	 */

	public String getTagIndicators() {
		return tagIndicators;
	}

	/**
	 * NG	Field Indicators
	 */

	public void setTagIndicators(String tagIndicators) {
		this.tagIndicators = tagIndicators;
	}

	/**
	 * NG	Field Indicators
	 */

	public void setTagIndicators(SimpleData strTagIndicators) {
		this.tagIndicators = strTagIndicators.getData();
	}

	/**
	 * NE	Field Data
	 */

	public String getTagData() {
		return tagData;
	}

	/**
	 * NE	Field Data
	 */
	public void setTagData(String tagData) {
		this.tagData = tagData;
	}

	/**
	 * NE	Field Data
	 */

	public void setTagData(SimpleData strTagData) {
		this.tagData = strTagData.getData();
	}

	/**
	 *  Reset the transaction
	 */
	public void reset() {

		super.reset();

		// This installs an empty identifier rather than null, so clone, equals and addToRequest
		// can use it.
		itemIdentifier = new ItemIdentifier();
		tagNumber = null;
		tagIndicators = null;
		tagData = null;
	}

	/**
	 * Add the transaction specific tags to the Request Object
	 */
	public void addToRequest(Request request) {

		super.addToRequest(request);

		if (itemIdentifier != null)
			itemIdentifier.addToRequest(request);

		// The tag number gates the whole tag group. NG and NE are only sent when NH is set, and
		// then they are sent even if null.
		if (tagNumber != null) {
			request.addNode("NH", tagNumber);
			request.addNode("NG", tagIndicators);
			request.addNode("NE", tagData);
		}
	}

	/**
	 * Clones this Object
	 */
	public Object clone() {

		ProposeAuthority clone = (ProposeAuthority)super.clone();

		// The identifier is deep-copied. The tag strings are immutable and can be shared.
		clone.setItemIdentifier((ItemIdentifier)itemIdentifier.clone());
		clone.setTagNumber(tagNumber);
		clone.setTagIndicators(tagIndicators);
		clone.setTagData(tagData);

		return clone;
	}

	/**
	 * Method to test if two instances of the Propose Authority object are equals 
	 */
	public boolean equals(Object o) {

		boolean rc = false;

		// super.equals still requires the exact same class, so a subclass instance never compares
		// equal despite instanceof.
		if (o != null && o instanceof ProposeAuthority) {

			ProposeAuthority clone = (ProposeAuthority)o;
			rc =  super.equals(o)
			&& itemIdentifier.equals(clone.itemIdentifier)
			&& Utils.equals(tagNumber, clone.tagNumber)
			&& Utils.equals(tagIndicators, clone.tagIndicators)
			&& Utils.equals(tagData, clone.tagData);			

		}
		return rc;
	}
}
