package com.velsanix.platform.helpviewer;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyList;

import java.io.BufferedWriter;
import java.io.IOException;

public class OfflineDefaultHelpTopicFile extends FileManipulation {

    /**
     * Static, so every instance reads into the same list. The list is filled only through
     * readEntry.
     */
    private static VerifyList verifyList = new VerifyList("defaultHelpTopic");

    public OfflineDefaultHelpTopicFile() {
        super(true, "Helps", "default");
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
        // The first token is the key and the second is its value.
        ScanToken token = new ScanToken(line);
        String key = token.getString();
        String value = token.getString();
        verifyList.add(key, value);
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
     * This reflects only the entries read so far, so it is empty until an instance has been
     * constructed.
     */
    public static String getDefaultHelpTopicList() {
        return verifyList.buildVerifyList(true);
    }
}
