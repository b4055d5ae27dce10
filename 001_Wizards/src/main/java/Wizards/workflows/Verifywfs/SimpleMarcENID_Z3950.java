/*
 * Binds the inherited SimpleMarcENID constructor to the fixed argument Z3950.
 */
package Wizards.workflows.Verifywfs;

public class SimpleMarcENID_Z3950 extends SimpleMarcENID {
  public SimpleMarcENID_Z3950() {
		super("Z3950");
   }
}
