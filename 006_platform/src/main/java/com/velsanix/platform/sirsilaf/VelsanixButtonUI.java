/*
 * Paints text buttons with a rounded edge that darkens in steps toward the border, and draws their
 * label with rollover and disabled styling. installDefaults writes the colors, font, border and
 * spacing from the property files into UIManager under the textButton. prefix, which
 * getPropertyPrefix makes the basic button UI read. update fills and outlines the background, then
 * paint draws the icon and text through paintText.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * VelsanixButtonUI implements the VelsanixLookAndFeel.
 */
public class VelsanixButtonUI extends BasicButtonUI
{

	/**
	 * We abandon property inheritance here and apply our own.
	 */
	protected String getPropertyPrefix()
	{
		// BasicButtonUI looks up its defaults under this prefix, so the keys written in
		// installDefaults take effect only because they share it.
		return "textButton.";
	}

	/**
	 * Install the defaults to prepare to use our custom look and feel
	 * @param b button that is to be customized.
	 */
	protected void installDefaults(AbstractButton b)
	{
		Font textButtonFont = FontPropertyFile.getButtonFont().deriveFont(Font.BOLD);
		Color bookmarkColor = ColorPropertyFile.get("textbutton.background");
		Color textColor =
		ColorPropertyFile.get("textbutton.foreground");
		Color textButtonColor =
		ColorPropertyFile.get("mouseover.textbutton.background");
		String pp = getPropertyPrefix();
		UIManager.put(pp + "background", bookmarkColor);
		UIManager.put("mouseover." + pp + "background", textButtonColor);
		UIManager.put(pp + "font", textButtonFont);
		UIManager.put(pp + "border", new EmptyBorder(4,7,4,7));

		// Gap and margin are copied from the standard Button. defaults, so only colors, font,
		// border and shift differ from a plain button.
		UIManager.put(pp + "textIconGap", UIManager.get(super.getPropertyPrefix() + "textIconGap"));
		// Zero keeps the text from shifting while the button is pressed.
		UIManager.put(pp + "textShiftOffset", new Integer(0));
		UIManager.put(pp + "margin", UIManager.get(super.getPropertyPrefix() + "margin"));
		UIManager.put(pp + "foreground", textColor);

		// Must run after the UIManager entries are written, because it reads them to configure the
		// button. The entries are global, so every button using this UI shares the latest values.
		super.installDefaults(b);
	}

	/**
	 * Paints the button background with rounded, progressively darker
	 * edges and then paints the button itself.
	 */
    public void update(Graphics g, JComponent c)
    {
        AbstractButton b = (AbstractButton) c;
		int h = c.getHeight();
		int w = c.getWidth();

		Color memorizedDraw =
				ColorPropertyFile.get("addressbarbutton.background");

		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(memorizedDraw);
		
		
		//Erase all buttons even if they do not have that background.
		g2.fillRect(0,0, w, h);

		Color buttonbackground = b.getBackground();
		g2.setColor(buttonbackground);
			
		// Inner face inset 6 pixels on each side: a 100 by 30 button gets a face at (6, 6) sized
		// 88 by 18.
		g2.fillRect(6, 6, w - 12, h - 12);

		// Each following ring is one pixel further out and one getDarker step darker, from inset 6
		// to inset 1, so six rings darken toward the outer edge.
		Color c1 = VelsanixToolbarButtonUI.getDarker(buttonbackground);
		// The 2 pixel round stroke lets neighbouring rings, drawn one pixel apart, overlap into a
		// solid band.
		g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(c1);
		g2.drawRoundRect(6, 6, w - 12, h - 12, 9, 9);
		
		Color c2 = VelsanixToolbarButtonUI.getDarker(c1);
		g2.setColor(c2);
		g2.drawRoundRect(5, 5, w - 10, h - 10, 9, 9);
	
		c1 = VelsanixToolbarButtonUI.getDarker(c2);
		g2.setColor(c1);
		g2.drawRoundRect(4, 4, w - 8, h - 8, 9, 9);
		
		c2 = VelsanixToolbarButtonUI.getDarker(c1);
		g2.setColor(c2);
		g2.drawRoundRect(3, 3, w - 6, h - 6, 9, 9);
		
		c1 = VelsanixToolbarButtonUI.getDarker(c2);
		g2.setColor(c1);
		g2.drawRoundRect(2, 2, w - 4, h - 4, 9, 9);
		
		c2 = VelsanixToolbarButtonUI.getDarker(c1);
		g2.setColor(c2);
		g2.drawRoundRect(1, 1, w - 2, h - 2, 9, 9);

		// The background is finished before paint draws the icon and text on top of it.
		paint (g, c);
    }


    /**
	 * Paints the text of the button, underlining the mnemonic character
	 * unless mnemonics are hidden, and underlining the whole text on rollover.
	 */
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
    {

        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        FontMetrics fm = g.getFontMetrics();
        // -1 tells drawStringUnderlineCharAt to underline no character.
        int mnemIndex = GraphicsAPI.isMnemonicHidden() ? -1 : b.getDisplayedMnemonicIndex();
        Graphics2D g2 = (Graphics2D)g;
        // Resets the 2 pixel stroke that update left on this Graphics, so the rollover underline
        // is 1 pixel wide.
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        /* Draw the Text */
        if (model.isEnabled())
        {
            /*** paint the text normally ***/
            g.setColor(b.getForeground());
            
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, 
                                            text, 
                                            mnemIndex,
                                            textRect.x + getTextShiftOffset(),
                                            textRect.y + fm.getAscent() + getTextShiftOffset());
            if (b.isRolloverEnabled() && model.isRollover())
            {
            	// The rollover underline sits one font height below the text top, under the
            	// descenders, and spans the text width.
            	g.drawLine(textRect.x + getTextShiftOffset(), textRect.y + fm.getHeight(), 
                    	textRect.x + textRect.width, textRect.y + fm.getHeight());
            	System.out.println(text);
        	}
        }
        else
        {
            /*** paint the text disabled ***/
            g.setColor(b.getBackground().brighter());
         
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, 
                                            text, 
                                            mnemIndex,
                                            textRect.x,
                                            textRect.y + fm.getAscent());
            g.setColor(b.getBackground().darker());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, 
                                            text, 
                                            mnemIndex,
                                            textRect.x - 1,
                                            textRect.y + fm.getAscent() - 1);
        }
    }


	/**
	 * @see javax.swing.plaf.basic.BasicButtonUI#createButtonListener(javax.swing.AbstractButton)
	 */
	protected BasicButtonListener createButtonListener(AbstractButton b)
	{
		// Each button gets a VelsanixTextButtonListener in place of the default listener.
		return new VelsanixTextButtonListener(b);
	}
}
