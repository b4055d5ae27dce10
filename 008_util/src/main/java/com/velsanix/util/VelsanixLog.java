package com.velsanix.util;

/**
 * This class is a minimal implementation of a log4j-style logger that
 * prints directly to stdout/stderr.
 */

public class VelsanixLog 
{

	private static final String copyright = "Copyright (c) 2005 - 2006, Example Software.";

	/** The log name */
	private final String name;

	/**
	 *	Returns a log with the given name.
	 *
	 *	@param name			the name of the log
	 *	@return				an instance of VelsanixLog
	 */
	public static VelsanixLog getLog(String name)
	{
		// A new instance is made on every call, so loggers with the same name are distinct
		// objects.
		return new VelsanixLog(name);
	}

	/**
	 *	Returns a log with the name of the class.
	 *
	 *	@param c		the class
	 *	@return 		an instance of VelsanixLog
	 */
	public static VelsanixLog getLog(Class c)
	{
		// get a representation of the class name
		String classname = c.getName();

		// extract the name of the class without a package
		int last = classname.lastIndexOf(".");
		// A class in the default package has no dot and keeps its whole name; com.velsanix.util.Timer
		// becomes Timer.
		if (last >= 0)
		{
			classname = classname.substring(last+1);
		}

		// get the log
		return getLog(classname);
	}

	/** Constructor */
	private VelsanixLog(String name)
	{
		this.name = name;
	}

	/**
	 * These flags are constants, and the print methods never consult them. Trace is reported
	 * disabled, yet trace() still prints.
	 */
	public boolean isDebugEnabled()
	{
		return true;
	}

	public boolean isErrorEnabled()
	{
		return true;
	}

	public boolean isFatalEnabled()
	{
		return true;
	}

	public boolean isInfoEnabled()
	{
		return true;
	}

	public boolean isTraceEnabled()
	{
		return false;
	}

	public boolean isWarnEnabled()
	{
		return true;
	}

	/** print a message */
	private void print(String level, Object message, Throwable t)
	{
		// The message must not be null, since toString() is called on it.
		System.out.println("[" + level + "] " + name + ": " + message.toString());
		if (t != null)
		{
			t.printStackTrace(System.out);
		}
	}

	/** print a message to stderr */
	private void print_err(String level, Object message, Throwable t)
	{
		System.err.println("[" + level + "] " + name + ": " + message.toString());
		if (t != null)
		{
			t.printStackTrace(System.err);
		}
	}

	public void trace(Object message)
	{
		this.trace(message, null);
	}
	public void trace(Object message, Throwable throwable)
	{
		this.print("TRACE", message, throwable);
	}

	public void debug(Object message)
	{
		this.debug(message, null);
	}

	public void debug(Object message, Throwable throwable)
	{
		this.print("DEBUG", message, throwable);
	}

	public void info(Object message)
	{
		this.info(message, null);
	}
	
	public void info(Object message, Throwable throwable)
	{
		this.print("INFO", message, throwable);
	}

	public void warn(Object message)
	{
		this.warn(message, null);
	}
	
	/**
	 * Warn, error and fatal go to stderr, while trace, debug and info go to stdout, so the two
	 * streams may appear out of order on a shared console.
	 */
	public void warn(Object message, Throwable throwable)
	{
		this.print_err("WARN", message, throwable);
	}

	public void error(Object message)
	{
		this.error(message, null);
	}
	
	public void error(Object message, Throwable throwable)
	{
		this.print_err("ERROR", message, throwable);
	}

	public void fatal(Object message)
	{
		this.fatal(message, null);
	}
	
	public void fatal(Object message, Throwable throwable)
	{
		this.print_err("FATAL", message, throwable);
	}
}
