/*
 * Configures PolicyList_Alt for the SQLV code, with a null third argument.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_SQLV extends PolicyList_Alt
{
  public PolicyList_SQLV()
  {
    super("$<snapshot>","SQLV",null);
  }
}
