package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.AttributedString;
import java.util.ListIterator;
import java.util.Vector;

import javax.print.PrintService;

/**
 * Screen printing document
 */
public class VelsanixScreenPrintDocument extends PFDocument {

	/**
	 * Horizontal and vertical padding
	 */
	public static final PFInchUnit widthMargin = new PFInchUnit(.008);
	/**
	 * Vertical padding. addGroupTitle puts it above and below titles, and calculateStringHeight
	 * adds it twice.
	 */
	public static final PFInchUnit heightMargin = new PFInchUnit(.020);

	/**
	 * StackSpace where the screen printing data resides
	 */
	private StackSpace stack;
	/**
	 * Current page for printing
	 */
	private VelsanixPrintPage currentPage = null;
	/**
	 * Current vertical position
	 */
	private PFInchUnit yPos = new PFInchUnit(0);
	/**
	 * Whether we should include footer date and time on the print-out
	 */
	private boolean bIncludeFooterDateTime;
	/**
	 * Footer text
	 */
	private String footerText;

	/**
	 * Constructor
	 * @param stack
	 */
	public VelsanixScreenPrintDocument (StackSpace stack) {
		// Footer date and time are included and there is no footer text.
		this (stack, "$<print:u>", true, null);
	}

	/**
	 * Constructor
	 * @param stack
	 * @param name
	 */
	public VelsanixScreenPrintDocument (StackSpace stack, String name) {
		this (stack, name, true, null);
	}

	/**
	 * Constructor
	 * @param stack
	 * @param name
	 * @param bIncludeFooterDateTime
	 * @param footerText
	 */
	public VelsanixScreenPrintDocument (StackSpace stack, String name, boolean bIncludeFooterDateTime, String footerText) {
		super();

		setDocumentName(name);

		this.stack = stack;
		this.bIncludeFooterDateTime = bIncludeFooterDateTime;
		this.footerText = footerText;

		// The fields above must be set first because newPage reads them. The first page is opened
		// here, so currentPage is set before any add method runs.
		newPage();
	}

	/**
	 * @return Returns the stack.
	 */
	public StackSpace getStackSpace() {
		return stack;
	}

	/**
	 * Create a new page for printing
	 */
	public void newPage() {
		// yPos is the next free vertical position on currentPage and restarts at 0 for each new
		// page.
		currentPage = new VelsanixPrintPage (bIncludeFooterDateTime, footerText);

		addPage(currentPage);

		// The page is added before the count is read, so the count is this page's 1-based number.
		currentPage.setHeader(getDocumentName(), getPageCount());
		currentPage.setFooter(getPageCount(), bIncludeFooterDateTime, footerText);

		yPos = new PFInchUnit(0);
	}

