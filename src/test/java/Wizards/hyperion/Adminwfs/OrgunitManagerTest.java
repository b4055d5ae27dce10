package Wizards.hyperion.Adminwfs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The org unit manager on the administration toolbar, against the library server stand-in and a
 * second stand-in as its file host, set in its properties. The stand-in holds no org units: the
 * tree starts as its root alone, and what a job shows is what it sent. The first test creates a
 * unit below the root that the others work on.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OrgunitManagerTest
{
    private static final String MANAGER = "Wizards.hyperion.Adminwfs.OrgunitManager";

    private static Path archive;
    private static JInternalFrame window;

    @BeforeAll
    static void openManager() throws Exception
    {
        OfflineProgram.startOnline();
        Path served = Path.of(System.getProperty("workflows.directory"));
        archive = served.resolve("archive");
        LibraryServerStub fileHost = new LibraryServerStub(0, served.toFile());
        Thread serving = new Thread(fileHost::serve);
        serving.setDaemon(true);
        serving.start();
        // the toolbar Change toolbar sets
        OfflineProgram.useToolbar("admin");
        Window properties = openProperties();
        OfflineProgram.type(properties, "", "127.0.0.1", String.valueOf(fileHost.getPort()));
        // the children pane shown
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(properties, JCheckBox.class).get(1).setSelected(true));
        OfflineProgram.press(properties, "OK");
        window = OfflineProgram.open(MANAGER);
    }

    /** The property wizard, from the toolbar button's popup menu. */
    private static Window openProperties() throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        SwingUtilities.invokeAndWait(() -> {
            for (Component button : frame.getToolBar().getComponents())
                if (MANAGER.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                        5, 5, 1, true, MouseEvent.BUTTON3));
        });
        SwingUtilities.invokeLater(() -> {
            for (JMenuItem item : OfflineProgram.find(frame.getApplicationFrame(), JMenuItem.class))
                if (item.getText().startsWith("Properties") && item.isShowing())
                    item.doClick();
        });
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof VelsanixDialog && dialog.isVisible())
                    return dialog;
        }
        throw new AssertionError("no properties");
    }

    /** Presses the helper button with this tool tip. */
    private static void helper(String tip) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JButton button : OfflineProgram.find(window, JButton.class))
                if (tip.equals(button.getToolTipText()) && button.isShowing())
                {
                    button.doClick();
                    break;
                }
        });
        // the helper's state is drawn by the events the press queued
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** Clicks the tree's row as a user does. */
    private static void clickRow(int row) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = OfflineProgram.find(window, JTree.class).get(0);
            Rectangle r = tree.getRowBounds(row);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                              r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** The tree's rows as shown. */
    private static List<String> rows() throws Exception
    {
        List<String> rows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = OfflineProgram.find(window, JTree.class).get(0);
            for (int row = 0; row < tree.getRowCount(); row++)
                rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
        });
        return rows;
    }

    /** Creates a unit with this helper, its image not attached. */
    private static void create(String tip, String name) throws Exception
    {
        helper(tip);
        OfflineProgram.type(window, name, name, "7");
        OfflineProgram.click(window, "OK");
        assertEquals("Attach image orgunit null", OfflineProgram.answer("No"));
        awaitStatus("Orgunit created");
    }

    /** Waits for the status line to show this text. */
    private static void awaitStatus(String text) throws Exception
    {
        Container status = Subroutine.getApplicationFrame().getStatusBar();
        for (int wait = 0; wait < 50 && !OfflineProgram.texts(status).contains(text); wait++)
            Thread.sleep(100);
        assertEquals(List.of(text), OfflineProgram.texts(status));
    }

    /** Create checks the alternate id; the org unit created goes below, before or after the one picked. */
    @Test
    @Order(1)
    void createBelowThenBeforeAndAfterIt() throws Exception
    {
        helper("Create Orgunit Below");
        OfflineProgram.type(window, "Branch 1", "First branch", "-7");
        OfflineProgram.click(window, "OK");
        assertEquals("Enter altid positive null", OfflineProgram.answer("OK"));
        OfflineProgram.type(window, "Branch 1", "First branch", "7");
        OfflineProgram.click(window, "OK");
        assertEquals("Attach image orgunit null", OfflineProgram.answer("No"));
        awaitStatus("Orgunit created");
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("Hyperion Administration", "Branch 1", "First branch")));
        clickRow(1);
        create("Create Orgunit Before", "Branch 0");
        clickRow(2);
        create("Create Orgunit After", "Branch 2");
        // no type picked: the label is type : name
        assertEquals(List.of("null : Branch 0", "null : Branch 1", "null : Branch 2"), rows().subList(1, 4));
    }

    /** A unit modified between a cut and its paste leaves the cut one pending: the paste moves it. */
    @Test
    @Order(2)
    void modifyBetweenCutAndPasteMovesTheCutOrgunit() throws Exception
    {
        // the keys a server gives its units (Pl); the stand-in gives none
        List<ListTreeNode> units = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = OfflineProgram.find(window, JTree.class).get(0);
            for (int row = 1; row <= 3; row++)
            {
                units.add((ListTreeNode) tree.getPathForRow(row).getLastPathComponent());
                units.get(row - 1).getObject().add(new SimpleData("Pl", "K" + row));
            }
        });
        clickRow(1);
        helper("Cut Item");
        clickRow(2);
        helper("Modify Orgunit");
        OfflineProgram.type(window, "Branch 5", "Fifth branch");
        OfflineProgram.press(window, "OK");
        awaitStatus("Orgunit Modified");
        clickRow(3);
        helper("Paste Orgunit After");
        awaitStatus("Orgunit moved");
        assertNull(units.get(0).getParent());
        assertEquals(4, rows().size());
        assertEquals("null : Branch 0", rows().get(3));
    }

    @Test
    void modifyShowsTheChangedOrgunit() throws Exception
    {
        clickRow(1);
        helper("Modify Orgunit");
        OfflineProgram.type(window, "Branch 2", "Second branch");
        OfflineProgram.press(window, "OK");
        awaitStatus("Orgunit Modified");
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("Hyperion Administration", "Branch 2", "Second branch")));
        assertEquals("null : Branch 2", rows().get(1));
    }

    /** The images selected must be ascending ranges. */
    @Test
    void deleteSelectedImages() throws Exception
    {
        helper("Delete Orgunit");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).get(1).setSelected(true));
        OfflineProgram.type(window, "3-1");
        OfflineProgram.click(window, "OK");
        assertEquals("Invalid image selections null", OfflineProgram.answer("OK"));
        OfflineProgram.type(window, "1-3, 5");
        OfflineProgram.click(window, "OK");
        assertEquals("Sure delete selected images null", OfflineProgram.answer("Yes"));
        awaitStatus("Selected images deleted");
    }

    /** A file host that cannot be reached is reported; the import stays on its screen. */
    @Test
    void importFromPcWithTheFileHostDownShowsTheError() throws Exception
    {
        Path image = Files.createTempFile("scan", ".tif");
        Files.write(image, new byte[] {'I', 'I', 42, 0, 1, 2});
        int down;
        try (ServerSocket socket = new ServerSocket(0))
        {
            down = socket.getLocalPort();
        }
        String port = WizardProperties.getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT", MANAGER);
        WizardProperties.setProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT", String.valueOf(down), MANAGER);
        try
        {
            helper("Import Image Pc");
            OfflineProgram.type(window, image.toString());
            OfflineProgram.click(window, "OK");
            assertTrue(OfflineProgram.answer("OK").contains("1089"));
            OfflineProgram.press(window, "Cancel");
        }
        finally
        {
            WizardProperties.setProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT", port, MANAGER);
        }
    }

    /** From this PC the image goes to the file host, which keeps it; from the server it is named. */
    @Test
    void importImages() throws Exception
    {
        Path image = Files.createTempFile("scan", ".tif");
        Files.write(image, new byte[] {'I', 'I', 42, 0, 1, 2});
        helper("Import Image Pc");
        OfflineProgram.type(window, image.toString());
        OfflineProgram.press(window, "OK");
        awaitStatus("File uploaded");
        try (Stream<Path> kept = Files.list(archive))
        {
            assertArrayEquals(Files.readAllBytes(image), Files.readAllBytes(kept.findFirst().get()));
        }
        helper("Import Image Server");
        OfflineProgram.type(window, "scan2.tif");
        OfflineProgram.press(window, "OK");
        awaitStatus("File uploaded");
        assertTrue(OfflineProgram.texts(window).contains("Hyperion Administration"));
    }
}
