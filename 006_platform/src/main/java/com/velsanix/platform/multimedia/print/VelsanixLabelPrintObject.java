/*
 * Builds a fixed-size print paragraph holding a translated label. The constructor picks the
 * alignment from the station's direction preference, stores the label and size, and then calls
 * init. init narrows the width by the document margin, measures the translated text's height and
 * line count in the label font to size the paragraph, and sets its text, font and margins. getText
 * returns the translated label, or an empty string when there is none.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

/**
 * Used for print report screens.  This is used for a
 * simple prefix label & data.
 * 
 */
public class VelsanixLabelPrintObject extends PFParagraph
{
    /**
     * Stored untranslated; each use passes it through Translation.translate.
     */
    private String label;
    /**
     * These initial values are replaced by the constructor, and init then recomputes the height
     * from the text.
     */
    private PFInchUnit labelHeight = new PFInchUnit(0.28);
    private PFInchUnit labelWidth = new PFInchUnit(2.5);


    public VelsanixLabelPrintObject(String label)
    {
        this(label, new PFInchUnit(2.5), new PFInchUnit(0.28));
    }


    public VelsanixLabelPrintObject(String label, PFInchUnit width)
    {
        this(label, width, new PFInchUnit(0.28));
    }


    public VelsanixLabelPrintObject(String label, PFInchUnit width, PFInchUnit height)
    {
        if (StationPreference.getLeftToRight())
        {
            setHorizontalAlignment(0);
        }
        else
        {
            setHorizontalAlignment(1);
        }

        // initialize data
        this.label = label;
        this.labelWidth = width;
        this.labelHeight = height;

        init();
    }


    /**
     * Sizes the paragraph to fit the translated label
     * and sets its text, font and margins.
     *
     */
    protected void init()
    {
        // The margin is subtracted in place, so each call to init narrows labelWidth again; the
        // narrowed width is also the one used to count wrapped lines.
        labelWidth = (PFInchUnit)labelWidth.substract(
            VelsanixScreenPrintDocument.widthMargin);

        Font labelFont = FontPropertyFile.getLabelFont();

        double widthInPoints = labelWidth.getPoints();

        labelHeight = VelsanixScreenPrintDocument.calculateStringHeight(
            Translation.translate(label), labelFont);

        int rowsPerBlock = VelsanixScreenPrintDocument.calculateRowCount(
            Translation.translate(label), labelFont, widthInPoints);

        // The single-line height is scaled by the line count: a line height of 0.2 inch with text
        // needing 3 rows at this width gives 0.6 inch.
        if (rowsPerBlock > 1)
        {
            labelHeight = (PFInchUnit)labelHeight.multiply(rowsPerBlock);
        }

        AttributedString attributedString =
            new AttributedString(Translation.translate(label));

        // The font attribute is added only for non-empty text, since AttributedString rejects
        // attributes on a zero-length string.
        if (Translation.translate(label).length() > 0)
        {
            attributedString.addAttribute(TextAttribute.FONT, labelFont);
        }
        setText(attributedString);

        setSize(new PFSize(labelWidth, labelHeight));

        setRightMargin(VelsanixScreenPrintDocument.widthMargin);
        setTopMargin(VelsanixScreenPrintDocument.heightMargin);
        setBottomMargin(VelsanixScreenPrintDocument.heightMargin);
    }


    /**
     * Get text to print for this bidirectional text object.
     * Translate if it needs to be.
     *
     * @return bidirectional String.
     */
    public String getText()
    {
        if (Clib.strLength(label) > 0)
        {
            return Translation.translate(label);
        }
        else
        {
            return "";
        }
    }
}
