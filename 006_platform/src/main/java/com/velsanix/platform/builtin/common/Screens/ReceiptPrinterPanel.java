/*
 * Builds the station's receipt-printer settings screen, which loads its initial values from
 * StationPreference when each block is drawn and saves them back in readValue. drawScreen always
 * adds a header holding the master printer checkbox. The center shows the attribute block (font,
 * unit, page width, margins) when top tab 2 is active, and the basic block otherwise (dialog,
 * printer name, and on Windows the cash drawer, dot-matrix, code page, cut paper and form feed
 * fields). Inner DisableComparator classes read the live checkbox state, so fields enable and
 * disable through a chain that starts at receiptPrinter and, for some fields, goes through
 * dotMatrixPrinter. readValue reads widgets that only some blocks create, and it guards the
 * optional groups by testing cashDrawerSupported, dotMatrixPrinter and leftMargin for null.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.Wizards.FontChooser;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.Line;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

import java.awt.Font;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

public class ReceiptPrinterPanel extends CompositeScreen
{
	/**
	 * Keys in the "$<...>" form passed as label text to the checkbox and label-field factories;
	 * the same form appears inline further down.
	 */
	private static final String XWS_RECEIPT_PRINTER = "$<receipt_printer_available:u>";
	private static final String XWS_RECEIPT_PRINTER_NAME = "$<receipt_printer:u1>";
	private static final String XWS_PRINTER_DEFAULT = "$<receipt_printer_set_as_default>";
	private static final String XWS_CASH_DRAWER = "$<cash_drawer_supported:u>";
	private static final String XWS_CASH_DRAWER_LABEL = "$<ascii_seq_for_cash_drawer:u1>";
	private static final String XWS_CUT_PAPER = "$<cut_paper_supported:u>";
	private static final String XWS_CUT_PAPER_LABEL = "$<ascii_seq_for_cut_paper:u1>";
	private static final String XWS_FORM_FEED = "$<form_feed_supported:u>";
	private static final String XWS_FORM_FEED_LABEL = "$<ascii_seq_for_form_feed:u1>";
	private static final String XWS_DOT_MATRIX_PRINTER = "$<dot_matrix_printer:u>";	
	private static final String XWS_DISPLAY_PRINTER_DIALOG = "$<display_receipt_printer_dialog:u>";
	
	private CheckBoxUnit receiptPrinter = null;
	private LabelFieldUnit receiptPrinterNameLabel = null;
	private VerifyFieldUnit receiptPrinterName = null;
	private CheckBoxUnit displayPrintDialog = null;
	private CheckBoxUnit dotMatrixPrinter = null;

	private CheckBoxUnit cashDrawerSupported = null;
	private WriteFieldUnit cashDrawerValue1 = null;
	private WriteFieldUnit cashDrawerValue2 = null;
	private WriteFieldUnit cashDrawerValue3 = null;
	private WriteFieldUnit cashDrawerValue4 = null;
	private WriteFieldUnit cashDrawerValue5 = null;
	private LabelFieldUnit cashDrawerLabel = null;

	private CheckBoxUnit cutPaperSupported = null;
	private WriteFieldUnit cutPaperValue1 = null;
	private WriteFieldUnit cutPaperValue2 = null;
	private WriteFieldUnit cutPaperValue3 = null;
	private LabelFieldUnit cutPaperLabel = null;

	private CheckBoxUnit formFeedSupported = null;
	private WriteFieldUnit formFeedValue1 = null;
	private WriteFieldUnit formFeedValue2 = null;
	private WriteFieldUnit formFeedValue3 = null;
	private LabelFieldUnit formFeedLabel = null;
	
	private WriteFieldUnit leftMargin = null;
	private WriteFieldUnit rightMargin = null;
	private WriteFieldUnit topMargin = null;
	private WriteFieldUnit bottomMargin = null;
	private WriteFieldUnit pageWidth = null;
	private VerifyFieldUnit sizeUnit = null;
	
	private FontChooser receiptFont = null;
	private WriteField receiptFontField = null;
	
	/**
	 * Choice list for the printer-name verify field, filled once by initPrinterList; entries use
	 * the same "+option|" shape as the code-page list.
	 */
	private StringBuffer printerList = new StringBuffer();
	private VerifyFieldUnit codePage = null;
	
	/**
	 * Each comparator is an inner-class instance, so it reads this panel's checkbox fields at the
	 * moment disable() is evaluated, not when it is built.
	 */
	private DisableComparator printerAvailableDisableIf = new PrinterAvailableDisableIf();
	private DisableComparator cashDrawerValueDisableIf = new CashDrawerValueDisableIf();
	private DisableComparator printerAttributeDisableIf = null;
	private DisableComparator dotMatrixDisableIf = null; 
	private DisableComparator cutPaperValueDisableIf = null;
	private DisableComparator formFeedValueDisableIf = null;
	
	public ReceiptPrinterPanel()
	{
		// The font chooser is built up front with the stored font because readValue reads
		// getSelectedFont on every save, whichever center block was drawn.
		receiptFont = new FontChooser(StationPreference.getReceiptPrinterFont());
		printerAttributeDisableIf = new PrinterAttributeDisableIf();
		dotMatrixDisableIf = new DotMatrixDisableIf();
		cutPaperValueDisableIf = new CutPaperValueDisableIf(); 
		formFeedValueDisableIf = new FormFeedValueDisableIf();
		// Must run before the basic block draws, since that block passes printerList.toString() as
		// the printer choices; calling it again would append every printer a second time.
		initPrinterList();
	}
	/**
	 * Static, so the print-service lookup runs once when the class is initialized and all panels
	 * share that one snapshot; printers added later do not show up here.
	 */
	private static final PrintService[] printServices = 
		PrinterJob.lookupPrintServices(); 
	/**
	 * Appends "+" + name + "|" for each service; with two services named A and B the list becomes
	 * "+A|+B|", and it stays empty when no services exist.
	 */
	private void initPrinterList()
	{
		if (printServices != null)
		{
			for (int inx = 0; inx < printServices.length; inx++)
			{
				printerList.append("+");
				printerList.append(printServices[inx].getName());
				printerList.append("|");
			}
		}
	}
	/**
	 * The header goes in first so receiptPrinter exists before any center-block comparator calls
	 * receiptPrinter.isSelected().
	 */
	protected void drawScreen()
	{
		addHeaderBlock(new ReceiptPrinterHeader(), false);
		if (this.isTopTab(2))
		{
			addCenterBlock(new ReceiptPrinterAttribute());
		}
		else
		{
			addCenterBlock(new ReceiptPrinterBasic());
		}
	}
	/**
	 * The master flag and font are always saved, and everything else is saved only while the
	 * printer is checked; unchecking it leaves the other stored settings as they were.
	 */
	public void readValue()
	{
		StationPreference.setReceiptPrinter(receiptPrinter.isSelected());
		StationPreference.setReceiptPrinterFont(receiptFont.getSelectedFont());
		if (receiptPrinter.isSelected())
		{
			StationPreference.setDisplayReceiptPrinterDialog(
				displayPrintDialog.isSelected());
			StationPreference.setReceiptPrinterName(receiptPrinterName.getValue());
			// cashDrawerSupported is null unless the basic block was drawn on Windows, because
			// addCashDrawer is only called there.
			if (this.cashDrawerSupported != null)
			{
				StationPreference.setPrinterSupportCashDrawer(cashDrawerSupported.isSelected()); 
				if (cashDrawerSupported.isSelected())
				{
					// The five byte fields are saved only when cash drawer support is checked; if
					// it is unchecked, the previously stored sequence is kept.
					String[] cashDrawerValue = new String[5];
					cashDrawerValue[0] = cashDrawerValue1.getValue();
					cashDrawerValue[1] = cashDrawerValue2.getValue();
					cashDrawerValue[2] = cashDrawerValue3.getValue();
					cashDrawerValue[3] = cashDrawerValue4.getValue();
					cashDrawerValue[4] = cashDrawerValue5.getValue();
					StationPreference.setPrinterCashDrawerValue(cashDrawerValue);
				}
			}
			// A non-null dotMatrixPrinter means addDotMatrixPrinter ran, and that one call also
			// creates codePage and the cut-paper and form-feed widgets, so this single check
			// covers all of them.
			if (this.dotMatrixPrinter != null)
			{	
				StationPreference.setDotMatrixReceiptPrinter(dotMatrixPrinter.isSelected());
				StationPreference.setPrinterSupportCutPaper(cutPaperSupported.isSelected());
				if (cutPaperSupported.isSelected()) 
				{
					String[] cutPaperValue = new String[3];
					cutPaperValue[0] = cutPaperValue1.getValue();
					cutPaperValue[1] = cutPaperValue2.getValue();
					cutPaperValue[2] = cutPaperValue3.getValue();
					StationPreference.setPrinterCutPaperValue(cutPaperValue);
				}
				StationPreference.setPrinterSupportFormFeed(formFeedSupported.isSelected());
				if (formFeedSupported.isSelected()) 
				{
					String[] formFeedValue = new String[3];
					formFeedValue[0] = formFeedValue1.getValue();
					formFeedValue[1] = formFeedValue2.getValue();
					formFeedValue[2] = formFeedValue3.getValue();
					StationPreference.setPrinterFormFeedValue(formFeedValue);
				}
				// The code page is saved whether or not the dot-matrix box is checked, as long as
				// the group was drawn.
				StationPreference.setReceiptPrinterCodePage(codePage.getValue());
			}
			// leftMargin is only set by the attribute block, which creates rightMargin, sizeUnit,
			// pageWidth and topMargin in the same pass; the values are saved as the strings the
			// fields hold.
			if (this.leftMargin != null)
			{
				StationPreference.setReceiptPrinterLeftMargin(leftMargin.getValue());
				StationPreference.setReceiptPrinterRightMargin(rightMargin.getValue());
				StationPreference.setReceiptPrinterSizeUnit(sizeUnit.getValue());
				StationPreference.setReceiptPrinterPageWidth(pageWidth.getValue());
				StationPreference.setReceiptPrinterTopMargin(topMargin.getValue());
			}
		}
	}
	/**
	 * Disables a widget whenever the master receipt-printer checkbox is cleared.
	 */
	private class PrinterAvailableDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	return (! receiptPrinter.isSelected());
        }
    }
	/**
	 * Cut-paper byte fields are enabled only when the printer, dot-matrix and cut-paper boxes are
	 * all checked; for example, printer on with dot-matrix off falls through to true.
	 */
	private class CutPaperValueDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	if (receiptPrinter.isSelected())
        	{
        		if (dotMatrixPrinter.isSelected())
        		{
        			return (! cutPaperSupported.isSelected());
        		}
        	}
        	return true;
        }
    }
	/**
	 * Same three-level rule as the cut-paper fields, with the form-feed checkbox as the last
	 * level.
	 */
	private class FormFeedValueDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	if (receiptPrinter.isSelected())
        	{
        		if (dotMatrixPrinter.isSelected())
        		{
        			return (! formFeedSupported.isSelected());
        		}
        	}
        	return true;
        }
    }
	/**
	 * Cash-drawer byte fields need both the printer and the cash-drawer checkboxes; the dot-matrix
	 * setting plays no part here.
	 */
	private class CashDrawerValueDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	if (receiptPrinter.isSelected())
        	{
        		return (! cashDrawerSupported.isSelected());
        	}
        	else
        	{
        		return true;
        	}
        	
        }
    }
	/**
	 * Page attributes are disabled when the printer is off or dot-matrix is checked. With the
	 * printer on and dotMatrixPrinter null (not drawn, or not on Windows), control reaches the
	 * final return false and the fields stay enabled.
	 */
	private class PrinterAttributeDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	if (receiptPrinter.isSelected())
        	{
        		if (dotMatrixPrinter != null)
        		{
        			return dotMatrixPrinter.isSelected(); 
        		}
        	}
        	else
        	{
        		return true;
        	}
        	return false;
        }
    }
	/**
	 * Dot-matrix options are enabled only when the printer is on and the dot-matrix checkbox
	 * exists and is checked; a missing checkbox counts as disabled.
	 */
	private class DotMatrixDisableIf implements DisableComparator
	{
        public boolean disable()
        {
        	if (receiptPrinter.isSelected())
        	{
        		if (dotMatrixPrinter != null)
        		{
        			return (! dotMatrixPrinter.isSelected()); 
        		}
        		return true;
        	}
        	else
        	{
        		return true;
        	}
        }
    }
	/**
	 * Center block for the default tab. It creates the printer-name and dialog widgets and, on
	 * Windows, the cash-drawer and dot-matrix groups, storing each in the outer panel's fields for
	 * readValue.
	 */
	class ReceiptPrinterBasic extends ScreenBlock
	{
		protected void drawScreen()
		{
			if (StationPreference.getDisplayReceiptPrinterDialog())
			{
				displayPrintDialog = createCheckBox("Y");
			}
		 	else
		 	{
				displayPrintDialog = createCheckBox("N");
		 	}
			setAnchorCheckBox(displayPrintDialog, LEFT);
			setGridSizeCheckBox(displayPrintDialog, 8, 1);
			setLabelCheckBox(displayPrintDialog, XWS_DISPLAY_PRINTER_DIALOG);
			setDisableIfCheckBox(displayPrintDialog, printerAvailableDisableIf);
			addCheckBox(displayPrintDialog);			
			this.newline();
			receiptPrinterNameLabel = createLabelField(XWS_RECEIPT_PRINTER_NAME);
			setDisableIfLabelField(receiptPrinterNameLabel, printerAvailableDisableIf);
			addLabelField(receiptPrinterNameLabel);
			// Built directly, with the installed-printer list as its choices. The grid position
			// and populate() are applied by hand, and populate() runs before the stored printer
			// name is set as the value.
			receiptPrinterName = new VerifyFieldUnit(stack, printerList.toString(), 30, 30, false, true);
			receiptPrinterName.setGridPosition(x, y);
			receiptPrinterName.populate();
			setValueVerifyField(receiptPrinterName, StationPreference.getReceiptPrinterName());
			setGridSizeVerifyField(receiptPrinterName, 7, 1);
			setDisableIfVerifyField(receiptPrinterName, printerAvailableDisableIf);
			addVerifyField(receiptPrinterName);
			this.newline();
			// On other systems the cash-drawer and dot-matrix widgets stay null, so readValue
			// skips those groups and PrinterAttributeDisableIf treats dot-matrix as unchecked.
			if (VelsanixProperties.isWindowsOS())
			{
				addCashDrawer();
				addDotMatrixPrinter();
			}
		}
		private void addCashDrawer()
		{
			// The "Y" given at creation is overwritten just below with the stored preference, so
			// the preference decides the initial state.
			cashDrawerSupported = createCheckBox("Y");
			setAnchorCheckBox(cashDrawerSupported, LEFT);
			setGridSizeCheckBox(cashDrawerSupported, 6, 1);
			setLabelCheckBox(cashDrawerSupported, XWS_CASH_DRAWER);
			setTransparentCheckBox(cashDrawerSupported);
			if (StationPreference.getPrinterSupportCashDrawer())
			{
				setValueCheckBox(cashDrawerSupported, "Y");
			}
			else
			{
				setValueCheckBox(cashDrawerSupported, "N");
			}
			setDisableIfCheckBox(cashDrawerSupported, printerAvailableDisableIf);
			cashDrawerSupported.setInsets(1, 1, 10, 2);
			addCheckBox(cashDrawerSupported);
			this.newline();
			cashDrawerLabel = createLabelField(XWS_CASH_DRAWER_LABEL);
			setGridSizeLabelField(cashDrawerLabel, 3, 1);
			// The label uses the value comparator rather than the printer one, so it greys out
			// together with the five byte fields.
			setDisableIfLabelField(cashDrawerLabel, cashDrawerValueDisableIf);
			cashDrawerLabel.setInsets(1, 1, 25, 2);
			addLabelField(cashDrawerLabel);
			// Indexes 0 to 4 are read directly, so the stored cash-drawer sequence must have at
			// least five entries; index i feeds field i+1.
			String[] cashDrawerValue = 
				StationPreference.getPrinterCashDrawerValue();
			cashDrawerValue1 = createWriteField(3, 3);
			setAnchorWriteField(cashDrawerValue1, RIGHT);
			setValueWriteField(cashDrawerValue1, cashDrawerValue[0]); 
			setDisableIfWriteField(cashDrawerValue1, cashDrawerValueDisableIf);
			addWriteField(cashDrawerValue1);
			
			cashDrawerValue2 = createWriteField(3, 3);
			setAnchorWriteField(cashDrawerValue2, LEFT);
			setValueWriteField(cashDrawerValue2, cashDrawerValue[1]);
			setDisableIfWriteField(cashDrawerValue2, cashDrawerValueDisableIf);
			addWriteField(cashDrawerValue2);

			cashDrawerValue3 = createWriteField(3, 3);
			setAnchorWriteField(cashDrawerValue3, LEFT);
			setValueWriteField(cashDrawerValue3, cashDrawerValue[2]);
			setDisableIfWriteField(cashDrawerValue3, cashDrawerValueDisableIf);
			addWriteField(cashDrawerValue3);

			cashDrawerValue4 = createWriteField(3, 3);
			setAnchorWriteField(cashDrawerValue4, LEFT);
			setValueWriteField(cashDrawerValue4, cashDrawerValue[3]);
			setDisableIfWriteField(cashDrawerValue4, cashDrawerValueDisableIf);
			addWriteField(cashDrawerValue4);

			cashDrawerValue5 = createWriteField(3, 3);
			setAnchorWriteField(cashDrawerValue5, LEFT);
			setValueWriteField(cashDrawerValue5, cashDrawerValue[4]);
			setDisableIfWriteField(cashDrawerValue5, cashDrawerValueDisableIf);
			addWriteField(cashDrawerValue5);
			this.newline();
		}
		
		private void addDotMatrixPrinter()
		{
			// Horizontal separator that stretches across the row, placed above the dot-matrix
			// group.
			ComponentUnit separatorUnit = this.createComponent(new Line(false, null));
			separatorUnit.setGridSize(0,1);
			separatorUnit.setInsets(1,1,10,2);
			this.setExpandableComponent(separatorUnit);
			this.addComponent(separatorUnit);
			this.newline();

			// Created as "N" and then set from isDotMatrixReceiptPrinter, the same way as the
			// other checkboxes.
			dotMatrixPrinter = this.createCheckBox("N");
			setAnchorCheckBox(dotMatrixPrinter, LEFT);
			setGridSizeCheckBox(dotMatrixPrinter, 6, 1);
			setLabelCheckBox(dotMatrixPrinter, XWS_DOT_MATRIX_PRINTER);
			setTransparentCheckBox(dotMatrixPrinter);
			if (StationPreference.isDotMatrixReceiptPrinter())
			{
				setValueCheckBox(dotMatrixPrinter, "Y");
			}
			else
			{
				setValueCheckBox(dotMatrixPrinter, "N");
			}
			setDisableIfCheckBox(dotMatrixPrinter, printerAvailableDisableIf);
			dotMatrixPrinter.setInsets(1, 1, 10, 2);
			addCheckBox(dotMatrixPrinter);		
			this.newline();
			
			// All three sub-groups are created without conditions, which keeps the invariant
			// readValue relies on: if dotMatrixPrinter exists, so do codePage, cutPaperSupported
			// and formFeedSupported.
			addCodePage();
			addCutPaper();
			addFormFeed();
					
		}
		private void addCodePage()
		{
			LabelFieldUnit codePageLabel = createLabelField("$<printer_mapping:u1>");
			setGridSizeLabelField(codePageLabel, 2, 1);
			setAnchorLabelField(codePageLabel, LEFT);
			setDisableIfLabelField(codePageLabel, dotMatrixDisableIf);
			codePageLabel.setInsets(1, 1, 22, 2);
			addLabelField(codePageLabel);
			// A fixed two-entry choice list in the same "+option|" shape as printerList; it is
			// enabled only through dotMatrixDisableIf.
			codePage = createVerifyField("+CP437|+CP850", 10);
			setValueVerifyField(codePage, StationPreference.getReceiptPrinterCodePage());
			setDisableIfVerifyField(codePage, dotMatrixDisableIf);
			setGridSizeVerifyField(codePage, 4, 1);
			addVerifyField(codePage);
			this.newline();
		}
		private void addCutPaper()
		{
			cutPaperSupported = createCheckBox("Y");
			setAnchorCheckBox(cutPaperSupported, LEFT);
			setGridSizeCheckBox(cutPaperSupported, 6, 1);
			setLabelCheckBox(cutPaperSupported, XWS_CUT_PAPER);
			setTransparentCheckBox(cutPaperSupported);
			if (StationPreference.getPrinterSupportCutPaper())
			{				
				setValueCheckBox(cutPaperSupported, "Y");
			}
			else
			{
				setValueCheckBox(cutPaperSupported, "N");
			}
			// The checkbox follows dotMatrixDisableIf while its byte fields follow
			// cutPaperValueDisableIf, which adds the cut-paper checkbox itself as one more
			// condition.
			setDisableIfCheckBox(cutPaperSupported, dotMatrixDisableIf); 
			cutPaperSupported.setInsets(1, 1, 22, 2);
			addCheckBox(cutPaperSupported);
			this.newline();
			cutPaperLabel = createLabelField(XWS_CUT_PAPER_LABEL);
			setGridSizeLabelField(cutPaperLabel, 3, 1);
			setDisableIfLabelField(cutPaperLabel, cutPaperValueDisableIf);
			cutPaperLabel.setInsets(1, 1, 37, 2);
			addLabelField(cutPaperLabel);
			// Three entries are read, so the stored cut-paper sequence must have at least three
			// elements.
			String[] cutPaperValue = 
				StationPreference.getPrinterCutPaperValue();
			cutPaperValue1 = createWriteField(3, 3);
			setAnchorWriteField(cutPaperValue1, RIGHT);
			setValueWriteField(cutPaperValue1, cutPaperValue[0]); 
			setDisableIfWriteField(cutPaperValue1, cutPaperValueDisableIf);
			addWriteField(cutPaperValue1);
			
			cutPaperValue2 = createWriteField(3, 3);
			setAnchorWriteField(cutPaperValue2, LEFT);
			setValueWriteField(cutPaperValue2, cutPaperValue[1]);
			setDisableIfWriteField(cutPaperValue2, cutPaperValueDisableIf);
			addWriteField(cutPaperValue2);

			cutPaperValue3 = createWriteField(3, 3);
			setAnchorWriteField(cutPaperValue3, LEFT);
			setValueWriteField(cutPaperValue3, cutPaperValue[2]);
			setDisableIfWriteField(cutPaperValue3, cutPaperValueDisableIf);
			addWriteField(cutPaperValue3);
			this.newline();
		}
		/**
		 * Mirrors addCutPaper field for field, using the form-feed preferences and comparator.
		 */
		private void addFormFeed()
		{
			formFeedSupported = createCheckBox("Y");
			setAnchorCheckBox(formFeedSupported, LEFT);
			setGridSizeCheckBox(formFeedSupported, 6, 1);
			setLabelCheckBox(formFeedSupported, XWS_FORM_FEED);
			setTransparentCheckBox(formFeedSupported);
			if (StationPreference.getPrinterSupportFormFeed())
			{
				setValueCheckBox(formFeedSupported, "Y");
			}
			else
			{
				setValueCheckBox(formFeedSupported, "N");
			}
			setDisableIfCheckBox(formFeedSupported, dotMatrixDisableIf);
			formFeedSupported.setInsets(1, 1, 22, 2);
			addCheckBox(formFeedSupported);
			this.newline();
			formFeedLabel = createLabelField(XWS_FORM_FEED_LABEL);
			setGridSizeLabelField(formFeedLabel, 3, 1);
			setDisableIfLabelField(formFeedLabel, formFeedValueDisableIf);
			formFeedLabel.setInsets(1, 1, 37, 2);
			addLabelField(formFeedLabel);
			// As with cut paper, indexes 0 to 2 are read directly from the stored form-feed array.
			String[] formFeedValue = 
				StationPreference.getPrinterFormFeedValue();
			formFeedValue1 = createWriteField(3, 3);
			setAnchorWriteField(formFeedValue1, RIGHT);
			setValueWriteField(formFeedValue1, formFeedValue[0]); 
			setDisableIfWriteField(formFeedValue1, formFeedValueDisableIf);
			addWriteField(formFeedValue1);
			
			formFeedValue2 = createWriteField(3, 3);
			setAnchorWriteField(formFeedValue2, LEFT);
			setValueWriteField(formFeedValue2, formFeedValue[1]);
			setDisableIfWriteField(formFeedValue2, formFeedValueDisableIf);
			addWriteField(formFeedValue2);

			formFeedValue3 = createWriteField(3, 3);
			setAnchorWriteField(formFeedValue3, LEFT);
			setValueWriteField(formFeedValue3, formFeedValue[2]);
			setDisableIfWriteField(formFeedValue3, formFeedValueDisableIf);
			addWriteField(formFeedValue3);
			this.newline();
		}
		
	}
	/**
	 * Center block for top tab 2. Its fields all use printerAttributeDisableIf, so they are
	 * enabled only when the printer is on and dot-matrix is not checked.
	 */
	class ReceiptPrinterAttribute extends ScreenBlock
	{
		protected void drawScreen()
		{
			addReceiptPrinterMargin();
		}
		private void addReceiptPrinterMargin()
		{
			// The displayed text comes from the stored font, while the FontChooser gadget holds
			// the working selection that readValue saves.
			drawFontField(StationPreference.getReceiptPrinterFont(), receiptFont);
			this.newline();
			LabelFieldUnit sizeUnitLabel = createLabelField("$<name_of_unit:u1>");
			setAnchorLabelField(sizeUnitLabel, RIGHT);
			setDisableIfLabelField(sizeUnitLabel, printerAttributeDisableIf);
			addLabelField(sizeUnitLabel);
			// Each choice is "+label;CODE", so the stored value is INCH or CENTI; drawUnit
			// compares against that code. The field is populated before the stored unit is
			// applied.
			sizeUnit = new VerifyFieldUnit(stack, "+$<inches:u>;INCH|+$<centimeters:u>;CENTI", 15, 15, false);
			sizeUnit.setGridPosition(x, y);
			sizeUnit.populate();
			setGridSizeVerifyField(sizeUnit, 2, 1);
			setValueVerifyField(sizeUnit, StationPreference.getReceiptPrinterSizeUnit());
			setTransparentVerifyField(sizeUnit);
			setDisableIfVerifyField(sizeUnit, printerAttributeDisableIf);
			addVerifyField(sizeUnit);
			this.newline();
			LabelFieldUnit pageWidthLabel = createLabelField("$<P841:1>");
			setAnchorLabelField(pageWidthLabel, RIGHT);
			setDisableIfLabelField(pageWidthLabel, printerAttributeDisableIf);
			addLabelField(pageWidthLabel);
			// The stored width is turned into the field's text with Ulib.dtoa; readValue saves the
			// edited string back unchanged.
			pageWidth = createWriteField(7, 7);
			setValueWriteField(pageWidth, 
				Ulib.dtoa(StationPreference.getReceiptPrinterPageWidth()));
			setDisableIfWriteField(pageWidth, printerAttributeDisableIf);
			addWriteField(pageWidth);
			// Must come after sizeUnit is created, since drawUnit reads its value to choose the
			// unit label that follows the field.
			drawUnit();
			
			drawLine(false);

			// The margins repeat the page-width pattern: label, a field filled via Ulib.dtoa, then
			// a unit label from drawUnit.
			LabelFieldUnit leftMarginLabel = createLabelField("$<P567:1>");
			setAnchorLabelField(leftMarginLabel, RIGHT);
			setDisableIfLabelField(leftMarginLabel, printerAttributeDisableIf);
			addLabelField(leftMarginLabel);
			leftMargin = createWriteField(7, 7);
			setValueWriteField(leftMargin, 
					Ulib.dtoa(StationPreference.getReceiptPrinterLeftMargin()));
			setDisableIfWriteField(leftMargin, printerAttributeDisableIf);
			addWriteField(leftMargin);
			drawUnit();
			this.newline();

			LabelFieldUnit rightMarginLabel = createLabelField("$<right_margin:1>");
			setAnchorLabelField(rightMarginLabel, RIGHT);
			setDisableIfLabelField(rightMarginLabel, printerAttributeDisableIf);
			addLabelField(rightMarginLabel);
			rightMargin = createWriteField(7, 7);
			setValueWriteField(rightMargin, 
					Ulib.dtoa(StationPreference.getReceiptPrinterRightMargin()));
			setDisableIfWriteField(rightMargin, printerAttributeDisableIf);
			addWriteField(rightMargin);
			drawUnit();
			this.newline();

			LabelFieldUnit topMarginLabel = createLabelField("$<P1142:1>");
			setAnchorLabelField(topMarginLabel, RIGHT);
			setDisableIfLabelField(topMarginLabel, printerAttributeDisableIf);
			addLabelField(topMarginLabel);
			topMargin = createWriteField(7, 7);
			setValueWriteField(topMargin, 
					Ulib.dtoa(StationPreference.getReceiptPrinterTopMargin()));
			setDisableIfWriteField(topMargin, printerAttributeDisableIf);
			addWriteField(topMargin);
			drawUnit();
			this.newline();
		}
		/**
		 * Shows the font as size and name, for example size 12 and name Dialog as "12 Dialog". The
		 * field is turned off for typing, so the only way to change it is through the attached
		 * FontChooser gadget.
		 */
		private void drawFontField(Font font, FontChooser gadget)
		{
			LabelFieldUnit fontLabel = this.createLabelField("$<font:u1>");
			setDisableIfLabelField(fontLabel, printerAttributeDisableIf);
			addLabelField(fontLabel);
			WriteFieldUnit fontField = createWriteField(20, 20);
			setGridSizeWriteField(fontField, 2, 1);
			setValueWriteField(fontField, font.getSize() + " " + font.getName()); 
			fontField.setEnabled(false);
			setDisableIfWriteField(fontField, printerAttributeDisableIf);
			this.setGadgetWriteField(fontField, gadget);
			addWriteField(fontField);
		}
		/**
		 * The unit label reflects sizeUnit's value when the block is drawn, and changing the unit
		 * later does not relabel it. Any value other than INCH, including CENTI or an empty value,
		 * gets the centimeters label.
		 */
		private void drawUnit()
		{
			LabelFieldUnit sizeUnitLabel = null;
			if (Clib.strEqual(getValueVerifyField(sizeUnit), "INCH"))
			{
				sizeUnitLabel = createLabelField("$<inches>");
			}
			else
			{
				sizeUnitLabel = createLabelField("$<centimeters>");				
			}
			setAnchorLabelField(sizeUnitLabel, LEFT);
			setDisableIfLabelField(sizeUnitLabel, printerAttributeDisableIf);
			addLabelField(sizeUnitLabel);
		}
	}
	/**
	 * Draws the master checkbox. The field is reassigned on every draw, and every comparator and
	 * readValue then read the newest instance.
	 */
	class ReceiptPrinterHeader extends ScreenBlock
	{
		protected void drawScreen()
		{
			if (StationPreference.getReceiptPrinter())
			{
				receiptPrinter = createCheckBox("Y");
			}
			else
			{
				receiptPrinter = createCheckBox("N");
			}
			setAnchorCheckBox(receiptPrinter, LEFT);
			setGridSizeCheckBox(receiptPrinter, 2, 1);
			setLabelCheckBox(receiptPrinter, XWS_RECEIPT_PRINTER);
			setTransparentCheckBox(receiptPrinter);
			addCheckBox(receiptPrinter);
		}
	}
}
