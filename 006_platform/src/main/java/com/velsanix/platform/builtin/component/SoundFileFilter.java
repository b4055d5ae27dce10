package com.velsanix.platform.builtin.component;

import java.io.File;
import java.io.FilenameFilter;

/**
 * SoundFileFilter is a filename filter that accepts .wav files.
 */
public class SoundFileFilter
        implements FilenameFilter
{
    /**
     * Determines whether or not the given filename is acceptable according to
     * some criteria - in this case filenames that end with ".wav" or ".WAV".
     * @param dir File
     * @param name String
     * @return boolean
     */
    public boolean accept( File dir, String name )
    {
        // Only these two spellings match, so ".Wav" or any other mixed case is rejected. The
        // directory is not examined.
        if ( name.endsWith( ".wav" ) || name.endsWith( ".WAV" ) )
            return true;
        else
            return false;
    }
}
