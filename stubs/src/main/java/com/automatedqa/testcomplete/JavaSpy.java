package com.automatedqa.testcomplete;

/**
 * Stand-in for the automated GUI test tool's Java hook (JavaSpy), which
 * WorkflowsTest initializes before starting the client. Here no test tool
 * attaches, so init() has nothing to hook.
 */
public class JavaSpy
{
    public static void init()
    {
    }
}
