/*
 * Order type list narrowed to kind DATED through OrderType's KIND filter.
 */
package Wizards.workflows.Verifywfs;

public class DatedOrderType extends OrderType
{
   public DatedOrderType()
   {
      super("DATED");
   }
}
