/*
 * Lays out receipt text for printing in two ways: as print-framework paragraphs sized from the
 * station's receipt printer preferences, or as raw bytes written into a ByteBuffer. The
 * add(header, body, footer) path turns each vector entry, either a String or a ReceiptFieldFormat,
 * into a translated paragraph. Entries are aligned left or right by the station's reading
 * direction, with blank lines between sections. The addElements path writes translated lines as
 * bytes, each ending in a line-feed/carriage-return pair; ReceiptPrintThread then appends
 * form-feed and cut-paper bytes through addFormFeedElement and addStringElements. getPrinterJob
 * sends paragraph printing to the named receipt printer when that printer is installed.
 */
package Wizards.shared;

import com.velsanix.platform.printframework.PFCmUnit;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.PrinterCodeConversion;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.print.PrintService;
import javax.swing.UIManager;

/**
 * Prints a receipt.
 */
public class ReceiptPrintDocument extends PFDocument {

    // Text will be left justified in output
    public static final int LEFT_JUSTIFIED = 0;
    // Text will be right justified in output
    public static final int RIGHT_JUSTIFIED = 1;
    // Text will be centered in output
    public static final int CENTER_JUSTIFIED = 2;
    // paragraph used for printing receipt
    private PFParagraph paragraph = null;


    /**
     * Initializes the paragraph placed on the page.
     */
    private void initializeParagraph() {
        // Replaces the shared paragraph field each call; the font falls back to the Swing text
        // field font when the station sets none.
        paragraph = new PFParagraph();
        Font receiptFont = StationPreference.getReceiptPrinterFont();
        if (receiptFont == null) {
            receiptFont = UIManager.getFont("TextField.font");
        }
        double pageSize = StationPreference.getReceiptPrinterPageWidth();
        double leftMargin = StationPreference.getReceiptPrinterLeftMargin();
        double rightMargin = StationPreference.getReceiptPrinterRightMargin();
        double topMargin = StationPreference.getReceiptPrinterTopMargin();
        // Off macOS the paragraph width is the page width minus both margins, e.g. 8 cm page with
        // 0.5 cm margins gives 7 cm, and the document carries the left and top margins; on macOS
        // the constructor sets no document margins, so the paragraph takes the full width and its
        // own margins.
        if (Clib.strEqual(StationPreference.getReceiptPrinterSizeUnit(), "CENTI")) {
            if (!VelsanixProperties.isMacOS()) {
                paragraph.setSize(new PFSize(new PFCmUnit(pageSize - leftMargin - rightMargin), new PFCmUnit(20)));
                paragraph.setRightMargin(new PFCmUnit(rightMargin));
            } else {
                paragraph.setSize(new PFSize(new PFCmUnit(pageSize), new PFCmUnit(20)));
                paragraph.setLeftMargin(new PFCmUnit(leftMargin));
                paragraph.setRightMargin(new PFCmUnit(rightMargin));
                paragraph.setTopMargin(new PFCmUnit(topMargin));
            }
        } else {
            if (!VelsanixProperties.isMacOS()) {
                paragraph.setSize(new PFSize(new PFInchUnit(pageSize - leftMargin - rightMargin), new PFInchUnit(10)));
                paragraph.setRightMargin(new PFInchUnit(rightMargin));
            } else {
                paragraph.setLeftMargin(new PFInchUnit(StationPreference.getReceiptPrinterLeftMargin()));
                paragraph.setRightMargin(new PFInchUnit(StationPreference.getReceiptPrinterRightMargin()));
                paragraph.setTopMargin(new PFInchUnit(StationPreference.getReceiptPrinterTopMargin()));
                paragraph.setSize(new PFSize(new PFInchUnit(StationPreference.getReceiptPrinterPageWidth()), new PFInchUnit(10)));
            }
        }
        paragraph.setFont(receiptFont);

    }

    /**
     * Constructor - creates paragraph used for printing receipt.
     */
    public ReceiptPrintDocument() {
        // Must run first so the paragraph field exists before any line is added; page size and
        // margins are set on the document only off macOS, matching the split in
        // initializeParagraph.
        this.initializeParagraph();
        double pageSize = StationPreference.getReceiptPrinterPageWidth();
        double leftMargin = StationPreference.getReceiptPrinterLeftMargin();
        double rightMargin = StationPreference.getReceiptPrinterRightMargin();
        double topMargin = StationPreference.getReceiptPrinterTopMargin();
        if (Clib.strEqual(StationPreference.getReceiptPrinterSizeUnit(), "CENTI")) {
            if (!VelsanixProperties.isMacOS()) {
                setPageSize(new PFSize(new PFCmUnit(pageSize), new PFCmUnit(20)));
                setLeftMargin(new PFCmUnit(leftMargin));
                setRightMargin(new PFCmUnit(rightMargin));
                setTopMargin(new PFCmUnit(topMargin));
            }
        } else {
            if (!VelsanixProperties.isMacOS()) {
                setPageSize(new PFSize(new PFInchUnit(pageSize), new PFInchUnit(10)));
                setLeftMargin(new PFInchUnit(leftMargin));
                setRightMargin(new PFInchUnit(rightMargin));
                setTopMargin(new PFInchUnit(topMargin));
            }
        }
        // The bottom margin is zero on every platform and unit.
        setBottomMargin(new PFInchUnit((double) 0));
    }


