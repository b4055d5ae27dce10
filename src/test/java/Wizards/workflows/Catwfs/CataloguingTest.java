package Wizards.workflows.Catwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The cataloguing toolbar's title jobs against the library server stand-in. */
class CataloguingTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        SwingUtilities.invokeAndWait(() -> {
            // the station library comes with the server's workstation reply, which the stand-in leaves out
            StationPreference.setStationLibrary("MAIN");
            StationPreference.setToolbarFile("cataloguing");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    private static void shot(String name) throws Exception
    {
        if (System.getProperty("cat.shot") != null)
            new ProcessBuilder("import", "-window", "root", System.getProperty("cat.shot") + name + ".png").start().waitFor();
    }

    /** Opens the job from its button, accepts its properties and returns the record editor it shows. */
    private static CatalogEditor openEditor(String wizard) throws Exception
    {
        Container properties = OfflineProgram.open("Wizards.workflows.Catwfs." + wizard);
        Thread.sleep(800);
        shot(wizard + "-properties");
        OfflineProgram.click(properties, "OK");
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            List<CatalogEditor> editors = OfflineProgram.find(Subroutine.getApplicationFrame().getDesktopPane(), CatalogEditor.class);
            if (!editors.isEmpty() && editors.get(0).getRecord() != null)
                return editors.get(0);
        }
        throw new AssertionError(wizard + " showed no record");
    }

    /** Add title: the create request's reply opens the record; a field typed in is sent by Save. */
    @Test
    void addTitleEditsAndSavesTheRecord() throws Exception
    {
        CatalogEditor editor = openEditor("TitleAdd");
        CatalogRecord record = editor.getRecord();
        SwingUtilities.invokeAndWait(() -> {
            editor.appendRow();
            editor.stopCellEditing();
            JTable table = OfflineProgram.find(editor, JTable.class).get(0);
            int row = record.getFieldCount() - 1;
            table.setValueAt("245", row, 0);
            table.setValueAt("10", row, 1);
            table.setValueAt("|aA title of two words", row, 2);
        });
        assertTrue(editor.isRecordModified());
        assertEquals("245", record.getField(record.getFieldCount() - 1).getTag().getValue());
        Thread.sleep(300);
        shot("TitleAdd-record");
        OfflineProgram.press(SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, editor) instanceof Container
            ? (Container) SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, editor) : editor, "cattb tm save");
        assertFalse(editor.isRecordModified(), "saved");
    }
}
