package com.velsanix.platform.multimedia.sound;

import com.velsanix.platform.builtin.component.SoundFileFilter;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;
import java.util.HashMap;

public class SoundList {

	private static HashMap soundTable = null;
	private static File soundDirectory = null;
	
	/**
	 * The constructor only sets the static soundDirectory; the instance itself is discarded.
	 */
	private SoundList(String soundDirectoryName){
		super();
		soundDirectory = new File(soundDirectoryName);	
	}
	
	/**
	 * This method returns the audio stream registered under the given sound file name.
	 */
	public static VelsanixAudioStream getClip(String relativePath){
		// startLoadingSounds must have run first, or soundTable is null. Names that are not
		// registered return null.
		return (VelsanixAudioStream) soundTable.get(relativePath);
	}
	
	public static void putClip(VelsanixAudioStream val, String relativePath){
		soundTable.put(relativePath, val);
	}
	
	/**
	 * Loading happens once; later calls do nothing because soundTable is already set.
	 */
	public static void startLoadingSounds(){
		if(soundTable == null){
			soundTable = new HashMap(10);
			new SoundList(Subroutine.installedDirectory()+"/Sound");
			/**
			 * Registering every sound file of the directory under its file name
			 */
			if(soundDirectory!=null){	
				File files[] = soundDirectory.listFiles(new SoundFileFilter());
				if(files!=null){
					for(int i=0;i<files.length;i++){		
						putClip(new VelsanixAudioStream( files[i]), files[i].getName());
					}
				}
			}
		}
	}
}
