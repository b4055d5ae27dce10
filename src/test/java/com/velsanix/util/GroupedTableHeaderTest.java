package com.velsanix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.junit.jupiter.api.Test;

class GroupedTableHeaderTest {
    @Test
    void groupsStackAboveTheirColumns() {
        JTable table = new JTable(2, 3);
        int plainHeight = table.getTableHeader().getPreferredSize().height;
        TableColumnModel cm = table.getColumnModel();
        GroupedTableHeader header = new GroupedTableHeader(cm);
        table.setTableHeader(header);
        ColumnGroup outer = new ColumnGroup("outer");
        ColumnGroup inner = new ColumnGroup("inner");
        inner.add(cm.getColumn(1));
        outer.add(cm.getColumn(0));
        outer.add(inner);
        header.addColumnGroup(outer);

        Iterator path = header.getColumnGroups(cm.getColumn(1));
        assertEquals(outer, path.next());
        assertEquals(inner, path.next());
        assertNull(header.getColumnGroups(cm.getColumn(2)));
        // column 1 carries two group rows above its own header cell
        assertEquals(plainHeight + outer.getSize(table).height + inner.getSize(table).height,
                header.getPreferredSize().height);
        assertEquals(cm.getColumn(0).getWidth() + cm.getColumn(1).getWidth(),
                outer.getSize(table).width);
    }
}
