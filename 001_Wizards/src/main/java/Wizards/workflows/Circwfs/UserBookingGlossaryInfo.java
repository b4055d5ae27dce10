/*
 * Fills a booking glossary either straight from the given entry or by running eM with bv 2 and the
 * entry's bx. In the eM case it copies the first LK entry, but only when the command returns 0 and
 * LK is not empty. IB and IA are then joined into yf for the booking info tab.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Bookingwfs.BookingInfoTabNew;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserBookingGlossaryInfo extends TableGlossaryObject
{

  private boolean doSendCommand;

  public UserBookingGlossaryInfo()
  {
    this(false);
  }

  public UserBookingGlossaryInfo(boolean doSendCommand)
  {
    this.doSendCommand = doSendCommand;
  }

  protected void startGlossary(DataList info)
  {
    DataList data;

    StringBuffer buf = new StringBuffer();
    // The no-argument constructor leaves this false, so the entry is copied as is.
    if (!doSendCommand)
    {
      // display provided data info
      copyFromEntry(info, "_ALL");
    }
    else
    {
      //call command to display custinfo
      setSimpleData("bv", "2");
      setSimpleData("bx", getEntryData(info, "bx"));
      if (sendCommand("eM") == 0)
      {
        if (!isListEmpty("LK"))
        {
          data = getListEntry("LK", 0);
          copyFromEntry(data, "_ALL");
        }
      }
    }
    // IB "A" and IA "B" give "A/B"; IB alone gives "A/"; IA alone gives "B".
    if (!missingRequiredSimpleData("IB"))
    {
      buf.append(getSimpleData("IB"));
      buf.append("/");
    }
    if (!missingRequiredSimpleData("IA"))
    {
       buf.append(getSimpleData("IA"));
     }

    setSimpleData("yf", buf.toString());
    drawScreen(new BasicGlossaryScreen()
    {
      protected void drawScreen()
      {
        addScreenBlock(createScreenBlock(new BookingInfoTabNew()));
      }
    });
  }
}
