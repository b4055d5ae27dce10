/*
 * Fixes the SynonymENID purpose to VENDOR_EXT, giving filter TYPE|SYNONYMLST:PURPOSE|VENDOR_EXT.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_VENDOR_EXT extends SynonymENID {
  public SynonymENID_VENDOR_EXT() {
		super("VENDOR_EXT");
   }
}
