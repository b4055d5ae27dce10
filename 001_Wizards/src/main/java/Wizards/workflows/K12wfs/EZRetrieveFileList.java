/*
 * Builds a verify list string from the INI files in the MM2Acc folder under the data path that
 * MARCMagician.ini names. Each file adds one "+display;value|" entry. The display part is the
 * file's own description when it is set, otherwise the bare file name; the value part is always
 * the name without its extension.
 */
package Wizards.workflows.K12wfs;

import com.velsanix.platform.api.GetProfileString;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Used to get all INI files
 */
public class EZRetrieveFileList
    extends BuildVerifyList
{
    public Object buildVerifyList()
    {
        StringBuffer strData = new StringBuffer();
        GetProfileString getProfile = new GetProfileString();
        // Section Accent, key data, with "\\MM2Acc" appended using Windows separators.
        String marcMagicianPath = getProfile.get("MARCMagician.ini",
                "Accent", "data") + "\\MM2Acc";

        File directory = new File(marcMagicianPath);
        File[] files = directory.listFiles(new MarcFileFilter());
        // listFiles returns null when the folder does not exist or cannot be read; in that case
        // the empty string is returned.
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                String fileName = files[i].getName();
                // Strip ".INI" from verify list name
                String serialized = getProfile.get(marcMagicianPath + "\\"
                        + fileName, "MM Transfer", "description");
                // The name is cut at the dot position Clib.strIndex returns, so "books.INI"
                // becomes "books". A name starting with a dot has iPos 0 and is kept whole.
                int iPos = Clib.strIndex(fileName, ".");
                if (iPos > 0)
                {
                    fileName = fileName.substring(0, iPos);
                }
                strData.append("+");
                // With a description of "Weekly load" the entry is "+Weekly load;books|"; with no
                // description it is "+books;books|".
                if (Clib.strLength(serialized) > 0)
                {
                    strData.append(serialized);
                }
                else
                {
                    strData.append(fileName);
                }
                strData.append(";");
                strData.append(fileName);
                strData.append("|");
            }
        }
        return strData.toString();
    }

    class MarcFileFilter
        implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            // Matches only the exact suffixes ".ini" and ".INI", so a name like "x.Ini" is
            // skipped.
            if (name.endsWith(".ini") || name.endsWith(".INI")) return true;
            return false;
        }
    }

}
