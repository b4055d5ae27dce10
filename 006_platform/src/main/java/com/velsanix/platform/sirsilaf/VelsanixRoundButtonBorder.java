/*
 * Paints a LineBorder as nested rounded rectangles, one per pixel of thickness, in its line color.
 */
package com.velsanix.platform.sirsilaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.LineBorder;

/**
 * Description:   A custom border for painting round rectangle buttons.
 *
 */
public class VelsanixRoundButtonBorder extends LineBorder
{
	
	public VelsanixRoundButtonBorder(Color color, int thick)
	{
		super(color, thick);
	}

    
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		Color oldColor = g.getColor();
		g.setColor(lineColor);
		for (int i = 0; i < thickness;i++) 
		{
			// Each ring steps in one pixel and its arc shrinks by two; thickness 2 gives arcs 7
			// then 5.
			g.drawRoundRect(x+i, y+i, w-i-i-1, h-i-i-1, 7-i-i, 7-i-i);
		}
		g.setColor(oldColor);		
	}
	
}
