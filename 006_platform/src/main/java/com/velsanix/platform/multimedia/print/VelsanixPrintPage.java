/*
 * Configures a PFPage from station preferences when it is built: margins in inches or centimetres,
 * paper size and orientation. It also offers helpers that install a header object and a footer
 * object, both as wide as the page area. The footer height is measured by wrapping the footer text
 * at that width in a 9-point label font, so the reserved space matches what
 * VelsanixScreenFooterObject draws. setHeaderFooter combines both helpers, and the flag stored at
 * construction decides whether the footer shows the date and time.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFCmUnit;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFPageFormat;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;

/**
 * <p>Title: VelsanixPrintPage.java</p>
 * <p>Description: A page representation for screen dump to printer operation.</p>
 */

public class VelsanixPrintPage extends PFPage {
    
    /**
     * Set from the constructor's bFormatted and handed to the footer object as its formatted flag;
     * when false, the footer prints no date/time string.
     */
    private boolean bIncludeFooterDateTime;
    
    /**
     * Default page: the footer includes the date and time.
     */
    public VelsanixPrintPage() {
        this(true, null);
    }
    
    public VelsanixPrintPage(boolean bFormatted, String displayString) {
        super();
        this.bIncludeFooterDateTime = bFormatted;
        // Runs inside the constructor so the page format is set before the header and footer
        // helpers read its page area width.
        init();
    }
    
    /**
     * The page number is passed on as the footer's number; the footer text is null, so the footer
     * keeps the default 0.4 inch height.
     */
    public void setHeaderFooter(String displayString, int currentPage) {
        setHeader(displayString, currentPage);
        setFooter(currentPage, bIncludeFooterDateTime, null);
    }
    
    public void setHeader(String displayString, int currentPage) {
        VelsanixScreenHeaderObject screenHeader = new VelsanixScreenHeaderObject(displayString);
        // The header always gets a fixed 0.4 inch height and the full page area width.
        screenHeader.setHeight(new PFInchUnit(0.4));
        screenHeader.setWidth(this.getPageFormat().getPageAreaSize().getWidth());
        this.setHeader(screenHeader);
    }
    
    public void setFooter(int totalNumOfPages, boolean formatted, String footer) {
        VelsanixScreenFooterObject screenFooter = new VelsanixScreenFooterObject(totalNumOfPages, formatted, footer);
        float length = 0;
        // A null or empty footer leaves length at 0, which selects the default height further
        // down.
        if (footer != null && footer.length() > 0) {
            AttributedString as= new AttributedString(footer);
            as.addAttribute(TextAttribute.FONT, FontPropertyFile.getLabelFont().deriveFont(9f));
            LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(as.getIterator(), new FontRenderContext(null, false, false));
            TextLayout layout;
            // Lines are broken at the page area width in points, the same width the footer object
            // later wraps at.
            double pageBreakWidth = this.getPageFormat().getPageAreaSize().getWidth().getPoints();
            while ((layout = lineMeasurer.nextLayout((float)pageBreakWidth)) != null) {
                // The first line is counted twice. VelsanixScreenFooterObject offsets drawing by one
                // line before the text, so that extra line is reserved for it.
                if (length == 0) {
                    length += layout.getAscent() + layout.getDescent() + layout.getLeading();
                }
                length += layout.getAscent() + layout.getDescent() + layout.getLeading();
            }
        }
        // Example: footer text that wraps into two lines of 12 points each gives 12 (reserved) +
        // 12 + 12 = 36 points of footer height.
        if (length == 0) {
            screenFooter.setHeight(new PFInchUnit(0.4));
        } else {
            PFInchUnit unit = new PFInchUnit();
            // Length is in points, so it is loaded through setPoints rather than the inch
            // constructor.
            unit.setPoints(length);
            screenFooter.setHeight(unit);
        }
        screenFooter.setWidth(this.getPageFormat().getPageAreaSize().getWidth());
        this.setFooter(screenFooter);
    }
    
    private void init() {
        PFPageFormat pageFormat = new PFPageFormat();
        
        // Only the exact value "INCH" selects inches; any other unit value treats the margins as
        // centimetres.
        if (Clib.strEqual(StationPreference.getPaperMarginUnit(), "INCH")) {
            pageFormat.setLeftMargin(new PFInchUnit(StationPreference.getPaperLeftMargin()));
            pageFormat.setRightMargin(new PFInchUnit(StationPreference.getPaperRightMargin()));
            pageFormat.setTopMargin(new PFInchUnit(StationPreference.getPaperTopMargin()));
            pageFormat.setBottomMargin(new PFInchUnit(StationPreference.getPaperBottomMargin()));
        } else {
            pageFormat.setLeftMargin(new PFCmUnit(StationPreference.getPaperLeftMargin()));
            pageFormat.setRightMargin(new PFCmUnit(StationPreference.getPaperRightMargin()));
            pageFormat.setTopMargin(new PFCmUnit(StationPreference.getPaperTopMargin()));
            pageFormat.setBottomMargin(new PFCmUnit(StationPreference.getPaperBottomMargin()));
        }
        
        String paperSize = StationPreference.getPaperSize();
        
        // A paper size other than LETTER, LEGAL or A4 skips setPageSize and leaves PFPageFormat's
        // own default in place.
        if (Clib.strEqual(paperSize, "LETTER")) {
            pageFormat.setPageSize(0);
        } else if (Clib.strEqual(paperSize, "LEGAL")) {
            pageFormat.setPageSize(1);
        } else if (Clib.strEqual(paperSize, "A4")) {
            pageFormat.setPageSize(2);
        }
        
        // 0 is portrait, 1 is landscape
        if (Clib.strEqual(StationPreference.getPaperOrientation(), "PORTRAIT")) {
            pageFormat.setPageOrientation(0);
        } else {
            // Any orientation value other than "PORTRAIT", including an unset one, gives
            // landscape.
            pageFormat.setPageOrientation(1);
        }
        
        this.setPageFormat(pageFormat);
    }
}
