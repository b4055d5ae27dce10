/*
 * Fixes the inherited order type to "RECURRING" and adds no behavior.
 */
package Wizards.workflows.Verifywfs;

public class RecurringOrderType extends OrderType
{
  public RecurringOrderType()
  {
    super("RECURRING");
  }
}
