/*
 * Plays one audio file to its end through a javax.sound SourceDataLine. start opens a fresh
 * AudioInputStream on the stored file, gets and opens a line in that stream's format, and then
 * play copies the stream into the line chunk by chunk. start's finally block closes both the line
 * and the stream. stop closes both and clears the fields.
 */
package com.velsanix.platform.multimedia.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class VelsanixAudioStream{
	/**
	 * Bytes read from the stream and written to the line on each loop pass.
	 */
	private static final int	EXTERNAL_BUFFER_SIZE = 16384;
	private Object dataSource = null;
	private AudioInputStream	audioInputStream = null;
	private SourceDataLine	line = null;
	
	public VelsanixAudioStream(File file){
		super();
		dataSource = file;
	}
	private synchronized void initAudioInputStream(File file) 
	throws UnsupportedAudioFileException, IOException
	{
		audioInputStream = AudioSystem.getAudioInputStream(file) ;
	}
	
	protected void initLine() throws LineUnavailableException { 
		createLine();
		openLine();
	}

	private synchronized void createLine() throws LineUnavailableException {        
		// A line is created only when the field is null. start closes the line but keeps the
		// field, so a later start reuses that line and openLine reopens it.
		if(line == null) {
			AudioFormat format = audioInputStream.getFormat();
			DataLine.Info	info = new DataLine.Info(
					SourceDataLine.class, 
					format,
					AudioSystem.NOT_SPECIFIED);
			line = (SourceDataLine)	AudioSystem.getLine(info); 
		}
	}

	private synchronized void openLine() throws LineUnavailableException {
		if(line != null && !line.isOpen()) {
			AudioFormat format = audioInputStream.getFormat();
			line.open(format, line.getBufferSize());
		}
	}
	
	public synchronized void start(){
		try{
			initAudioInputStream((File) dataSource);
			initLine();        
			line.start();
			play();
		}catch (UnsupportedAudioFileException e){
		}catch (LineUnavailableException e){        	
		}catch(IOException e) {          
		}finally{
			if(line != null) {
				line.close();
			}
			if(audioInputStream != null) {
				try {
					audioInputStream.close();
				} catch(IOException e) {
				}
			}
		}
	}
	
	public synchronized void stop(){	
		line.stop();
		line.flush();
		line.close();
		line = null;
		try {
			audioInputStream.close();
			audioInputStream= null;
		} catch(IOException e) {
		}
	}
	
	public synchronized void play(){	
		int nBytesRead = 0;
		byte[] abData = new byte[EXTERNAL_BUFFER_SIZE];
		// read returns -1 at end of stream, which ends the loop. A 0-byte read writes nothing and
		// loops again.
		while(nBytesRead != -1) { 
			try { 
				nBytesRead = audioInputStream.read(
						abData,
						0,
						abData.length);
			} catch(IOException e) { 
				e.printStackTrace();
			}
			if(nBytesRead >= 0) { 
				line.write(
						abData,  
						0, 
						nBytesRead);                     
			} 
		} 
		if(line != null) { 
			// drain blocks until the line has played all queued data, so start returns only after
			// playback finishes.
			line.drain(); 
		} 
	}
}
