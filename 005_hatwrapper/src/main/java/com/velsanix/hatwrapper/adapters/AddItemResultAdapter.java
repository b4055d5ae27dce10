package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataSpace;

/**
 * Adapter that can read the output of AddItem transaction.
 */
public class AddItemResultAdapter extends DataSpaceAdapter {
    private String message = null;

    private short messageNumber = 0;

    private String newCallNumber = null;

    private String callNumber = null;

    private String callNumberShelvingKey = null;

    private String copyNumber = null;

    private String itemId = null;

    /**
     * Constructor. Reads AddItem transaction output and stores the data.
     */
    public AddItemResultAdapter(DataSpace dataSpace) {
        // Every value is read once, here. The getters return these stored copies, so later changes
        // to the data space are not seen.
        super(dataSpace);

        message = getStringSafe("MA");
        messageNumber = getShortSafe("MN");
        newCallNumber = getStringSafe("NA");
        callNumber = getStringSafe("IQ");
        callNumberShelvingKey = getStringSafe("Iq");
        copyNumber = getStringSafe("IS");
        itemId = getStringSafe("NQ");
    }

    /**
     * @return the callNumber
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * @return the callNumberShelvingKey
     */
    public String getCallNumberShelvingKey() {
        return callNumberShelvingKey;
    }

    /**
     * @return the copyNumber
     */
    public String getCopyNumber() {
        return copyNumber;
    }

    /**
     * @return the itemId
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return the messageNumber
     */
    public short getMessageNumber() {
        return messageNumber;
    }

    /**
     * @return the newCallNumber
     */
    public String getNewCallNumber() {
        return newCallNumber;
    }

    /**
     * Creates item identifier using itemId and callNumber.
     * 
     * @return populated item identifier.
     */
    public ItemIdentifier createItemIdemtifier() {
        // The identifier is built from itemId and callNumber as they were read in the constructor.
        return new ItemIdentifier(itemId, callNumber);
    }
}
