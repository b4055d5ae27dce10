/*
 * Builds the page setup form from the values stored in StationPreference, and readValue writes the
 * edited values back. drawScreen adds three group boxes in order: paper size with unit and custom
 * width and height, then orientation, then the four margins. Each field starts with its stored
 * value. The fields are kept as members so that readValue can read them later; readValue must run
 * after drawScreen, because until then they are null. DisablePaperSize ties width and height to
 * the paper size choice, and they are saved only when that choice is CUSTOM.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * <P>
 * The VelsanixScreenPrintPageSetupScreen class draws the page setup screen for screen printing.</P>
 * 
 */
public class VelsanixScreenPrintPageSetupScreen extends BasicScreen 
{
	/**
	 * Margin inputs. They are filled with the stored margins as text, and readValue hands their
	 * text back to StationPreference as entered.
	 */
	private WriteFieldUnit right;
	private WriteFieldUnit left;
	private WriteFieldUnit top;
	private WriteFieldUnit bottom;
	/**
	 * Chooses one entry of PAPER_MARGIN_UNIT, so the stored value is CM or INCH.
	 */
	private VerifyFieldUnit sizeUnit;
	/**
	 * Chooses one entry of PAPER_SIZE. DisablePaperSize reads its current value to decide whether
	 * width and height can be edited.
	 */
	private VerifyFieldUnit paperSize;
	private RadioButtonUnit orientation;
	/**
	 * Custom paper dimensions. They start from the receipt printer paper width and height and are
	 * written back only when CUSTOM is chosen.
	 */
	private WriteFieldUnit height;
	private WriteFieldUnit width;

	/**
	 * Entries are separated by "|"; the part after ";" is the value stored in StationPreference.
	 * "CUSTOM" must stay in step with the checks in readValue and DisablePaperSize, and the others
	 * with the values VelsanixScreenPrinterSetup writes.
	 */
	public static final String PAPER_SIZE =
		"" + 
		"+$<page_size_letter_8_11:u>;LETTER|" +
		"+$<page_size_legal_8_14:u>;LEGAL|" + 
		"+$<page_size_a4:u>;A4|" + 
		"+$<page_size_receipt:u>;RECEIPT|" +
		"+$<custom:u>;CUSTOM|" +
		"";
	
	
	/**
	 * Same entry format as PAPER_SIZE; the stored value is PORTRAIT or LANDSCAPE.
	 */
	public static final String PAPER_ORIENTATION =
		"" + 
		"$<portrait:u>;PORTRAIT|" +
		"$<landscape:u>;LANDSCAPE|" +
		"";
		
	public static final String PAPER_MARGIN_UNIT =
		"" + 
		"+$<centimeters:u>;CM|" +
		"+$<inches:u>;INCH|" +
		"";
	/**
	 * Default constructor
	 *
	 */
	public VelsanixScreenPrintPageSetupScreen() {
		super();
	}

	/**
	 * Call from Framework entry. Do not call from within your application.
	 */
	protected void drawScreen() 
	{
		// The group boxes are added in this sequence, which sets their order on screen; newline
		// separates the paper box from the two boxes that follow it.
		drawPaper();
		newline();
		drawOrientation();
		drawMargins();
	}


