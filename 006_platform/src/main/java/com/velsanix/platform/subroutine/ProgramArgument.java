package com.velsanix.platform.subroutine;

/**
 * An utility class which is similar to the getopt() available in C. This class will be used in main() to get any arguments passed in from command line.
 * For command-line options you may find it helpful to use the getopt() method, which is patterned after the call of the same name in the standard c library.
 * The method getOptionArgument() may be used to return the option argument associated
 * with the option returned by getopt().
 * Example :
 * 	$java ProgramArgument -w 123 -z 456 -ab
 * 	#0 argv = '-w'
 * 	#1 argv = '123'
 * 	#2 argv = '-z'
 * 	#3 argv = '456'
 * 	#4 argv = '-ab'
 *  -w 123
 *  -z 456
 *  -a null
 */
public class ProgramArgument
{
	/**
	 * Returned for a word that is not an option and for an option whose required argument is
	 * absent.
	 */
	public static final char INVALID_OPTION = '?';

	private int argc;
	private String [] argv;
	private int optionIndex = 0;
	private String optionArg = null;
	
	/**
	 * Constructor, pass in the program's argv[] object.
	 */
	public ProgramArgument(String[] args)
	{
		argc = args.length;
		argv = args;
	}
	
	/**
	 * True only when the option letter occurs in optstring followed by ':'. The first occurrence
	 * decides.
	 */
	private boolean needArgument(String option, String optstring)
	{
		boolean needArg = false;
		
		char optChar = option.charAt(0);
		for (int i=0; i<optstring.length(); ++i)
		{
			if (optChar == optstring.charAt(i))
			{
				if (optstring.length() > (i+1))
				{
					if (optstring.charAt(i+1) == ':')
					{
						needArg = true;
					}
				}
				break;
			}
		}

		return needArg;
	}
	
	
	/**
	 * Find the next option, if any, in the command line.
	 * @param options : to request arguments after each option, use colon ':'.
	 * @return returns value is the option found, otherwise 0 will be return.
	 */
	public char getopt(String options)
	{
		// Returns 0 once every word is consumed, which ends the caller's loop. Letters not in
		// options are still returned as they are.
		if (optionIndex == argc)
			return 0;
			
		String nextArg = argv[optionIndex];
		
		// Only the first letter after '-' is returned, so "-ab" yields 'a' and consumes the whole
		// word. A lone "-" or a bare word yields '?'.
		if (nextArg.startsWith("-") && nextArg.length() > 1)
		{
			String nextOpt = nextArg.substring(1);
			
			if (needArgument(nextOpt, options))
			{
				if (nextOpt.length() > 1)
				{
					optionArg = nextOpt.substring(1);
				} // more option example:  -ctst01 => option: 'c', argument: 'tst01'.
				else if (argv.length > (optionIndex+1) && !argv[optionIndex+1].startsWith("-"))
				{
					++optionIndex;
					optionArg = argv[optionIndex];
				}
				else
				{
					optionArg = null;
					nextOpt = String.valueOf(INVALID_OPTION);
				}
			}
			else
			{
				optionArg = null;
			}
				
			nextArg = nextOpt;
		}
		else
		{
			optionArg = null;
			nextArg = String.valueOf(INVALID_OPTION);
		}
		
		// Advances one word, or two when the argument came from the next word.
		++optionIndex;
	
		return nextArg.charAt(0);
	}
	
	/**
	 * Return the last argument from the getopt() method.
	 */
	public String getOptionArgument()
	{
		return optionArg;
	}
	
	
	public static void main(String args[])
	{
		for (int i=0; i<args.length; ++i)
		{
			System.out.println("#" + i + " argv = '" + args[i] + "'");
		}
		
		ProgramArgument arg = new ProgramArgument(args);
		char opt;
		while ((opt=arg.getopt("w:z:ab")) != 0)
		{
			System.out.println("-" + opt + " " + arg.getOptionArgument());
		}
	}
}
