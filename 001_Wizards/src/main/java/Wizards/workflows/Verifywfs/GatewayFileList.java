/*
 * FileList rooted at gatewaydir, where subclasses pass a subdirectory and suffix; for example,
 * Webftr and ftr give *.ftr files.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;

public class GatewayFileList extends FileList
{
   public GatewayFileList(String subdir, String suffix)
   {
      super("gatewaydir", subdir, "*." + suffix);
   }
}
