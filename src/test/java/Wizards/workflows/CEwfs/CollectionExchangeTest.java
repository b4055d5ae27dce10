package Wizards.workflows.CEwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CollectionExchangeTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        Path served = Path.of(System.getProperty("workflows.directory"));
        Files.writeString(served.resolve("Configure/verifylist"),
            "XLOCATIONSTATUS|0|^@01gqLpub1^ucINACTIVE^udInactive^^Zub2^ucACTIVE^udActive^^Zub3^ucDISAFFILIATED^udDisaffiliated^^Z^5^O00099|\n",
            StandardCharsets.ISO_8859_1, StandardOpenOption.APPEND);
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("exchange");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                frame.dispose();
        });
    }

    static JInternalFrame open(String w) throws Exception {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.CEwfs." + w);
        Thread.sleep(600);
        return window;
    }
    static void shot(String n) throws Exception { new ProcessBuilder("import", "-window", "root", "/tmp/ce-" + n + ".png").start().waitFor(); }
    static String msg() throws Exception {
        for (int wait = 0; wait < 20; wait++) {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible()) {
                    String m = String.join(" ", OfflineProgram.texts(dialog));
                    SwingUtilities.invokeAndWait(dialog::dispose);
                    return m;
                }
        }
        return "(none)";
    }
    static void tab(JInternalFrame w, String title) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JTabbedPane p : OfflineProgram.find(w, JTabbedPane.class))
                for (int i = 0; i < p.getTabCount(); i++)
                    if (title.equals(p.getTitleAt(i))) p.setSelectedIndex(i);
        });
        Thread.sleep(500);
    }

    @Test
    void explore() throws Exception
    {
        JInternalFrame w0 = open("PerformExchangeWizard");
        JInternalFrame w = w0;
        OfflineProgram.type(w, "31234");
        SwingUtilities.invokeLater(() -> OfflineProgram.find(w0, JTextField.class).get(0).postActionEvent());
        Thread.sleep(1500);
        System.out.println("EXP perform enter " + OfflineProgram.texts(w) + " / " + msg());
        OfflineProgram.click(w, "Exchange");
        Thread.sleep(1500);
        System.out.println("EXP perform exch " + OfflineProgram.texts(w) + " / " + msg() + " / " + msg());
        tab(w, "exchange box set");
        shot("box");
        System.out.println("EXP box " + OfflineProgram.texts(w));
        OfflineProgram.type(w, "SET1");
        OfflineProgram.click(w, "Search");
        Thread.sleep(1000);
        System.out.println("EXP box search " + OfflineProgram.texts(w) + " / " + msg());
        tab(w, "exchange state");
        System.out.println("EXP state " + OfflineProgram.texts(w) + " / " + msg());
        tab(w, "active libraries");
        System.out.println("EXP active " + OfflineProgram.texts(w) + " / " + msg());
        closeWindows();

        w = open("ConfirmShippingWizard");
        OfflineProgram.click(w, "confirm shipping");
        System.out.println("EXP ship " + msg() + " / " + msg() + " / " + msg());
        closeWindows();

        w = open("ExchangeStateWizard");
        OfflineProgram.click(w, "OK");
        Thread.sleep(1000);
        System.out.println("EXP state " + OfflineProgram.texts(w) + " / " + msg());
        shot("state");
        closeWindows();

        w = open("ActivateExchangeLibraryWizard");
        System.out.println("EXP activate " + OfflineProgram.texts(w) + " / " + msg());
        shot("activate");
        OfflineProgram.click(w, "Save");
        System.out.println("EXP activate save " + msg());
        closeWindows();

        w = open("RemovePendingItemWizard");
        OfflineProgram.click(w, "Remove");
        System.out.println("EXP rpi empty " + msg());
        OfflineProgram.type(w, "31234");
        OfflineProgram.click(w, "Remove");
        Thread.sleep(800);
        System.out.println("EXP rpi item " + msg() + OfflineProgram.texts(w));
        tab(w, "remove box set");
        OfflineProgram.click(w, "Remove");
        System.out.println("EXP rpi set empty " + msg());
        OfflineProgram.type(w, "SET1");
        OfflineProgram.click(w, "Remove");
        System.out.println("EXP rpi set " + msg());
        closeWindows();

        w = open("PlaceSpecialHoldWizard");
        OfflineProgram.type(w, "31234");
        OfflineProgram.click(w, "place hold");
        Thread.sleep(1000);
        System.out.println("EXP hold " + msg() + " / " + msg() + OfflineProgram.texts(w));
        closeWindows();

        w = open("MaintainSetsWizard");
        OfflineProgram.type(w, "", "31234");
        OfflineProgram.click(w, "get item information");
        Thread.sleep(1000);
        System.out.println("EXP sets " + msg() + OfflineProgram.texts(w));
        closeWindows();

        w = open("AddExchangeLibraryWizard");
        OfflineProgram.click(w, "OK");
        Thread.sleep(1500);
        System.out.println("EXP addlib " + msg() + OfflineProgram.texts(w));
        shot("addlib");
        closeWindows();

        w = open("ModifyExchangeLibraryWizard");
        OfflineProgram.click(w, "OK");
        Thread.sleep(1500);
        System.out.println("EXP modlib " + msg() + OfflineProgram.texts(w));
        closeWindows();

        w = open("ModifyProfileWizard");
        OfflineProgram.click(w, "OK");
        Thread.sleep(1500);
        System.out.println("EXP modprof " + msg() + OfflineProgram.texts(w));
        shot("modprof");
        closeWindows();

        w = open("AddWorkformWizard");
        OfflineProgram.click(w, "add exchange library workform");
        System.out.println("EXP wf empty " + msg());
        OfflineProgram.type(w, "SMALL", "Small branch");
        OfflineProgram.click(w, "add exchange library workform");
        Thread.sleep(800);
        System.out.println("EXP wf " + msg() + OfflineProgram.texts(w));
        closeWindows();

        w = open("ManageExchangeGroupWizard");
        System.out.println("EXP grp " + OfflineProgram.texts(w));
        shot("grp");
        closeWindows();

        w = open("ManageExchangeRulesWizard");
        OfflineProgram.click(w, "Save");
        System.out.println("EXP rules " + msg());
        closeWindows();

        w = open("TypeAndCategoryConfigWizard");
        OfflineProgram.click(w, "OK");
        System.out.println("EXP types " + msg());
        closeWindows();
    }
}
