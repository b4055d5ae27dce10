package com.velsanix.util.tablelayout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class TableLayoutTest {
    private static JComponent comp(int w, int h) {
        JLabel c = new JLabel();
        c.setPreferredSize(new Dimension(w, h));
        return c;
    }

    private final JPanel panel = new JPanel();
    private final TableLayout layout = new TableLayout(new double[][] {
        { 50, TableLayoutConstants.PREFERRED, 0.25, TableLayoutConstants.FILL, TableLayoutConstants.FILL },
        { 20, TableLayoutConstants.FILL } });
    private final JComponent pref = comp(30, 10), rel = comp(40, 10), span = comp(100, 30), small = comp(20, 10);

    TableLayoutTest() {
        panel.setLayout(layout);
        panel.add(pref, "1,0");
        panel.add(rel, "2,0");
        panel.add(span, "3,1,4,1");
        panel.add(small, "1,1,C,B");
    }

    @Test
    void sizesColumnsAndRowsAndPlacesComponents() {
        panel.setSize(400, 200);
        panel.doLayout();
        // 400 - 50 absolute - 30 preferred = 320; relative 0.25 gets 80, the two fills 120 each
        assertEquals(new Rectangle(50, 0, 30, 20), pref.getBounds());
        assertEquals(new Rectangle(80, 0, 80, 20), rel.getBounds());
        assertEquals(new Rectangle(160, 20, 240, 180), span.getBounds());
        // centred horizontally and at the bottom of its 30 x 180 cell, at its preferred size
        assertEquals(new Rectangle(55, 190, 20, 10), small.getBounds());
    }

    @Test
    void preferredSizeGivesRelativeAndFillCellsTheirComponents() {
        // width: 50 + 30 + 40 / 0.25; height: 20 + the fill row's tallest component (30)
        assertEquals(new Dimension(240, 50), layout.preferredLayoutSize(panel));
    }

    @Test
    void insertingAndDeletingColumnsMovesComponents() {
        layout.insertColumn(1, 10);
        assertEquals(2, layout.getConstraints(pref).col1);
        assertEquals(4, layout.getConstraints(span).col1);
        assertEquals(5, layout.getConstraints(span).col2);
        layout.deleteColumn(5);
        assertEquals(5, layout.getNumColumn());
        assertEquals(4, layout.getConstraints(span).col2);
        assertEquals(2, layout.getConstraints(pref).col2);
    }
}
