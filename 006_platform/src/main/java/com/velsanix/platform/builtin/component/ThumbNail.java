package com.velsanix.platform.builtin.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * A panel to show a 60-by-60 thumbnail.
 */
public class ThumbNail
extends JPanel
{
private ImageIcon image;
/**
 * Fixed thumbnail size; the image is scaled to it.
 */
private int       width  = 60;
private int       height = 60;

/**
 * Constructor
 * @param image ImageIcon
 */
public ThumbNail(ImageIcon image)
{
this.image = image;
setBorder(new LineBorder(Color.white, 2));
setOpaque(true);
setRequestFocusEnabled(false);
setPreferredSize(new Dimension(width, height));
}

/**
 * The coordinates are always relative to the top-left(origin) corner of the component itself
 * @param g Graphics
 */
public void paintComponent(Graphics g)
{
// Restores 60 by 60 on every paint, undoing any preferred size set from outside.
setPreferredSize(new Dimension(width, height));
super.paintComponent(g);
// Drawn after the background so it sits on top, scaled over the whole panel including the border
// area. Passing this as observer repaints once the image finishes loading.
g.drawImage(image.getImage(), 0, 0, width, height, this);
}

/**
 * main
 * @param argv String[]
 */
public static void main(String[] argv)
{
JFrame f = new JFrame("Toolbar images");
// The image path is relative to the working directory.
f.setContentPane(new ThumbNail(new ImageIcon("Images/Tools/0request.JPG")));
f.setSize(60, 60);
f.pack();
f.setVisible(true);
}
}
