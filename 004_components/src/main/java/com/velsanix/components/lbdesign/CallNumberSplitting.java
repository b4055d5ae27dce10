/*
 * Holds the settings CallNumberSplitter works from: a bitmask of enabled split rules and, for
 * seven of the rules, a range string naming which occurrences of the symbol get a break. getRange
 * and setRange map a rule's flag constant to its field, and the splitter reads the mask and ranges
 * through the package-private getters. writeObject and readObject store the fields in one fixed
 * order before handing over to the base class.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.io.IOException;

public class CallNumberSplitting extends BaseLabelUtil
{
    private static final long serialVersionUID = 1289250649180614052L;
    
    /**
     * No rule is enabled until a configuration is given.
     */
    private long    m_lConfiguration = 0;
    /**
     * A null range, the default for all seven, lets the splitter break at every occurrence of that
     * rule's symbol.
     */
    private String  m_strBeforePointAlpha = null;
    private String  m_strBeforePointNumeric = null;
    private String  m_strAfterSpace = null;
    private String  m_strAfterDash = null;
    private String  m_strAfterColon = null;
    private String  m_strBeforeSlash = null;
    private String  m_strAfterSlash = null;

    //
    // constructors
    //
    public CallNumberSplitting()
    {
    }
    
    public CallNumberSplitting(long lConfiguration)
    {
        m_lConfiguration = lConfiguration;
    }
    
    //copy-constructor
    public CallNumberSplitting(CallNumberSplitting sp)
    {
        // Copies the mask and all seven range references from sp; the base part comes from the
        // implicit no-argument superclass constructor.
        m_lConfiguration = sp.m_lConfiguration;
        m_strBeforePointAlpha = sp.m_strBeforePointAlpha;
        m_strBeforePointNumeric = sp.m_strBeforePointNumeric;
        m_strAfterSpace = sp.m_strAfterSpace;
        m_strAfterDash = sp.m_strAfterDash;
        m_strAfterColon = sp.m_strAfterColon;
        m_strBeforeSlash = sp.m_strBeforeSlash;
        m_strAfterSlash = sp.m_strAfterSlash;
    }
    
    //
    // externals  
    //
    long getConfiguration()
    {
        return(m_lConfiguration);
    }
        
    void setConfiguration(long lConfiguration)
    {
        m_lConfiguration = UpdateValue(m_lConfiguration, lConfiguration);
    }

    
    /**
     * Recognises only the seven ranged flags; AFTER_INITIAL_ALPHA, the 852i flags, combined masks
     * and any other value return null.
     */
    String getRange(long lFlag)
    {
        String strResult = null;
        
        if (lFlag == CallNumberSplitter.BEFORE_POINT_ALPHA) {
            strResult = m_strBeforePointAlpha;
        }
        else if (lFlag == CallNumberSplitter.BEFORE_POINT_NUMERIC) {
            strResult = m_strBeforePointNumeric;
        }
        else if (lFlag == CallNumberSplitter.AFTER_SPACE) {
            strResult = m_strAfterSpace;
        }
        else if (lFlag == CallNumberSplitter.AFTER_DASH) {
            strResult = m_strAfterDash;
        }
        else if (lFlag == CallNumberSplitter.AFTER_COLON) {
            strResult = m_strAfterColon;
        }
        else if (lFlag == CallNumberSplitter.BEFORE_SLASH) {
            strResult = m_strBeforeSlash;
        }
        else if (lFlag == CallNumberSplitter.AFTER_SLASH) {
            strResult = m_strAfterSlash;
        }
        
        return(strResult);
    }
    
    /**
     * Mirrors getRange: an unrecognised flag, including a combined mask, changes nothing.
     */
    void setRange(long lFlag, String strRange)
    {
        if (lFlag == CallNumberSplitter.BEFORE_POINT_ALPHA) {
            m_strBeforePointAlpha = UpdateValue(m_strBeforePointAlpha, strRange);
        }
        else if (lFlag == CallNumberSplitter.BEFORE_POINT_NUMERIC) {
            m_strBeforePointNumeric = UpdateValue(m_strBeforePointNumeric, strRange);
        }
        else if (lFlag == CallNumberSplitter.AFTER_SPACE) {
            m_strAfterSpace = UpdateValue(m_strAfterSpace, strRange);
        }
        else if (lFlag == CallNumberSplitter.AFTER_DASH) {
            m_strAfterDash = UpdateValue(m_strAfterDash, strRange);
        }
        else if (lFlag == CallNumberSplitter.AFTER_COLON) {
            m_strAfterColon = UpdateValue(m_strAfterColon, strRange);
        }
        else if (lFlag == CallNumberSplitter.BEFORE_SLASH) {
            m_strBeforeSlash = UpdateValue(m_strBeforeSlash, strRange);
        }
        else if (lFlag == CallNumberSplitter.AFTER_SLASH) {
            m_strAfterSlash = UpdateValue(m_strAfterSlash, strRange);
        }
    }
    
    //serialization
    @Override
    public void writeObject(UnicornOutputStream stream)
    {
        if (stream != null) {
            stream.write(m_nVersion);
            
            // The fields follow the version in a fixed order that readObject must repeat exactly.
            // A field added here needs the same position there, or every value after it is read
            // into the wrong field.
            stream.writeLong(m_lConfiguration);
            stream.write(m_strBeforePointAlpha);
            stream.write(m_strBeforePointNumeric);
            stream.write(m_strAfterSpace);
            stream.write(m_strAfterDash);
            stream.write(m_strAfterColon);
            stream.write(m_strBeforeSlash);
            stream.write(m_strAfterSlash);

            super.writeObject(stream);
        }
    }
    
    //deserialization
    @Override
    public void readObject(UnicornInputStream stream) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        if (stream != null) {
            // Reads in the same order writeObject wrote, ending with the base class data.
            m_nVersion = stream.readInt();

            m_lConfiguration = stream.readLong();
            m_strBeforePointAlpha = stream.readString();
            m_strBeforePointNumeric = stream.readString();
            m_strAfterSpace = stream.readString();
            m_strAfterDash = stream.readString();
            m_strAfterColon = stream.readString();
            m_strBeforeSlash = stream.readString();
            m_strAfterSlash = stream.readString();

            super.readObject(stream);
        }
    }    
}
