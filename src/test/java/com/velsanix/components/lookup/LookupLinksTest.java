package com.velsanix.components.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velsanix.hatwrapper.item.display.DisplayItemModel;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.workflows.OfflineProgram;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A searchable field in a lookup result starts its lookup once per click. */
class LookupLinksTest
{
    /** Presses, releases and clicks the left button on the link, as one click of the mouse does. */
    private static void click(JButton link)
    {
        link.setSize(link.getPreferredSize());
        link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void oneClickOnASearchableFieldStartsOneLookup() throws Exception
    {
        DataList author = new DataList(null);
        author.add(new SimpleData("NH", "100"));
        author.add(new SimpleData("NP", "Author"));
        author.add(new SimpleData("NE", "Smith, John"));
        author.add(new SimpleData("cs", "AUTHOR"));
        author.add(new SimpleData("nF", "Smith, John"));
        ListData description = new ListData("LT", null);
        description.add(author);
        DataSpace space = new DataSpace(null);
        space.addListData(description);
        List<LookupQueryEvent> lookups = new ArrayList<>();
        ArrayList<LookupQueryListener> listeners = new ArrayList<>();
        listeners.add(lookups::add);

        SwingUtilities.invokeAndWait(() -> click(OfflineProgram.find(DisplayItemPanel.createDisplayItemPanel(
            new DisplayItemModel(space).getGroup(0), listeners), JButton.class).get(0)));

        assertEquals(1, lookups.size());
        assertEquals("Smith, John", lookups.get(0).getTerm());
    }
}
