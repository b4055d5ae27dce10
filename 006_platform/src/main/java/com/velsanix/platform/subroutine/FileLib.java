package com.velsanix.platform.subroutine;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * File helpers. Paths are built under two roots: the installed directory of the current client
 * (Subroutine.installedDirectory) and the base directory of this workstation
 * (WorkstationSettings.getBaseDirectory). A file under the base directory takes precedence over
 * the one of the same name under the installed directory. Text files are read and written with
 * the station's encoding rule, like FileManipulation.
 */
public class FileLib
{
	/**
	 * Characters that may not appear in a file name on any of the supported systems.
	 */
	private static final String INVALID_FILENAME_CHARS = "\\/:*?\"<>|";

	/**
	 * Appends "/" and the subdirectory to the path. A null or empty subdirectory adds nothing, and
	 * no second separator is added when the path already ends in one.
	 */
	public static void addSubdirectory(StringBuffer path, String subdirectory)
	{
		if (subdirectory != null && subdirectory.length() > 0) {
			if (path.length() > 0 && path.charAt(path.length() - 1) != '/' && path.charAt(path.length() - 1) != '\\')
				path.append('/');
			path.append(subdirectory);
		}
	}

	public static String makeInstalledPath(String sub1, String sub2)
	{
		return new BaseDirectory(Subroutine.installedDirectory()).makePath(sub1, sub2);
	}

	public static String makeInstalledPath(String sub)
	{
		return makeInstalledPath(null, sub);
	}

	public static String makeBasePath(String sub1, String sub2)
	{
		return WorkstationSettings.getBaseDirectory().makePath(sub1, sub2);
	}

	public static String makeBasePath(String sub)
	{
		return makeBasePath(null, sub);
	}

	/**
	 * The path under the base directory when the file is there, else the path under the installed
	 * directory.
	 */
	public static String makePath(String sub1, String sub2)
	{
		if (fileExistsUnderBaseDirectory(sub1, sub2))
			return makeBasePath(sub1, sub2);
		return makeInstalledPath(sub1, sub2);
	}

	public static String makePath(String sub)
	{
		return makePath(null, sub);
	}

	public static boolean fileExists(String path)
	{
		return path != null && new File(path).exists();
	}

	/**
	 * True when the file is under the base or the installed directory.
	 */
	public static boolean fileExists(String sub1, String sub2)
	{
		return fileExistsUnderBaseDirectory(sub1, sub2) || fileExistsUnderInstalledDirectory(sub1, sub2);
	}

	public static boolean fileExistsUnderBaseDirectory(String sub1, String sub2)
	{
		return fileExists(makeBasePath(sub1, sub2));
	}

	public static boolean fileExistsUnderInstalledDirectory(String sub1, String sub2)
	{
		return fileExists(makeInstalledPath(sub1, sub2));
	}

	public static boolean isFile(String path)
	{
		return path != null && new File(path).isFile();
	}

	public static boolean isFile(String sub1, String sub2)
	{
		return isFile(makePath(sub1, sub2));
	}

	public static boolean isDirectory(String sub1, String sub2)
	{
		String path = makePath(sub1, sub2);
		return path != null && new File(path).isDirectory();
	}

	/**
	 * A name is valid when it is not empty and has none of the characters \ / : * ? " < > |.
	 */
	public static boolean isValidFilename(String filename)
	{
		if (filename == null || filename.trim().length() == 0)
			return false;
		for (int i = 0; i < filename.length(); i++) {
			if (INVALID_FILENAME_CHARS.indexOf(filename.charAt(i)) >= 0 || filename.charAt(i) < ' ')
				return false;
		}
		return true;
	}

	/**
	 * Creates the directory and any missing parents. True when the directory exists afterwards.
	 */
	public static boolean createDirectory(String path)
	{
		if (path == null)
			return false;
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean fileDelete(String path)
	{
		return path != null && new File(path).delete();
	}

	/**
	 * Deletes the file under the base directory.
	 */
	public static boolean fileDelete(String sub1, String sub2)
	{
		return fileDelete(makeBasePath(sub1, sub2));
	}

	/**
	 * Deletes everything inside the directory, subdirectories included. The directory itself stays.
	 */
	public static void removeAll(File directory)
	{
		File[] files = directory.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory())
					removeAll(files[i]);
				files[i].delete();
			}
		}
	}

	/**
	 * The names of the plain files in the directory, or null when it is not a directory.
	 */
	public static String[] listFiles(String directory)
	{
		if (directory == null)
			return null;
		File[] files = new File(directory).listFiles();
		if (files == null)
			return null;
		ArrayList names = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				names.add(files[i].getName());
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Copies the file byte for byte, replacing the target. False when anything fails.
	 */
	public static boolean copyFile(String source, String target)
	{
		try {
			FileInputStream in = new FileInputStream(source);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(target);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				in.close();
				if (out != null)
					out.close();
			}
			return true;
		} catch (IOException e) {
			Subroutine.printException(e);
			return false;
		}
	}

	/**
	 * Opens the file for writing, replacing its content, in the station's encoding rule. Null when
	 * the file cannot be opened.
	 */
	public static BufferedWriter openFileForWrite(String path)
	{
		try {
			String encoding = StationPreference.getEncodingRule();
			FileOutputStream fout = new FileOutputStream(path);
			if (encoding != null)
				return new BufferedWriter(new OutputStreamWriter(fout, encoding));
			return new BufferedWriter(new OutputStreamWriter(fout));
		} catch (IOException e) {
			Subroutine.printException(e);
			return null;
		}
	}

	/**
	 * Closes the writer; a null writer is ignored.
	 */
	public static void closeFile(BufferedWriter writer)
	{
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				Subroutine.printException(e);
			}
		}
	}

	/**
	 * Creates an empty file with a unique name in the station's temp directory and returns its
	 * full path, or null when it cannot be created.
	 */
	public static String createTempFile(String prefix, String suffix)
	{
		try {
			File dir = new File(StationPreference.getTempFullPath());
			dir.mkdirs();
			return File.createTempFile(prefix, suffix, dir).getPath();
		} catch (IOException e) {
			Subroutine.printException(e);
			return null;
		}
	}

	/**
	 * Rewrites a text file received from the server so that its lines end with this system's line
	 * separator. True when the file was rewritten.
	 */
	public static boolean convertAsciiFile(String path)
	{
		try {
			String encoding = StationPreference.getEncodingRule();
			StringBuffer text = new StringBuffer();
			BufferedReader in = encoding != null
				? new BufferedReader(new InputStreamReader(new FileInputStream(path), encoding))
				: new BufferedReader(new InputStreamReader(new FileInputStream(path)));
			try {
				String line;
				while ((line = in.readLine()) != null)
					text.append(line).append(System.getProperty("line.separator"));
			} finally {
				in.close();
			}
			BufferedWriter out = openFileForWrite(path);
			if (out == null)
				return false;
			try {
				out.write(text.toString());
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Subroutine.printException(e);
			return false;
		}
	}
}
