/*
 * PolicyByNumber over SRNM policies, with no list limit passed.
 */
package Wizards.workflows.Verifywfs;

public class SerialNameByNumber extends PolicyByNumber
{

  public SerialNameByNumber()
  {
    super("SRNM", null);
  }

}
