/*
 * Downloads a set of files over one connection. It first asks the server for a file list, then
 * runs the inherited single-file download once for each list entry. For each entry it rewrites WN
 * and Wf in the shared stack space, so each downloadFile call sees that entry's server name and
 * local path. Entries that are empty or would resolve outside the base directory are skipped. run
 * finishes with halt even when the list request fails.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

public class MultipleFileDownload extends FileDownload
{
    public MultipleFileDownload(StackSpace stackSpace) throws UnknownHostException, IOException, LoginException
    {
        super(stackSpace);
    }

    protected void downloadFiles() throws Exception
    {
        ListData files;

        // A non-empty GR prefixes each server-side name as group/name; a non-empty Wf is the local
        // base directory and is created up front.
        SimpleData groupName = stackSpace.finddata("GR");
        SimpleData baseDirectory = stackSpace.finddata("Wf");
        files = stackSpace.findlist("lf");
        String baseDir = null;
        
        if ((baseDirectory != null) && (baseDirectory.getData().length() > 0))
        {
            baseDir = baseDirectory.getData();
            File base = new File(baseDir);
            base.mkdirs();
        }
        
        // When the stack space has no lf list, the loop does nothing and only the final
        // setCounter(1) runs.
        for (int i=0; (files != null) && (i<files.size()); i++)
        {
            SimpleData filename = files.getEntry(i).finddata("WN");
            if ((filename != null) && (filename.getData().length() > 0)
                    && isInsideBase(baseDir, filename.getData()))
            {

                if ((groupName != null) && (groupName.getData().length() > 0))
                {
                    stackSpace.addSimpleData(new SimpleData("WN",groupName.getData()+"/"+filename.getData()));
                }
                else
                {
                    stackSpace.addSimpleData(new SimpleData("WN",filename.getData()));
                }
                
                if ((baseDir != null) && (baseDir.length() > 0))
                {
                    stackSpace.addSimpleData(new SimpleData("Wf",baseDir+"/"+filename.getData()));
                }
                else
                {
                    stackSpace.addSimpleData(new SimpleData("Wf",filename.getData()));
                }

                // Wx is cleared before each download so a value left by the previous entry's reply
                // is not sent in the next request.
                SimpleData resultData = stackSpace.finddata("Wx");
                if (resultData != null)
                {
                    resultData.clearData();
                }
    
                // downloadFile catches its own errors, so one failed file does not stop the loop.
                downloadFile();
            }
        }

        setCounter(1);
    }

    /**
     * Both paths are made canonical, so ".." segments are resolved before comparing. With base
     * "out", the name "../x" lands outside and is rejected, and the appended separator keeps
     * "out2/x" from matching "out". With no base, names are checked against the current directory.
     * An IOException from getCanonicalFile propagates out to run.
     */
    private static boolean isInsideBase(String baseDir, String name) throws IOException
    {
        boolean hasBase = (baseDir != null) && (baseDir.length() > 0);
        File base = new File(hasBase ? baseDir : ".").getCanonicalFile();
        File target = new File(hasBase ? baseDir + "/" + name : name).getCanonicalFile();
        String basePath = base.getPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath += File.separator;
        }
        return target.getPath().startsWith(basePath);
    }

    /**
     * Returns true only when a reply arrives and is not an error response; any exception, such as
     * one from a null line, gives false.
     */
    protected boolean getFileList()
    {
        boolean result = false;

        Request request = new Request();
        request.addCommand("gK");
        request.node(stackSpace,"GQ");
        request.node(stackSpace,"GR");
        request.node(stackSpace,"WN");
        request.finishRequest();
        
        comm.send(request);

        try
        {
            Response response = new Response(comm.receive());
            response.parse(stackSpace,request); 
           
            if (!response.errorResponse())
            {
                result = true;
            }
        }
        catch (Exception exception)
        {
        }

        return result;
    }

    public void run()
    {
        if (getFileList())
            try
        {
            downloadFiles();
        }
        catch (Exception exception)
        {
            Subroutine.printException(exception);
        }

        halt();
    }
    
    /**
     * Sets sample settings and a stack space by hand, then calls run on the current thread instead
     * of starting a new one.
     */
    public static void main(String[] args)
    {
        LoginInformation.setServerInformation("files.example",5522);
        
        WorkstationSettings.setUserID("DEMOUSER");
        WorkstationSettings.setPin("PIN_PLACEHOLDER");
        WorkstationSettings.setBaseDirectory(new BaseDirectory("d:/client/workflows"));
        
        StackSpace stackSpace = new StackSpace(null);

    	try
        {
        	stackSpace.addSimpleData(new SimpleData("Wl","Y"));
        	stackSpace.addSimpleData(new SimpleData("GQ","custom"));
        	stackSpace.addSimpleData(new SimpleData("Wh","custom"));
        	stackSpace.addSimpleData(new SimpleData("GR","Photos"));
        	stackSpace.addSimpleData(new SimpleData("WN","*.gif"));
        	stackSpace.addSimpleData(new SimpleData("Wf","Images/Patrons"));
        	
        	MultipleFileDownload download = new MultipleFileDownload(stackSpace);
        	download.run();
        }
        catch (Exception e)
        {
            Subroutine.printException(e);
        }
    }
}
