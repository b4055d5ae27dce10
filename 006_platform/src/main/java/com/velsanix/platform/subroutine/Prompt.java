package com.velsanix.platform.subroutine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Contains one static method:
<CODE>Prompt(String prompt_msg)</CODE>
    used to display a prompt message and return the data typed into 
    the console.
*/

public class Prompt {

    private static final BufferedReader consoleReader =
	new BufferedReader(new InputStreamReader(System.in));

/** Display the given <CODE>prompt_msg</CODE> and returns what was
typed.
@param prompt_msg message to be printed to the console
@return  the String entered into the console
*/

    public static String Prompt(String prompt_msg) {
	// Returns the empty string if reading fails, and null when the console input has ended.
	String sngPrompt=new String();

	System.out.print(prompt_msg);

	BufferedReader br = consoleReader;

	try {
	    sngPrompt=br.readLine();
	} 
	catch (IOException e) {
	    Subroutine.printException(e);
	}
	return sngPrompt;
    }
}
