/*
 * Wraps named station properties as typed static getters and setters, adding this module's
 * defaults, a host address lookup and a login history kept as one property per server and port.
 * Boolean settings are stored as the strings "Y" and "N" and read back with fixed fallbacks when
 * missing. The delinquent-file flag and the current due date, date and time live only in static
 * fields, not in the property store. UserStatus reads the delinquent-file flag through
 * getUseDelinquentFile to decide whether its table is consulted.
 */
package com.velsanix.workflows.configuration;

import com.velsanix.platform.property.StationPreference;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * <p>
 * <blockquote> The workstation preference contains values that are used to
 * enforce application wide behaviours. Some of the preference are
 * configurable and hence persistent. Others are only used for control flow
 * within the application. All the values are recorded using the platform's
 * property management module. Values can be changed programmatically with
 * this API. </blockquote>
 * <p>
 */
public class WorkflowsPreference extends StationPreference
{
   private static final String LOCAL_SCREEN = "developer.localfile.screen";
   private static final String LOCAL_WIZARD = "developer.localfile.wizard";
   private static final String LOCAL_MISCELLANEOUS = "developer.localfile.miscellaneous";
   private static final String SHOW_DIALOG = "desktop.dialog.show";
   private static final String HOST_NAME = "comm.host.name";
   private static final String HOST_PORT = "comm.host.port";
   private static final String CLIENT = "desktop.client";
   /**
    * Each login history entry is stored under this prefix followed by host name, ':' and port.
    */
   public static final String STATION_LOGIN_HISTORY = "comm.station.history_";
   private static final String WORKSTATION_MODE = "offline.mode";
   private static final String YES = "Y";
   private static final String NO = "N";
   private static final String EMPTY_STRING = "";
   private static final String DEFAULT_HOST_PORT = "5100";
   private static final String DEFAULT_HOST_NAME = "";
   /**
    * Held outside the property store, so it starts as "N" each time the class loads and changes
    * only through setUseDelinquentFile.
    */
   private static String useDelinquentFile = "N";
   private static String currentDueDate = "";
   private static String currentDate = "";
   private static String currentTime = "";

   @Override
   protected void loadDefaults()
   {
      // Base defaults are set first, so any key set below afterwards takes this class's value.
      super.loadDefaults();

      setProperty( LOCAL_SCREEN, NO );
      setProperty( LOCAL_WIZARD, NO );
      setProperty( LOCAL_MISCELLANEOUS, NO );
      setProperty( SHOW_DIALOG, YES );
      // No default is set here for the host name or the client.
      setProperty( WorkflowsPreference.HOST_PORT, WorkflowsPreference.DEFAULT_HOST_PORT );
      setProperty( WorkflowsPreference.WORKSTATION_MODE, NO );
   }

   // --------------------------------------------

   public static boolean getLocalScreen()
   {
      boolean result = false;
      String state = getProperty( LOCAL_SCREEN );
      // True only for exactly "Y"; a missing value or anything else, such as "y", gives false. The
      // same rule holds for the other local-file flags and offline mode.
      if( ( state != null ) && state.equals( YES ) ) {
         result = true;
      }
      return result;
   }

   // --------------------------------------------

   public static boolean getLocalWizard()
   {
      boolean result = false;
      String state = getProperty( LOCAL_WIZARD );
      if( ( state != null ) && state.equals( YES ) ) {
         result = true;
      }
      return result;
   }

   // --------------------------------------------

   public static boolean getLocalMiscellaneous()
   {
      boolean result = false;
      String state = getProperty( LOCAL_MISCELLANEOUS );
      if( ( state != null ) && state.equals( YES ) ) {
         result = true;
      }
      return result;
   }

   // --------------------------------------------

   public static boolean getShowConfiguration()
   {
      // Opposite fallback from the other flags: the dialog is shown unless the value is exactly
      // "N", so a missing property means true.
      boolean result = true;
      String state = getProperty( SHOW_DIALOG );
      if( ( state != null ) && state.equals( NO ) ) {
         result = false;
      }
      return result;
   }

	// --------------------------------------------

	public static String getHostName()
	{
		return getProperty( WorkflowsPreference.HOST_NAME );
	}

	// --------------------------------------------

   /**
    * Connects to the configured host to resolve its address; falls back to
    * the configured host name if the connection fails.
    */
   public static String getHostIPAddress()
   {
      String hostIPaddress = null;
      // With no host name configured, the method returns null without trying a connection.
      String hostname = getProperty( WorkflowsPreference.HOST_NAME );
      if( hostname != null ) {
         int port;
         Socket socket;

         port = getHostPortNumber();
         try {
            // Opens a real TCP connection to the configured port and closes it at once, taking the
            // address from the connected socket; the call can block until the connection attempt
            // ends.
            socket = new Socket( hostname, port );
            InetAddress inetAddress = socket.getInetAddress();
            socket.close();
            hostIPaddress = inetAddress.getHostAddress();
            socket = null;
            inetAddress = null;
         } catch( UnknownHostException unknownHost ) {
            hostIPaddress = hostname;
         } catch( IOException ioException ) {
            hostIPaddress = hostname;
         }
      }
      return hostIPaddress;
   }

   // --------------------------------------------

