package com.velsanix.platform.builtin.component;

import java.awt.FlowLayout;
import javax.swing.JPanel;

/**
 * Holds the pages of a print preview side by side, wrapping to new rows as the width allows,
 * with a gap around each page.
 */
public class PreviewContainer extends JPanel {
    private static final int GAP = 16;

    public PreviewContainer() {
        super(new FlowLayout(FlowLayout.LEADING, GAP, GAP));
    }
}
