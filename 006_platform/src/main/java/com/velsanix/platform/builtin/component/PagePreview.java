package com.velsanix.platform.builtin.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * One page of a print preview: the page image drawn at the given size inside a thin border.
 */
public class PagePreview extends JPanel {
    private int width;
    private int height;
    private Image image;

    public PagePreview(int width, int height, Image source) {
        this.width = width;
        this.height = height;
        this.image = source.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        setBackground(Color.white);
        setBorder(BorderFactory.createLineBorder(Color.black));
    }

    public Dimension getPreferredSize() {
        return new Dimension(width + 2, height + 2);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 1, 1, this);
    }
}
