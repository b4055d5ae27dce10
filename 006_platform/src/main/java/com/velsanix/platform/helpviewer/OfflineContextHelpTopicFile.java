package com.velsanix.platform.helpviewer;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.verifylist.VerifyList;

import java.io.BufferedWriter;
import java.io.IOException;

public class OfflineContextHelpTopicFile extends FileManipulation {

    /**
     * Static, so every instance reads into the same list, and getContextHelpTopic works without
     * holding an instance.
     */
    private static VerifyList verifyList = new VerifyList("contextHelp");

    public OfflineContextHelpTopicFile() {
        super(true, "Helps", "contexthelp");
        //
        // Set this instance as a "read only" file.
        //
        setReadOnlyFile(true);
        readFile();
    }

    /**
     * Read and process a line of data from the file.
     *
     * @param line Entry line string read
     * @throws Exception for file read, file data errors
     */
    protected void readEntry(String line) throws Exception {
        // The line's parsing is left to ContextHelpTopicFile.processContextHelp. Its results go
        // into the shared static list.
        ContextHelpTopicFile.processContextHelp(verifyList, line);
    }

    /**
     * Write a line of data to the file
     *
     * @param writer Object buffered writer
     * @throws java.io.IOException
     */
    protected void writeEntry(BufferedWriter writer) throws IOException {
    }

    /**
     * Returns a context help topic by giving the VerifyList key.
     *
     * @param key String key to search for
     * @return String Context help topic for the key, or null
     */
    public static String getContextHelpTopic(String key) {
        // Returns whatever the list holds for the key once a file has been read.
        if (verifyList != null)
            return verifyList.getValue(key);
        else
            return null;
    }
}