   public static int getHostPortNumber()
   {
      // 5100 is used when the property is missing or empty; a non-numeric value such as "abc"
      // makes new Integer throw NumberFormatException to the caller.
      int result = 5100;
      String port = getProperty( HOST_PORT );
      if( port != null && port.length() > 0 ) {
         result = new Integer( port ).intValue();
      }
      return result;
   }

	// --------------------------------------------

	public static void setLocalScreen( boolean show )
	{
		if( show ) {
			setProperty( WorkflowsPreference.LOCAL_SCREEN, YES );
		}
		else {
			setProperty( WorkflowsPreference.LOCAL_SCREEN, NO );
		}
	}

	// --------------------------------------------

	public static void setLocalWizard( boolean show )
	{
		if( show ) {
			setProperty( WorkflowsPreference.LOCAL_WIZARD, YES );
		}
		else {
			setProperty( WorkflowsPreference.LOCAL_WIZARD, NO );
		}
	}

	// --------------------------------------------

	public static void setLocalMiscellaneous( boolean show )
	{
		if( show ) {
			setProperty( WorkflowsPreference.LOCAL_MISCELLANEOUS, YES );
		}
		else {
			setProperty( WorkflowsPreference.LOCAL_MISCELLANEOUS, NO );
		}
	}

	// --------------------------------------------

	public static void setShowConfiguration( boolean show )
	{
		if( show ) {
			setProperty( WorkflowsPreference.SHOW_DIALOG, YES );
		}
		else {
			setProperty( WorkflowsPreference.SHOW_DIALOG, NO );
		}
	}

	// --------------------------------------------

	public static void setHostName( String hostName )
	{
		// A null name is ignored, so this setter cannot clear the stored host name.
		if ( hostName != null) setProperty( WorkflowsPreference.HOST_NAME, hostName );
	}

	// --------------------------------------------

	public static void setHostPortNumber( int port )
	{
		// Stored as decimal text that getHostPortNumber parses back; e.g. 6200 is stored as
		// "6200".
		Integer portInt = new Integer( port );
		setProperty( WorkflowsPreference.HOST_PORT, portInt.toString() );
	}

   // --------------------------------------------

   public static boolean getOffLine()
   {
      boolean result = false;
      String state = getProperty( WORKSTATION_MODE );
      if( ( state != null ) && state.equals( YES ) ) {
         result = true;
      }
      return result;
   }

   // --------------------------------------------

   public static void setOffLine( boolean offLine )
   {
      if( offLine ) {
         setProperty( WORKSTATION_MODE, YES );
      } else {
         setProperty( WORKSTATION_MODE, NO );
      }
   }
   
   // --------------------------------------------

   public static String getDefaultDueDate()
   {
	   return currentDueDate;
   }

  // --------------------------------------------

   public static String getUseDelinquentFile()
   {
	   return useDelinquentFile;
   }
   // --------------------------------------------

  public static void setDefaultDueDate( String date )
  {
      // Null is ignored here and in the following date, time and flag setters, keeping the
      // previous value.
      if ( date != null) currentDueDate = date;
  }

	// --------------------------------------------

	public static void setCurrentDate( String date )
  {
      if ( date != null) currentDate = date;
  }

	// --------------------------------------------

	public static void setCurrentTime( String time )
	{
		if ( time != null) currentTime = time;
	}

   // --------------------------------------------

  public static void setUseDelinquentFile( String flag )
  {
	  if (flag != null) useDelinquentFile = flag;
  }

   // --------------------------------------------

   public static void setClient( String client )
   {
      setProperty( WorkflowsPreference.CLIENT, client );
   }

   // --------------------------------------------

   public static String getClient()
   {
      return getProperty( WorkflowsPreference.CLIENT );
   }

   // --------------------------------------------

   public static String getLoginHistory()
   {
      StringBuffer info = new StringBuffer();
      Enumeration<?> keys = preference.propertyNames();

      // loop over all the properties of the preference object
      while( keys.hasMoreElements() ) {
         String key = (String)keys.nextElement();
         // A key is listed only when its value is non-null.
         if( key.startsWith( STATION_LOGIN_HISTORY ) && getProperty( key ) != null ) {
            // Builds text like "+alpha:5100|+beta:5100": each entry starts with '+' and entries
            // are separated by '|', in whatever order propertyNames yields.
            if( info.length() > 0 ) {
               info.append( '|' );
            }
            info.append( '+' );
            info.append( key.substring( STATION_LOGIN_HISTORY.length() ) ); // chop off prefix to leave name of server
         }
      }
      return info.toString();
   }

   // --------------------------------------------

   public static String retrieveLoginHistory( String server )
   {
      // The server argument must include the ':port' suffix, as listed by getLoginHistory, to find
      // an entry.
      return getProperty( STATION_LOGIN_HISTORY + server );
   }

   // --------------------------------------------

   /**
    * Adds new history for the current login.
    */
   public static void addCurrentLoginHistory()
   {
      // get server information;
      String server = getHostName();
      int port = getHostPortNumber();
      int timeout = getStationTimeout();
      String name = getStationName();

      // E.g. host alpha, port 5100, timeout 30 and station desk1 give key
      // comm.station.history_alpha:5100 with value alpha|5100|30|desk1. A later login to the same
      // host and port overwrites the entry, and a null host name becomes the text "null" in both.
      setProperty( STATION_LOGIN_HISTORY + server + ':' + port,
                   server + '|' + port + '|' + timeout + '|' + name );
   }

}

// end class WorkflowsPreference

// ----------------------------------------------------------

// eof
