package Wizards.workflows.Sysutilwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The system utilities that wait on what the server holds, on the Utilities toolbar against the
 * library server stand-in: the report job MARC export polls for, the wizard modules save property
 * draws and the client setting update client draws are answered from the request or the client's
 * own files.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerDataUtilitiesTest
{
    private static Path served;

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        served = Path.of(System.getProperty("workflows.directory"));
    }

    /** The modules of the client's wizard list; a site property file loaded, then saved back. */
    /** First: the properties other jobs change are saved at the load, with a question. */
    @Test
    @Order(1)
    void savePropertyLoadsAndSavesTheSiteProperties() throws Exception
    {
        Files.createDirectories(served.resolve("config/Properties"));
        Path site = served.resolve("config/Properties/branch");
        Files.writeString(site, "PROP_SITE_NOTE=branch\n");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.SaveProperty");
        TreeModel tree = OfflineProgram.find(window, JTree.class).get(0).getModel();
        List<String> modules = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++)
            modules.add(tree.getChild(tree.getRoot(), i).toString());
        assertEquals(Files.readAllLines(served.resolve("Configure/workflow.list")).stream()
                         .map(line -> line.split("\\|")[1]).distinct().toList(), modules);
        OfflineProgram.type(window, "branch");
        OfflineProgram.click(window, "Load");
        awaitEnabled(button(window, "Save"));
        // a wizard of a module: its property wizard opens from Modify
        JTree wizards = OfflineProgram.find(window, JTree.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            wizards.expandRow(1);
            for (int row = 0; row < wizards.getRowCount(); row++)
                if (wizards.getPathForRow(row).getLastPathComponent().toString().equals("MARC import"))
                    wizards.setSelectionRow(row);
        });
        OfflineProgram.click(window, "Modify");
        OfflineProgram.answer("Cancel");
        OfflineProgram.type(window, "");
        OfflineProgram.click(window, "Save");
        assertEquals("$(16421) null", OfflineProgram.answer("OK"));
        OfflineProgram.type(window, "branch");
        OfflineProgram.press(window, "Save");
        for (int wait = 0; wait < 50 && Files.readString(site).equals("PROP_SITE_NOTE=branch\n"); wait++)
            Thread.sleep(100);
        assertEquals("PROP_SITE_NOTE=branch|||", Files.readString(site).trim());
        assertFalse(button(window, "Save").isEnabled());
    }

    /**
     * A circulation helper's property wizard, its own entry of the wizard list, modifies the site
     * file loaded: its change is saved there, as a site property for every wizard, in place of the
     * line the file had for that property.
     */
    @Test
    @Order(2)
    void aHelpersPropertyChangeIsSavedInTheSiteFile() throws Exception
    {
        Path site = served.resolve("config/Properties/circ");
        Files.createDirectories(site.getParent());
        Files.writeString(site, "PROP_SR_PAYINGBILLS_SLIP_PRT|N||\n");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.SaveProperty");
        OfflineProgram.type(window, "circ");
        OfflineProgram.click(window, "Load");
        awaitEnabled(button(window, "Save"));
        JTree wizards = OfflineProgram.find(window, JTree.class).get(0);
        for (String node : List.of("CIRC", "Pay bills helper"))
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < wizards.getRowCount(); row++)
                    if (wizards.getPathForRow(row).getLastPathComponent().toString().equals(node))
                    {
                        wizards.expandRow(row);
                        wizards.setSelectionRow(row);
                    }
            });
        OfflineProgram.click(window, "Modify");
        assertTrue(OfflineProgram.await(() -> dialog() != null));
        JDialog dialog = dialog();
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(dialog, CheckBox.class).stream()
                .filter(box -> "yq".equals(box.getDataCode().getCode())).findFirst().get().doClick());
        OfflineProgram.press(dialog, "OK");
        OfflineProgram.type(window, "circ");
        OfflineProgram.press(window, "Save");
        assertTrue(OfflineProgram.await(() -> Files.readString(site).contains("PROP_SR_PAYINGBILLS_SLIP_PRT|Y||")));
    }

    private static JDialog dialog()
    {
        for (Window shown : Window.getWindows())
            if (shown instanceof JDialog && shown.isVisible())
                return (JDialog) shown;
        return null;
    }

    @Test
    void updateClientSchedulesTheLibrariesAdded() throws Exception
    {
        // the libraries are scheduled one by one only where the system setting says so
        ConfigLib.setSystem("update_wf_by_libr", "Y");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.UpdateClient");
        ConfigLib.setSystem("update_wf_by_libr", null);
        // the client setting, from the request, with this client's name
        assertTrue(OfflineProgram.texts(window).contains("workflows"));
        OfflineProgram.type(window, "workflows", "MAIN", "20270101");
        OfflineProgram.press(window, "Add");
        OfflineProgram.type(window, "workflows", "MAIN", "20270201");
        OfflineProgram.press(window, "Add");
        JTable rows = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals(2, rows.getRowCount());
        OfflineProgram.press(window, "OK");
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        OfflineProgram.press(window, "Close");
        // without the setting the client is scheduled whole: no libraries to add
        window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.UpdateClient");
        assertTrue(OfflineProgram.find(window, JTable.class).isEmpty());
        OfflineProgram.press(window, "Close");
    }

    @Test
    void marcExportFindsTheReportJob() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.MarcExport");
        // the first start shows the wizard's properties before the export screen
        OfflineProgram.press(window, "OK");
        // to the server with no server file named: the file name is asked for
        saveTo(window, "Server");
        OfflineProgram.click(window, "Export");
        assertEquals("$(18184) null", OfflineProgram.answer("OK"));
        saveTo(window, "Workstation");
        Path export = Files.createTempDirectory("export").resolve("records.mrc");
        OfflineProgram.type(window, export.toString());
        OfflineProgram.click(window, "Export");
        // the job is found at the first poll; its export file is not in the stand-in's folder
        assertEquals("$(16355) null", OfflineProgram.answer("OK"));
        assertTrue(window.isClosed());
        assertFalse(Files.exists(export));
    }

    private static void saveTo(JInternalFrame window, String where) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton button : OfflineProgram.find(window, JRadioButton.class))
                if (where.equals(button.getText()))
                    button.doClick();
        });
    }

    private static void awaitEnabled(JButton button) throws Exception
    {
        for (int wait = 0; wait < 50 && !button.isEnabled(); wait++)
            Thread.sleep(100);
        assertTrue(button.isEnabled());
    }

    private static JButton button(JInternalFrame window, String text)
    {
        return OfflineProgram.find(window, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }
}
