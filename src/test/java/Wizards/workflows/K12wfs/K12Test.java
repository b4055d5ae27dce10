package Wizards.workflows.K12wfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Outreachwfs.OutreachTest;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The K-12 jobs of the booking toolbar against the library server stand-in, which runs no
 * reports: the finished report lists are empty. EZ transfer in and out, and MARC Magician's
 * Launch, read MARC Magician's folder through the Windows library (GetProfileString), which this
 * machine lacks, so only their properties are run here.
 */
class K12Test
{
    private static final String PACKAGE = "Wizards.workflows.K12wfs.";

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("booking");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OutreachTest.startButton(PACKAGE + wizard);
        assertNotNull(window, wizard + " opened no window");
        Thread.sleep(300);
        return window;
    }

    @Test
    void printBarcodeListsTheLabelReportsOfTheFolderOnTop() throws Exception
    {
        JInternalFrame window = open("PrintBarcode");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals("Item", folders.getTitleAt(folders.getSelectedIndex()));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        // no label report to print or remove
        assertFalse(OfflineProgram.enabled(window, "Print Spine Label"));
        assertFalse(OfflineProgram.enabled(window, "Print Barcode Label"));
        assertFalse(OfflineProgram.enabled(window, "Remove"));
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("User")));
        Thread.sleep(300);
        assertEquals("User", folders.getTitleAt(folders.getSelectedIndex()));
        assertFalse(OfflineProgram.enabled(window, "Remove"));
        assertTrue(OfflineProgram.enabled(window, "Close"));
    }

    @Test
    void marcMagicianListsItsReports() throws Exception
    {
        JInternalFrame window = open("MarcMagician");
        JTable reports = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Title", reports.getColumnName(0));
        assertEquals(0, reports.getRowCount());
        assertTrue(OfflineProgram.enabled(window, "Launch"));
    }

    @Test
    void propertiesKeepTheProgramsAndTheImportFormats() throws Exception
    {
        String[][] programs = {{"MarcMagician", "MARC Magician program:", "PROP_REPORT_MARC_MAGICIAN_EXEC"},
                               {"PrintBarcode", "Label print program:", "PROP_REPORT_PRINT_LABEL_EXEC"},
                               {"EZTransferOut", "View program:", "PROP_EZTRANSFEROUT_VIEW_EXEC"},
                               {"EZTransferIn", "View program:", "PROP_MARCMAGICIAN_VIEW_EXEC"}};
        for (String[] program : programs)
        {
            JDialog properties = OutreachTest.propertiesOf(PACKAGE + program[0]);
            OutreachTest.set(properties, program[1], "/usr/bin/" + program[0]);
            OfflineProgram.press(properties, "OK");
            Thread.sleep(300);
            assertEquals("/usr/bin/" + program[0], WizardProperties.getProperty(program[2], PACKAGE + program[0]),
                         program[0]);
        }
    }
}
