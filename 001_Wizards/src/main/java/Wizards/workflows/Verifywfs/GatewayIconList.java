/*
 * Builds a verify list of image names by running a file query for each image directory, suffix and
 * subclass subdirectory under the current language. Each query that returns 0 appends its lf
 * result list as "+name|" entries to one shared buffer. Subclasses supply the subdirectories and
 * may change how each name is appended.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public abstract class GatewayIconList extends BuildVerifyList
{
   /**
    * imageDirs and upathDirs are read by the same index, so Images_deliv pairs with webcatcomdir
    * and Images_custom pairs with webcatdir.
    */
   public static String[] imageDirs = {"Images_deliv", "Images_custom"};
   public static String[] upathDirs = {"webcatcomdir", "webcatdir"};
   public static String[] suffixList = {"gif", "jpg"};

   public Object buildVerifyList()
   {
      StringBuffer imageList = new StringBuffer();
      String[] subdirs = getSubdirectories();
      
      // Runs 2 directories times 2 suffixes times the subdirectory count; for example, Buttons
      // gives four queries, the first being webcatcomdir, Images_deliv/<language>/Buttons, *.gif.
      for (int i = 0; i < imageDirs.length; i++)
         for (int j = 0; j < suffixList.length; j++)
            for (int k = 0; k < subdirs.length; k++)
               if (getFileList(upathDirs[i],
                  imageDirs[i] + "/" + StationPreference.getCurrentLanguage() +
                  "/" + subdirs[k], suffixList[j]) == 0)

                  buildList(imageList);
                  
      return imageList.toString();
   }

   protected void buildList(StringBuffer imageList)
   {
      String filename = null;
      
      for (int i = 0; i < getListSize("lf"); i++)
      {
         filename = getEntryData(getListEntry("lf", i), "WN");
      
         imageList.append("+");
         
         appendFilename(imageList, filename);
         
         imageList.append("|");
      }
   }

   protected void appendFilename(StringBuffer imageList, String filename)
   {
      // Drops the suffix, so logo.gif appends logo.
      imageList.append(Clib.substring(
         filename, 0, Clib.strIndex(filename, ".")));
   }

   /**
    * Sets the path, directory and file pattern before sending gK, so its return value reports on
    * this query alone.
    */
   protected int getFileList(String upath, String dir, String suffix)
   {
      //request the files matching the suffix in the given directory
      setSimpleData("GQ", upath);
      setSimpleData("GR", dir);
      setSimpleData("WN", "*." + suffix);
      setSimpleData("GV", "0");
      setSimpleData("GT", "Y");

      return sendCommand("gK");
   }

   protected abstract String[] getSubdirectories();
}
