/*
 * Resolves a relative path against a base URL and loads the result as an AudioClip when load is
 * called.
 */
package com.velsanix.platform.multimedia.sound;

import com.velsanix.platform.subroutine.Subroutine;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;

public class SoundLoader{

	URL completeURL;

	public SoundLoader(URL relativeURL,String relativePath){
		try{
			// If the address is malformed, the message goes to debug output and completeURL stays
			// null.
			completeURL = new URL(relativeURL,relativePath);
		}catch (MalformedURLException e){
			Subroutine.printDebug(e.getMessage().toString());
		}
	}


	public AudioClip load(){ 
		return Applet.newAudioClip(completeURL);
	}

}
