/*
 * Reads and writes line-oriented text files whose entries are parsed and produced by a subclass
 * through readEntry and writeEntry. init works out two locations: fullPath, the location to read
 * from, and createPath, the location writeFile writes to. Both depend on whether the workstation
 * runs as a web deployment and on createUnderBase, and the needed directories are created up
 * front. readFile decodes with the station encoding and hands each non-blank line that does not
 * start with '#' to readEntry. The write methods open the target and pass a buffered writer to
 * writeEntry. I/O errors are printed through Subroutine rather than thrown.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public abstract class FileManipulation {

	/**
	 * In web deployment this is a relative resource name ("subdirectory/filename", or just the
	 * filename when subdirectory is null) that readFile looks up through the class loader;
	 * otherwise it is a FileLib.makePath result, and setNewSubdirectory replaces it with a
	 * directory path.
	 */
	protected String fullPath = null;

	/**
	 * Target of every writeFile call and the value returned by getPath.
	 */
	protected String createPath = null;

	private String subdirectory = null;

	private String filename = null;

	/**
	 * When true, writeFile returns without touching the disk; saveToFile does not check it.
	 */
	private boolean readOnly = false;

	protected boolean createUnderBase = false;

	/**
	 * This method handles one entry line read from the file
	 */
	protected abstract void readEntry(String line) throws Exception;

	protected abstract void writeEntry(BufferedWriter out) throws IOException;

	public FileManipulation(String subdirectory, String filename) {
		this(false, subdirectory, filename);
	}

	public FileManipulation(boolean createUnderBase, String subdirectory, String filename) {
		init(createUnderBase, subdirectory, filename);
	}

	/**
	 * In web deployment, createPath is always placed under the base path whatever createUnderBase
	 * says. Creating the parent directory here means a later FileOutputStream on createPath does
	 * not fail for a missing folder.
	 */
	protected void init(boolean createUnderBase, String subdirectory, String filename) {

		this.createUnderBase = createUnderBase;

		this.subdirectory = subdirectory;
		this.filename = filename;

		if (WorkstationSettings.getWebDeployment()) {

			createPath = FileLib.makeBasePath(subdirectory, filename);
			FileLib.createDirectory(FileLib.makeBasePath(subdirectory));

			if (subdirectory != null) {
				fullPath = subdirectory + "/" + filename;
			} else {
				fullPath = filename;
			}

		} else {
			fullPath = FileLib.makePath(subdirectory, filename);
			FileLib.makePath(subdirectory);

			// Picks the base tree or the installed tree for writing; init and getFileToReadFrom
			// both depend on this flag.
			if (createUnderBase) {
				createPath = FileLib.makeBasePath(subdirectory, filename);
				FileLib.createDirectory(FileLib.makeBasePath(subdirectory));
			} else {
				createPath = FileLib.makeInstalledPath(subdirectory, filename);
				FileLib.createDirectory(FileLib.makeInstalledPath(subdirectory));
			}
		}
	}

	/**
	 * This method is used to parse the line of text at a time
	 * 
	 * @param line:
	 *            is the text line read from the file; empty lines and lines
	 *            starting with '#' are skipped
	 */
	protected void parseLine(String line) throws Exception {
		// The length test comes before charAt so that empty lines do not raise
		// StringIndexOutOfBoundsException.
		if (line.length() > 0) {
			if (line.charAt(0) != '#') {
				readEntry(line);
			}
		}
	}

	/**
	 * Outside web deployment, createUnderBase reads from fullPath while writes go to createPath,
	 * so the two can differ; otherwise reads and writes share createPath.
	 */
	protected String getFileToReadFrom() {
		if (this.createUnderBase) {
			return fullPath;
		} else {
			return createPath;
		}
	}

	/**
	 * This method opens the file and parses it line by line
	 */
	public void readFile() {
		try {

			InputStream fis = null;

			if (WorkstationSettings.getWebDeployment()) {
				// A copy on disk under the base path takes precedence, and the class loader
				// resource is only the fallback.
				if (this.createUnderBase) {
					// check first in base path
					try {
						// first look in the base path
						fis = new FileInputStream(createPath);
					} catch (FileNotFoundException e) {
						// if not found, look in the hosted path
						fis = (this.getClass().getClassLoader()).getResourceAsStream(fullPath);
					}
				} else {
					fis = (this.getClass().getClassLoader()).getResourceAsStream(fullPath);
				}
			} else {
				fis = new FileInputStream(getFileToReadFrom());
			}
			BufferedReader in = null;
			String inputLine;
			// A null encoding rule falls back to the platform default charset, for reads here and
			// for writes in write(String, boolean).
			String encoding = StationPreference.getEncodingRule();
			try {
				if (encoding != null) {
					in = new BufferedReader(new InputStreamReader(fis, encoding));
				} else {
					in = new BufferedReader(new InputStreamReader(fis));
				}
				while ((inputLine = in.readLine()) != null) {

					parseLine(inputLine);
				}
			} finally {
				// in stays null only if the reader constructor threw, for example on an unknown
				// encoding name; fis is still closed in that case.
				if (in != null) {
					in.close();
				}
				fis.close();
			}
		} catch (FileNotFoundException e) {
			Subroutine.printDebug("File " + fullPath + " does not exists");
			Subroutine.printException(e);
		} catch (IOException e) {
			Subroutine.printException(e);
		} catch (Exception e) {
			Subroutine.printException(e);
		}
	}

	public void setReadOnlyFile(boolean status) {
		readOnly = status;
	}

	private void write(boolean append) {

		// if file is read-only do nothing
		if (readOnly)
			return;

		write(createPath, append);
	}

	/**
	 * This method writes the entries out to the file
	 */
	public void writeFile(boolean append) {
		write(append);
	}

	/**
	 * This method writes the entries out to the file
	 */
	public void writeFile() {
		write(false);
	}

	/**
	 * rc becomes true only when the directory was missing and mkdirs failed; in that case
	 * createPath keeps its old value while subdirectory and fullPath have already changed.
	 */
	protected void setNewSubdirectory(String subdirectory) {
		boolean rc = false;
		this.subdirectory = subdirectory;
		this.fullPath = FileLib.makeBasePath(subdirectory);

		File currentDir = new File(fullPath);
		if (!currentDir.exists()) {
			rc = !currentDir.mkdirs();
		}

		if (!rc) {
			createPath = FileLib.makeBasePath(subdirectory, this.filename);
		} else {
			Subroutine.printDebug("Unable to create directory " + currentDir);
		}
	}

	/**
	 * Only createPath is rebuilt, from the stored subdirectory; fullPath keeps the old name, so
	 * reads that use it are unaffected.
	 */
	protected void setNewFilename(String filename) {

		this.filename = filename;
		
		if (this.createUnderBase) {
			this.createPath = FileLib.makeBasePath(subdirectory, filename);
		} else {
			this.createPath = FileLib.makePath(subdirectory, filename);
		}
	}

	public void saveToFile(File file) {
		write(file);
	}

	/**
	 * Overridable hook deciding the path that saveToFile writes to; by default it is the File's
	 * own string form.
	 */
	protected String getFileName(File file) {
		return file.toString();
	}

	private void write(File file) {
		write(getFileName(file), false);
	}

	/**
	 * append true adds the entries to the end of an existing file, and false truncates it.
	 * os.close() flushes the buffer into fout and must run before the finally block closes fout.
	 * If writeEntry throws, os is never closed, so buffered text is not flushed.
	 */
	private void write(String path, boolean append) {

		try {
			String encoding = null;
			encoding = StationPreference.getEncodingRule();

			FileOutputStream fout = new FileOutputStream(path, append);

			try {
				BufferedWriter os;

				if (encoding != null) {
					os = new BufferedWriter(new OutputStreamWriter(fout, encoding));
				} else {
					os = new BufferedWriter(new OutputStreamWriter(fout));
				}

				writeEntry(os);
				os.close();
			} finally {
				fout.close();
			}
		} catch (FileNotFoundException e) {
			Subroutine.printException(e);
		} catch (IOException e) {
			Subroutine.printException(e);
		}
	}

	public String getPath() {
		return createPath;
	}
}
