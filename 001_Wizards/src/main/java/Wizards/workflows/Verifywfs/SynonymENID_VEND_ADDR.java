/*
 * Fixes the SynonymENID purpose to VEND_ADDR, giving filter TYPE|SYNONYMLST:PURPOSE|VEND_ADDR.
 */
package Wizards.workflows.Verifywfs;

public class SynonymENID_VEND_ADDR extends SynonymENID {
  public SynonymENID_VEND_ADDR() {
		super("VEND_ADDR");
   }
}
