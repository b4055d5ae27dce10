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

import java.nio.file.Path;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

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
        base = OfflineProgram.start();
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
        assertEquals(10, frame.getToolBar().getComponentCount());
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
        JInternalFrame window = OfflineProgram.open("com.velsanix.workflows.Wizards.About");
        assertTrue(OfflineProgram.texts(window).stream().anyMatch(t -> t.startsWith("BelmeTra Symphony WorkFlows")));
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, NextStepButton.class).get(0).doClick());
        assertTrue(window.isClosed() || !window.isVisible());
    }

    @Test
    void aboutStaysOpenWhenItsWindowIsActivated() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("com.velsanix.workflows.Wizards.About");
        SwingUtilities.invokeAndWait(() -> {
            try { window.setSelected(false); window.setSelected(true); }
            catch (java.beans.PropertyVetoException e) { throw new AssertionError(e); }
        });
        assertTrue(!window.isClosed() && window.isSelected());
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, NextStepButton.class).get(0).doClick());
    }

    @Test
    void configurationShowsTheStoredPreference() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("com.velsanix.workflows.Wizards.Configuration");
        assertTrue(OfflineProgram.find(window, CheckBox.class).get(0).isSelected());
        assertTrue(OfflineProgram.texts(window).contains("5100"));
    }

    @Test
    void sessionInformationShowsTheOfflineSession() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("com.velsanix.workflows.Wizards.SessionInformation");
        assertEquals(3, OfflineProgram.find(window, ReadField.class).size());
    }

    @Test
    void barcodeConfigurationShowsFiveFolders() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("com.velsanix.workflows.Wizards.BarcodeConfiguration");
        assertEquals(5, OfflineProgram.find(window, TabGroup.class).get(0).getTabCount());
    }

}
