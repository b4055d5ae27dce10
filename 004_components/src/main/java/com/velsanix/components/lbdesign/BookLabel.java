/*
 * Paints a button as a numbered label: it shows its one-based index, in red when selected and blue
 * otherwise, and swaps its background between two colors on selection. It also records where a
 * mouse press started. Because the button is non-opaque, it fills its own background first. It
 * then lets the superclass paint and draws an optional inner frame, the number, an outer border
 * and a focus frame on top.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.uiextensions.controls.JButtonEx;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class BookLabel extends JButtonEx
{
    /**
     * Zero-based; the default -1 paints as "0".
     */
    private int     m_nIndex                   = -1;
    private int     m_nStartCursorPosX         = -1;
    private int     m_nStartCursorPosY         = -1;
    private int     m_nInsideHorizontalMargin  = 0;
    private int     m_nInsideVerticalMargin    = 0;    

    private Color   m_clrSelectedLabel    = new Color(255, 255, 255);
    private Color   m_clrNotSelectedLabel = new Color(185, 185, 205);
    
    public BookLabel()
    {
        super();
        try {
            // An exception here is printed, not rethrown, so construction still completes.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public int GetLabelIndex()
    {
        return(m_nIndex);
    }

    void SetLabelIndex(int nIndex)
    {
        m_nIndex = nIndex;
    }

    int GetStartCursorPosX()
    {
        return(m_nStartCursorPosX);
    }

    int GetStartCursorPosY()
    {
        return(m_nStartCursorPosY);
    }

    void SetInsideHorizontalMargin(int nMargin)
    {
        m_nInsideHorizontalMargin = nMargin;
    }

    void SetInsideVerticalMargin(int nMargin)
    {
        m_nInsideVerticalMargin = nMargin;
    }

    void UpdateStartCursorPosX(int nPos)
    {
        m_nStartCursorPosX = nPos;
    }

    void UpdateStartCursorPosY(int nPos)
    {
        m_nStartCursorPosY = nPos;
    }
    
    private void jbInit() throws Exception 
    {
        setBorderPainted(false);
        setFocusPainted(false);        
        setOpaque(false);
        setBackground(m_clrNotSelectedLabel);
    }
    
    @Override
    public void setSelected(boolean bSelected)
    {
        super.setSelected(bSelected);
        setBackground(isSelected() ? m_clrSelectedLabel : m_clrNotSelectedLabel);        
    }
    
    @Override
    protected void processMouseEvent(MouseEvent evnt)
    {
        if (evnt.getID() == MouseEvent.MOUSE_PRESSED) {
            // save start cursor position
            m_nStartCursorPosX = evnt.getX();
            m_nStartCursorPosY = evnt.getY();
        }
        super.processMouseEvent(evnt);
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        Color clrOld = graphics.getColor();
        graphics.setColor(this.getBackground());
        // Needed because setOpaque(false) stops Swing from filling the background.
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(clrOld);
        super.paintComponent(graphics);
        
        if ((m_nInsideHorizontalMargin > 0) || (m_nInsideVerticalMargin > 0)) {
            graphics.setColor(clrOld);
            // Width 100 with horizontal margin 5 gives a frame from x 4 to x 95, that is from
            // margin-1 to width-margin.
            graphics.drawRect(m_nInsideHorizontalMargin - 1, m_nInsideVerticalMargin - 1, this.getWidth()  - 2 * m_nInsideHorizontalMargin + 1, this.getHeight() - 2 * m_nInsideVerticalMargin + 1);
        }
        
        FontMetrics fm = graphics.getFontMetrics();
        String strIndex = String.valueOf(m_nIndex + 1);
        int nH = fm.getHeight();
        int nW = fm.charsWidth(strIndex.toCharArray(), 0, strIndex.length());
        
        graphics.setColor(this.getBackground());
        // Clears a patch behind the number, from half the font height downward; the number's
        // baseline is at the font height and its left edge is one text-width in.
        graphics.fillRect(nW, nH/2, nW, 4*nH/5);
        graphics.setColor(isSelected() ? Color.red : Color.blue);
        graphics.drawString(strIndex, nW, nH);
        graphics.setColor(clrOld);
        // Drawn in the color the Graphics had on entry.
        graphics.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);        
        
        // draw focus rect
        if (hasFocus()) {
            graphics.drawRect(1, 1, this.getWidth() - 3, this.getHeight() - 3);
        }
    }

}
