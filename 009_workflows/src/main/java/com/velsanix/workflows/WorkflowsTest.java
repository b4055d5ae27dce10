/*
 * Runs the client under test instrumentation: after JavaSpy.init(), standard output and error go
 * to one log file, and the same arguments are passed on to Workflows.main.
 */
package com.velsanix.workflows;

public class WorkflowsTest 
{
    public static void main(String[] args)
     throws java.io.FileNotFoundException,
            java.io.IOException 
    {
	com.automatedqa.testcomplete.JavaSpy.init();
	
	java.io.File f = new java.io.File("C:/workflowstest.log");
	// Off Windows, "C:" is a folder under the current directory.
	f.getAbsoluteFile().getParentFile().mkdirs();
	java.io.FileOutputStream outputStream = new java.io.FileOutputStream(f);
	java.io.PrintStream printStream = new java.io.PrintStream(outputStream);
	// Both streams share one PrintStream, so output and errors appear together in the log.
	System.setOut(printStream);
	System.setErr(printStream);
        Workflows.main(args);
    }
}
