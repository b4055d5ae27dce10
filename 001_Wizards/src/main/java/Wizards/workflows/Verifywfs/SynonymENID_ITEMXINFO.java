/*
 * Fixes the SynonymENID purpose to ITEMXINFO, giving filter TYPE|SYNONYMLST:PURPOSE|ITEMXINFO.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_ITEMXINFO extends SynonymENID {
  public SynonymENID_ITEMXINFO() {
		super("ITEMXINFO");
   }
}
