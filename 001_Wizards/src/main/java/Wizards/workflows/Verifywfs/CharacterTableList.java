/*
 * File verify list of *.chr files in the charsetsdir path, each shown by its name without the
 * suffix.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class CharacterTableList extends FileList
{
   public CharacterTableList()
   {
      super("charsetsdir", null, "*.chr");
   }
   
   protected String getFileName(DataList fileEntry)
   {
      String nameWithSuffix = getEntryData(fileEntry, "WN");
      
      // Keeps the text before the dot that strIndex finds, so latin.chr becomes latin.
      return Clib.substring(nameWithSuffix,
         0, Clib.strIndex(nameWithSuffix, "."));
   }
}
