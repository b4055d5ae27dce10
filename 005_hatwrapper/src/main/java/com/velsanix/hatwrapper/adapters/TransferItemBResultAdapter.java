/*
 * Reads an item transfer result from a DataSpace once, at construction, and exposes it through
 * getters. The success flag comes from one of three response keys, chosen by the transfer type.
 * Two removal flags are derived from the message number, and titleRemoved() can later overwrite
 * the message and both flags.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.platform.dataspace.DataSpace;

public class TransferItemBResultAdapter extends DataSpaceAdapter
{
	private String  message       = null;
	private short   messageNumber = 0;
	private String  transferType = null;
	private String  destCatalogKey = null;
	private String  destCallNum = null;
	private String destItemID = null;
	private boolean transferResult = false;
	private boolean callNumRemoved = false;
	private boolean titleRemoved = false;

	public TransferItemBResultAdapter(DataSpace ds)
	{
		super(ds);
		message = getStringSafe("MA");
		messageNumber = getShortSafe("MN");
		transferType = getStringSafe("nM");
		destCatalogKey = getStringSafe("IU");
		destCallNum = getStringSafe("IQ");
		destItemID = getStringSafe("NQ");

		// Only COPY, CALL and TITLE select a key, so any other type leaves transferResult false;
		// for example, type CALL with n8 holding Y gives true.
		if (transferType.equals("COPY"))
			transferResult = getStringSafe("n7").equals("Y");
		else if (transferType.equals("CALL"))
			transferResult = getStringSafe("n8").equals("Y");
		else if (transferType.equals("TITLE"))
			transferResult = getStringSafe("n9").equals("Y");
		// Messages 9243, 9244 and 9249 all set callNumRemoved, but only 9244 and 9249 set
		// titleRemoved, so 9243 gives true and false.
		callNumRemoved = messageNumber == 9243 || messageNumber == 9244 || messageNumber == 9249;
		titleRemoved = (messageNumber == 9244 || messageNumber == 9249);
	}

	public String getMessage()
	{
		return message;
	}

	public short getMessageNumber()
	{
		return messageNumber;
	}

	public boolean isSuccessfulTransfer()
	{
		return transferResult;
	}

	public String getTransferType()
	{
		return transferType;
	}

	public boolean isCallNumRemoved()
	{
		return callNumRemoved;
	}

	public boolean isTitleRemoved()
	{
		return titleRemoved;
	}

	/**
	 * Sets the message fields to title removed and marks both the title and its call number removed.
	 */
	public void titleRemoved()
	{
		messageNumber = 9244;
		message = "$(9244)";
		titleRemoved = true;
		callNumRemoved = true;
	}
}
