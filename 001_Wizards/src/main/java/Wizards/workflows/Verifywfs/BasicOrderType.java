/*
 * Order type list narrowed to kind BASIC through OrderType's KIND filter.
 */
package Wizards.workflows.Verifywfs;

public class BasicOrderType extends OrderType
{
   public BasicOrderType()
   {
      super("BASIC");
   }
}
