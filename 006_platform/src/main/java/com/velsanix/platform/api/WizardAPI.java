/*
 * Writes a printable HTML copy of a screen to a temporary file. invokeScreenPrinting picks a
 * character set from the station's encoding rule and writes a head that declares the same charset.
 * It then writes a header row with the print title and the current date, and calls printScreen to
 * write the body before closing the page. The other methods are defaults for subclasses to
 * override: printScreen writes nothing, isSupported returns false and the getters return null.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * This class describes part of the API that must be
 * extended when a Java NUI is extended by using the
 * Java Wizard Template.
 */
public abstract class WizardAPI extends TransactionAPI implements VelsanixScreenPrintInterface {

	/**
	 * Writes the screen as an HTML page to a temporary file.
	 *
	 * @return the temporary file name, or null on failure.
	 */
	public String invokeScreenPrinting() {

        String filename = null;
        FileOutputStream fos = null;

        try {
            // Any exception from here until the closes below is caught, logged and turns the
            // result into null, so a caller gets either a finished file name or null.
            filename = FileLib.createTempFile( "scr", ".html" ) ;

            String encoding_rule = StationPreference.getEncodingRule();

            // Passing false opens the file for overwrite rather than append.
            fos = new FileOutputStream( filename, false );
            BufferedWriter bw = null;

            // A null or "ASCII" rule writes ISO-8859-1. Any other rule
            // writes UTF-8.
            if( encoding_rule == null || Clib.strEqual( encoding_rule, "ASCII" ) ) {
                bw = new BufferedWriter( new OutputStreamWriter( fos, "ISO-8859-1" ) );
            }
            else { 
                bw = new BufferedWriter( new OutputStreamWriter( fos, "UTF8" ) );
            }

            bw.write( "<html" );

            // Stations set to right-to-left get dir="RTL" on the root element so the browser lays
            // the page out in that direction.
            if( ! StationPreference.getLeftToRight() ) {
                bw.write( " dir=\"RTL\"" );
            }

            bw.write( ">" );
            bw.newLine();
            bw.write( "<head>" );
            bw.newLine();

            final String CONTENT_TYPE = "text/html; charset=";

	        bw.write( "<meta http-equiv=\"Content-Type\"" );

            bw.write( "content=\"" );

            bw.write( CONTENT_TYPE );

            // This test repeats the one that chose the writer's encoding, so the declared charset
            // matches the bytes written; both tests must change together.
            if (encoding_rule == null || Clib.strEqual(encoding_rule, "ASCII") ) { 
                bw.write( "iso-8859-1" );
            }
            else {
                bw.write( "utf-8" );
            }

            bw.write( "\">" );
            bw.newLine();

            bw.write( "<title>" );
            bw.write( getPrintTitle() );
            bw.write( "</title>" );
            bw.newLine();
            bw.write( "</head>" );
            bw.newLine();
            bw.write( "<body>" );
            bw.newLine();
            bw.write( "<font " );

            bw.write( "face=\"" );

            // The page uses the same font face as screen labels.
            bw.write( FontPropertyFile.getLabelFont().getFontName() );
            bw.write( "\">" );
            bw.newLine();
            bw.write( "<table width=\"100%\">" );
            bw.newLine();
            bw.write( "<tr>" );
            bw.newLine();
            bw.write( "<td align=\"left\">" );
            bw.newLine();
            bw.write( "<b>" );
            bw.write( getPrintTitle() );
            bw.write( "</b>" );
            bw.newLine();
            bw.write( "</td>" );
            bw.newLine();
            bw.write( "<td align=\"right\">" );
            bw.newLine();
            bw.write( "<b>" );

            // The title goes in the left cell and this date in the right cell of the one-row
            // header table.
            String date_str = Subroutine.getCurrentDateString();

            bw.write( date_str );

            bw.write( "</b>" );
            bw.newLine();
            bw.write( "</td>" );
            bw.newLine();
            bw.write( "</tr>" );
            bw.newLine();
            bw.newLine();
            bw.write( "</table>" );
            bw.newLine();
            bw.write( "<br>" );
            bw.newLine();
            bw.write( "<hr width=\"100%\">" );
            bw.newLine();
            bw.write( "<br>" );
            bw.newLine();

            bw.write( "<br>" );
            bw.newLine();

            // Subclasses write the screen body here through the same writer; with the default
            // printScreen the page holds only the header.
            printScreen( bw );

            bw.write( "</font>" );
            bw.newLine();
            bw.write( "</body>" );
            bw.newLine();
            bw.write( "</html>" );
            bw.newLine();

            // Closing the buffered writer flushes its pending text into fos; the finally block
            // also closes fos when an exception skips these lines.
            bw.close();
            fos.close();

        }
        catch ( Exception e ) {
            Subroutine.printException( e );
            // Clearing the name tells callers no usable file was produced.
            filename = null;
        }
        finally {
            if( fos != null ) {
                try { fos.close(); } catch ( Exception ce ) { }
            }
        }

		return filename;
	}

    public void printScreen( BufferedWriter pbw ) throws Exception {
    }

    public boolean isSupported() {
       // Printing is reported as unsupported unless a subclass overrides this.
       return false; 
    }

    public void enablePrintMenu( boolean flag ) {
    }

    public void enablePrintToolbarButton( boolean flag ) {
    }

    public StackSpace getStackSpace() {
        return null;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return null;
    }

    public String getPrintTitle() {
        return null;
    }

}
