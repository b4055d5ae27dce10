/*
 * A panel that draws a two-row etched horizontal rule across its middle, optionally broken near
 * the left end by a translated caption. The constructor fixes the caption font and derives the
 * light and dark shades from the background once, so changing the background later does not change
 * the rule's colors. The raised flag only decides which shade goes on the top row and which on the
 * bottom row.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class Line extends JPanel {
    private Color highlightOuterColor;
    private Color highlightInnerColor;
    private Color shadowOuterColor;
    private Color shadowInnerColor;
    private boolean raised;
    private String title = null;
    /**
     * The untranslated label is kept in title; paint draws a caption and splits the rule only when
     * translated is not null.
     */
    private String translated = null;
    private Font font;
    
    /**
     * Creates an unlabeled line of some style.
     */
    public Line(boolean raised) {
        this(raised,null);
    }
    
    /**
     * Creates a labeled line of some style.
     */
    public Line(boolean raised, String label) {
        super();
        font = FontPropertyFile.getLabelFont();
        setRequestFocusEnabled(false);
        this.raised = raised;
        title = label;
        translated = Translation.translate(label);
        
        // The outer shades step twice from the background and the inner shades once.
        highlightOuterColor = getBackground().brighter().brighter();
        highlightInnerColor = getBackground().brighter();
        shadowOuterColor = getBackground().darker().darker();
        shadowInnerColor = getBackground().darker();
    }
    
    /**
     *  Draws the line and optional label.
     */
    public void paint(Graphics g) {
        Dimension d = getSize();
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        FontMetrics metrics = g.getFontMetrics(font);
        int left = 2;
        // The top row sits one pixel above the vertical middle, so a height of 20 puts the two
        // rows at y=9 and y=10.
        int top = d.height/2 - 1;
        // Once the origin is moved by left, x=right-1 falls on the panel's last column; a width of
        // 100 gives right=98, and 97 becomes absolute x=99.
        int right = d.width - 2;
        
        // The panel is painted first so that its background does not cover the rule drawn on top.
        super.paint(g);
        
        g.translate(left,top);
        if (translated != null) {
            // The gap is measured in the label font, and the line resumes 2 pixels after the text,
            // which starts at x=6. For example, a width of 40 resumes at x=48.
            int width = metrics.charsWidth(translated.toCharArray(),0,translated.length());
            g.setFont(font);
            // The caption's baseline is 5 pixels below the rule's top row.
            int bottom = 5;
            
            // A raised rule has a light top row over a dark bottom row; a sunken rule swaps the
            // shades.
            if (raised) {
                g.setColor(highlightOuterColor);
                // A tick at x=0 and a short segment up to x=4 come before the caption, which
                // starts at x=6.
                g.drawLine(0,0,0,1);
                g.drawLine(1,0,4,0);
                // The caption is drawn in whatever color the Graphics had on entry.
                g.setColor(oldColor);
                g.drawString(translated,6,bottom);
                g.setColor(highlightOuterColor);
                g.drawLine(6+width+2,0,right-1,0);
                
                g.setColor(shadowInnerColor);
                g.drawLine(1,1,3,1);
                g.drawLine(6+width+2,1,right-1,1);
                // This closes the right end of the rule between its two rows.
                g.drawLine(right-1,1,right-1,0);
            } else {
                g.setColor(shadowInnerColor);
                g.drawLine(0,0,0,1);
                g.drawLine(1,0,4,0);
                g.setColor(oldColor);
                g.drawString(translated,6,bottom);
                g.setColor(shadowInnerColor);
                g.drawLine(6+width+2,0,right-1,0);
                
                g.setColor(highlightInnerColor);
                g.drawLine(1,1,3,1);
                g.drawLine(6+width+2,1,right-1,1);
                g.drawLine(right-1,1,right-1,0);
            }
        } else {
            // Without a caption, both rows run without a break from x=1 to right-1.
            if (raised) {
                g.setColor(highlightOuterColor);
                g.drawLine(0,0,0,1);
                g.drawLine(1,0,right-1,0);
                
                g.setColor(shadowInnerColor);
                g.drawLine(1,1,right-1,1);                 
                g.drawLine(right-1,1,right-1,0);
            } else {
                g.setColor(shadowInnerColor);
                g.drawLine(0,0,0,1);
                g.drawLine(1,0,right-1,0);
                
                g.setColor(highlightInnerColor);
                g.drawLine(1,1,right-1,1);                 
                g.drawLine(right-1,1,right-1,0);
            }
        }
        
        // Clean-up after ourself.
        g.translate(-left,-top);
        // Undoing the translate, font and color leaves the Graphics as it was received.
        g.setColor(oldColor);
        g.setFont(oldFont);
    }
}
