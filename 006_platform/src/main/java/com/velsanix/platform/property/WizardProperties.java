/*
 * Keeps one process-wide table of wizard properties, keyed by the property name alone or by name
 * and wizard joined with a bar, and loads and saves that table through property files. Each
 * constructor fills the shared table from its file and tags every entry read with the type it was
 * given; an entry already present is replaced only when the value differs. Static getters and
 * setters read and change the table from anywhere, falling back from a wizard-specific key to the
 * bare name. Saving writes the entries of one type only, sorted by key: writeEntry limits output
 * to local entries, and writeSiteProperty writes site entries.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 *	System Wide shared propreties used by all Wizards. The properties
 *  are defined within a file identified by the <code>filename</code>.
 *  Important to note is the id key for the properties will be constructed
 *  of the property name and wizard identifier eg <code>Error|staff_wizard</code>
 */
public class WizardProperties extends FileManipulation 
{

    public static int   SYSTEM_PROPERTY = PropertyInfo.SYSTEM_PROPERTY; 
    public static int   SITE_PROPERTY   = PropertyInfo.SITE_PROPERTY;
    public static int   LOCAL_PROPERTY  = PropertyInfo.LOCAL_PROPERTY;
    /**
     * Shared by every instance and by the static methods; stays null until a constructor or
     * setProperty creates it.
     */
    private static Hashtable properties = null;
	/**
	 * Static, so the most recently constructed instance decides the type that readEntry stamps on
	 * entries.
	 */
	private static int   propertyType;
	
	private static void initProperties() 
	{
		if (properties == null)
			properties = new Hashtable();
	}
	
	public WizardProperties(String subdirectory, String filename, int type) 
	{
        super(true,subdirectory,filename); 
        // Set before readFile, so the entries read now receive this type.
        propertyType = type;
        initProperties();
        this.readFile();
    }
    
    public WizardProperties(String filename,int type) 
    {
    	this("Property",filename,type);
	}
    
    private void add(PropertyInfo info) 
    {
        // An entry already held with an equal value is kept as is, along with its type; for
        // example, a line that repeats a system value while a local file is read leaves the entry
        // typed as system, so it is not written with the local entries.
        PropertyInfo prop = (PropertyInfo)properties.get(makeSearchKey(info.getName(),info.getWizard()));
        if (prop == null)
            properties.put(makeSearchKey(info.getName(),info.getWizard()),info);
        else {
            String currentValue = prop.getValue();
            String newValue     = info.getValue();
            if (currentValue == null || !currentValue.equals(newValue))
                properties.put(makeSearchKey(info.getName(),info.getWizard()),info);
        }
    }
	
	/* (non-Javadoc)
	 * @see com.velsanix.platform.subroutine.FileManipulation#readEntry(java.lang.String)
	 */
	@Override
	protected void readEntry(String line)
	{
		String value = null;
		String name = null;
		String wizard = null;
		// Blank lines and lines starting with # are skipped; the fields are read in the order
		// name, value, wizard.
		if (line.length() > 0 && line.charAt(0) != '#') {
		    ScanToken parse = new ScanToken(line);
		    name = parse.getString();
            // A missing value or wizard becomes an empty string, and an empty wizard makes the key
            // the bare name.
            if (parse.more())
                value = parse.getString();
            else
                value = "";
            if (parse.more())
                wizard = parse.getString();
            else
                wizard = "";
            if (name != null && value != null) {
                PropertyInfo propertyInfo = new PropertyInfo(name, value, wizard, propertyType);
                add(propertyInfo);
            }
		}
	}
	
	protected void writeEntry(BufferedWriter writer,int type) throws IOException
	{
	    // Copied into a TreeMap to get the keys in sorted order, so the output order is stable
	    // between saves.
	    Map map = new TreeMap(properties);
	    Object[] array = map.keySet().toArray();
		PropertyInfo prop;
		String key;
		for (int i=0; i < array.length; i++) {
			key = (String) array[i];
			prop = (PropertyInfo)properties.get(key);
			// Only entries of the requested type are written, each on its own line from
			// PropertyInfo.toString.
			if (prop.getType() == type) {
                writer.write(prop.toString());
                writer.newLine();
			}
		}
	}
	
    public void writeFile()
    {
        // Saves under the name property; writeEntry limits the output to local entries.
        this.setNewFilename("property");
        super.writeFile();
    }
    
	protected void writeEntry(BufferedWriter writer) throws IOException
	{
	    writeEntry(writer,LOCAL_PROPERTY);
	}
	
	public void writeSiteProperty()
	{
        //  Writing this time into the Temporary folder
        //  wizard can then assume its a site property
	    writeSiteProperty("site");
	}
	
    public void writeSiteProperty(String filename)
    {
        // Targets the temporary directory and the given name, then writes only the site entries.
        setNewSubdirectory(StationPreference.getTempDirectory());
        setNewFilename(filename);
        this.write(SITE_PROPERTY);
    }
    
