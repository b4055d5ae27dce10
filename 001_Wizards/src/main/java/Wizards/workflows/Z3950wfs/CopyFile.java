/*
 * Copies a saved file to a new name inside the "Z3950/Save" folder. On the copy button both screen
 * names are resolved under that folder and refused when either lands outside it or their
 * extensions differ. The bytes are then copied, a ".frm" companion of an "mrc" source follows when
 * present, and list "l6" is rebuilt. Cancel, also the dismiss button, just closes the state.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.CopyFileScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CopyFile extends StateObject
{
	protected void startState()	{
		// Starts the target name blank.
		clearSimpleData("Wf");
		setScreenTitle("$<copy_file>");
		addButtons();	
		drawScreen( new CopyFileScreen(), true);  
	}
	
	private void addButtons()
	{
		addNextStep(10003, "$<copy_file:u>");
		addNextStep(10008, "$<cancel:u>");
		setDismissButton(10008);
	}

	protected void handleUserAction( ActionObject action ){
		switch( getActionType( action ) ) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch( getNextStepActionId( action ) ){
				case 10003:
					// Screen values must be fetched before "WN" and "Wf" are read.
					fetchScreenData();
					String sourceFile = FileLib.makeBasePath( "Z3950/Save", getSimpleData( "WN" ));
					String targetFile = FileLib.makeBasePath( "Z3950/Save", getSimpleData( "Wf" ));
					
					// Failure shows 18241 and leaves the state open for another name.
					if( !isInSaveFolder( sourceFile ) || !isInSaveFolder( targetFile ) )
					{
						displayExceptionMessage( 18241 );
						return;
					}
					
					if( !Clib.strAlike( this.getFileExtension(sourceFile), this.getFileExtension(targetFile) ) )
					{
						displayExceptionMessage( 18245	);						
						return;
					}
					
					copyFile( sourceFile, targetFile );					
					// Copy errors were already shown inside copyFile, so the state closes either
					// way.
					close();								
					refreshScreen();
					break;
				case 10008:
					close();
					break;
			}
			break;
			default: break;
		}
	}
	
	private void copyFile( String sourceFile, String targetFile )
	{
		if( copy( sourceFile, targetFile ) != 0 )
			displayExceptionMessage( 18241 );
		else
		{
			// The suffix check has no dot, so any name ending in "mrc" qualifies; a failed
			// companion copy is not reported.
			if( !Clib.strIsEmpty( sourceFile ) && sourceFile.endsWith( "mrc" ) )
			{
				String srcfrm = getFrmFileName( sourceFile );				
				File frmSource = new File( srcfrm );
				if( frmSource.exists() )
				{					
					copy( srcfrm, this.getFrmFileName( targetFile ) );					
				}
			}
			
			displayMessage( "$<SUCCESS_DESC:u>", "$<file_copied_successfully_to>" + targetFile	);
			putSavedFilesInList();
		}
	}
	
	/**
	 * Canonical paths resolve ".." and links before the prefix test, so "../other.mrc" fails; the
	 * added separator keeps a sibling such as "Save2" from matching. An IOException also returns
	 * false.
	 */
	private boolean isInSaveFolder( String path )
	{
		try
		{
			String basePath = new File( FileLib.makeBasePath( "Z3950/Save", null ) ).getCanonicalPath();
			if( !basePath.endsWith( File.separator ) )
				basePath = basePath + File.separator;
			return new File( path ).getCanonicalPath().startsWith( basePath );
		}
		catch( IOException io )
		{
			return false;
		}
	}
	
	/**
	 * Returns 0 or -1. The first pass counts bytes and the second reads that many. An empty source
	 * creates an empty target file.
	 */
	private int copy( String sourceFile, String targetFile )
	{
		FileOutputStream outStream = null;
		int retVal = 0;
				
		try
		{
			FileInputStream inStream = new FileInputStream( sourceFile );
			
			int charCnt = 0;
			int nextChar = inStream.read();
			while( nextChar > -1 )
				{
				charCnt++;
				nextChar = inStream.read();
			}
			
			inStream.close();
			
			if( charCnt > 0 )		
			{
				byte inputBuf[] = new byte[charCnt];
				
				inStream = new FileInputStream( sourceFile );
				
				inStream.read( inputBuf, 0, charCnt );				
				inStream.close();
				
				outStream = new FileOutputStream( targetFile );
				outStream.write( inputBuf );
			}
			else
				outStream = new FileOutputStream( targetFile );
							
		}
		catch( IOException io )
		{
			retVal = -1;
		}
		finally
		{
			try
			{
				// An IOException at any step returns -1; a target already opened is still closed
				// here.
				if( outStream != null ) outStream.close();
			}
			catch( IOException io2 )
			{
				System.out.println(io2);
			}
		}	
		return retVal;
	}
	
	private boolean compareFileType( String sString,  String inString )
	{		
		sString = this.getFileExtension(sString);
		
		if( Clib.strAlike( sString, inString ) )
		{
			return true;
		}
		else
			return false;
	}		
	
	/**
	 * "rec.mrc" gives "mrc"; a name without a dot gives "".
	 */
	private String getFileExtension( String sString )
	{		
		int lastIndex = sString.lastIndexOf( '.' );

		if( lastIndex == -1)
			return "";
		
		sString = sString.substring( lastIndex + 1, sString.length() );
		
		return sString; 
	}		
	
	/**
	 * Replaces the text after the last dot: "a.mrc" gives "a.frm"; with no dot the result is just
	 * "frm".
	 */
	private String getFrmFileName( String file )
	{		
		int lastIndex = file.lastIndexOf(".");
		String frm = file.substring( 0, lastIndex + 1 );
		frm = frm.concat("frm");		
		return frm;
	}	
	
	/**
	 * A null listing leaves "l6" as it was; otherwise the list is recreated with only .mrc and
	 * .txt names, numbered without gaps.
	 */
	private void putSavedFilesInList()
	{
		String[] files = FileLib.listFiles( FileLib.makeBasePath( "Z3950/Save", null ));
		
		if( files == null )			
			return;
		
		createList( "l6" );	
		
		int listEntry = 0;
		
		for( int i = 0; i < files.length; i++ )
		{
			if( compareFileType( files[i], "mrc" ) || compareFileType( files[i], "txt" ))
			{
				DataList entry = createListEntry( "l6", listEntry++ );
				setEntryData( entry, "fn", files[i] );
			}
		}
	}
	
}
