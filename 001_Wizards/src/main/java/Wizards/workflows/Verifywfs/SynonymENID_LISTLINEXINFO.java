/*
 * Fixes the SynonymENID purpose to LISTLINEXINFO, giving filter
 * TYPE|SYNONYMLST:PURPOSE|LISTLINEXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_LISTLINEXINFO extends SynonymENID {
  public SynonymENID_LISTLINEXINFO() {
		super("LISTLINEXINFO");
   }
}
