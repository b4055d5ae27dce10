package com.velsanix.workflows.workstation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.VelsanixProperties;

import java.nio.file.Files;
import java.nio.file.Path;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.Test;

/**
 * The online start's server initialization, against the library server stand-in: the config
 * list the server sends replaces Configure/config, the file the offline start reads.
 */
class WorkstationTest
{
    @Test
    void initializationSavesTheServersConfigForTheOfflineStart() throws Exception
    {
        Path installed = Files.createTempDirectory("wf-online");
        Files.createDirectories(installed.resolve("Configure"));
        Files.writeString(installed.resolve("Configure/config"), "_CFG_UNICORN_TYPE|0\n");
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
            // the stand-in keeps no library data, so the server's config list is empty
            assertEquals("", Files.readString(installed.resolve("Configure/config")));
        }
        finally
        {
            Session.close();
            server.close();
        }
    }
}
