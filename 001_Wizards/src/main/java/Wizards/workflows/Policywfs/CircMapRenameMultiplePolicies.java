package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.CircMapRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * Transient wizard for use by list policies of type
 * <i>Multiple Policies</i>
 * to rename a list of policies for circulation maps.
 */
public class CircMapRenameMultiplePolicies extends RenameMultiplePolicies
{

  // CONSTRUCTORS ////////////////////////////////////////////////////////////

  /**
   * Standard constructor. Passes all values on to the parent.
   *
   * @param  mapPol  The calling list of circulation maps.
   * @param  correlationArray  Correlation array of list entries.
   * @param  deleteValue  Delete flag for the current map.
   * @param  currentPos  Index of currently selected map.
   */
  public CircMapRenameMultiplePolicies(final DataList mapPol,
                                       final DataList[] correlationArray,
                                       final boolean deleteValue,
                                       final int currentPos)
  {
    // No state is kept here; all four arguments go to the parent unchanged.
    super(mapPol, correlationArray, deleteValue, currentPos);
  }

  /**
   * Display the Circulation Map-specific rename screen.
   *
   * @param mapPol The calling map list.
   * @param polId Policy ID of the map to modify.
   * @param deleteValue Delete flag passed on to the screen.
   */
  protected void drawRenameScreen(final DataList mapPol,
                                  final String polId,
                                  final boolean deleteValue)
  {
    // Only the screen differs from RenameMultiplePolicies. The map list, policy ID and delete flag
    // are handed to it exactly as received.
    drawScreen(new CircMapRenameMultipleScreen(mapPol, polId, deleteValue), true);
  }
}
