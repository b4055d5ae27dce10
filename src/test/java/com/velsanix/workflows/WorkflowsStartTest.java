package com.velsanix.workflows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.ReadField;
import com.velsanix.platform.graphics.TabGroup;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the program offline, as the README's standalone command does, on a copy of
 * 009_workflows/home, then opens each of its built-in jobs from the main frame's toolbar.
 */
class WorkflowsStartTest
{
    private static Path base;

    @BeforeAll
    static void startOffline() throws Exception
    {
        Path installed = copy(Path.of("009_workflows/home"), Files.createTempDirectory("wf-installed"));
        base = copy(installed.resolve("standalone"), Files.createTempDirectory("wf-base"));
        System.setProperty("workflows.directory", installed.toString());
        Workflows.main(new String[] {"-w", base.toString()});
    }

    private static Path copy(Path from, Path to) throws Exception
    {
        try (Stream<Path> files = Files.walk(from))
        {
            for (Path file : (Iterable<Path>) files::iterator)
                if (!Files.isDirectory(file))
                {
                    Path target = to.resolve(from.relativize(file).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
        }
        return to;
    }

    @Test
    void optionWSetsBaseDirectoryAndNetworkInstall()
    {
        assertEquals(base.toString(), WorkstationSettings.getBaseDirectory().getBase());
        assertTrue(WorkstationSettings.isNetworkInstalled());
    }

    @Test
    void offlinePreferenceStartsTheStandaloneFrameWithoutServer()
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        assertTrue(WorkstationSettings.getOffLine());
        assertTrue(frame.getApplicationFrame().isVisible());
        assertTrue(frame.getApplicationTitle().startsWith("BelmeTra Symphony WorkFlows : "));
        assertEquals(4, frame.getToolBar().getComponentCount());
    }

    @Test
    void configFileIsReadAtStart()
    {
        assertEquals("0", ConfigLib.getConfig("_CFG_UNICORN_TYPE"));
        assertTrue(ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "1"));
    }

    @Test
    void aboutShowsTheProductAndClosesOnOk() throws Exception
    {
        JInternalFrame window = open("com.velsanix.workflows.Wizards.About");
        assertTrue(texts(window).stream().anyMatch(t -> t.startsWith("BelmeTra Symphony WorkFlows")));
        SwingUtilities.invokeAndWait(() -> find(window, NextStepButton.class).get(0).doClick());
        assertTrue(window.isClosed() || !window.isVisible());
    }

    @Test
    void configurationShowsTheStoredPreference() throws Exception
    {
        JInternalFrame window = open("com.velsanix.workflows.Wizards.Configuration");
        assertTrue(find(window, CheckBox.class).get(0).isSelected());
        assertTrue(texts(window).contains("5100"));
    }

    @Test
    void sessionInformationShowsTheOfflineSession() throws Exception
    {
        JInternalFrame window = open("com.velsanix.workflows.Wizards.SessionInformation");
        assertEquals(3, find(window, ReadField.class).size());
    }

    @Test
    void barcodeConfigurationShowsFiveFolders() throws Exception
    {
        JInternalFrame window = open("com.velsanix.workflows.Wizards.BarcodeConfiguration");
        assertEquals(5, find(window, TabGroup.class).get(0).getTabCount());
    }

    /** Presses the wizard's toolbar button and returns the window it opens in the desktop. */
    private static JInternalFrame open(String wizard) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        List<JInternalFrame> before = List.of(frame.getDesktopPane().getAllFrames());
        SwingUtilities.invokeAndWait(() -> {
            for (Component button : frame.getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED,
                                                        System.currentTimeMillis(), 0, 5, 5, 1, false,
                                                        MouseEvent.BUTTON1));
        });
        for (JInternalFrame window : frame.getDesktopPane().getAllFrames())
            if (!before.contains(window))
                return window;
        throw new AssertionError(wizard + " opened no window");
    }

    private static <T> List<T> find(Component component, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        if (type.isInstance(component))
            found.add(type.cast(component));
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found.addAll(find(child, type));
        return found;
    }

    private static List<String> texts(Component window)
    {
        List<String> texts = new ArrayList<>();
        for (JLabel label : find(window, JLabel.class))
            texts.add(label.getText());
        for (JTextComponent field : find(window, JTextComponent.class))
            texts.add(field.getText());
        return texts;
    }
}