	private void write(int type)
	{
        FileOutputStream istream = null;
        BufferedWriter writer = null;
        try {
            // Opens the target for overwrite, replacing any earlier content.
            istream = new FileOutputStream(createPath, false);
            // Uses the configured encoding when one is set, otherwise the platform default.
            String encodingName = StationPreference.getEncodingRule();
            if (encodingName != null)
                writer = new BufferedWriter(new OutputStreamWriter(istream,encodingName));
            else
                writer = new BufferedWriter(new OutputStreamWriter(istream));
            writeEntry(writer,type);
            writer.close();
            istream.close();
        } catch (FileNotFoundException e) {
            // Failures are printed and not rethrown, so callers get no sign that the save failed.
            Subroutine.printException(e);
        } catch (IOException e) {
            Subroutine.printException(e);
        } finally {
            try {
                // Closing the writer also closes the stream beneath it; the stream is closed on
                // its own only when the writer was never built.
                if (writer != null)
                    writer.close();
                else if (istream != null)
                    istream.close();
            } catch (IOException e) {
                Subroutine.printException(e);
            }
        }
	}
	
    public static String getProperty(String name,String wizard)
    {
		String value = null;
		if (properties != null) {
			// Tries the wizard-specific key first and then the bare name; for example, name Error
			// with wizard staff_wizard looks up Error|staff_wizard and then Error. Returns null
			// when neither key exists or no table has been created yet.
			PropertyInfo prop = (PropertyInfo)properties.get(makeSearchKey(name,wizard));
			if (prop != null) 
				value = prop.getValue();
			else {
				prop = (PropertyInfo)properties.get(makeSearchKey(name,null));
				if (prop != null)
					value = prop.getValue();
			}
		}
		
		return value;
	}
	
    public static void setProperty(String name, String value, String wizard)
    {
        setProperty(name, value, wizard, false);
    }
    
    public static void setProperty(String name, String value, String wizard,boolean modified)
    {
        setProperty(name, value, wizard, modified, false);
    }
	
    public static void setProperty(String name, String value, String wizard,boolean modified, boolean site)
    {
        // A null value is ignored, leaving any stored entry untouched.
        if (value != null) {
            initProperties();
            PropertyInfo prop = null;
            String key = makeSearchKey(name,wizard);
            prop = (PropertyInfo)properties.get(key);
            if (prop != null) {
                // An existing entry changes only when its value differs; an equal value keeps its
                // old type and modified state.
                if (prop.getValue() == null || !prop.getValue().equals(value)) {
                    prop.setName(name);
                    prop.setValue(value);
                    prop.setWizard(wizard);
                    if (site)
                        prop.setType(SITE_PROPERTY);
                    else
                        prop.setType(LOCAL_PROPERTY);
                    if (modified) {
                        prop.setModified();
                    }
                }
            } else {
                // With no wizard-specific entry, a bare-name entry is updated in place and its
                // wizard cleared, so it stays shared under the bare key instead of becoming
                // wizard-specific.
                key = makeSearchKey(name,null);
                prop = (PropertyInfo)properties.get(key);
                if (prop != null) {
                    if (prop.getValue() == null || !prop.getValue().equals(value)) {
                        prop.setName(name);
                        prop.setValue(value);
                        prop.setWizard("");
                        if (site)
                            prop.setType(SITE_PROPERTY);
                        else
                            prop.setType(LOCAL_PROPERTY);
                        if (modified) {
                            prop.setModified();
                        }
                    }
                } else {
                    // Neither key exists, so a new entry goes under the wizard-specific key, which
                    // is the bare name when the wizard is null or empty.
                    key = makeSearchKey(name,wizard);
                    if (site)
                        prop = new PropertyInfo(name,value,wizard,SITE_PROPERTY);
                    else
                        prop = new PropertyInfo(name,value,wizard,LOCAL_PROPERTY);
                    if (modified) {
                        prop.setModified();
                    }
                }
            }
            // Stores under whichever key the branch above chose; an existing object is put back
            // under its own key.
            properties.put(key,prop);
        }
	}

	private static String makeSearchKey(String name,String wizard)
	{
		String key = name;
		// A null or empty wizard gives the bare name, matching entries that were read with no
		// wizard field.
		if (wizard == null || wizard.length() == 0)
			key = name;
		else
			key = name + '|' + wizard;
		return key;
	}
	
    public static boolean isPropertyModified() 
    {
        boolean modified = false;
        // Stops at the first modified entry. The shared table must exist, so a constructor or
        // setProperty must have run first.
        Enumeration enumer =  properties.elements();
        while (enumer.hasMoreElements() && !modified) {
        	modified = ((PropertyInfo)enumer.nextElement()).isPropertyModified();
        }
        return modified;
    }
    
    public static void clear()
    {
    	// Empties the shared table but keeps the object, so isPropertyModified still works
    	// afterwards.
    	if (properties != null)
    		properties.clear();
    }
	
    public static void main(String[] args)
    {
        BaseDirectory base = new BaseDirectory("d:/appvendor/workflows");
        WorkstationSettings.setBaseDirectory(base);        
        // Loads the system file with every entry tagged as a system property, then saves through
        // writeFile.
        WizardProperties appl = new WizardProperties("system",SYSTEM_PROPERTY);
        appl.writeFile();
    }
}