    /**
     * Adds a single element to this document.
     * @param paragraph - paragraph the element is placed in.
     * @param content - a String or a ReceiptFieldFormat.
     */
    private void addText(PFParagraph paragraph, Object content) {
        String line;

        // Null input adds nothing; content that is neither a String nor a ReceiptFieldFormat is
        // also skipped.
        if ((paragraph == null) || (content == null))
            return;


        if (content instanceof String) {
            // Resetting the field leaves the parameter pointing at the paragraph already aligned
            // by addLines, so that object is filled and added while the field holds a fresh one
            // for the next line; each line is therefore its own paragraph.
            this.initializeParagraph();
            line = (String) content;
            paragraph.setText(Translation.translate(line));
            add(paragraph);
        } else if (content instanceof ReceiptFieldFormat) {
            this.initializeParagraph();
            // The field's own justification overrides the reading-direction alignment, and a
            // non-null field font replaces the station font for this line only.
            paragraph.setHorizontalAlignment(((ReceiptFieldFormat) content).getFieldJustification());
            Font font = ((ReceiptFieldFormat) content).getFieldFont();
            if (font != null) {
                paragraph.setFont(font);
            }
            line = ((ReceiptFieldFormat) content).getFieldData();
            paragraph.setText(Translation.translate(line));
            add(paragraph);
        }

    }

    /**
     * Adds a vector of text to the paragraph.
     * @param vLines - items to add.
     */
    private void addLines(Vector vLines, int justification) {
        Object object;

        if (vLines != null) {
            Iterator iter = vLines.iterator();
            while (iter.hasNext()) {
                object = iter.next();
                // Alignment is set on the current field paragraph, which addText then fills and
                // adds.
                paragraph.setHorizontalAlignment(justification);
                addText(paragraph, object);
            }
        }
    }

    /**
     * Adds headers and footers.
     * @param vHeader
     * @param vBody
     * @param vFooter
     */
    public void add(Vector vHeader, Vector vBody, Vector vFooter) {
        if (StationPreference.getLeftToRight()) {
            addLines(vHeader, LEFT_JUSTIFIED);
        } else {
            addLines(vHeader, RIGHT_JUSTIFIED);
        }
        // A blank line follows any non-empty header even when the body is empty, while the
        // body-to-footer blank line needs both sections non-empty.
        if (vHeader != null && vHeader.size() > 0) {
            addText(paragraph, " ");
        }
        if (StationPreference.getLeftToRight()) {
            addLines(vBody, LEFT_JUSTIFIED);
        } else {
            addLines(vBody, RIGHT_JUSTIFIED);
        }
        if (vBody != null && vFooter != null && vBody.size() > 0 && vFooter.size() > 0) {
            addText(paragraph, " ");
        }
        if (StationPreference.getLeftToRight()) {
            addLines(vFooter, LEFT_JUSTIFIED);
        } else {
            addLines(vFooter, RIGHT_JUSTIFIED);
        }
    }


    /**
     * Adds a new line element ('\n\r') to output stream.
     * @param outputStream
     */
    private void addNewLineElement(ByteBuffer outputStream) {
        byte[] nlArray;
        nlArray = new byte[2];
        // Line feed comes before carriage return, two bytes per call.
        nlArray[0] = (byte) '\n';   // new line element
        nlArray[1] = (byte) '\r';   // carriage return element
        outputStream.put(nlArray);
    }


    /**
     * Adds bytes converted from string element to output stream
     * @param strElements
     * @param outputStream
     */
    public static void addStringElements(String[] strElements, ByteBuffer outputStream) {
        // Each string is parsed with Byte.valueOf, so it must be a decimal in the range -128 to
        // 127 or a NumberFormatException is thrown; a null or empty array writes nothing.
        byte[] byteArray = null;

        if (strElements != null) {
            if (strElements.length > 0) {
                byteArray = new byte[strElements.length];
            }
            for (int i = 0; i < strElements.length; i++) {
                byteArray[i] = (byte) Byte.valueOf(strElements[i]).intValue();
            }
        }
        if (byteArray != null) {
            outputStream.put(byteArray);
        }
    }

    /**
     * Adds form feed element to output stream.
     * @param outputStream
     */
    public void addFormFeedElement(ByteBuffer outputStream) {
        // Seven line-feed/carriage-return pairs, 14 bytes, are written instead of a form-feed
        // byte.
        final int numNewLinesBeforeFormFeed = 7;

        for (int i = 0; i < numNewLinesBeforeFormFeed; i++) {
            addNewLineElement(outputStream);
        }
    }

