/*
 * Directory list over "screendir", passing null for both remaining constructor arguments.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.DirectoryList;

public class ScreenFileList extends DirectoryList
{
  public ScreenFileList()
  {
    super("screendir", null, null);
  }
}