	/**
	 * @return Returns the currentPage.
	 */
	public VelsanixPrintPage getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param currentPage The currentPage to set.
	 */
	public void setCurrentPage(VelsanixPrintPage currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * @see com.velsanix.platform.printframework.PFDocument#addPage(com.velsanix.platform.printframework.PFPage, int)
	 */
	public void addPage (PFPage page, int index) {
		// Header and footer numbers are 1-based, so index 2 is numbered page 3. The inserted page
		// also becomes the current page, and later rows go onto it.
		super.addPage(page, index);

		if (page instanceof VelsanixPrintPage) {

			((VelsanixPrintPage)page).setHeader(getDocumentName(), index+1);
			((VelsanixPrintPage)page).setFooter(index+1, bIncludeFooterDateTime, footerText);

			setCurrentPage((VelsanixPrintPage)page);
		}
	}

	/**
	 * Add labelled data to current page
	 * @param labelName
	 * @param dataName
	 */
	public void addLabelledData (String labelName, String dataName) {
		addLabelledData(null, labelName, dataName, null);
	}

	/**
	 * Add labelled data to current page
	 * @param labelName
	 * @param dataName
	 * @param dataKey
	 */
	public void addLabelledData (String labelName, String dataName, Object dataKey) {
		addLabelledData(null, labelName, dataName, dataKey);
	}

	/**
	 * Add labelled data to current page
	 * @param dataList (Datalist to pull data from - use stack if null)
	 * @param labelName
	 * @param dataName
	 * @param dataKey
	 */
	public void addLabelledData (DataList dataList, String labelName, String dataName, Object dataKey) {
		PFParagraph paragraph;
		VelsanixScreenRowPrintObject rowObject = new VelsanixScreenRowPrintObject();
		PFInchUnit rowHeight;
		VerifyList verifyList = null;

		PFInchUnit labelWidth;
		PFInchUnit labelHeight;

		// This size is read before any page break, and rowObject's width below comes from it.
		PFSize printableAreaSize = currentPage.getPrintableAreaSize();

		// Prepare row object
		if (labelName != null && labelName.length()>0)	{
			paragraph = new VelsanixLabelPrintObject(labelName);
		}
		else {
			// An empty label still yields a label object, so the row keeps a measurable height and
			// the data column an offset.
			paragraph = new VelsanixLabelPrintObject(" ");
		}
		labelHeight = (PFInchUnit)paragraph.getSize().getHeight();
		labelWidth = (PFInchUnit)paragraph.getSize().getWidth();

		rowObject.setSize(new PFSize(printableAreaSize.getWidth(),labelHeight));
		rowObject.add(paragraph);

		// Prepare data object
		if (dataName != null && dataName.length()>0)	{
			if (dataKey!=null) {
				// A verify list is looked up only when dataKey is non-null. Otherwise verifyList
				// stays null.
				verifyList = VerifyListCache.get(new StackSpace(stack),dataKey);
			}

			// The data column takes the row width left after the label. For example, 7.5 in minus
			// a 2 in label leaves 5.5 in.
			PFInchUnit dataWidth =
				(PFInchUnit) rowObject.getSize().getWidth().substract(labelWidth);

			if (dataList != null) {
				paragraph = new
					VelsanixSimpleDataPrintObject(
						dataList.finddata(dataName), dataWidth, verifyList);
			}
			else {
				paragraph = new
					VelsanixSimpleDataPrintObject(
						stack.finddata(dataName), dataWidth, verifyList);
			}
			// put text next to us
			paragraph.getPosition().setX(labelWidth);


			PFInchUnit dataHeight = (PFInchUnit)paragraph.getSize().getHeight();
			rowObject.add(paragraph);
			// The row is as tall as the taller of label and data.
			rowHeight = (labelHeight.getPoints() > dataHeight.getPoints()?labelHeight:dataHeight);
		}
		else {
			// With no data name the row is a fixed 0.28 in high.
			rowHeight = new PFInchUnit(.28);
		}

		// Check available size
		if (printableAreaSize.getHeight().substract(yPos).getUnits() <
			 rowHeight.getUnits()) {

			// Need to create a new page
			newPage();
		}

		rowObject.setPosition(new PFPoint(new PFInchUnit(0), yPos));
		rowObject.getSize().setHeight(rowHeight);
		// Advances yPos past this row so the next row starts directly below it.
		yPos = (PFInchUnit) yPos.add(rowHeight);

		currentPage.add(rowObject);
	}

	/**
	 * Add an empty line to current page
	 */
	public void addEmptyLine() {
		PFParagraph paragraph;
		VelsanixScreenRowPrintObject rowObject = new VelsanixScreenRowPrintObject();

		// Prepare data object
		paragraph = new PFParagraph();
		// An empty line is a 2 in wide, 0.28 in high paragraph holding one space.
		PFSize printableAreaSize = currentPage.getPrintableAreaSize();
		paragraph.setText(" ");
		paragraph.setSize(
			new PFSize(
				new PFInchUnit(2),
				new PFInchUnit(.28)));
		rowObject.add(paragraph);

		// Check available size
		if (printableAreaSize.getHeight().substract(yPos).getUnits() <
			 paragraph.getSize().getHeight().getUnits()) {

			// Need to create a new page
			newPage();
		}

		// The row width is read after a possible page break, so it matches the page the row lands
		// on.
		rowObject.setSize(
			new PFSize(
				currentPage.getPrintableAreaSize().getWidth(),
				paragraph.getSize().getHeight()));

		rowObject.setPosition(new PFPoint(new PFInchUnit(0), yPos));
		currentPage.add(rowObject);

		yPos = (PFInchUnit) yPos.add(rowObject.getSize().getHeight().getUnits());
	}

	/**
	 * Add a group title to the current page
	 */
	public void addGroupTitle (String title) {
		PFParagraph paragraph;
		VelsanixScreenRowPrintObject rowObject = new VelsanixScreenRowPrintObject();

		// Prepare data object
		paragraph = new PFParagraph();
		PFSize printableAreaSize = currentPage.getPrintableAreaSize();
		// Alignment 0 is used for left-to-right stations and 1 otherwise.
		if (StationPreference.getLeftToRight()) {
			paragraph.setHorizontalAlignment (0);
		}
		else {
			paragraph.setHorizontalAlignment (1);
		}
		paragraph.setFont(FontPropertyFile.getLabelFont().deriveFont(Font.BOLD));
		// The title is passed through Translation before it is shown.
		paragraph.setText(Translation.translate(title));
		paragraph.setSize(
			new PFSize(
				currentPage.getPrintableAreaSize().getWidth(),
				new PFInchUnit(.28)));
		// The margins are set after the fixed 0.28 in size, and the row height below is read from
		// the paragraph.
		paragraph.setTopMargin(heightMargin);
		paragraph.setBottomMargin(heightMargin);

		rowObject.setSize(
			new PFSize(
				currentPage.getPrintableAreaSize().getWidth(),
				paragraph.getSize().getHeight()));
		rowObject.add(paragraph);

		// Check available size
		if (printableAreaSize.getHeight().substract(yPos).getUnits() <
			 paragraph.getSize().getHeight().getUnits()) {

			// Need to create a new page
			newPage();
		}

		rowObject.setPosition(new PFPoint(new PFInchUnit(0), yPos));
		currentPage.add(rowObject);

		yPos = (PFInchUnit) yPos.add(rowObject.getSize().getHeight().getUnits());
	}

	/**
	 * Add a list to current page
	 * @param listName
	 * @param headers
	 * @param elements
	 */
	public void addListCodeTable (
		String listName,
		String[] headers,
		String[] elements) {

		addListCodeTable (listName, headers, elements, null, null);
	} // addListCodeTable

	/**
	 * Prepare a table object for printing list of codes
	 */
	protected VelsanixListTablePrintObject prepareTableObject (
		String listName,
		String[] headers,
		String[] elements,
		PFInchUnit[] elementsWidth,
		VelsanixPrintPage page) {

		VelsanixListTablePrintObject displayObject;

		// With a page, the table starts on that existing page. Without one, the table object
		// creates all of its own pages.
		if (page!=null) {
			displayObject =
				new VelsanixListTablePrintObject(
					stack.findlist(listName),
					headers,
					elements,
					elementsWidth,
					page);
		}
		else {
			displayObject =
				new VelsanixListTablePrintObject(
					stack.findlist(listName),
					headers, elements, elementsWidth);
		}

		return displayObject;
	}

	/**
	 * Append an existing list to screen printing document
	 * @param listName
	 * @param headers
	 * @param elements
	 * @param elementsWidth
	 * @param page
	 */
	public void addListCodeTable(
			String listName,
			String[] headers,
			String[] elements,
			PFInchUnit[] elementsWidth,
			VelsanixPrintPage page) {

		VelsanixListTablePrintObject displayObject =
			prepareTableObject (listName, headers, elements, elementsWidth, page);
		displayObject.setDrawHorizontalLine(true);

		displayObject.prepareTable();

		// When a page was supplied it is already in the document as the table's page 0. Only the
		// later pages are appended then. A 3-page table with a page adds pages 1 and 2; without
		// one it adds 0, 1 and 2.
		int startIndex = (page!=null?1:0);

		// Add new pages
		Vector pages = displayObject.getPages();
		int firstNewInsert = getLastPageIndex() + 1 - startIndex;

		for (int i=startIndex; i<pages.size(); i++) {
			// Each insert goes through the addPage override, so every page is numbered and the
			// last one becomes currentPage.
			addPage((VelsanixPrintPage)pages.get(i), firstNewInsert+i);
		}

		// Later rows continue below the table's last row on that last page.
		yPos = displayObject.getLastPosition();
	} // addListCodeTable

	/**
	 * Append an existing list to screen printing document
	 * @param listName
	 * @param headers
	 * @param elements
	 * @param page
	 */
	public void addListCodeTable (
		String listName,
		String[] headers,
		String[] elements,
		VelsanixPrintPage page) {

		addListCodeTable (listName, headers, elements, null, page);
	} // addListCodeTable

	/**
	 * Append an existing list to screen printing document
	 * @param listName
	 * @param headers
	 * @param elements
	 * @param bAddToCurrent
	 */
	public void addListCodeTable (
		String listName,
		String[] headers,
		String[] elements,
		boolean bAddToCurrent) {

		addListCodeTable (listName, headers, elements, null, bAddToCurrent);
	} // addListCodeTable

	/**
	 * Append an existing list to screen printing document
	 * @param listName
	 * @param headers
	 * @param elements
	 * @param elementsWidth
	 * @param bAddToCurrent
	 */
	public void addListCodeTable (
		String listName,
		String[] headers,
		String[] elements,
		PFInchUnit[] elementsWidth,
		boolean bAddToCurrent) {

		VelsanixPrintPage page = null;

		if (bAddToCurrent) {
			page = getCurrentPage();
		}

		addListCodeTable (listName, headers, elements, elementsWidth, page);
	} // addListCodeTable

	/**
	 * Static method to calculate number of rows in a body of text (paragraph)
	 * @param text
	 * @param copyFont
	 * @param width
	 */
	public static int calculateRowCount (String text, Font copyFont, double width) {
		int rowCount = 0;
		AttributedString attributedString;

		// Null or empty text counts as 0 rows.
		if (text==null || text.length()<=0) {
			return 0;
		}

		attributedString = new AttributedString (text);
		attributedString.addAttribute (TextAttribute.FONT, copyFont);

		// The render context has no transform, antialiasing or fractional metrics, so counts
		// follow those plain metrics.
		LineBreakMeasurer lineBreakMeasurer =
			new LineBreakMeasurer (
				attributedString.getIterator(),
				new FontRenderContext(null, false, false));

		// Each layout is one wrapped line no wider than width. The loop ends when the text is used
		// up.
		while (true) {
			TextLayout layout = lineBreakMeasurer.nextLayout ((float)width);
			if (layout == null) {
				break;
			}
			rowCount++;
		}

		return rowCount;
	} // calculateRowCount

	/**
	 * Static method to calculate string height in PFInches
	 * @param text
	 * @param copyFont
	 */
	public static PFInchUnit calculateStringHeight (String text, Font copyFont) {
		PFInchUnit length = new PFInchUnit(0);

		// A placeholder word is measured instead, so empty text still gets one line's height.
		if (text==null || text.length()<=0) {
			text = "text";
		}

		TextLayout layout =
			new TextLayout (
				text,
				copyFont,
				new FontRenderContext(null, false, false));

		length.setPoints(layout.getAscent() + layout.getDescent() + layout.getLeading());

		// For example, ascent 9, descent 3 and leading 0 give 12 pt, plus 2 × 0.020 in of padding.
		length = (PFInchUnit)length.add(heightMargin.multiply(2));

		return length;
	} // calculateStringHeight

	/**
	 * Modify getPrinterJob method of superclass to use the screen printer
	 * configured in the station preferences.
	 *
	 * @see com.velsanix.platform.printframework.PFDocument#getPrinterJob()
	 */
	protected PrinterJob getPrinterJob() {
		// obtain the printer job object
		PrinterJob job = super.getPrinterJob();

		// A blank preference means no printer is configured.
		String selectedPrinter = StationPreference.getScreenPrinter();
		PrinterJob finalJob = job;

		PrintService[] services = PrinterJob.lookupPrintServices();
		if (Clib.strLength(selectedPrinter) <= 0) {
			// The user picks the printer here. Cancelling makes this method return null.
			boolean result = job.printDialog();
			if (!result)
				finalJob = null;
		}
		else {
			// Get the right printer
			if (selectedPrinter != null && services != null) {
				int i;
				// Printer names must match exactly. Without a match i equals services.length and
				// the job's current service is kept.
				for (i = 0; i < services.length; i++) {
					if (Clib.strEqual(selectedPrinter, services[i].getName()))
						break;
				}
				// Keep the default printer if the configured one is not installed
				if (i < services.length) {
					try {
						job.setPrintService(services[i]);
					}
					catch (PrinterException e) {
						// If the service cannot be set, the error is logged and the job still
						// returns with its previous service.
						Subroutine.printException(e);
					}
				}
			}
		}

		return finalJob;
	} // getPrinterJob

	/**
	 * Print this screen contains, subject to StationPreference entry
	 * 'Print to Application'. Default behaviour (override default in
	 * the superclass to generate a screen version of this dump).
	 *
	 * @see com.velsanix.platform.printframework.PFDocument#print()
	 */
	public void print () {
		// Print through the print framework unless printing to an application
		if (!StationPreference.getPrintToApplication()) {
			// Printing to an application is off, so the pages go through the print framework.
			super.print();
		}
		else {
			String filename = printToFile();

			if (filename != null) {
				// Launch printing application
				if (Clib.strLength(StationPreference.getPrintApplication()) > 0) {
					// The application is run with the HTML file path as its only argument.
					String[] args = new String[2];

					args[0] = StationPreference.getPrintApplication();
					args[1] = filename;
					ShellLib.executeCommand(args);
				}
				else {
					// With no application configured, the file is opened by whatever the system
					// associates with it.
					ShellLib.openDocument(filename);
				}
			}
			else {
				// printToFile returns null on any failure.
				BuiltinDialog.displayErrorMessage(
						null, "Printing", "Failed to print");
			}
		} // print to application
	} // print

	/**
	 * Write the screen contents to a temporary HTML file. Returns file
	 * name of printing document - null if we failed
	 */
	protected String printToFile() {
		String fileName = null;
		FileOutputStream fileOutputStream = null;

		try {
			// Open the temporary file (as OutputStream) - charset
			// is either iso8859-1 or utf-8, revert back to iso8859-1
			// if we failed to detect the encoding rule.
			fileName = FileLib.createTempFile("scr", ".html");
			// A null rule or "ASCII" means iso-8859-1 for both the bytes and the meta charset.
			// Any other rule means UTF-8 for both.
			String rule = StationPreference.getEncodingRule();

			fileOutputStream =
				new FileOutputStream(fileName, false);

			// Create writer to speed up writes to disk
			BufferedWriter writer;

			// use iso-8859-1 if we don't have the rule or it is ASCII
			if ((rule == null) || Clib.strEqual(rule, "ASCII")) {
				writer = new BufferedWriter (
					new OutputStreamWriter(fileOutputStream, "ISO-8859-1"));
			}
			else {
				writer = new BufferedWriter (
					new OutputStreamWriter(fileOutputStream, "UTF8"));
			}

			// Print header and other HTML stuff
			writer.write("<html");

			// Right-to-left stations mark the whole page as RTL.
			if (!StationPreference.getLeftToRight()) {
				writer.write(" dir=\"RTL\"");
			}

			writer.write(">");
			writer.newLine();
			writer.write("<head>");
			writer.newLine();
			writer.write("<meta http-equiv=\"Content-Type\"");

			// iso-8859-1 if we don't have the rule or it is ASCII
			writer.write("content=\"text/html; charset=");
			if ((rule == null) || Clib.strEqual(rule, "ASCII")) {
				writer.write("iso-8859-1");
			}
			else
				writer.write("utf-8");

			writer.write("\">");
			writer.newLine();
			writer.write("<title>");
			writer.write(escapeHtml(getDocumentName()));
			writer.write("</title>");
			writer.newLine();
			writer.write("</head>");
			writer.newLine();
			writer.write("<body>");
			writer.newLine();
			writer.write("<font ");

			// select font for output
			writer.write("face=\"");
			writer.write(FontPropertyFile.getLabelFont().getFontName());
			writer.write("\">");
			writer.newLine();

			printScreen(writer);

			writer.write("</font>");
			writer.newLine();
			writer.write("</body>");
			writer.newLine();
			writer.write("</html>");
			writer.newLine();

			// Closing the writer flushes the buffer. Without it the end of the file could be lost.
			writer.close();
			fileOutputStream.close();
		}
		catch (Exception e) {
			// Print whatever problem we have found
			Subroutine.printException(e);
			// Set file to null as we don't trust it
			fileName = null;
		}
		finally {
			if (fileOutputStream != null) {
				try { fileOutputStream.close(); } catch (Exception ce) { }
			}
		}

		return fileName;
	} // printToFile

	/**
	 * Print specifically entire screen contains to HTML format
	 */
	protected void printScreen (BufferedWriter writer)
		throws IOException {

		// Write table header
		writer.write(
			"<table width=\"100%\" border=\"0\" cellpadding=\"2\" bordercolor=\"#FFFFFF\">");
		writer.newLine();

		// Table header cells are written only for the first table row in the whole document. Every
		// later table row, on any page, gets data cells only.
		boolean bFirstRow = true;

		// Process all pages in this document
		for (int i = 0; i < getPageCount(); i++) {
			// Process all objects in current page
			ListIterator iter = getPage(i).getPrintObjectsIterator();
			while (iter.hasNext()) {
				// Start new row for current item
				Object object = iter.next();

				// Each top-level object on every page becomes one HTML table row, in page order.
				writer.write("<tr>");
				writer.newLine();

				if (object instanceof VelsanixTableRowPrintObject) {
					printTableRow(writer, (VelsanixTableRowPrintObject) object, bFirstRow);
					bFirstRow = false;
				}
				else if (object instanceof VelsanixScreenRowPrintObject) {
					printRow(writer, (VelsanixScreenRowPrintObject) object);
				}
				else if (object instanceof PFParagraph) {
					// Something else
					writer.write (escapeHtml(((PFParagraph) object).getRawText()));
				}
				else {
					// Unrecognised objects still get a row holding one space.
					writer.write(" ");
				}

				writer.write("</tr>");
				writer.newLine();
			} // parse objects inside page
		} // parse pages

		// Close table
		writer.write("</table>");
		writer.newLine();
	} // printScreen

	/**
	 * Print to screen shot, specifically table row object to HTML format
	 */
	protected void printTableRow(BufferedWriter writer,
																VelsanixTableRowPrintObject rowObject,
																boolean bFirstRow) throws IOException {
		// parse columns inside this table row
		ListIterator iter = rowObject.getPrintObjectsIterator();

		while (iter.hasNext()) {
			// Write column object
			Object object = iter.next();

			if (object instanceof VelsanixTableHeaderPrintObject) {
				// When bFirstRow is false, header objects write nothing, so no empty cell is left.
				if (bFirstRow) {
					// Print header information
					writer.write("<td valign=\"top\" align=\"left\">");
					writer.newLine();
					writer.write("<b>");
					writer.write(escapeHtml(((VelsanixTableHeaderPrintObject) object).getHeaderText()));
					writer.write("</b>");
					writer.write("</td>");
					writer.newLine();
				}
			}
			else if (object instanceof VelsanixTableCellPrintObject) {
				// Create label and data
				writer.write("<td valign=\"top\" align=\"left\">");
				writer.newLine();
				writer.write(escapeHtml(((VelsanixTableCellPrintObject) object).getText()));
				writer.write("</td>");
				writer.newLine();
			}
		} // parse all columns
	} // printTableRow

	private static double getPercentage(double groupValue, double value) {
		// Returns value as a percentage of groupValue: 150 of 600 gives 25. Double division never
		// throws, so a zero groupValue gives an infinite or NaN result.
		return ((value / groupValue) * 100);
	} // getPercentage

	private static String escapeHtml(String text) {
		// Null is returned unchanged.
		if (text == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer(text.length());
		// Escapes the five characters that are special in HTML text and attribute values. All
		// others are copied unchanged.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '&': buffer.append("&amp;"); break;
				case '"': buffer.append("&quot;"); break;
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	} // escapeHtml

	/**
	 * Print to screen shot, specifically this row to HTML format
	 */
	protected void printRow(BufferedWriter writer, VelsanixScreenRowPrintObject rowObject)
		throws IOException {
		double rowWidth;
		double cellWidth;

		// parse columns inside this row
		ListIterator iter = rowObject.getPrintObjectsIterator();

		// Determine width of row
		rowWidth = rowObject.getSize().getWidth().getPoints();

		while (iter.hasNext()) {

			// Write column object
			Object object = iter.next();

			// Determine width of element
			cellWidth =
				getPercentage(
					rowWidth,
					((PFPrintObject)object).getSize().getWidth().getPoints());

			// Put table data element
			writer.write("<td valign=\"top\" align=\"left\" ");
			writer.write("colwidth=\"");
			writer.write(Ulib.dtoa(cellWidth));
			writer.write("%\"");
			writer.write(">");
			writer.newLine();

			// Fill in data
			if (object instanceof VelsanixSimpleDataPrintObject) {
				writer.write(escapeHtml(((VelsanixSimpleDataPrintObject) object).getText()));
			}
			else if (object instanceof VelsanixLabelPrintObject) {
				writer.write(escapeHtml(((VelsanixLabelPrintObject) object).getText()));
			}
			else if (object instanceof PFParagraph) {
				writer.write(escapeHtml(((PFParagraph) object).getRawText()));
			}
			else {
				// Other object types leave the cell empty and only print their class name to
				// standard output.
				System.out.println (object.getClass().getName());
			}

			// Finalize element
			writer.write("</td>");
			writer.newLine();
		} // parse all columns
	} // printRow

} // class VelsanixScreenPrintDocument
