package com.velsanix.workflows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.builtin.component.toolbartree.DeliveryToolBarListTree;
import com.velsanix.platform.builtin.component.toolbartree.LocalToolBarListTree;
import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.RadioButton;
import com.velsanix.platform.graphics.TabGroup;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Preferences menu's built-in jobs of the platform, opened from the offline main frame.
 */
class BuiltinJobsPreferencesTest
{
    private static Path base;

    @BeforeAll
    static void startOffline() throws Exception
    {
        base = OfflineProgram.start();
    }

    /** Right-clicks the tree row as a user does and picks the popup item with this text. */
    private static void popup(Container window, JTree tree, int row, String item) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            tree.expandRow(1);
            Rectangle r = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                              r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        SwingUtilities.invokeAndWait(() -> {
            for (JMenuItem menuItem : OfflineProgram.find(window, JMenuItem.class))
                if (item.equals(menuItem.getText()) && menuItem.isShowing())
                    menuItem.doClick();
        });
    }

    private static void click(Container window, Class<? extends AbstractButton> type, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton button : OfflineProgram.find(window, type))
                if (text.equals(button.getText()))
                    button.doClick();
        });
    }

    @Test
    void toolbarManagerSavesAChangedLocalToolbarThatTheFrameShows() throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        Container window = OfflineProgram.openFromMenu("Toolbar manager");
        try
        {
            // delivered tree: root, Utilities and its tools, the offline toolbar the frame shows
            int offline = 2 + Files.readAllLines(Path.of(System.getProperty("workflows.directory"), "Toolbar", "circ.tb")).size();
            popup(window, OfflineProgram.find(window, DeliveryToolBarListTree.class).get(0), offline, "Copy To Local");
            // local tree: root, the offline toolbar, About, Configuration, Session information, ...
            popup(window, OfflineProgram.find(window, LocalToolBarListTree.class).get(0), 4, "Remove");
            click(window, NextStepButton.class, "Close");
            assertFalse(window.isShowing());
            assertTrue(Files.readString(base.resolve("ToolLocal/standalone.tb")).indexOf("SessionInformation") < 0);
            assertEquals(9, frame.getToolBar().getComponentCount());
        }
        finally
        {
            Files.deleteIfExists(base.resolve("ToolLocal/standalone.tb"));
            Files.deleteIfExists(base.resolve("ToolLocal/toolbarlist"));
            SwingUtilities.invokeAndWait(frame::resetToolbar);
        }
        assertEquals(10, frame.getToolBar().getComponentCount());
    }

    /** A folder left with a blank length keeps its policy; the folders filled in are still saved. */
    @Test
    void barcodeConfigurationSavesTheFilledFolderWhenAnotherHasABlankLength() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Barcode configuration");
        OfflineProgram.type(window, "12", "2", "8");
        TabGroup folders = OfflineProgram.find(window, TabGroup.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("barcode 2")));
        SwingUtilities.invokeAndWait(() -> { });
        List<JTextField> lengths = OfflineProgram.inputs(window);
        SwingUtilities.invokeAndWait(() -> { lengths.get(0).setText("10"); lengths.get(1).setText(""); });
        click(window, NextStepButton.class, "OK");
        assertFalse(window.isShowing());
        assertTrue(Files.readString(Path.of(System.getProperty("workflows.directory"), "Property", "barcode")).startsWith("12|2|8|"));
    }

    @Test
    void changeToolbarStoresTheSelectedToolbar() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Change toolbar");
        click(window, NextStepButton.class, "OK");
        assertFalse(window.isShowing());
        assertEquals("standalone", StationPreference.getToolbarFile());
        assertTrue(Files.readString(base.resolve("Property/preference")).contains("desktop.toolbar.current=standalone"));
    }

    @Test
    void desktopSettingsSaveTheClockFormat() throws Exception
    {
        boolean military = StationPreference.isMilitaryClockFormat();
        Container window = OfflineProgram.openFromMenu("Desktop settings");
        click(window, CheckBox.class, "military clock format");
        click(window, NextStepButton.class, "OK");
        assertFalse(window.isShowing());
        assertEquals(!military, StationPreference.isMilitaryClockFormat());
        assertTrue(Files.readString(base.resolve("Property/preference")).contains("desktop.clock_format=" + (military ? "N" : "M")));
    }

    @Test
    void fontWritesTheFontFile() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Font");
        click(window, NextStepButton.class, "OK");
        assertFalse(window.isShowing());
        assertTrue(Files.exists(base.resolve("Property/font")));
    }

    @Test
    void languageListsTheConfiguredLanguageAndKeepsIt() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Language");
        assertEquals("ENGLISH", OfflineProgram.find(window, RadioButton.class).get(0).getText());
        click(window, NextStepButton.class, "OK");
        assertFalse(window.isShowing());
        assertEquals("ENGLISH", StationPreference.getLanguage());
    }
}