    /**
     * Converts a line to the bytes sent to the printer.
     * @param line
     * @return the converted bytes.
     */
    private byte[] getTextBytes(String line) {
        ArrayList conversionBytes = new ArrayList();
        byte[] textBytes = null;
        PrinterCodeConversion pcConversion;

        if (line != null) {
            // For CP437 or CP850 each character is mapped by convertISO88591ForPrinter, giving its
            // converted byte plus a supplementary byte when that is nonzero; unmapped characters
            // are cast to a byte, keeping only their low 8 bits. Other code pages use the platform
            // default encoding.
            if (Clib.strEqual(StationPreference.getReceiptPrinterCodePage(), "CP437") || Clib.strEqual(StationPreference.getReceiptPrinterCodePage(), "CP850")) {
                for (int i = 0; i < Clib.strLength(line); i++) {
                    pcConversion = Subroutine.convertISO88591ForPrinter(line.charAt(i));
                    if (pcConversion != null) {
                        conversionBytes.add(new Byte(pcConversion.nConvChar));
                        if (pcConversion.pnSupChar != 0) {
                            conversionBytes.add(new Byte(pcConversion.pnSupChar));
                        }
                    } else {
                        conversionBytes.add(new Byte((byte) line.charAt(i)));
                    }
                }
                Object[] temp = conversionBytes.toArray();
                if (temp != null) {
                    // An empty line leaves textBytes null here, so the caller writes only the line
                    // break.
                    if (temp.length > 0) {
                        textBytes = new byte[temp.length];
                    }
                    for (int i = 0; i < temp.length; i++) {
                       textBytes[i] = (Byte) temp[i];
                    }
                }
            } else {
                textBytes = line.getBytes();
            }
        }

        return textBytes;
    }

    /**
     * Adds bytes converted from element template to output stream.
     * @param vLines
     * @param outputStream
     */
    private void addElementLines(Vector vLines, ByteBuffer outputStream) {
        if (vLines != null) {
            Iterator iter = vLines.iterator();
            while (iter.hasNext()) {
                // Entries must be Strings here; a ReceiptFieldFormat entry would raise
                // ClassCastException.
                String line = (String) iter.next();
                byte[] textBytes = getTextBytes(Translation.translate(line));
                if (textBytes != null) {
                    outputStream.put(textBytes);
                }
                // The line break is written even when a line gives no bytes, so empty lines still
                // advance the paper.
                addNewLineElement(outputStream);
            }
        }
    }

    /**
     * Adds a collection of lines.
     * @param vHeader
     * @param vBody
     * @param vFooter
     * @param outputStream
     */
    protected boolean addElements(Vector vHeader, Vector vBody, Vector vFooter, boolean isHeader, boolean isFooter, ByteBuffer outputStream) {
        boolean added = false;

        // The header prints only when requested and the body has lines.
        if (isHeader && vBody != null && vBody.size() > 0) {
                addElementLines(vHeader, outputStream);
                added = true;
        }
        if (vBody != null && vBody.size() > 0) {
            // The body is preceded by one extra line break.
            addNewLineElement(outputStream);
            addElementLines(vBody, outputStream);
            added = true;
        }
        // The footer prints when requested and either no header was requested or the body has
        // lines; e.g. header and footer requested with an empty body writes nothing and returns
        // false, while footer alone with an empty body writes a break and the footer.
        if (isFooter && (!isHeader || (vBody != null && vBody.size() > 0))) {
            addNewLineElement(outputStream);
            addElementLines(vFooter, outputStream);
            added = true;
        }
        return added;
    }

    /**
     * Gets the printer job used for printing receipts.
     * @return The print job.
     */
    @Override
    protected PrinterJob getPrinterJob() {
        PrinterJob printerJob;
        PrintService[] pServices = null;
        String printerName;
        int i;

        // Services are looked up only when the base class supplied a job; a null printer name
        // returns that job unchanged.
        printerJob = super.getPrinterJob();
        printerName = StationPreference.getReceiptPrinterName();
        if (printerJob != null) {
            pServices = PrinterJob.lookupPrintServices();
        }
        if (printerName != null && pServices != null) {
            // After the loop i is the index of the first service whose name matches, or the array
            // length when none does.
            for (i = 0; i < pServices.length; i++) {
                if (Clib.strEqual(printerName, pServices[i].getName())) {
                    break;
                }
            }
            // only switch services when the named printer was found
            if (i < pServices.length) {
                // On failure the exception is logged and the job keeps the service it already had.
                try {
                    printerJob.setPrintService(pServices[i]);
                }  catch (PrinterException pe) {
                    Subroutine.printException(pe);
                }
            }
        }

        return printerJob;
    }
}
