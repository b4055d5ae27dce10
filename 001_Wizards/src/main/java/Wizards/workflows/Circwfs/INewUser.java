package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.ListData;

/**
 * Operations for identifying, storing and restoring the user that the circulation wizards work on,
 * held in simple data and the DataSpace.
 */
public interface INewUser {

  // user group variables
  public static final String ACTIVE_IDS = "IDAC";
  public static final String INACTIVE_IDS = "IDIN";
  public static final String PREV_ID1 = "PID1";
  public static final String PREV_ID2 = "PID2";

  /**
   * Find and display user(s) identified by userKey in UO and passwd in PW.
   * @return true if found
   */
  public boolean getUserDetails();


  /**
   * Find and display head user identified by userKey in UO.
   * @return true if found
   */
  public boolean getHeadUserDetails();


  /**
   * Find and display user identified by a previous id.
   */
  public int findUserByPreviousId(int previousKeyType);


  /**
   * Clear out all user details fields from screen
   * @param resetScreenFlag refresh screen if true
   */
  public void clearScreen(boolean resetScreenFlag);


  /**
   * Determine if this is a new user, i.e. user data entered but not yet validated against server.
   * @return true if user ID entered, but not validated
   */
  public boolean isNewUser();


  /**
   * Determine whether an existing user has been identified.
   * @return true if a user (ID) has been identified
   */
  public boolean isUserDefined();


  /**
   * Determine whether user entry fields are empty.
   * @return true if user entry fields are empty
   */
  public boolean isUserEntryEmpty();


  /**
   * Get name of user ID field from current user information.
   * @return user id field
   */
  public String getUserIDField();


  /**
   * Save current user details if present.
   */
  public void setCurrentUser();



  /**
   * Restore user details from current stored user, if present.
   */
  public void getCurrentUser();


  /**
   * Save current user details and services if present, for later restore when user state exits.
   */
  public void setCurrentAPIUser();


  /**
   * Restore user details and services from current stored user.
   */
  public void getCurrentAPIUser();


  /**
   * Clear out current user data from DataSpace.
   */
  public void clearCurrentUser();


  /**
   * Set items user hit list into the DataSpace
   */
  public void setUserHitList();


  /**
   * Set current user details from the head user, if present
   */
  public void setUserToHeadUser();


  /**
   * Reset user details from the current user. This is a complement to setUserToHeadUser.
   */
  public void resetUserToCurrentUser();


   /*
    * Get the current user group object, making sure to set the data correctly.
    */
   public void getCurrentUserGroup();

   /**
    * Returns the user hit list as a ListData.
    */
   public ListData getUserHitList();
}
