package Wizards.workflows.Reportwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * The Reschedule class is used to reschedule a previously
 * scheduled report.  It overrides createScheduledReport and
 * handleScheduleButton.
 */

public class Reschedule extends Schedule {

  /**
   * The createScheduledReport method processes the parameters and sends the
   * reschedule command.
   */
  protected int createScheduledReport() {
    // Must run first, so the checks below see the frequency currently on the screen.
    fetchFrequency();

    // With "o", o3 to o5 are cleared. With "d", "w" or "m", the fields that frequency does not use
    // are set to empty. Under "d", an o5 other than "1" changes od to "p".
    if ( Clib.strEqual( getSimpleData( "od"), "o" ) ) {
      clearSimpleData( "o3" );
      clearSimpleData( "o4" );
      clearSimpleData( "o5" );
    } else if ( Clib.strEqual( getSimpleData( "od"), "d" ) ) {
      setSimpleData("o3", "");
      setSimpleData("o4", "");
      if ( ! Clib.strEqual( getSimpleData( "o5"), "1" ) )
        setSimpleData( "od", "p" );
    } else if ( Clib.strEqual( getSimpleData( "od"), "w" ) ) {
      setSimpleData("o4", "");
      setSimpleData("o5", "");
    } else if ( Clib.strEqual( getSimpleData( "od"), "m" ) ) {
      setSimpleData("o3", "");
      setSimpleData("o5", "");
    }
    // "N" in yi or yh empties oi or oh. Any other value marks the field as edited.
    if ( Clib.strEqual( getSimpleData( "yi"), "N" ) )
      setSimpleData("oi", "");
    else setSimpleDataEdited( "oi" );
    if ( Clib.strEqual( getSimpleData( "yh"), "N" ) )
      setSimpleData("oh", "");
    else setSimpleDataEdited( "oh" );

    // oL is set to "Y" before gg is sent. The caller gets gg's result.
    setSimpleData("oL", "Y");

    return sendCommand( "gg" );
  }

  /**
   * The handleScheduleButton method sends the format options.
   */
  protected int handleScheduleButton() {
      return sendFormatOptions();
  }
}
