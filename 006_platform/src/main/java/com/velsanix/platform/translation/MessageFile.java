package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;

/**
 * A MessageFile is a kind of FileManipulation and is used to hold translation
 * values for message ids on local disk.
 */
public class MessageFile extends FileManipulation
{
    /**
     * Construct a message file.
     * @param application The application the user is working with
     */
    public MessageFile(String application) {
        // The path matches LabelFile, with file name "messages", and uses the language active at
        // construction.
        super( "Language/" + Clib.initialCapitalize(application) + "/" + Clib.initialCapitalize(StationPreference.getLanguage()) , "messages");
        readFile();
    }
    
   /**
    * Read a single entry into the set and do not track duplicates.
    * In this case, each message is a unique entry
    * @param entry The entry to read.
    *        An entry consists of two data elements (the unique identifier and default translation value).
    * @return void
    */
    protected void readEntry(String entry)  throws Exception {
        // createEntry returns null for an entry whose id is not an integer.
        Messages.add(createEntry(entry));
    }
    
    /**
     * Write the Messages table to disk.
     * @param out The output stream.
     *
     * @return void
     */
    protected void writeEntry(BufferedWriter out) {
    }


    /**
     * Create a MessageCache from an data entry from a disk file.
     * @param entry The data entry
     * @return MessageCache A new MessageCache, or null if the entry is invalid.
     */
    protected MessageCache createEntry(String entry) {
        // Each entry is read as two tokens in order: id, then value.
        ScanToken iScanner = new ScanToken(entry);
        String uniqueID = iScanner.getString();
        String value = iScanner.getString();
        MessageCache cached = null;
        // A bad id is logged and yields null instead of an exception, so one bad line does not
        // stop the read.
        try {
            cached = new MessageCache(uniqueID,value);
        } catch  (Exception e) {
            Subroutine.printException(e);
        }
        return cached; 
    }
}
