/*
 * Fixes the SynonymENID purpose to VENDOR_EDI, giving filter TYPE|SYNONYMLST:PURPOSE|VENDOR_EDI.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_VENDOR_EDI extends SynonymENID {
  public SynonymENID_VENDOR_EDI() {
		super("VENDOR_EDI");
   }
}
