/*
 * Contract for an indexed set of records whose fields are addressed by position, with lower and
 * upper bounds, range updates, removal, and lookup by item identifier; reading elements or values
 * declares interrupted-I/O and communication exceptions.
 */
package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.communication.CommunicationException;

import java.io.InterruptedIOException;

public interface IRecordSet
{
	int getCount();
	IRecordSetElement getElement(int aIndex)
	throws InterruptedIOException, CommunicationException, IndexOutOfBoundsException,
			HatWrapperException;

	int getFieldCount();
	String getFieldName (int fieldPos);
	String getFieldCode (int fieldPos);
	/**
	 * recordIndex picks the record and fieldPos the field, using the same positions as
	 * getFieldName and getFieldCode.
	 */
	Object getDisplayableValue (int recordIndex, int fieldPos)
	throws InterruptedIOException, CommunicationException, HatWrapperException;

	int getLowerBound();
	int getUpperBound();

	boolean isSortable(int aFieldPos);
	DisplayPolicyElement getDisplayPolicyElement (int fieldPos);
	IRecordSetElement removeAt(int aRecordIndex);
	void update(int firstIndex, int lastIndex)
	throws InterruptedIOException, CommunicationException, IndexOutOfBoundsException,
			HatWrapperException;
	void removeAll();
	int findRecord (ItemIdentifier identifier);
	void setMessagePrefix (String aPrefix);
}
