package com.velsanix.util.tests;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Internal class for loading
 * the test properties file into memory.
 * Provides get methods for accessing the properties.
 */
public class TestProperties {


    /**
     * Property values loaded from the properties file.
     */
    private static Properties properties;


    // On class initialization, read in the table of properties
    // from the properties file
    static {
        // Runs once at class load, so the table is filled before any getter can be called.
        readProperties();
    }



    /**
     * Return an internal property.
     * If the system property does not exist, return value from the
     * internal properties table.
     * If it is not specified there, return null.
     *
     * @param  key  The key of the property to return.
     * @return  The value of the property.
     */
    public static String getProperty( String key ) {
        // A system property, such as one passed with -D, takes precedence over the value from the
        // file.
        String value = System.getProperty( key );
        if( value == null ) {
            value = properties.getProperty( key );
        }
        return value;
    }


    /**
     * Return an internal property.
     * If it is not specified, return the <code>defaultValue</code> instead.
     *
     * @param  key  The key of the property to return.
     * @param  defaultValue  The default value to return.
     * @return  The value of the property or the default value.
     */
    public static String getProperty( String key, String defaultValue ) {
        String prop = getProperty( key );
        return ( prop == null ) ? defaultValue : prop;
    }



    /**
     * Return a boolean property.
     * The value is false, unless specified otherwise.
     *
     * @param  key  The key of the boolean property to return.
     * @return  The property value.
     */
    public static boolean getBooleanProperty( String key ) {
        return getBooleanProperty( key, false );
    }


    /**
     * Return a boolean property.
     *
     * @param  key  The key of the boolean property to return.
     * @param  defaultValue  The default value to return.
     * @return  The property value.
     */
    public static boolean getBooleanProperty( String key, boolean defaultValue ) {
        String prop = getProperty( key );
        // Any value present other than "true" in any case, for example "yes", gives false rather
        // than the default.
        return ( prop != null ) ? Boolean.valueOf( prop ).booleanValue() : defaultValue;
    }



    /**
     * Return an integer property.
     * The value is 0 if unspecified, unless specified otherwise.
     *
     * @param  key  The key of the integer property to return.
     * @return  The property value.
     */
    public static int getIntProperty( String key ) {
        return getIntProperty( key, 0 );
    }


    /**
     * Return an integer property.
     * Return the <code>defaultValue</code> if unspecified.
     *
     * @param  key  The key of the integer property to return.
     * @param  defaultValue  The default value to return.
     * @return  The property value.
     */
    public static int getIntProperty( String key, int defaultValue ) {
        int val = defaultValue;
        String prop;

        // Don't bother doing the act if the prop is null
        if( (prop = getProperty( key )) != null ) {
            try {
                // An unparsable value such as "12abc" is reported and the default is kept.
                val = Integer.parseInt( prop );
            } catch( NumberFormatException nfe ) {
                System.out.println( "Property: " + key + " is not an Integer." );
            }
        }

        return val;
    }



    /**
     * Return a double property.
     * The value is 0.0 if unset, unless specified by user.
     *
     * @param  key  The key of the double property to return.
     * @return  The property value.
     */
    public static double getDoubleProperty( String key ) {
        return getDoubleProperty( key, 0.0 );
    }



    /**
     * Return a double property.
     * Return the <code>defaultValue</code> if unspecified.
     *
     * @param  key  The key of the double property to return.
     * @param  defaultValue  The default value to return.
     * @return  The property value.
     */
    public static double getDoubleProperty( String key, double defaultValue ) {
        double val = defaultValue;
        String prop;

        // Don't bother doing the act if the prop is null
        if( (prop = getProperty( key )) != null ) {
            try {
                // An unparsable value is reported and the default is kept.
                val = Double.parseDouble( prop );
            } catch( NumberFormatException nfe ) {
                System.out.println( "Property: " + key + " is not a Double." );
            }
        }

        return val;
    }



    /**
     * Return the properties file.
     * First check in the user's home directory for the file.
     * If it isn't found, look in the jdk home <code>lib/</code> directory.
     * If it's not there, look in the CLASSPATH until it is found.
     */
    private static File getPropertiesFile() {
        /*  Now, try to determine the properties file.
         * It should either be
         *     1.) In the user's home directory;
         *     2.) In the jdk lib directory;
         *     3.) Somewhere in the CLASSPATH;
         */
        String userHome = System.getProperty( "user.home" );

        // Get the properties file
        File propFile = new File( userHome, "sirsitests.properties" );
        // If it's not there, check the jdk home
        if( !propFile.exists() ) {
            // Checked only when the file is missing from the home directory.
            String javaHome = System.getProperty( "java.home" );
            propFile = new File( javaHome + "/lib", "sirsitests.properties" );
        }

        // If it's still not there, check the CLASSPATH
        if( !propFile.exists() ) {
            // Falls back to "." only when the property is absent. An empty path yields no tokens
            // and keeps the previous candidate.
            String javaClassPath = System.getProperty( "java.class.path", "." );
            StringTokenizer st = new StringTokenizer(  javaClassPath, File.pathSeparator );
            try {
                // Stops at the first entry holding the file. If none does, the last entry's
                // nonexistent candidate is returned and loading fails later.
                while( st.hasMoreTokens() && !propFile.exists() ) {
                    // Get the next directory on the path
                    String path = st.nextToken();
                    System.out.println( "path = " + path );

                    // Re-check for the file
                    propFile = new File( path, "sirsitests.properties" );
                }
            } catch( NoSuchElementException nse ) {
                // This should never happen.
                System.out.println( "NoSuchElementException while determining properties file" );
                nse.printStackTrace();
            }
        }

        return propFile;
    }



    /**
     * Load the internal properties table from the properties file.
     */
    private static void readProperties() {
        // Created before loading, so getters never see null even when the file cannot be read.
        properties = new Properties();
        InputStream inputStream = null;

        // Try to load the properties
        try {
            // A missing file raises FileNotFoundException, an IOException, so class loading
            // continues with an empty table.
            inputStream = new FileInputStream( getPropertiesFile() );
            properties.load( inputStream );
        } catch( IOException ioe ) {
            // If it can't be loaded, report it and keep the table empty
            System.out.println( "IOException while loading properties file" );
            ioe.printStackTrace();
        }

        // try to close the stream
        try {
            // The stream is null when opening failed, so only an opened stream is closed.
            if( inputStream != null ) { inputStream.close(); }
        } catch( IOException ioe ) {
            System.out.println( "IOException while closing properties file" );
            ioe.printStackTrace();
        }
    }



    /**
     * Internal test method for verifying <code>getProperty()</code>.
     * Prints the value of <code>test.property</code>.
     *
     * @param  argv  Command line arguments (unused).
     */
    public static void main( String[] argv ) {
        String prop = TestProperties.getProperty( "test.property" );
        System.out.println( "test.property = " + prop );
    }

}
