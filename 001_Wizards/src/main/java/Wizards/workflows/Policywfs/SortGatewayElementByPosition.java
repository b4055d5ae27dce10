package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;

public class SortGatewayElementByPosition extends SortListComparator
{
  /*****************************************************************************
   * COMPARETO FUNCTION
   * Compare two list entries by position
   * param elm1 - First list entry
   * param elm2 - Second list entry
   * returns int < 0 if v1 is less than v2
   *            > 0 if v2 is less than v1
   *             0 if v1 is equal to v2
   */
  public int compareTo( DataList elm1, DataList elm2 )
  {
    String v1 = null;
    String v2 = null;
    int nResult = 0;
    
    // COMPARE THE POSITIONS
    v1 = StackSpaceAPI.getEntryData( elm1, "Vp" );
    v2 = StackSpaceAPI.getEntryData( elm2, "Vp" );
    // POSITIONS ARE COMPARED AS INTEGERS, SO 10 SORTS AFTER 9. VP 3 AGAINST VP 7 GIVES -4.
    nResult = Ulib.atoi( v1 ) - Ulib.atoi( v2 );
    
    return nResult;
  }
}
