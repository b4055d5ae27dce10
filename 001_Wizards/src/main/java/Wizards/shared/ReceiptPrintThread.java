package Wizards.shared;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Receipt print thread class.
 */
public class ReceiptPrintThread extends Thread {
    /**
     * A receipt plus its feed and cut bytes must fit in this many bytes. Writing past the end
     * throws BufferOverflowException, which run does not catch.
     */
    private static final int MAX_RECEIPT_CAPACITY = 10000;
    // vector of print elements (i.e., vector of receipt headers, bodies, footers and flags)
    // indicating whether to print headers and footers
    private Vector vPrintElements = new Vector();
    // terminate thread flag.
    private boolean bTerminateThread;
    // printer support for cutting paper.
    private boolean bPrinterCutPaperSupported = false;
    // printer support for form feed.
    private boolean bPrinterFormFeedSupported = false;
    
    
    /**
     * Base constructor.
     */
    public ReceiptPrintThread() {
        // The cut and feed settings apply only to an enabled dot-matrix receipt printer.
        bTerminateThread = false;
        // init printer settings
        if (StationPreference.getReceiptPrinter()) {
            if (StationPreference.isDotMatrixReceiptPrinter()) {
                if (StationPreference.getPrinterSupportCutPaper()) {
                    bPrinterCutPaperSupported = true;
                }
                if (StationPreference.getPrinterSupportFormFeed()) {
                    bPrinterFormFeedSupported = true;
                }
            }
        }
    }
    
    
    /**
     * Prints queued receipts until termination is requested.
     */
    @Override
    public void run() {
        boolean bDoneWithMessage = false;
        
        // Only dot-matrix printers get a print loop. Otherwise run returns at once and putReceipt
        // only queues.
        if (StationPreference.isDotMatrixReceiptPrinter()) {
            // An interrupt is logged and the loop continues. Only printMessage returning true ends
            // it.
            while (!bDoneWithMessage) {
                try {
                    bDoneWithMessage = this.printMessage();
                } catch (InterruptedException ie) {
                    Subroutine.printException(ie);
                }
            }
        }
    }
    
    
    /**
     *  Waits until notified.
     *
     *@exception  InterruptedException  if the wait is interrupted
     */
    private synchronized void myWait() throws InterruptedException {
        // Returns at once if a receipt or termination is pending, else after any notify. run then
        // calls printMessage again, which rechecks the queue.
        if (vPrintElements.size() == 0 && !bTerminateThread) {
            this.wait();
        }
    }
    
    
    /**
     * Send a message to the printer.
     * @return a flag indicating if the thread should terminate.
     * @throws InterruptedException
     */
    private boolean printMessage()
    throws InterruptedException {
        PrintElement printElement;
        ReceiptPrintDocument receiptPrintDoc;
        int j, receiptBufferSize;
        String printerName;
        boolean bTerminate = false;

        // Termination takes effect only once the queue is empty, so pending receipts still print.
        if (vPrintElements.size() == 0) {
            if (bTerminateThread) {
                bTerminate = true;
            } else {
                this.myWait();
            }
        } else {
            // Receipts print in queue order. The element stays queued until it has been sent.
            printElement = (PrintElement) vPrintElements.firstElement();
            if (printElement != null) {
                receiptPrintDoc = new ReceiptPrintDocument();
                // init receipt buffer to max receipt print size (i.e., 10kb)
                ByteBuffer receiptBuffer = ByteBuffer.allocate(MAX_RECEIPT_CAPACITY);
                receiptPrintDoc.addElements(printElement.getHeader(), printElement.getBody(), printElement.getFooter(), printElement.isHeader(), printElement.isFooter(), receiptBuffer);
                // When addElements wrote no bytes nothing is sent, but the element is still
                // removed.
                if (receiptBuffer.position() > 0) {
                    // receipt buffer contains printable data.
                    if (printElement.isFooter()) {
                        // if printer supports form feeds, use printer setting for element value.
                        if (bPrinterFormFeedSupported) {
                            // Feed bytes come from the station setting when supported, otherwise
                            // seven line breaks are used. Cut bytes always follow the feed.
                            ReceiptPrintDocument.addStringElements(StationPreference.getPrinterFormFeedValue(), receiptBuffer);
                        } else {
                            // otherwise, use default form feed element.
                            receiptPrintDoc.addFormFeedElement(receiptBuffer);
                        }
                        // if printer supports cutting paper, use printer setting for element value.
                        if (bPrinterCutPaperSupported) {
                            ReceiptPrintDocument.addStringElements(StationPreference.getPrinterCutPaperValue(), receiptBuffer);
                        }
                    }
                    // copy printable receipt data to buffer to send to printer
                    receiptBufferSize = (MAX_RECEIPT_CAPACITY - receiptBuffer.remaining());
                    // Only the bytes written are copied. For example 1234 written bytes leave 8766
                    // remaining, giving a 1234-byte output.
                    ByteBuffer outputBuffer = ByteBuffer.allocate(receiptBufferSize);
                    for (j = 0; j < receiptBufferSize; j++) {
                        outputBuffer.put(receiptBuffer.get(j));
                    }
                    // print the output to the selected printer, if one has been specified.
                    // otherwise, print to the default printer.
                    printerName = StationPreference.getReceiptPrinterName();
                    // An empty printer name sends to the default printer.
                    if (Clib.strLength(printerName) > 0) {
                        ShellLib.sendBytesToPrinter(printerName, outputBuffer.array());
                    } else {
                        ShellLib.sendBytesToDefaultPrinter(outputBuffer.array());
                    }
                }
                // remove print element from queue.
                vPrintElements.removeElement(printElement);
            }
        }

        return bTerminate;
    }
    
    
    /**
     * Sets a receipt to be printed.
     * @param header - header lines for receipt.
     * @param body - body lines for receipt.
     * @param footer - footer lines for receipt.
     * @param headerFlag - flag indicating if headers should be printed.
     * @param footerFlag - flag indicating if footers should be printed.
     * @throws InterruptedException
     */
    public synchronized void putReceipt(Vector header, Vector body, Vector footer, boolean headerFlag, boolean footerFlag)
    throws InterruptedException {
        // The notify wakes the print thread waiting in myWait.
        vPrintElements.addElement(new PrintElement(header, body, footer, headerFlag, footerFlag));
        this.notify();
    }
    
    
    /**
     *  Sets the terminate flag and wakes the thread.
     *
     *@param  bTerminate  whether the thread should terminate once the queue is empty
     */
    public synchronized void requestNotify(boolean bTerminate) {
        // false only wakes the thread. true makes it exit after the queue is drained.
        bTerminateThread = bTerminate;
        this.notify();
    }
    
    
    /**
     * Small inner class to hold the data used for printing
     */
    protected class PrintElement {
        Vector vHeader, vBody, vFooter;
        boolean bHeader, bFooter;

        
        /**
         * Constructs a printer element.
         */
        public PrintElement(Vector vH, Vector vB, Vector vF, boolean isH, boolean isF) {
            // The vectors are stored by reference, so changing them after putReceipt changes what
            // prints.
            vHeader = vH;
            vBody = vB;
            vFooter = vF;
            bHeader = isH;
            bFooter = isF;
        }

        
        /**
         * Gets the header lines.
         * @return The header lines.
         */
        public Vector getHeader() {
            return vHeader;
        }

        
        /**
         * Gets the body lines.
         * @return The body lines.
         */
        public Vector getBody() {
            return vBody;
        }

        
        /**
         * Gets the footer lines.
         * @return The footer lines.
         */
        public Vector getFooter() {
            return vFooter;
        }

        
        /**
         * Checks to see if this print element prints header lines.
         * @return true if this print element prints header lines, else false.
         */
        public boolean isHeader() {
            return bHeader;
        }

        
        /**
         * Checks to see if this print element prints footer lines.
         * @return true if this print element prints footer lines, else false.
         */
        public boolean isFooter() {
            return bFooter;
        }
    }
}
