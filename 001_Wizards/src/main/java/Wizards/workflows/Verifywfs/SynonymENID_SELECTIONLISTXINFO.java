/*
 * Fixes the SynonymENID purpose to SELECTIONLISTXINFO, giving filter
 * TYPE|SYNONYMLST:PURPOSE|SELECTIONLISTXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_SELECTIONLISTXINFO extends SynonymENID {
  public SynonymENID_SELECTIONLISTXINFO() {
		super("SELECTIONLISTXINFO");
   }
}
