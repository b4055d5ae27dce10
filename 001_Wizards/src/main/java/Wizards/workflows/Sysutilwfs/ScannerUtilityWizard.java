/*
 * Drives a single-state wizard that runs an installed program to retrieve a file from a scanner
 * device, then uploads a file to the server. On Windows the two buttons alternate: a retrieve
 * disables itself and enables upload, and a finished upload or a transparent action switches them
 * back. On other platforms only upload is offered, and it stays ready after each transfer. Before
 * each upload, the file named in "Wf" is rewritten without empty or blank-led lines, and the
 * target fields are filled in before fileUpload is called.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.ScannerUtilityScreen;

import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 *	This class defines the wizard associated with the Scanner Utility screen.<P>
 * 	This screen is used to retrieve a file from a scanner device and upload it to the server.<P>
 *
 */
 public class ScannerUtilityWizard
	extends BasicWizard
{
	/* CONSTANTS */
	public static final int		NEXT_STEP_ACTION_RETRIEVE = 1;
	public static final int		NEXT_STEP_ACTION_UPLOAD = 2;
	public static final int		NEXT_STEP_ACTION_CLOSE = 3;

	/* GLOBALS */
	private ScannerUtilityScreen	screen;

	/**
	 * Returns the only state object; its startState builds the buttons, the field defaults and the
	 * screen.
	 */
	protected StateObject wizardStart( )
	{
		return new ScannerUtilityWizardState( );
	}

	//
	// Inner Class
	//
	class ScannerUtilityWizardState
		extends StateObject
	{
		protected void startState( )
		{
			addButtons( );
			// initialize runs before drawScreen, so the first drawing already shows the defaults
			// set there.
			initialize( );
			// The screen gets the negation of isWindowsOS, so its flag is true on every platform
			// except Windows; the same screen object is later switched with readyToUpload.
			screen = new ScannerUtilityScreen( ! VelsanixProperties.isWindowsOS());
			drawScreen( screen, true );
			// Focus starts on q0 on Windows, where retrieval comes first, and on Wf elsewhere.
			if( VelsanixProperties.isWindowsOS())
			{
				focusSimpleDataField( "q0" );
			}
			else
			{
				focusSimpleDataField( "Wf" );
			}
		}

		private void initialize( )
		{
			// All five fields are reset each time the state starts; the q1 and q3 defaults are
			// later copied into Wh and WN by uploadToServer.
			setSimpleData( "Wf", "" );
			setSimpleData( "q0", "" );
			setSimpleData( "q1", "scanner" );
			setSimpleData( "q2", "" );
			setSimpleData( "q3", "scanner.dat" );
		}

		protected void addButtons( )
		{
			if( VelsanixProperties.isWindowsOS())
			{
				// On Windows both buttons exist, but upload starts disabled until a retrieve has
				// run.
				addNextStep( NEXT_STEP_ACTION_RETRIEVE, "$<retrieve:u>" );
				addNextStep( NEXT_STEP_ACTION_UPLOAD, "$<upload:u>" );
				setDefaultButton( NEXT_STEP_ACTION_RETRIEVE );
				setNextStepEditable( NEXT_STEP_ACTION_UPLOAD, false );
			}
			else
			{
				addNextStep( NEXT_STEP_ACTION_UPLOAD, "$<upload:u>" );
				setDefaultButton( NEXT_STEP_ACTION_UPLOAD );
			}

			// 10009 is the close id that handleNextStepButtons maps to close(); it is also
			// registered as the dismiss button.
			addNextStep( 10009, "$<nsbutton_close:u>" );
			setDismissButton( 10009 );
		}

		protected void handleUserAction( ActionObject action )
		{
			switch( getActionType( action ) )
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					handleNextStepButtons( action );
				break;

				case ActionObject.ACTION_FILE_TRANSFER:
					// The message is shown before handleFileTransfer updates the buttons and
					// fields for the finished transfer.
					displayMessage( "$<transfer_file>", "$(17010)" );
					handleFileTransfer( action );
				break;

				// A transparent action puts the buttons back into retrieve mode.
				case ActionObject.ACTION_TRANSPARENT:
					setNextStepEditable( NEXT_STEP_ACTION_UPLOAD, false );
					setNextStepEditable( NEXT_STEP_ACTION_RETRIEVE, true );
					refreshScreen( ) ;
				break;
			}
		}

		protected void handleNextStepButtons( ActionObject action )
		{
			switch( getNextStepActionId( action ) )
			{
				case NEXT_STEP_ACTION_UPLOAD:
					// fetchScreenData runs first so that the later getSimpleData calls read what
					// the user typed.
					fetchScreenData( );
					uploadToServer( );
				break;

				case NEXT_STEP_ACTION_RETRIEVE:
					fetchScreenData( );
					retrieveFromDevice( );
					// Once a retrieve has run, upload is enabled and retrieve is disabled, so a
					// Windows user must upload before retrieving again.
					setNextStepEditable( NEXT_STEP_ACTION_UPLOAD, true );
					setNextStepEditable( NEXT_STEP_ACTION_RETRIEVE, false );
					screen.readyToUpload( true );
					refreshScreen();
					focusSimpleDataField( "Wf" );
				break;

				case 10009:
					close( );
				break;
			}
		}

		protected void handleFileTransfer( ActionObject action )
		{
			switch( getFileTransferActionId( action ) )
			{
				// An upload clears the file name. Windows returns to retrieve mode, and
				// other platforms stay ready for another upload.
				case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
					setSimpleData( "Wf", "" );

					if( VelsanixProperties.isWindowsOS())
					{
						setNextStepEditable( NEXT_STEP_ACTION_UPLOAD, false );
						setNextStepEditable( NEXT_STEP_ACTION_RETRIEVE, true );
						screen.readyToUpload( false );
						refreshScreen( );
						focusSimpleDataField( "q0" );
					}
					else
					{
						screen.readyToUpload( true );
						refreshScreen();
						focusSimpleDataField( "Wf" );

					}
				break;
			}
		}

		private void retrieveFromDevice( )
		{

			// q0 is matched against three fixed codes: the first two run the same installed
			// program, and the third runs a different one. Only the first code shows a message
			// beforehand, and any other value runs nothing and shows nothing.
			if( Clib.strEqual( "2090", getSimpleData( "q0" ) ))
			{
				displayMessage( "$<transfer_file>", "$(18179)" );
				ShellLib.executeCommand( FileLib.makeInstalledPath( null, "t24fcopy.exe" ));
			}
			else if( Clib.strEqual( "2410", getSimpleData( "q0" ) ))
			{
				ShellLib.executeCommand( FileLib.makeInstalledPath( null, "t24fcopy.exe" ));
			}
			else if( Clib.strEqual( "9440", getSimpleData( "q0" ) ))
			{
				ShellLib.executeCommand( FileLib.makeInstalledPath( null, "scanupld.exe" ));
			}

		}

		private void uploadToServer( )
		{
			/* clean up the file that is being uploaded */
			cleanFile( getSimpleData( "Wf" ) );

			// WN is q2/q3 when _CFG_MULTI is configured to one, and the station library/q3
			// otherwise; for example, q2 "lib1" with the default q3 gives "lib1/scanner.dat".
			if( ConfigLib.isConfiguredToOne( "_CFG_MULTI" ) )
				setSimpleData( "WN", getSimpleData( "q2" ) + "/" + getSimpleData("q3") );
			else
				setSimpleData( "WN", StationPreference.getStationLibrary() + "/" + getSimpleData("q3") );

			// Wh takes q1, whose default is "scanner" from initialize.
			setSimpleData( "Wh", getSimpleData( "q1" ) );

			setSimpleData( "Wl", "Y" );
			setSimpleData( "Fw", "Y" );
			fileUpload();
		}

		/**
		 * Removes every empty line and every line starting with a blank or control
		 * character from the file to be transfered.
		 */
		private void cleanFile( String fileName )
		{
			BufferedReader 	in = null;
			BufferedWriter 	out = null;

			FileInputStream 	fis = null;
			FileOutputStream 	fos = null;

			File 			infile = null;
			File 			outfile = null;

			String			line = "";
			String			lineEnd;

			// The name comes from Wf, which a finished upload resets to an empty string.
			infile = new File( fileName );

			// Line endings are CRLF for INTEL_NT4 and LF otherwise. This applies only to this
			// file.
			if( Clib.strEqual( ConfigLib.getConfig( "_CFG_PLATFORM" ),"INTEL_NT4" ))
				lineEnd = "\r\n";
			else
				lineEnd = "\n";

			try
			{
				// The temp file is created in the same directory as the input, so the later
				// renameTo stays within one directory.
				outfile = File.createTempFile( "new",null, infile.getAbsoluteFile().getParentFile() );
				fis = new FileInputStream( fileName );
				in = new BufferedReader( new InputStreamReader( fis ) );

				fos = new FileOutputStream( outfile.getPath() );
				out = new BufferedWriter( new OutputStreamWriter( fos ) );

				line = in.readLine( );
				while( line != null )
				{
					// A line is kept only if its first character is above a space: "abc" is kept,
					// while "", " abc" and "\tabc" are dropped. Every kept line gets lineEnd, so
					// the output ends with a line end even if the input did not.
					if( line.length() > 0 && line.charAt(0) > ' ' )
					{
						out.write( line );
						out.write( lineEnd );
					}

					line = in.readLine( );
				}

				// All four streams are closed before the delete and rename, so the output is
				// flushed and no handle stays open on either file.
				out.close( );
				in.close( );
				fos.close( );
				fis.close( );
				infile.delete( );
				outfile.renameTo( infile );

			}
			catch( Exception e )
			{
				// Exceptions are printed and not rethrown, so uploadToServer goes on to upload
				// whatever file is then at that name.
				Subroutine.printException( e );
			}
			finally
			{
				closeQuietly( out );
				closeQuietly( in );
				closeQuietly( fos );
				closeQuietly( fis );
				// After a successful rename the temp path no longer exists, so nothing is deleted.
				// If an error came before the delete, both files exist, and the temp copy is
				// removed while the original stays.
				if( outfile != null && outfile.exists() && infile.exists() )
					outfile.delete( );
			}
		}

		private void closeQuietly( Closeable c )
		{
			// null is allowed because an exception may come before a stream is opened; a stream
			// already closed in the try block is simply closed again.
			if( c == null )
				return;
			try
			{
				c.close( );
			}
			catch( Exception e )
			{
			}
		}
	}
}
