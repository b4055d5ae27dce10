package com.velsanix.components.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryListTest
{
    /** The library list of a lookup's Browse is built by a wizard of 001 named in a FLOW: entry. */
    @Test
    void browseLibraryListIsBuiltByTheNamedWizard(@TempDir Path dir) throws Exception
    {
        LibraryServerStub server = new LibraryServerStub(0, dir.toFile());
        Thread serving = new Thread(server::serve);
        serving.setDaemon(true);
        serving.start();
        try
        {
            HatWrapper.login("127.0.0.1", server.getPort(), "PCGUI-DISP", "TESTUSER", "CORP", "");
            VerifyListCache.initializeVerifyListCache();
            List<?> items = VerifyListCache.get(new StackSpace(null), "FLOW:Wizards.shared.LookupLibraryGroupDisplay");
            assertEquals("ALL", ((VerifyItem) items.get(0)).getValue());
        }
        finally
        {
            server.close();
        }
    }

    /** With several libraries, an advanced lookup whose library list is empty searches no library. */
    @Test
    void advancedLookupWithNoLibraryListedNamesNone() throws Exception
    {
        ConfigLib.buildConfigVariableByFile("_CFG_MULTI", "1");
        try
        {
            AdvancedLookupPanel[] panel = new AdvancedLookupPanel[1];
            SwingUtilities.invokeAndWait(() -> panel[0] = new AdvancedLookupPanel(null));
            assertNull(panel[0].getLibrary());
        }
        finally
        {
            ConfigLib.buildConfigVariableByFile("_CFG_MULTI", "0");
        }
    }
}
