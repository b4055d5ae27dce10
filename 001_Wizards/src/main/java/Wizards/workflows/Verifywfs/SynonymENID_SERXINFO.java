/*
 * Fixes the SynonymENID purpose to SERXINFO, giving filter TYPE|SYNONYMLST:PURPOSE|SERXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_SERXINFO extends SynonymENID {
  public SynonymENID_SERXINFO() {
		super("SERXINFO");
   }
}