	private void drawPaper()
	{
		GroupBoxUnit boxPaper = createGroupBox("$<paper:u>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(boxPaper);
		setGridSizeGroupBox(boxPaper, 2, 1 );
		addGroupBox(boxPaper);

		LabelFieldUnit lfPaperSize = createLabelFieldInGroupBox(boxPaper, "$<size:u1>");
		setAnchorLabelField(lfPaperSize, RIGHT);
		addLabelField(lfPaperSize);

		paperSize =
			createVerifyFieldInGroupBox(
			boxPaper,
			PAPER_SIZE,
			25,
			25,
			false);
		setTransparentVerifyField(paperSize);
		// Preselects whichever size was stored last, either by an earlier readValue or by
		// VelsanixScreenPrinterSetup.
		setValueVerifyField(paperSize, StationPreference.getPaperSize());
		setGridSizeVerifyField(paperSize, 3, 1);
		addVerifyField(paperSize);
		newlineToGroupBox(boxPaper);

		LabelFieldUnit lfUnit = createLabelFieldInGroupBox(boxPaper, "$<unit:u1>");
		setAnchorLabelField(lfUnit, RIGHT);
		addLabelField(lfUnit);

		sizeUnit =
			createVerifyFieldInGroupBox(
			boxPaper,
			PAPER_MARGIN_UNIT,
			8,
			8,
			false);
		setValueVerifyField(sizeUnit, StationPreference.getPaperMarginUnit());
		addVerifyField(sizeUnit);
		newlineToGroupBox(boxPaper);

		drawLineInGroupBox(boxPaper, false);

		// One comparator serves both labels and both write fields, so width and height are enabled
		// and disabled together.
		DisablePaperSize disablePaperSize = new DisablePaperSize();
		
		LabelFieldUnit lfWidth = createLabelFieldInGroupBox(boxPaper, "$<width:u1>");
		setAnchorLabelField(lfWidth, RIGHT);
		setDisableIfLabelField(lfWidth, disablePaperSize);
		addLabelField(lfWidth);

		width = createWriteFieldInGroupBox(boxPaper, 10, 10);
		setValueWriteField(width, Ulib.dtoa(StationPreference.getReceiptPrinterPaperWidth()));
		setDisableIfWriteField(width, disablePaperSize);
		addWriteField(width);
		
		LabelFieldUnit lfHeight = createLabelFieldInGroupBox(boxPaper, "$<height:u1>");
		setAnchorLabelField(lfHeight, RIGHT);
		setDisableIfLabelField(lfHeight, disablePaperSize);
		addLabelField(lfHeight);

		height = createWriteFieldInGroupBox(boxPaper, 10, 10);
		setValueWriteField(height, Ulib.dtoa(StationPreference.getReceiptPrinterPaperHeight()));
		setDisableIfWriteField(height, disablePaperSize);
		addWriteField(height);
		newlineToGroupBox(boxPaper);

		packGroupBox(boxPaper);
		newlineToGroupBox(boxPaper);
	}
	
	private void drawOrientation()
	{
		GroupBoxUnit boxOrientation = createGroupBox("$<orientation:u>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(boxOrientation);
		addGroupBox(boxOrientation);

		// PORTRAIT names an entry of PAPER_ORIENTATION; the stored orientation is applied on top
		// of it on the next line.
		orientation =
			createRadioButtonInGroupBox(
			boxOrientation,
			PAPER_ORIENTATION,
			"PORTRAIT",
			false);
		setValueRadioButton(orientation, StationPreference.getPaperOrientation());
		addRadioButton(orientation);
		
		packGroupBox(boxOrientation);		
	}
	private void drawMargins()
	{
		GroupBoxUnit boxMargins = createGroupBox("$<margins:c>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(boxMargins);
		addGroupBox(boxMargins);

		LabelFieldUnit lfRight = createLabelFieldInGroupBox(boxMargins, "$<right:u1>");
		setAnchorLabelField(lfRight, RIGHT);
		addLabelField(lfRight);

		right = createWriteFieldInGroupBox(boxMargins, 10, 10);
		setValueWriteField(right, Ulib.dtoa(StationPreference.getPaperRightMargin()));
		addWriteField(right);

		LabelFieldUnit lfLeft = createLabelFieldInGroupBox(boxMargins, "$<left:u1>");
		setAnchorLabelField(lfLeft, RIGHT);
		addLabelField(lfLeft);

		left = createWriteFieldInGroupBox(boxMargins, 10, 10);
		setValueWriteField(left, Ulib.dtoa(StationPreference.getPaperLeftMargin()));
		addWriteField(left);
		newlineToGroupBox(boxMargins);

		LabelFieldUnit lfTop = createLabelFieldInGroupBox(boxMargins, "$<top:u1>");
		setAnchorLabelField(lfTop, RIGHT);
		addLabelField(lfTop);

		top = createWriteFieldInGroupBox(boxMargins, 10, 10);
		setValueWriteField(top, Ulib.dtoa(StationPreference.getPaperTopMargin()));
		addWriteField(top);

		LabelFieldUnit lfBottom = createLabelFieldInGroupBox(boxMargins, "$<bottom:u1>");
		setAnchorLabelField(lfBottom, RIGHT);
		addLabelField(lfBottom);

		bottom = createWriteFieldInGroupBox(boxMargins, 10, 10);
		setValueWriteField(bottom, Ulib.dtoa(StationPreference.getPaperBottomMargin()));
		addWriteField(bottom);
		newlineToGroupBox(boxMargins);
	}	

	
	/**
	 * 
	 * Read the user settings from the GUI
	 * 
	 */
	public void readValue()
	{
		// Margins are stored as the raw field text; nothing here parses or range-checks them.
		StationPreference.setPaperBottomMargin(getValueWriteField(bottom));
		StationPreference.setPaperTopMargin(getValueWriteField(top));
		StationPreference.setPaperRightMargin(getValueWriteField(right));
		StationPreference.setPaperLeftMargin(getValueWriteField(left));
		
		StationPreference.setPaperMarginUnit(getValueVerifyField(sizeUnit));
		// The size must be stored before the CUSTOM test below, because that test reads it back
		// from StationPreference, not from the field.
		StationPreference.setPaperSize(getValueVerifyField(paperSize));
		StationPreference.setPaperOrientation(getValueRadioButton(orientation));
		
		// width and height are only stored for a custom paper size
		if (Clib.strEqual(StationPreference.getPaperSize(),"CUSTOM"))
		{
			// For any named size these are skipped, so the earlier custom width and height stay in
			// StationPreference unchanged.
			StationPreference.setReceiptPrinterPaperWidth(getValueWriteField(width));
			StationPreference.setReceiptPrinterPaperHeight(getValueWriteField(height));
		}		
	}	
	
	/**
	 * Disables the width and height fields unless a custom paper size is selected.
	 */
	class DisablePaperSize implements DisableComparator {

		public boolean disable() {
			// Example: with A4 selected, strEqual is false and disable returns true, so width and
			// height are disabled; with CUSTOM it returns false and they can be edited.
			return !Clib.strEqual( getValueVerifyField(paperSize), "CUSTOM");
		}
	}
	
	
}
