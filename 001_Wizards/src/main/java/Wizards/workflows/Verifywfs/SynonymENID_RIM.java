/*
 * Fixes the SynonymENID purpose to RIM, giving filter TYPE|SYNONYMLST:PURPOSE|RIM.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_RIM extends SynonymENID {
  public SynonymENID_RIM() {
		super("RIM");
   }
}
