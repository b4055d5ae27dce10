package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.adapters.TransferItemBResultAdapter;
import com.velsanix.platform.translation.Translation;

/**
 * Outcome of moving srcElement under destElement. It is built from a transfer adapter, a
 * HatWrapperException, or a plain message.
 */
public class TransferResult {
    private TransferItemBResultAdapter transferItemBResult = null;
    private boolean success = false;
    private String message = null;
    private CatalogingTreeElement srcElement = null;
    private CatalogingTreeElement destElement = null;

    /**
     * Constructor
     * 
     * @param transferItemBResultAdapter Transfer Item to Bib Result object
     * @param srcElement element that was moved
     * @param destElement new parent node for the source element
     */
    public TransferResult(TransferItemBResultAdapter transferItemBResultAdapter, CatalogingTreeElement srcElement,
            CatalogingTreeElement destElement) {
        this.transferItemBResult = transferItemBResultAdapter;
        // Success and message are read once, here, at construction.
        success = transferItemBResultAdapter.isSuccessfulTransfer();
        message = transferItemBResultAdapter.getMessage();

        this.srcElement = srcElement;
        this.destElement = destElement;
    }

    /**
     * Constructor
     * 
     * @param hatWrapperException HatWrapper Exception thrown
     * @param srcElement element that was moved
     * @param destElement new parent node for the source element
     */
    public TransferResult(HatWrapperException hatWrapperException, CatalogingTreeElement srcElement,
            CatalogingTreeElement destElement) {
        // This and the message constructor always mean failure. The adapter stays null, so
        // getTransferItemBResult returns null.
        success = false;
        message = hatWrapperException.getMessage();

        this.srcElement = srcElement;
        this.destElement = destElement;
    }

    /**
     * Constructor
     * 
     * @param message Exception message
     * @param srcElement element that was moved
     * @param destElement new parent node for the source element
     */
    public TransferResult(String message, CatalogingTreeElement srcElement, CatalogingTreeElement destElement) {
        success = false;
        this.message = message;
        this.srcElement = srcElement;
        this.destElement = destElement;

    }

    /**
     * Returns the translated exception message
     * 
     * @return Exception's translated message
     */
    public String getMessage() {
        // The message is stored untranslated and translated on each call.
        return Translation.translate(message);
    }

    /**
     * Returns true if the element was successfully moved
     * 
     * @return success status
     */
    public boolean hasSucceeded() {
        return success;
    }

    /**
     * Returns the result of the transfer transaction
     * 
     * @return the transferItemBResult
     */
    public TransferItemBResultAdapter getTransferItemBResult() {
        return transferItemBResult;
    }

    /**
     * Returns the element that was requested to be moved
     * 
     * @return the srcElement
     */
    public CatalogingTreeElement getSourceElement() {
        return srcElement;
    }

    /**
     * Returns the destination element of the result
     * 
     * @return the destElement
     */
    public CatalogingTreeElement getDestinationElement() {
        return destElement;
    }
}
