package Wizards.workflows.Catwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The cataloguing toolbar's lookup jobs and the label designer, online against the stand-in. */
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
     * Duplicate title, the copy and call number jobs, bound with, the item jobs and the authority
     * jobs run the same lookup: the expression typed is browsed (the request sent) and the reply
     * listed, empty, as the stand-in keeps no titles or authorities.
     */
    @Test
    void lookupJobsBrowseTheExpression() throws Exception
    {
        String[] jobs = {"TitleDuplicate", "VolumeCallNumber.CopyAddWizard", "VolumeCallNumber.CopyEditWizard",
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

    /** Review title looks the expression up by keyword, which the stand-in answers with no hits. */
    @Test
    void reviewTitleFindsNoHits() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.TitleReview");
        Thread.sleep(1000);
        OfflineProgram.type(window, "gone with the wind");
        OfflineProgram.click(window, "Search");
        assertEquals("no hits found null", OfflineProgram.answer("OK"));
        assertEquals("Review title", window.getTitle());
    }

    /** The label designer opens its template manager on the station's (default) template. */
    @Test
    void labelDesignerShowsItsTemplates() throws Exception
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
        assertTrue(OfflineProgram.texts(manager).contains("default template"), OfflineProgram.texts(manager).toString());
        OfflineProgram.click(manager, "close");
    }
}
