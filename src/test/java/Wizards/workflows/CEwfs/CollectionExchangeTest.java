package Wizards.workflows.CEwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CollectionExchangeTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("exchange");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    @Test
    void smoke() throws Exception
    {
        String[] all = {"PerformExchangeWizard","ConfirmShippingWizard","ExchangeStateWizard","ActivateExchangeLibraryWizard","ManagePriorityListWizard","RemovePendingItemWizard","ManageIncompleteSeriesWizard","PlaceSpecialHoldWizard","MaintainSetsWizard","AddExchangeLibraryWizard","ModifyExchangeLibraryWizard","CopyExchangeLibraryWizard","RemoveExchangeLibraryWizard","ModifyProfileWizard","AddWorkformWizard","ModifyWorkformWizard","ManageExchangeGroupWizard","ManageExchangeRulesWizard","TypeAndCategoryConfigWizard"};
        for (String w : all)
        {
            try {
                JInternalFrame window = OfflineProgram.open("Wizards.workflows.CEwfs." + w);
                Thread.sleep(800);
                System.out.println("SMOKE " + w + " :: " + OfflineProgram.texts(window));
                new ProcessBuilder("import", "-window", "root", "/tmp/ce-" + w + ".png").inheritIO().start().waitFor();
            } catch (Throwable t) { System.out.println("SMOKE " + w + " FAILED " + t); Throwable c = t; while (c.getCause() != null) c = c.getCause(); c.printStackTrace(System.out); }
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible()) {
                    System.out.println("SMOKE dialog " + OfflineProgram.texts(dialog));
                    SwingUtilities.invokeAndWait(dialog::dispose);
                }
            SwingUtilities.invokeAndWait(() -> {
                for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                    frame.dispose();
            });
        }
    }
}
