/*
 * Shows a print preview of a Printable. drawScreen creates a PreviewContainer, fills it with one
 * thumbnail per page the target renders, then adds it to the screen. Page size comes from the
 * printer job's default page format.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.builtin.component.PagePreview;
import com.velsanix.platform.builtin.component.PreviewContainer;
import com.velsanix.platform.screen.BasicScreen;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JComboBox;

/**
 * This class provides print-preview window.
 */
public class PreviewScreen extends BasicScreen
{

    /**
     * Width of the page.
     */
    protected int         m_wPage;
    /**
     * Height of the page.
     */
    protected int         m_hPage;
    /**
     * Printable target for preview.
     */
    protected Printable   target;
    /**
     * ComboBox for scale combo instance.
     */
    protected JComboBox   m_cbScale;
    /**
     * PreviewContainer instance.
     */
    protected PreviewContainer m_preview;

    /**
     * Construct a PreviewScreen
     * @param target Printable target
     */
    public PreviewScreen(Printable target)
    {
        this.target = target;
    }
    /**
     * @see BasicScreen#drawScreen()
     */
    protected void drawScreen()
    {
        // The container has to exist before createPreview, which adds the pages to it.
        m_preview = new PreviewContainer();
        createPreview();
        addComponent(createComponent(m_preview));
    }

    /**
     * Render each page and place it in the PreviewContainer object.
     */
    private void createPreview()
    {
        PageFormat pf = null;
        PrinterJob prnJob = PrinterJob.getPrinterJob();
        pf = prnJob.defaultPage();

        // BufferedImage rejects zero sizes, so the preview is left with no pages instead.
        if (pf.getHeight() == 0 || pf.getWidth() == 0)
        {
            System.err.println("Unable to determine default page size");
            return;
        }
        m_wPage = (int)pf.getWidth();
        m_hPage = (int)pf.getHeight();
        int scale = 50;
        // Thumbnails are half size with integer division; for example a 600 by 801 page gives 300
        // by 400.
        int w = m_wPage* scale/100;
        int h = m_hPage * scale /100;
        int pageIndex = 0;
        try
        {
            while (true)
            {
                // Each page is drawn at full size on a fresh white image; the first index the
                // target answers with anything but PAGE_EXISTS ends the loop and is not added.
                BufferedImage img = new BufferedImage(m_wPage, m_hPage,BufferedImage.TYPE_INT_RGB);
                Graphics g = img.getGraphics();
                g.setColor(Color.white);
                g.fillRect(0, 0, m_wPage, m_hPage);
                if (target.print(g, pf, pageIndex) != Printable.PAGE_EXISTS)
                    break;
                PagePreview pp = new PagePreview(w, h, img);
                m_preview.add(pp);
                pageIndex++;
            }
        }
        catch (PrinterException e)
        {
            // A printing error ends rendering; pages already added stay in the preview.
            e.printStackTrace();
            System.err.println("Printing error: " + e.toString());
        }
    }
}
