/*
 * Action object for a file transfer: it stores one of the transfer-type constants, boxed, as its
 * object and returns it unboxed as the action id.
 */
package com.velsanix.platform.wizard;

/**
 * ActionObject to indicate file transfer action.
 */
@SuppressWarnings("serial")
public class FileTransferActionObject extends ActionObject {
    /**
     * Values passed to the constructor. getActionId returns them unchanged.
     */
    public static final int FILE_TRANSFER_TYPE_UPLOAD    = 1;
    public static final int FILE_TRANSFER_TYPE_DOWNLOAD  = 2;
    public static final int FILE_TRANSFER_TYPE_CANCEL    = 3;

    public FileTransferActionObject(int transfer) {
        super(ACTION_FILE_TRANSFER, new Integer(transfer));
    }

    public int getActionId() {
        Integer  id = (Integer)object;
        if (id != null) {
            // A null object gives 0.
            return (int)id;
        }
        return 0;
    }
}
