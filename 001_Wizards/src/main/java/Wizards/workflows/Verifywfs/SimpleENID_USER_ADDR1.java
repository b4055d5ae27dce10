/*
 * SimpleENID list for purpose "USER_ADDR1", giving limit "TYPE|SIMPLE:PURPOSE|USER_ADDR1".
 */
package Wizards.workflows.Verifywfs;

public class SimpleENID_USER_ADDR1 extends SimpleENID
{
   public SimpleENID_USER_ADDR1()
   {
      super("USER_ADDR1");  
   }
}
