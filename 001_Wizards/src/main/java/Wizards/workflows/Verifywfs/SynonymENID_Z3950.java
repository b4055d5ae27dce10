/*
 * Fixes the SynonymENID purpose to Z3950, giving filter TYPE|SYNONYMLST:PURPOSE|Z3950.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_Z3950 extends SynonymENID {
  public SynonymENID_Z3950() {
		super("Z3950");
   }
}
