package Wizards.workflows.Reservewfs;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the jobs of the reserves toolbar (Toolbar/reserves.tb) in the program started online: a
 * job's button, the fields it shows, its buttons and the messages it answers with.
 */
public abstract class Jobs
{
    /** Starts the program online once and puts the reserves toolbar up. */
    @BeforeAll
    public static void start() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("reserves");
    }

    /** Closes every message and window the last job left. */
    @AfterEach
    public void closeAll() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /**
     * Presses the toolbar button of the wizard (its full class name), with the right mouse button
     * for its menu, and does not wait: a job may begin with a message.
     */
    public static void press(String wizard, boolean menu)
    {
        SwingUtilities.invokeLater(() -> {
            for (Component button : Subroutine.getApplicationFrame().getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                                        0, 5, 5, 1, menu, menu ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
        });
    }

    /** Presses the wizard's button and waits for the window it opens in the desktop. */
    public static JInternalFrame open(String wizard) throws Exception
    {
        List<JInternalFrame> before = List.of(Subroutine.getApplicationFrame().getDesktopPane().getAllFrames());
        press(wizard, false);
        for (int wait = 0; wait < 40; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                if (!before.contains(frame) && frame.isVisible())
                    return frame;
        }
        throw new AssertionError(wizard + " opened no window");
    }

    /** Types the values into the window's input fields from the first on (null skips one), then clicks the button. */
    public static void enter(Component window, String button, String... values) throws Exception
    {
        Iterator<JTextField> fields = OfflineProgram.inputs(window).iterator();
        SwingUtilities.invokeAndWait(() -> Arrays.stream(values).forEach(value -> {
            JTextField field = fields.next();
            if (value != null)
                field.setText(value);
        }));
        OfflineProgram.click((Container) window, button);
        Thread.sleep(800);
    }

    /**
     * The title and folders of the property wizard of each wizard, and whether its window shows the
     * label given.
     */
    public List<String> propertyFolders(String[] wizards, String label) throws Exception
    {
        List<String> found = new ArrayList<>();
        for (String wizard : wizards)
        {
            Window dialog = OfflineProgram.properties(wizard);
            StringBuilder folders = new StringBuilder(((JDialog) dialog).getTitle());
            JTabbedPane tabs = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
            for (int i = 0; i < tabs.getTabCount(); i++)
                folders.append(" ").append(tabs.getTitleAt(i));
            found.add(folders + " " + OfflineProgram.texts(dialog).contains(label));
            closeAll();
        }
        return found;
    }

    /** The first dialog shown within the tenths of a second given that passes the test, or null. */
    private static Window shown(int tenths, Predicate<Window> test) throws Exception
    {
        for (int wait = 0; wait < tenths; wait++)
        {
            Thread.sleep(100);
            Optional<Window> shown = Arrays.stream(Window.getWindows())
                .filter(dialog -> dialog instanceof JDialog && dialog.isVisible() && test.test(dialog)).findFirst();
            if (shown.isPresent())
                return shown.get();
        }
        return null;
    }

    /** The text of the message shown now (a dialog with buttons), answered with the button; "" when none comes. */
    public static String message(String button) throws Exception
    {
        Window dialog = shown(20, shown -> !OfflineProgram.find(shown, JButton.class).isEmpty());
        if (dialog == null)
            return "";
        String text = String.join(" ", OfflineProgram.texts(dialog));
        OfflineProgram.click(dialog, button);
        Thread.sleep(400);
        return text;
    }

    /** Picks the last entry of each list field of the window that has entries (the stand-in's one policy). */
    public static void pick(Component window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> list : OfflineProgram.find(window, JComboBox.class))
                if (list.isShowing() && list.getItemCount() > 0)
                    list.setSelectedIndex(list.getItemCount() - 1);
        });
    }
}
