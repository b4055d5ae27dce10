package com.velsanix.workflows.workstation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.BarcodeProcessing;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.subroutine.ConfigLib;

import java.nio.file.Files;
import java.nio.file.Path;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.Test;

/**
 * The online start's server initialization and sign-off, against the library server stand-in:
 * the config list the server sends is read and replaces Configure/config, the file the offline
 * start reads, and so is the barcode list.
 */
class WorkstationTest
{
    @Test
    void initializationReadsTheServersConfigAndSavesItForTheOfflineStart() throws Exception
    {
        Path installed = Files.createTempDirectory("wf-online");
        Files.createDirectories(installed.resolve("Configure"));
        Files.writeString(installed.resolve("Configure/config"), "_CFG_CURRENCY|$\n");
        Files.createDirectories(installed.resolve("Property"));
        Files.writeString(installed.resolve("Property/barcode"), "12|1|5|1|0|1|0\n");
        System.setProperty("workflows.directory", installed.toString());
        VelsanixProperties.loadProperty();
        LibraryServerStub server = new LibraryServerStub(0, installed.toFile());
        new Thread(server::serve).start();
        try
        {
            Session.open("127.0.0.1", server.getPort());
            Session.loginType("PCGUI-DISP");
            assertTrue(Session.login("ADMIN", "", null, "PCGUI-DISP"));
            Workstation.workstationInitialization(new StackSpace(null));
            // the stand-in serves the config from the same file the client saves it in
            assertEquals("$", ConfigLib.getConfig("_CFG_CURRENCY"));
            assertEquals("_CFG_CURRENCY|$\n", Files.readString(installed.resolve("Configure/config")));
            // the server's barcode list is saved to Property/barcode; Barcode configuration's
            // first read of that file keeps one copy of each policy
            new BarcodeFile();
            assertEquals("345", BarcodeProcessing.processBarcode("X00345678901"));
            assertNull(BarcodeProcessing.getBarcodePolicyByIndex(1));

            // the sign-off at exit (haltApplication) is sent and its reply read into the stack
            StackSpace signOff = new StackSpace(null);
            Workstation.haltWorkstation(signOff);
            assertNotNull(signOff.finddata("Fv"));
            assertNull(signOff.finddata("MN"));
        }
        finally
        {
            Session.close();
            server.close();
        }
    }
}
