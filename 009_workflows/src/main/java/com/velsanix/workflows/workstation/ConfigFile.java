package com.velsanix.workflows.workstation;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;

/**
* The ConfigFile is used to update the configuration variables on
* the standalone workstation from a file.
*/

public class ConfigFile extends FileManipulation
{
    /** A static entry of this class read the config file once.
    */
    private static boolean readAlready = false;

    /**
     * Private, so reading goes only through loadConfigVariable, which guards against a second
     * read.
     */
    private ConfigFile()
    {
        super("Configure", "config");
        readFile();
        return;
    }

    /**
     * The flag is set after construction. If the constructor throws, readAlready stays false and a
     * later call reads again.
     */
    public static void loadConfigVariable()
    {
    	if (!readAlready) {
    		new ConfigFile();
    		readAlready = true;
    	}
    }

    // -----------------------------------------------------------------------
    /**
     * Parse a line of the file into a configuration variable and its value.
     */
    protected void readEntry(String entry) throws Exception
    {
        // The first token is the variable name and the next is its value. A line holding only a
        // name is ignored.
        ScanToken scanner = new ScanToken(entry);
        String configVar = scanner.getString();
        if (scanner.more()) {
            ConfigLib.buildConfigVariableByFile(configVar, scanner.getString());
        }
    }

    // -----------------------------------------------------------------------
    /**
     * Provide nothing for subclass to write.
     */
	protected void writeEntry(BufferedWriter writer) throws IOException {
	}

}
