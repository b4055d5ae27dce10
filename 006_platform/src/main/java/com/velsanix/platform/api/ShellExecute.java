/*
 * Wraps native calls that open or print a document by verb, send raw bytes to a named or default
 * printer, and check for an admin user; the Java helpers add the verb or the buffer length.
 */
package com.velsanix.platform.api;

public class ShellExecute
{
    /**
     * The methods to be called in JNI Land
     */
    public native int call( String document, String verb );
    public native int send_to_default_printer( byte [] buffer, int size );
    public native int send_to_printer( String printer, byte [] buffer, int size );
    public native boolean is_admin_user( );

    /**
     * The helper methods to be called in regular Java Land
     */
    public int openFile( String document )
    {
        return call( document, "open" );
    }

    public int printFile( String document )
    {
        return call( document, "print" );
    }

    public int sendCharacterToDefaultPrinter( byte [] buffer )
    {
        // The size comes from buffer.length, so a null buffer throws NullPointerException before
        // the native call.
        return send_to_default_printer( buffer, buffer.length );
    }

    public int sendCharacterToPrinter( String printerName, byte [] buffer )
    {
        return send_to_printer( printerName, buffer, buffer.length );
    }

    public boolean isAdminUser( )
    {
        return is_admin_user( );
    }
}
