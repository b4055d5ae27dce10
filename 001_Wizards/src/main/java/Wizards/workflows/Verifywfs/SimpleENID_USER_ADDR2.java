/*
 * SimpleENID list for purpose "USER_ADDR2", giving limit "TYPE|SIMPLE:PURPOSE|USER_ADDR2".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_USER_ADDR2 extends SimpleENID
{
   public SimpleENID_USER_ADDR2()
   {
      super("USER_ADDR2");  
   }
}
