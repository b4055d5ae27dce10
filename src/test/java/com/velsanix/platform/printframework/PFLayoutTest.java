package com.velsanix.platform.printframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import org.junit.jupiter.api.Test;

class PFLayoutTest {

    private static PFParagraph paragraph(String text) {
        PFParagraph paragraph = new PFParagraph();
        paragraph.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        paragraph.setText(text);
        return paragraph;
    }

    /** Units convert to points; a landscape letter page turns, and its area is less the margins. */
    @Test
    void unitsAndPageAreaAreInPoints() {
        assertEquals(72, new PFInchUnit(1).getPoints(), 1e-9);
        assertEquals(72, new PFCmUnit(2.54).getPoints(), 1e-9);

        PFPageFormat format = new PFPageFormat();
        format.setPageSize(PFPageFormat.LETTER);
        format.setPageOrientation(PFPageFormat.LANDSCAPE);
        format.setLeftMargin(new PFCmUnit(2.54));
        assertEquals(11 * 72, format.getPageSize().getWidth().getPoints(), 1e-9);
        assertEquals(11 * 72 - 72 - 36, format.getPageAreaSize().getWidth().getPoints(), 1e-9);
        assertEquals(8.5 * 72 - 72, format.getPageAreaSize().getHeight().getPoints(), 1e-9);
    }

    /** A child is drawn at page margin + header + parent position + parent margin + own position. */
    @Test
    void childIsPlacedInsideParentDrawingArea() {
        PFPage page = new PFPage();
        PFPrintObject header = new PFPrintObject();
        header.setHeight(new PFInchUnit(1));
        page.setHeader(header);

        PFPrintObject parent = new PFPrintObject();
        parent.setPosition(new PFPoint(new PFInchUnit(1), new PFInchUnit(2)));
        parent.setSize(new PFSize(new PFInchUnit(4), new PFInchUnit(3)));
        parent.setLeftMargin(new PFInchUnit(0.5));
        parent.setRightMargin(new PFInchUnit(0.5));
        PFLine line = new PFLine();
        line.setPosition(new PFPoint(new PFInchUnit(0.25), new PFInchUnit(0)));
        line.setHorizontalFill(true);
        parent.add(line);
        page.add(parent);

        parent.computePositionAndSize();
        line.computePositionAndSize();
        assertEquals((0.5 + 1 + 0.5 + 0.25) * 72, line.getDrawingOrigin().getX().getPoints(), 1e-9);
        assertEquals((0.5 + 1 + 2) * 72, line.getDrawingOrigin().getY().getPoints(), 1e-9);
        assertEquals((3 - 0.25) * 72, line.getDrawingSize().getWidth().getPoints(), 1e-9);
        assertEquals(9 * 72, page.getPrintableAreaSize().getHeight().getPoints(), 1e-9);
    }

    /** Objects stack down a page; a paragraph that does not fit is cut and the rest comes back. */
    @Test
    void addToTheEndOfPageStacksAndSplits() {
        PFPage page = new PFPage();
        PFPrintObject block = new PFPrintObject();
        block.setHeight(new PFInchUnit(9.9));
        assertNull(page.addToTheEndOfPage(block));
        assertEquals(9.9 * 72, page.getEndOfPage().getPoints(), 1e-9);

        PFPrintObject tooTall = new PFPrintObject();
        tooTall.setHeight(new PFInchUnit(1));
        assertSame(tooTall, page.addToTheEndOfPage(tooTall));

        PFPage next = new PFPage();
        PFParagraph text = paragraph("one\ntwo\nthree\nfour");
        double line = paragraph("one").getTextHeight(null).getPoints();
        assertNull(next.add(new PFPrintObject(), new PFInchUnit(0)));
        PFUnit y = new PFInchUnit();
        y.setPoints(next.getPrintableAreaSize().getHeight().getPoints() - 2.5 * line);
        PFParagraph rest = (PFParagraph) next.add(text, y);
        assertEquals("one\ntwo", text.getRawText());
        assertEquals("three\nfour", rest.getRawText());
        assertEquals(2 * line, text.getSize().getHeight().getPoints(), 1e-6);
    }

    /** A document flows copies of one object onto new pages, and its pages render to an image. */
    @Test
    void documentFlowsPagesAndRendersThem() {
        PFDocument document = new PFDocument();
        document.setPageSize(new PFSize(new PFInchUnit(3), new PFInchUnit(2)));
        PFParagraph paragraph = paragraph("x");
        double line = paragraph.getTextHeight(null).getPoints();
        int perPage = (int) (document.getPrintableAreaSize().getHeight().getPoints() / line);
        for (int i = 0; i <= perPage; i++) {
            paragraph.setText("line " + i);
            document.add(paragraph);
        }
        assertEquals(2, document.getPageCount());
        PFParagraph last = (PFParagraph) document.getPage(1).getPrintObjectsIterator().next();
        assertEquals("line " + perPage, last.getRawText());

        BufferedImage image = new BufferedImage(216, 144, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 216, 144);
        document.getPage(1).print(g, new PageFormat(), 1);
        g.dispose();
        boolean inked = false;
        for (int x = 36; x < 180 && !inked; x++) {
            for (int yy = 36; yy < 36 + line && !inked; yy++) {
                inked = image.getRGB(x, yy) != Color.white.getRGB();
            }
        }
        assertTrue(inked, "text drawn at the top of the printable area");
        assertEquals(Color.white.getRGB(), image.getRGB(10, 10));
    }
}
