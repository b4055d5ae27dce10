/*
 * Draws a page footer: optional footer text wrapped over several lines at the drawing width,
 * followed by one line holding the date/time and the page number at opposite ends. In
 * left-to-right mode the date/time sits on the left and the page number is right-aligned;
 * otherwise the two sides swap. The date and time are captured when the object is built, not when
 * it prints. All text uses the label font at 9 points, matching the height
 * VelsanixPrintPage.setFooter reserves for it.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.text.AttributedString;

/**
 * <P>Title: VelsanixScreenFooterObject</P>
 * <P>Description: It represent a footer of the page</P>
 */

public class VelsanixScreenFooterObject extends PFPrintObject {
    
    /**
     * dateTimeString stays null when the footer is not formatted, and print then draws only the
     * page number on the last line.
     */
    private String dateTimeString = null, pageNoString = null;
    
    private String footerText;
              
    /**
     * Footer with date/time and no extra text.
     */
    public VelsanixScreenFooterObject(int pageNumber) {
        this(pageNumber, true, null);
    }
    
    public VelsanixScreenFooterObject(int pageNumber, boolean formatted, String footer) {
        super();
        // The number is printed exactly as given; no "page x of y" form is built here.
        pageNoString  = Integer.toString(pageNumber);
        footerText = footer;
        if (formatted) {
            // Left-to-right gives "date, time"; otherwise the order flips to "time ,date" for
            // right-to-left reading.
            if (StationPreference.getLeftToRight()) {
                dateTimeString = Subroutine.getCurrentDateString()+", "+
                                 Subroutine.getCurrentTimeString();
            } else {
                dateTimeString = Subroutine.getCurrentTimeString()+" ,"+
                                 Subroutine.getCurrentDateString();
            }

        }
    }
    
    public void print(Graphics2D g) {
        LineBreakMeasurer lineDTMeasurer = null, lineP1Measurer = null, footerLineMeasurer = null;
        AttributedString currentDTTime = null;
        AttributedString footerAttributed = null;
        
        // Position and size are computed before the drawing origin and size are read below.
        computePositionAndSize();
        double x = getDrawingOrigin().getX().getPoints();
        double y = getDrawingOrigin().getY().getPoints();
        double width = getDrawingSize().getWidth().getPoints();      
        double height = getDrawingSize().getHeight().getPoints();
        
        g.setColor(Color.black);

        if (dateTimeString != null) {
            currentDTTime = new AttributedString(dateTimeString);
            currentDTTime.addAttribute(TextAttribute.FONT, FontPropertyFile.getLabelFont().deriveFont(9f));
        }
        
        if (footerText != null && footerText.length() > 0) {
            footerAttributed = new AttributedString(footerText);
            footerAttributed.addAttribute(TextAttribute.FONT, FontPropertyFile.getLabelFont().deriveFont(9f));
        }
        
        
        AttributedString currentP1 = new AttributedString(pageNoString);
        currentP1.addAttribute(TextAttribute.FONT, FontPropertyFile.getLabelFont().deriveFont(9f));
        
        if (currentDTTime != null) {
            lineDTMeasurer = new LineBreakMeasurer(currentDTTime.getIterator(), new FontRenderContext(null, false,false));
        }
        
        Point2D.Double nextDrawingPoint;
        
        // The first baseline is placed one line height below the top, measured from the first
        // wrapped line, which is the extra line setFooter reserves. A fresh measurer is then
        // created because the first one has already used up that line.
        if (footerAttributed != null) {
            LineBreakMeasurer gainHeightMeasurer = new LineBreakMeasurer(footerAttributed.getIterator(), new FontRenderContext(null, false,false));
            TextLayout gainHLayout = gainHeightMeasurer.nextLayout((float)width);          
            nextDrawingPoint = new Point2D.Double(x, y+gainHLayout.getAscent()+gainHLayout.getDescent()+gainHLayout.getLeading());
            footerLineMeasurer = new LineBreakMeasurer(footerAttributed.getIterator(), new FontRenderContext(null, false,false));
        } else {
            // With no footer text, the date/page line is drawn on a baseline at the bottom of the
            // footer area.
            nextDrawingPoint = new Point2D.Double(x, y+height);
        }
        lineP1Measurer = new LineBreakMeasurer(currentP1.getIterator(), new FontRenderContext(null, false,false));
        
        if (StationPreference.getLeftToRight()) {
            TextLayout layout;
            if (footerLineMeasurer != null) {
				// Each wrapped line advances the baseline by its own height. Example: top y=700
				// with two 12-point lines gives baselines at 712 and 724, and the date/page line
				// at 736, the bottom of a 36-point footer.
				while ((layout = footerLineMeasurer.nextLayout((float)width)) != null) {
					layout.draw(g, (float)nextDrawingPoint.x, (float)nextDrawingPoint.y);
					double nextDrawingHeight =	layout.getAscent()+layout.getDescent()+layout.getLeading();
					nextDrawingPoint.y+=nextDrawingHeight;
				}
            }
            if (lineDTMeasurer != null) {
                layout = lineDTMeasurer.nextLayout((float)width);
                layout.draw(g, (float)nextDrawingPoint.x, (float)nextDrawingPoint.y);
            }
            layout = lineP1Measurer.nextLayout((float)width);
            // Right-aligns the page number: with a width of 500 and number bounds 10 wide, it
            // starts at x+490.
            layout.draw(g, (float)(nextDrawingPoint.x + width - layout.getBounds().getBounds().width), (float)nextDrawingPoint.y);
        } else {
            TextLayout layout;
            if (footerLineMeasurer != null) {
				while ((layout = footerLineMeasurer.nextLayout((float)width)) != null) {
					layout.draw(g, (float)nextDrawingPoint.x, (float)nextDrawingPoint.y);
					double nextDrawingHeight =	layout.getAscent()+layout.getDescent()+layout.getLeading();
					nextDrawingPoint.y+=nextDrawingHeight;
				}
            }
            // In right-to-left mode the page number is on the left and the date/time, if present,
            // is right-aligned on the same baseline.
            lineP1Measurer.nextLayout((float)width).draw(g, (float)nextDrawingPoint.x, (float)nextDrawingPoint.y);
            if (lineDTMeasurer != null) {
                layout = lineDTMeasurer.nextLayout((float)width);
                layout.draw(g, (float)(nextDrawingPoint.x + width - layout.getBounds().getBounds().width), (float)nextDrawingPoint.y);
            }
        }
    }
}
