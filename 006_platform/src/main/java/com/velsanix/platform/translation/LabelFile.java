package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;

/**
 * A LabelFile is a kind of FileManipulation and is used to hold translation
 * values for label ids on local disk.
 * A label with a specific id could have different values as modifiers are specified.
 */
public class LabelFile extends FileManipulation
{   
    /**
     * Construct a LabelFile.
     * @param application The name of staff client application.
     */
    public LabelFile(String application) {
        // Files come from Language/<application>/<language>, using the language active at
        // construction. Entries therefore land in that language's Cache.
        super( "Language/" + Clib.initialCapitalize(application) + "/" + Clib.initialCapitalize(StationPreference.getLanguage()) , "labels");
        // Reading happens in the constructor, so creating a LabelFile is enough to load its
        // entries.
        readFile();
    }
    
    
   /**
    * Read a single entry into the set and do not track duplicates.
    * In this case, each label is a unique entry
    * @param entry The entry to read.
    *        An entry consists of three data elements (the unique identifier, data code and default translation value).
    * @return void
    */
    protected void readEntry(String entry) throws Exception {

        // An entry replaces any earlier label with the same id in the current language's Cache.
        Labels.add(createEntry(entry));
    }
    

    /**
     * Write the Labels table to disk.
     * @param out The output stream.
     *
     * @return void
     */
    protected void writeEntry(BufferedWriter out) {
    }

   /**
    * Create a LabelCache from an data entry from a disk file.
    * @param entry The data entry
    * @return LabelCache A new LabelCache.
    */
    protected LabelCache createEntry(String entry) {
        // Each entry is read as three tokens in order: id, datacode, value. The datacode is later
        // dropped.
        ScanToken iScanner = new ScanToken(entry);
        String uniqueID = iScanner.getString();
        String datacode = iScanner.getString();
        String value = iScanner.getString();
		return new LabelCache(uniqueID,datacode,value);
    }
    
}
