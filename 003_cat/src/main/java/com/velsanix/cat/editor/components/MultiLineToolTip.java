package com.velsanix.cat.editor.components;

import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

/** A tooltip that shows its text's lines (split at '\n') one under another. */
public class MultiLineToolTip extends JToolTip
{
    public MultiLineToolTip()
    {
        setUI(new BasicToolTipUI()
        {
            public void paint(Graphics g, JComponent c)
            {
                String[] lines = lines();
                int h = g.getFontMetrics().getHeight();
                g.setColor(c.getForeground());
                for (int i = 0; i < lines.length; i++)
                    g.drawString(lines[i], 3, 2 + g.getFontMetrics().getAscent() + i * h);
            }

            public Dimension getPreferredSize(JComponent c)
            {
                String[] lines = lines();
                int w = 0;
                for (int i = 0; i < lines.length; i++)
                    w = Math.max(w, c.getFontMetrics(c.getFont()).stringWidth(lines[i]));
                return new Dimension(w + 6, lines.length * c.getFontMetrics(c.getFont()).getHeight() + 4);
            }
        });
    }

    private String[] lines()
    {
        return getTipText() == null ? new String[0] : getTipText().split("\n");
    }
}
