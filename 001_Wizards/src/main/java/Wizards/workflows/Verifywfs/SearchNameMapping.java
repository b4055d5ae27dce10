/*
 * Looks up the verify string for a name mapping with a "gp" request and turns it into a verify
 * list, reusing a cached list when one is found. A null or empty name sends nothing and returns
 * null. A failed "gp" command also returns null.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SearchNameMapping extends BuildVerifyList
{
  private String zName = null;

  public SearchNameMapping( String zName )
  {
    super();
    this.zName = zName;
  }

  public Object buildVerifyList()
  {
    Object listToReturn = null;

    if ( zName != null && Clib.strLength(zName) > 0 )
    {
      deleteSimpleDataExcept( (String)null );
      setSimpleData("WQ", "ZNMP");
      setSimpleData("WP", zName);

      if ( sendCommand("gp") == 0 )
      {
        String verifyString = getSimpleData("ue");
        VerifyList verObj = null;
        verObj = VerifyListCache.find(verifyString);

        // On a cache miss the string is parsed through VerifyZMAPPING. A VerifyList result is
        // added to the cache. A String result is also parsed into a new VerifyList, and the String
        // itself is returned.
        if ( verObj == null )
        {
          VerifyZMAPPING mappingObj = new VerifyZMAPPING(verifyString);
          listToReturn = VerifyListCache.parseFlowVerifyString(stack, mappingObj);
          if ( listToReturn instanceof VerifyList )
            VerifyListCache.add((VerifyList)listToReturn);
          else if ( listToReturn instanceof String )
          {
            VerifyList newList = new VerifyList(verifyString, listToReturn);
            VerifyListCache.parseVerifyList(stack, newList, (String)listToReturn);
          }
        }
        else
        {
          // A cache hit skips parsing and returns what the cached list builds.
          listToReturn = verObj.buildVerifyList(true);
        }
      }
    }
    return listToReturn;
  }
}
