/*
 * Presents a Swing FileSystemView confined to a single root path. Every root, home directory and
 * directory listing resolves to that one root File, and folder creation returns null.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.dataspace.StackSpace;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class UnicornFileSystem extends FileSystemView{

	private StackSpace stack;
	private File root;
	
	public UnicornFileSystem(StackSpace st, String path){
		stack = st;
		root = new File (path);
	}
	
	public File createNewFolder(File containingDir){
		return null;
	}

	public File[] getFiles(File dir, boolean useFileHiding){
		File[] s = new File[1];
		s[0] = root;
		System.out.println("here: "+dir);
		return s;
	}

	public File getHomeDirectory(){
		System.out.println("getting home directory");
		return root;	
	}

	public File[] getRoots(){
		File[] s = new File[1];
		s[0] = root;
		System.out.println("returning roots");
		return s;	
	}

	public boolean isHiddenFile(File f){
		return false;	
	}

	public boolean isRoot(File f){
		System.out.println("is root? "+root);
		System.out.println("is root? "+f);
		// Compares object identity, so only the same root instance counts as root, not an equal
		// File.
		if(f == root){
			return true;	
		}
		return false;	
	}


}
