package Wizards.workflows.Catwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Catwfs.Authority.AuthControlPanel;
import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.components.lbdesign.LabelDesignerPanel;
import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The cataloguing toolbar's lookup jobs, create authority, global copy edit and the label designer,
 * online against the stand-in.
 */
class CataloguingJobsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("cataloguing");
    }

    @AfterEach
    void close() throws Exception
    {
        OfflineProgram.closeAll();
    }

    private static JDialog message()
    {
        for (Window dialog : Window.getWindows())
            if (dialog instanceof JDialog && dialog.isVisible())
                return (JDialog) dialog;
        return null;
    }

    /**
     * Modify and duplicate title, the copy and call number jobs, bound with, the item jobs and the authority
     * jobs run the same lookup: the expression typed is browsed (the request sent) and the reply
     * listed, empty, as the stand-in keeps no titles or authorities.
     */
    @Test
    void lookupJobsBrowseTheExpression() throws Exception
    {
        String[] jobs = {"TitleModify", "TitleDuplicate", "VolumeCallNumber.CopyAddWizard", "VolumeCallNumber.CopyEditWizard",
                         "VolumeCallNumber.VolumeCallNumbersMaintenanceWizard", "BoundWith", "ItemRemove", "ItemTransfer",
                         "DisplayItem.DisplayItemWizard", "Authority.AuthorityDisplayWizard", "Authority.AuthorityDuplicateWizard",
                         "Authority.AuthorityEditWizard", "Authority.AuthorityRemoveWizard"};
        for (String job : jobs)
        {
            JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs." + job);
            Thread.sleep(1000);
            if (window.getTitle().endsWith("set properties"))
            {
                OfflineProgram.click(window, "OK");
                Thread.sleep(1000);
                window = Subroutine.getApplicationFrame().getDesktopPane().getSelectedFrame();
            }
            OfflineProgram.type(window, "gone with the wind");
            OfflineProgram.click(window, "Search");
            Thread.sleep(1200);
            JDialog message = message();
            assertTrue(message == null, job + " answered " + (message == null ? "" : OfflineProgram.texts(message)));
            assertTrue(OfflineProgram.find(window, HitlistPanel.class).stream().anyMatch(h -> h.getRecordSet() != null),
                       job + ": the browse reply is listed");
            OfflineProgram.closeAll();
        }
    }

    /**
     * Review title looks the expression up, which the stand-in answers with no hits; by title
     * control number it needs a review status (16051), picked from those kept (RVST).
     */
    @Test
    void reviewTitleFindsNoHits() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.TitleReview");
        Thread.sleep(1000);
        OfflineProgram.type(window, "gone with the wind");
        OfflineProgram.click(window, "Search");
        assertEquals("no hits found null", OfflineProgram.answer("OK"));
        assertEquals("Review title", window.getTitle());
        List<JComboBox> lists = OfflineProgram.find(window, JComboBox.class);
        JComboBox index = lists.get(1), status = lists.get(2);
        SwingUtilities.invokeAndWait(() -> {
            index.setSelectedIndex(1);
            status.setSelectedIndex(0);
        });
        OfflineProgram.click(window, "Search");
        assertTrue(OfflineProgram.answer("OK").contains("16051"));
        SwingUtilities.invokeAndWait(() -> status.setSelectedIndex(1));
        OfflineProgram.click(window, "Search");
        assertEquals("no hits found null", OfflineProgram.answer("OK"));
    }

    /**
     * Create authority, in the format its properties name, opens the create request's (empty)
     * record in the editor (the stand-in answers the authority formats only where the verify list
     * keeps them); Save needs the authority's ID, then sends the record.
     */
    @Test
    void createAuthorityEditsTheNewRecord() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.Authority.AuthorityCreateWizard");
        Thread.sleep(1000);
        OfflineProgram.click(window, "OK");
        CatalogEditor editor = null;
        for (int wait = 0; wait < 50 && editor == null; wait++)
        {
            Thread.sleep(100);
            for (CatalogEditor shown : OfflineProgram.find(Subroutine.getApplicationFrame().getDesktopPane(), CatalogEditor.class))
                if (shown.getRecord() != null)
                    editor = shown;
        }
        assertTrue(editor != null, "the new authority record is shown");
        CatalogEditor authority = editor;
        SwingUtilities.invokeAndWait(() -> {
            authority.appendRow();
            authority.stopCellEditing();
            JTable table = OfflineProgram.find(authority, JTable.class).get(0);
            int row = authority.getRecord().getFieldCount() - 1;
            table.setValueAt("100", row, 0);
            table.setValueAt("|aMitchell, Margaret", row, table.getColumnCount() - 1);
        });
        window = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, editor);
        assertEquals("Create authority", window.getTitle());
        assertTrue(editor.isRecordModified());
        // its Control folder, clicked, shows its whole panel, without scroll bars
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Control")));
        Thread.sleep(300);
        Component fields = OfflineProgram.find(window, AuthControlPanel.class).get(0);
        assertTrue(fields.getParent().getWidth() >= fields.getPreferredSize().width
                   && fields.getParent().getHeight() >= fields.getPreferredSize().height, fields.getParent().getSize().toString());
        // the server gives a new authority its ID in its reply; without one Save asks for it
        OfflineProgram.click(window, "auth save");
        assertEquals("auth err authority ID null", OfflineProgram.answer("OK"));
        AuthControlPanel control = OfflineProgram.find(window, AuthControlPanel.class).get(0);
        OfflineProgram.type(control, "MITCHELL");
        // its level and creator are the first kept (AUTH_LEVEL, and the user accesses UACS)
        List<JComboBox> lists = OfflineProgram.find(control, JComboBox.class);
        assertEquals(List.of("AUTHORIZED", "CIRCSTAFF"), List.of(String.valueOf(lists.get(2).getSelectedItem()),
                                                                 String.valueOf(lists.get(3).getSelectedItem())));
        OfflineProgram.click(window, "auth save");
        Thread.sleep(1500);
        assertTrue(message() == null, "saved without a message");
        assertFalse(editor.isRecordModified(), "saved");

        // display authority finds it by its ID (Dl) and opens it (Il), in the first authority format as the stand-in names none
        OfflineProgram.closeAll();
        JInternalFrame display = searchById("AuthorityDisplayWizard", "MITCHELL");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(display, CatalogEditor.class).stream()
                .anyMatch(shown -> shown.getRecord() != null)), "the authority found is shown");
    }

    /**
     * Modify authority opens the authority found by its ID in the editor, again from the list
     * (auth modify); its helpers are in one Helpers menu of the main menu bar, also once its window
     * is brought back in front of another job's.
     */
    @Test
    void modifyAuthorityShowsTheEditorAndOneHelpersMenu() throws Exception
    {
        JInternalFrame window = searchById("AuthorityEditWizard", "MITCHELL");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.enabled(window, "return to search")), "the authority found is opened");
        OfflineProgram.press(window, "return to search");
        OfflineProgram.press(window, "auth modify");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(window, CatalogEditor.class).stream()
                .anyMatch(shown -> shown.getRecord() != null && shown.isShowing())), "the editor is shown");
        OfflineProgram.open("Wizards.workflows.Catwfs.Authority.AuthorityDisplayWizard");
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                window.setSelected(true);
            }
            catch (Exception vetoed)
            {
                throw new AssertionError(vetoed);
            }
        });
        assertEquals(1, OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar(), JMenu.class)
                .stream().filter(menu -> menu.getText().equals("Helpers")).count());
    }

    /**
     * The editor's global change helpers (view global change here; global change starts the same
     * way) show their screen in a window of its own over the editor; Cancel goes back to the editor.
     */
    @Test
    void globalChangeHelperShowsOverTheEditor() throws Exception
    {
        OfflineProgram.click(OfflineProgram.open("Wizards.workflows.Catwfs.Authority.AuthorityCreateWizard"), "OK");
        Container desktop = Subroutine.getApplicationFrame().getDesktopPane();
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(desktop, CatalogEditor.class).stream().anyMatch(shown -> shown.isShowing())));
        CatalogEditor editor = OfflineProgram.find(desktop, CatalogEditor.class).get(0);
        Container helper = OfflineProgram.openFromMenu("auth sr4xx wfs2 balloon");
        assertTrue(helper.isShowing() && OfflineProgram.texts(helper).contains("App to view report:"), OfflineProgram.texts(helper).toString());
        OfflineProgram.click(helper, "Cancel");
        assertTrue(OfflineProgram.await(() -> !helper.isShowing() && editor.isShowing()), "back in the editor");
    }

    /**
     * Global copy edit: an item ID and a value to change (the price) enable Modify, which sends the
     * item's edit and lists the item's display reply (the stand-in's holds no item to show).
     */
    @Test
    void globalCopyEditModifiesTheItem() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditWizard");
        Thread.sleep(1000);
        List<JTextField> fields = OfflineProgram.find(window, JTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("ITEM1");
            JTextField price = fields.get(fields.size() - 1);
            price.setText("$5.00");
            // typed: each key tells the job of the change
            price.dispatchEvent(new KeyEvent(price, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
        });
        HitlistPanel items = OfflineProgram.find(window, HitlistPanel.class).get(0);
        assertTrue(items.getRecordSet() == null);
        OfflineProgram.press(window, "Modify");
        Thread.sleep(500);
        assertTrue(message() == null, "modified without a message");
        assertTrue(items.getRecordSet() != null, "the item's reply is listed");
    }

    /**
     * The label designer opens its template manager, where templates are added, each under a
     * policy name of its own (its file) with its own type, and listed again when it is reopened,
     * with the name and type each was saved with.
     */
    @Test
    void labelDesignerShowsItsTemplates() throws Exception
    {
        JDialog manager = templateManager();
        assertTrue(OfflineProgram.texts(manager).contains("default template"), OfflineProgram.texts(manager).toString());
        // a template added (its name and type asked first) is listed
        addTemplate(manager, null);
        JTable templates = OfflineProgram.find(manager, JTable.class).get(0);
        assertEquals(1, templates.getRowCount());
        assertEquals("labeltemplate1", templates.getValueAt(0, 0));
        // and its file sent to the server under the name the server's reply (ue) gives it, the policy's
        Path served = Path.of(System.getProperty("workflows.directory"), "config/LabelDesigner");
        assertTrue(Files.isRegularFile(served.resolve("LABEL_TEMPLATE_1")));
        // a second one, a barcode template, under a name of its own
        addTemplate(manager, "Ld barcode");
        assertEquals(2, templates.getRowCount());
        assertEquals("Ld barcode", templates.getValueAt(1, 1));
        assertTrue(Files.isRegularFile(served.resolve("LABEL_TEMPLATE_2")));
        // the templates kept are listed when the designer is opened again (gq)
        OfflineProgram.click(manager, "close");
        Thread.sleep(1000);
        manager = templateManager();
        JTable listed = OfflineProgram.find(manager, JTable.class).get(0);
        assertEquals(2, listed.getRowCount());
        assertEquals(List.of("labeltemplate1", "Bib", "Ld barcode"), List.of(listed.getValueAt(0, 0), listed.getValueAt(0, 1), listed.getValueAt(1, 1)));
        // Modify locks that file and opens the designer on it, with the barcode template's entries
        SwingUtilities.invokeAndWait(() -> listed.setRowSelectionInterval(1, 1));
        OfflineProgram.click(manager, "ld modify...");
        assertTrue(OfflineProgram.await(() -> Arrays.stream(Window.getWindows()).anyMatch(window -> window.isShowing()
            && OfflineProgram.find(window, LabelDesignerPanel.class).stream().anyMatch(designer -> OfflineProgram.find(designer, JComboBox.class)
                .stream().anyMatch(types -> ((DefaultComboBoxModel<?>) types.getModel()).getIndexOf("Ld barcode") >= 0)))));
    }

    /**
     * A template is deleted only once its deletion is confirmed (the question closed keeps it), and
     * deleting one that is not the default keeps the default; the templates are deleted at the end.
     */
    @Test
    void labelDesignerDeletesWhatIsConfirmed() throws Exception
    {
        JDialog manager = templateManager();
        JTable templates = OfflineProgram.find(manager, JTable.class).get(0);
        while (templates.getRowCount() < 3)
            addTemplate(manager, null);
        SwingUtilities.invokeAndWait(() -> templates.setRowSelectionInterval(0, 0));
        OfflineProgram.click(manager, "ld default");
        Thread.sleep(500);
        String kept = StationPreference.getDefaultLabelTemplate();
        SwingUtilities.invokeAndWait(() -> templates.setRowSelectionInterval(1, 1));
        OfflineProgram.click(manager, "ld delete");
        JDialog question = question(manager);
        SwingUtilities.invokeAndWait(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(1000);
        assertEquals(3, templates.getRowCount());
        OfflineProgram.click(manager, "ld delete");
        OfflineProgram.click(question(manager), "Yes");
        assertTrue(OfflineProgram.await(() -> templates.getRowCount() == 2));
        assertEquals(kept, StationPreference.getDefaultLabelTemplate());
        while (templates.getRowCount() > 0)
        {
            int count = templates.getRowCount();
            SwingUtilities.invokeAndWait(() -> templates.setRowSelectionInterval(0, 0));
            OfflineProgram.click(manager, "ld delete");
            OfflineProgram.click(question(manager), "Yes");
            assertTrue(OfflineProgram.await(() -> templates.getRowCount() < count));
        }
    }

    /** Waits for the question the template manager asks; returns it. */
    private static JDialog question(JDialog manager) throws Exception
    {
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog.isVisible() && dialog != manager && dialog instanceof JDialog)
                    return (JDialog) dialog;
        }
        throw new AssertionError("no question");
    }

    /** Opens the authority job (its class in Catwfs.Authority) and searches for the ID; returns its window. */
    private static JInternalFrame searchById(String wizard, String id) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.Authority." + wizard);
        Thread.sleep(1000);
        OfflineProgram.type(window, id);
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).stream()
                .filter(type -> "ID".equals(type.getText())).forEach(JRadioButton::doClick));
        OfflineProgram.click(window, "Search");
        return window;
    }

    /** Opens the label designer from its button; returns its template manager. */
    private static JDialog templateManager() throws Exception
    {
        try
        {
            OfflineProgram.open("Wizards.workflows.Catwfs.LabelPrinting.LabelDesignerWizard");
        }
        catch (AssertionError opensADialog)
        {
            // the template manager is a dialog of its own, not a window of the desktop
        }
        JDialog manager = null;
        for (int wait = 0; wait < 30 && manager == null; wait++)
        {
            Thread.sleep(100);
            manager = message();
        }
        assertTrue(manager != null, "the template manager opens");
        return manager;
    }

    /** Adds a template under the name offered, of the type picked (null: the one offered). */
    private static void addTemplate(JDialog manager, String type) throws Exception
    {
        OfflineProgram.click(manager, "ld button add...");
        Thread.sleep(1000);
        for (Window dialog : Window.getWindows())
            if (dialog.isVisible() && dialog != manager && dialog instanceof JDialog)
            {
                SwingUtilities.invokeAndWait(() -> OfflineProgram.find(dialog, JRadioButton.class).stream()
                    .filter(choice -> choice.getText().equals(type)).forEach(JRadioButton::doClick));
                OfflineProgram.click((JDialog) dialog, "OK");
            }
        Thread.sleep(1500);
    }
}
