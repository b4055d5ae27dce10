/*
 * Builds a "||"-separated verify list of four "+" choices and a closing "*ENID" entry. If "fa" is
 * "ANY", the ENID entry is fixed. Otherwise "WQ" and "WP" are set before command "Eu" runs, and
 * "uf" supplies the ENID part.
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SearchExtAttrVerifyList1 extends BuildVerifyList
{
   public Object buildVerifyList()
   {

     if( (Clib.strEqual(getSimpleData("fa"),"ANY")))
     {
       return
        "+$<all_uc>;ALL" +
        "||" +
        "+$<name:c>;ID" +
        "||" +
        "+$<description:c>;DESC" +
        "||" +
        "+$<alt_id:c>;ATID" +
        "||" +
        "*ENID:27:0"   ;  
     }
     else
     {
        setSimpleData("WQ", "ORGA");
        setSimpleData("WP",getSimpleData("fa")); 
        sendCommand("Eu");
        String incr = "*ENID:" + getSimpleData("uf");
        return
        "+$<all_uc>;ALL" +
        "||" +
        "+$<name:c>;ID" +
        "||" +
        "+$<description:c>;DESC" +
        "||" +
        "+$<alt_id:c>;ATID" +
        "||" +
        incr;
      } 
   }
  }
