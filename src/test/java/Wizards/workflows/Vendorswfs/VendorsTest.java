package Wizards.workflows.Vendorswfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.OfflineProgram;

import Wizards.workflows.Vendorswfs.print.PrintSpecificVendor;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The vendor jobs of the acquisitions toolbar against the library server stand-in: a lookup
 * finds the one vendor it names (a search for ACME finds ACME$) and the stand-in answers a
 * vendor's create, duplicate and removal with the server's message of success.
 */
public class VendorsTest
{
    @BeforeAll
    public static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("vendors");
    }

    @AfterEach
    public void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Opens the job from its button; the first job asks for the acquisition session's cycle. */
    public static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows." + wizard);
        Thread.sleep(500);
        if (OfflineProgram.texts(window).contains("set session settings"))
        {
            OfflineProgram.type(window, "2026");
            OfflineProgram.press(window, "OK");
        }
        return window;
    }

    /** Picks the library of the verify list. */
    public static void library(JInternalFrame window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> library : OfflineProgram.find(window, JComboBox.class))
                if ("Library:".equals(library.getName()))
                    library.setSelectedIndex(library.getItemCount() - 1);
        });
    }

    /** The lookup's term in the library of the verify list, searched: the job may answer with a message. */
    public static void lookup(JInternalFrame window, String term) throws Exception
    {
        OfflineProgram.type(window, term);
        library(window);
        OfflineProgram.click(window, "Search");
    }

    /** Looks the term up, which shows no message, and returns the title of what was found. */
    public static String found(JInternalFrame window, String term) throws Exception
    {
        lookup(window, term);
        assertNull(message());
        return title(window);
    }

    public static String title(JInternalFrame window)
    {
        return OfflineProgram.texts(window).get(0);
    }

    /** The job's message, or null when it shows none within a second. */
    public static String message() throws Exception
    {
        for (int wait = 0; wait < 10; wait++)
        {
            Thread.sleep(100);
            // the job's event has ended, or waits on a message it shows
            SwingUtilities.invokeAndWait(() -> { });
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    return OfflineProgram.answer("OK");
        }
        return null;
    }

    @Test
    void addCreatesTheVendorInTheSessionsCurrency() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.AddVendorWizard");
        assertEquals("entering new vendor identification", title(window));
        // lookup (term, cycle), then id, name, customer number, two figures, currency
        assertEquals("USD", OfflineProgram.texts(window).get(OfflineProgram.texts(window).size() - 5));
        OfflineProgram.type(window, "", "", "ACME", "Acme books");
        OfflineProgram.click(window, "create vendor");
        assertNull(message());
        assertTrue(title(window).startsWith("modifying information for vendor AUTO; 2026"), title(window));
        assertFalse(enabled(window, "create vendor"));
        assertTrue(enabled(window, "modify vendor"));
    }

    @Test
    void addRefusesAVendorWithoutCurrency() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.AddVendorWizard");
        OfflineProgram.type(window, "", "", "ACME", "Acme books", "", "", "", "");
        OfflineProgram.click(window, "create vendor");
        assertEquals("currency required null", OfflineProgram.answer("OK"));
        assertTrue(enabled(window, "create vendor"));
    }

    @Test
    void lookupChecksTheLibraryAndTheCycleFirst() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.ModifyVendorWizard");
        OfflineProgram.type(window, "ACME");
        OfflineProgram.click(window, "Search");
        assertTrue(OfflineProgram.answer("OK").contains("16503"));
        OfflineProgram.type(window, "ACME", "");
        lookup(window, "ACME");
        assertTrue(OfflineProgram.answer("OK").contains("16500"));
        assertFalse(enabled(window, "modify this vendor"));
    }

    @Test
    void modifyFindsTheVendorAndSavesIt() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.ModifyVendorWizard");
        assertEquals("modifying information for vendor ACME$; 2026; MAIN", found(window, "ACME"));
        OfflineProgram.type(window, "ACME", "2026", "ACME$", "Acme books");
        OfflineProgram.click(window, "modify this vendor");
        assertNull(message());
        assertTrue(enabled(window, "modify this vendor"));
    }

    @Test
    void duplicateSavesTheCopyUnderItsNewId() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.DuplicateVendorWizard");
        assertEquals("duplicating information from ACME$; 2026; MAIN", found(window, "ACME"));
        assertTrue(OfflineProgram.texts(window).contains("AUTO"));
        OfflineProgram.type(window, "ACME", "2026", "ACME2", "ACME$", "Acme copy");
        OfflineProgram.click(window, "duplicate this vendor");
        assertNull(message());
        assertEquals("modifying information for vendor ACME$; 2026; MAIN", title(window));
        assertFalse(enabled(window, "duplicate this vendor"));
        assertTrue(enabled(window, "modify vendor"));
    }

    @Test
    void removeAsksFirstThenTakesTheVendorAndAllItsCycles() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.DeleteVendorWizard");
        assertEquals("removing information for vendor ACME$; ALL; MAIN", found(window, "ACME"));
        OfflineProgram.click(window, "remove vendor cycles");
        assertEquals("Remove vendor and all cycles? null", OfflineProgram.answer("No"));
        assertTrue(enabled(window, "remove vendor cycles"));
        OfflineProgram.click(window, "remove vendor cycles");
        OfflineProgram.answer("Yes");
        assertTrue(OfflineProgram.answer("OK").contains("625"));
        assertFalse(enabled(window, "remove vendor cycles"));
    }

    @Test
    void displaySpecificShowsTheVendorsFoldersOfTheCycle() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.DisplaySpecificVendorWizard");
        assertEquals("displaying information for ACME$; 2026; MAIN", found(window, "ACME"));
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals("Vendor Information", folders.getTitleAt(folders.getSelectedIndex()));
        assertTrue(OfflineProgram.texts(window).contains("ACME$"));
    }

    /** Its print ends with the vendor's orders: a title and NONE, as the stand-in gives none. */
    @Test
    void displaySpecificPrintsTheVendorsOrders() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.DisplaySpecificVendorWizard");
        found(window, "ACME");
        StateObject job = ((BasicWizard) ((WizardWindow) window).getWizard()).getCurrentState();
        List<String> printed = new ArrayList<>();
        new PrintSpecificVendor()
        {
            {
                // prepared on the job's stack as printPreview prepares it, without the preview
                stack = job.getStackSpace();
                VelsanixScreenPrintDocument document = new VelsanixScreenPrintDocument(stack);
                prepareDocument(document);
                for (int page = 0; page < document.getPageCount(); page++)
                    paragraphs(document.getPage(page).getPrintObjectsIterator(), printed);
            }
        };
        assertTrue(printed.contains(Translation.translate("$<orders:c>")), printed.toString());
    }

    private static void paragraphs(Iterator<?> objects, List<String> texts)
    {
        while (objects.hasNext())
        {
            PFPrintObject object = (PFPrintObject) objects.next();
            if (object instanceof PFParagraph)
                texts.add(((PFParagraph) object).getRawText());
            paragraphs(object.getPrintObjectsIterator(), texts);
        }
    }

    @Test
    void displayAllCyclesAsksForEveryCycle() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.DisplayVendorAllCyclesWizard");
        assertEquals("displaying information for ACME$; MAIN", found(window, "ACME"));
    }

    @Test
    void reviewAllShowsTheVendorFoundInEachFolder() throws Exception
    {
        String review = "Wizards.workflows.Vendorswfs.ReviewAllVendorsWizard";
        WizardProperties.setProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D", "Y", review);
        WizardProperties.setProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D", "Y", review);
        JInternalFrame window = open("Vendorswfs.ReviewAllVendorsWizard");
        assertEquals("reviewing info for ACME$", found(window, "ACME"));
        JTable amounts = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Total paid", amounts.getColumnName(2));
        assertEquals("ACME$", amounts.getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
            folders.setSelectedIndex(folders.indexOfTab("Averages"));
        });
        JTable averages = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Average order price", averages.getColumnName(2));
        assertEquals("ACME$", averages.getValueAt(0, 0));
    }

    @Test
    void addCycleTakesItsCycleFromItsPropertiesAndAddsIt() throws Exception
    {
        JInternalFrame window = open("Vendorswfs.AddVendorCycleWizard");
        // no fiscal cycle kept yet: its properties come first
        assertEquals("set properties", title(window));
        OfflineProgram.type(window, "2027");
        OfflineProgram.press(window, "OK");
        lookup(window, "ACME");
        // the server's selection tool, which the stand-in does not run, finds no vendor list
        assertTrue(OfflineProgram.answer("OK").contains("543"));
        assertEquals("entering cycle information for ACME; MAIN; 2027", title(window));
        OfflineProgram.click(window, "add vendor cycle");
        assertNull(message());
        assertEquals("modifying info for ACME; MAIN; 2027", title(window));
        assertFalse(enabled(window, "add vendor cycle"));
        assertTrue(enabled(window, "modify vendor cycle"));
    }

    @Test
    void everyJobShowsItsPropertiesWhenAskedToAlways() throws Exception
    {
        open("Vendorswfs.AddVendorWizard").dispose();
        String[] wizards = {"AddVendorWizard", "AddVendorCycleWizard", "DuplicateVendorWizard",
                            "ModifyVendorWizard", "DeleteVendorWizard", "DisplaySpecificVendorWizard",
                            "DisplayVendorAllCyclesWizard", "ReviewAllVendorsWizard"};
        for (String wizard : wizards)
        {
            String name = "Wizards.workflows.Vendorswfs." + wizard;
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
            JInternalFrame window = open("Vendorswfs." + wizard);
            assertEquals("set properties", title(window).trim(), wizard);
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }
}
