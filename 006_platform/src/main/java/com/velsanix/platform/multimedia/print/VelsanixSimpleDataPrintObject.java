package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.VelsanixTextField;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyList;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

/**
 * <p>
 * The VelsanixSimpleDataPrintObject prints the translated text of a SimpleData value.</p><br>
 */
public class VelsanixSimpleDataPrintObject extends PFParagraph {
	private SimpleData data;
	/**
	 * These defaults are always replaced by the constructor arguments.
	 */
	private PFInchUnit dataHeight = new PFInchUnit(0.28);
	private PFInchUnit dataWidth = new PFInchUnit(5.0);
	private VerifyList mapping;

	/**
	 * Construct a PFParagraph object for the given SimpleData and sets the width and height based
	 * on the defined size.
	 * 
	 * @param sd the data to print
	 */
	public VelsanixSimpleDataPrintObject(SimpleData sd) {
		this(sd, new PFInchUnit(5.0), new PFInchUnit(0.28));
	}

	/**
	 * Construct a PFParagraph object for the given SimpleData and sets the width and height based
	 * on the defined size.
	 * 
	 * @param sd the data to print
	 * @param pfInchUnit the width
	 */
	public VelsanixSimpleDataPrintObject(SimpleData sd, PFInchUnit pfInchUnit) {
		this(sd, pfInchUnit, new PFInchUnit(0.28));
	}

	/**
	 * Construct a PFParagraph object for the given SimpleData and sets the width, height and
	 * verifyList based on the defined size.
	 * 
	 * @param sd the data to print
	 * @param pfInchUnit the width
	 * @param vl the verify list object
	 */
	public VelsanixSimpleDataPrintObject(SimpleData sd, PFInchUnit pfInchUnit, VerifyList vl) {
		this(sd, pfInchUnit, new PFInchUnit(0.28), vl);
	}

	/**
	 * Construct a PFParagraph object for the given SimpleData and sets the width and height based
	 * on the defined size.
	 * 
	 * @param sd the data to print
	 * @param pfInchUnit the width
	 * @param pfInchUnit1 the height
	 */
	public VelsanixSimpleDataPrintObject(SimpleData sd, PFInchUnit pfInchUnit, PFInchUnit pfInchUnit1) {
		this(sd, pfInchUnit, pfInchUnit1, null);
	}

	/**
	 * Construct a PFParagraph object for the given SimpleData and sets the width, height and
	 * verifyList based on the defined size.
	 * 
	 * @param sd the data to print
	 * @param pfInchUnit the width
	 * @param pfInchUnit1 the height
	 * @param vl the verify list object
	 */
	public VelsanixSimpleDataPrintObject(SimpleData sd, PFInchUnit pfInchUnit,
			PFInchUnit pfInchUnit1, VerifyList vl) {
		super();

		if (StationPreference.getLeftToRight())
			setHorizontalAlignment(0);
		else
			setHorizontalAlignment(1);

		data = sd;
		dataWidth = pfInchUnit;
		dataHeight = pfInchUnit1;
		mapping = vl;
		// init runs only after the data, size and mapping fields are assigned, because it reads
		// all of them.
		init();
	}

	protected void init() {
		// With null or empty data the object keeps exactly the given width and height and gets no
		// margins.
		setSize(new PFSize(dataWidth, dataHeight));

		if ((data != null) && (data.getData() != null)) {
			String d = data.getData();
			if ((d != null) && (d.length() > 0)) {
				Font font = FontPropertyFile.getLabelFont();
				if (mapping != null)
					d = VelsanixTextField.resolveInternalStringList(mapping, d, ",", ",");
				String translatedD = Translation.translate(d);
				AttributedString attributedText = new AttributedString(translatedD);
				attributedText.addAttribute(TextAttribute.FONT, font);
				setText(attributedText);

				// The wrapping width is the given width converted to points.
				double targetWidth = dataWidth.getPoints();
				// The given height is discarded here. The result is the one-line height of the
				// translated text times the row count, so 0.2 in over 3 rows gives 0.6 in.
				dataHeight = VelsanixScreenPrintDocument.calculateStringHeight(translatedD, font);

				int rowCount = VelsanixScreenPrintDocument.calculateRowCount(translatedD, font,
						targetWidth);

				if (rowCount > 1)
					dataHeight = (PFInchUnit) dataHeight.multiply(rowCount);

				setSize(new PFSize(dataWidth, dataHeight));
				// Margins are applied only when there is text to print.
				setTopMargin(VelsanixScreenPrintDocument.heightMargin);
				setBottomMargin(VelsanixScreenPrintDocument.heightMargin);
			}
		}
	}

	public String getText() {
		String ret = "";

		if (data != null) {
			if (data.getData() != null) {
				String temp = data.getData();

				if (mapping != null)
					temp = VelsanixTextField.resolveInternalStringList(mapping, temp, ",", ",");
				// Mapping and translation are redone on every call rather than reused from init.
				// Null data yields "".
				temp = Translation.translate(temp);
				ret = temp;
			}
		}
		return ret;
	}

}
