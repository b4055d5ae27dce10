/*
 * Abstract state base whose two list-editing hooks do nothing and return 0 unless a subclass
 * overrides them.
 */
package Wizards.shared;

import com.velsanix.platform.wizard.StateObject;

public abstract class CommandSubs extends StateObject
{
   
   protected int ved_list_delete( String field, String vk, 
      String vm, String vn, boolean alert )
   {
      return 0;
   }
   
   protected int fixed_list_edit( String field, String vk )
   {
      return 0;
   }
   
}
