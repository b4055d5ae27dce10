package com.velsanix.platform.printframework;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.print.Book;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * A named list of pages that can be previewed and printed. Objects added to the document itself
 * flow down its last page and on to new pages made with the document's page format.
 */
public class PFDocument {
	private Vector pages = new Vector();
	private String documentName = "";
	private boolean showPrintDialog = false;
	private PFPageFormat pageFormat = new PFPageFormat();

	public PFDocument() {
		this(false);
	}

	/**
	 * @param showPrintDialog whether print() asks the user with the printer dialog first
	 */
	public PFDocument(boolean showPrintDialog) {
		super();
		this.showPrintDialog = showPrintDialog;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void showPrintDialog(boolean showPrintDialog) {
		this.showPrintDialog = showPrintDialog;
	}

	public void setPageSize(PFSize pageSize) {
		pageFormat.setPageSize(pageSize);
	}

	public void setLeftMargin(PFUnit margin) {
		pageFormat.setLeftMargin(margin);
	}

	public void setRightMargin(PFUnit margin) {
		pageFormat.setRightMargin(margin);
	}

	public void setTopMargin(PFUnit margin) {
		pageFormat.setTopMargin(margin);
	}

	public void setBottomMargin(PFUnit margin) {
		pageFormat.setBottomMargin(margin);
	}

	/**
	 * The printable area of the pages the document makes itself.
	 */
	public PFSize getPrintableAreaSize() {
		return pageFormat.getPageAreaSize();
	}

	public void addPage(PFPage page) {
		pages.add(page);
	}

	/**
	 * Inserts the page at index; an index past the end appends it.
	 */
	public void addPage(PFPage page, int index) {
		pages.add(Math.min(index, pages.size()), page);
	}

	public void removePage(int index) {
		pages.remove(index);
	}

	public void removeAllPages() {
		pages.clear();
	}

	/**
	 * Returns null when there is no page at index.
	 */
	public PFPage getPage(int index) {
		return (index >= 0 && index < pages.size()) ? (PFPage)pages.get(index) : null;
	}

	public int getPageCount() {
		return pages.size();
	}

	/**
	 * -1 for a document without pages.
	 */
	public int getLastPageIndex() {
		return pages.size() - 1;
	}

	/**
	 * Where content ends on the last page; 0 without pages.
	 */
	public PFUnit getEndOfLastPage() {
		PFPage page = getPage(getLastPageIndex());
		return (page != null) ? page.getEndOfPage() : new PFInchUnit(0);
	}

	/**
	 * Adds a copy of the object below the content of the last page, so one object can be changed
	 * and added again. What does not fit goes on new pages.
	 */
	public void add(PFPrintObject printObject) {
		if (pages.isEmpty()) {
			pages.add(createPage());
		}
		add(printObject, getLastPageIndex(), getEndOfLastPage());
	}

	/**
	 * Adds a copy of the object to the given page at height y, keeping the object's x. What does
	 * not fit goes on new pages at the end of the document.
	 */
	public void add(PFPrintObject printObject, int pageIndex, PFUnit y) {
		PFPrintObject rest = getPage(pageIndex).add((PFPrintObject)printObject.clone(), y);

		while (rest != null) {
			PFPage page = createPage();
			addPage(page, pages.size());
			rest = page.addToTheEndOfPage(rest);
		}
	}

	private PFPage createPage() {
		PFPage page = new PFPage();
		page.setPageFormat((PFPageFormat)pageFormat.clone());
		return page;
	}

	/**
	 * The job print() uses; subclasses choose the printer. Returning null cancels printing.
	 */
	protected PrinterJob getPrinterJob() {
		return PrinterJob.getPrinterJob();
	}

	/**
	 * Prints every page with its own format, after the printer dialog when that was asked for.
	 */
	public void print() {
		PrinterJob job = getPrinterJob();

		if (job != null) {
			Book book = new Book();
			for (int index = 0; index < pages.size(); index++) {
				PFPage page = (PFPage)pages.get(index);
				book.append(page, page.getPageFormat().createPageFormat());
			}
			job.setPageable(book);
			job.setJobName(documentName);
			try {
				if (!showPrintDialog || job.printDialog()) {
					job.print();
				}
			} catch (PrinterException e) {
				Subroutine.printException(e);
			}
		}
	}

	public void printPreview() {
		printPreview(Subroutine.getApplicationFrame().getApplicationFrame());
	}

	/**
	 * Shows the modal preview dialog; the document needs at least one page.
	 */
	public void printPreview(JFrame frame) {
		new PFPrintPreview(this, frame).init();
	}
}
