package com.velsanix.workflows.configuration;

/**
 * Container object to contain the data in a record of the patron
 * fine status file (product proprietary format).
 * <ul>
 *   <li>Status of the user</li>
 *   <li>Name and status of the user's group</li>
 *   <li>Whether a choice is allowed</li>
 *   <li>Head user of the group</li>
 * </ul>
 */
public class UserDelinqRecord
{
   private String userStatus = null;
   private String groupName = null;
   private String groupStatus = null;
   /**
    * Stays false unless readEntry finds a choice token equal to "Y" while the family card option
    * is configured.
    */
   private boolean allowChoice = false;
   /**
    * Group name, group status and head user stay null unless the family card option is on and the
    * line carries those fields.
    */
   private String headUser = null;

   public void setUserStatus( String state )
   {
      userStatus = state;
   }

   public String getUserStatus()
   {
      return userStatus;
   }

   public void setGroupName( String name )
   {
      groupName = name;
   }

   public String getGroupName()
   {
      return groupName;
   }

   public void setGroupStatus( String state )
   {
      groupStatus = state;
   }

   public String getGroupStatus()
   {
      return groupStatus;
   }

   public void setAllowChoice( boolean b )
   {
      allowChoice = b;
   }

   public boolean getAllowChoice()
   {
      return allowChoice;
   }

   public void setHeadUser( String name )
   {
      headUser = name;
   }

   public String getHeadUser()
   {
      return headUser;
   }
}
