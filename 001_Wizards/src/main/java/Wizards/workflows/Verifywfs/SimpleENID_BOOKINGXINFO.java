/*
 * SimpleENID list for purpose "BOOKINGXINFO", giving limit "TYPE|SIMPLE:PURPOSE|BOOKINGXINFO".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_BOOKINGXINFO extends SimpleENID
{
   public SimpleENID_BOOKINGXINFO()
   {
      super("BOOKINGXINFO");  
   }
}
