package com.velsanix.platform.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.workflows.OfflineProgram;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SessionTest
{
    @Test
    void logsInSendsACommandAndDownloadsAFile(@TempDir Path dir) throws Exception
    {
        Path served = dir.resolve("served");
        Files.createDirectories(served.resolve("custom/Photos"));
        Files.writeString(served.resolve("custom/Photos/a.gif"), "picture");
        LibraryServerStub server = new LibraryServerStub(0, served.toFile());
        Thread serving = new Thread(server::serve);
        serving.setDaemon(true);
        serving.start();
        try
        {
            Session.open("127.0.0.1", server.getPort());
            assertEquals(2, Session.loginType("WS1"));
            assertTrue(Session.login("USER", "PIN", null, "WS1"));

            StackSpace data = new StackSpace(null);
            data.addSimpleData(new SimpleData("IB", "12345"));
            StackSpace reply = new StackSpace(null);
            Response response = Session.sendAndReceive(reply, new Command(data, "CP", "IB"));
            assertEquals("CP", response.getResponseCode());
            assertEquals("12345", reply.finddata("IB").getData());

            Path local = dir.resolve("local/a.gif");
            StackSpace transfer = new StackSpace(null);
            transfer.addSimpleData(new SimpleData("Wh", "custom"));
            transfer.addSimpleData(new SimpleData("WN", "Photos/a.gif"));
            transfer.addSimpleData(new SimpleData("Wf", local.toString()));
            new FileDownload(transfer).run();
            assertEquals("picture", Files.readString(local));
        }
        finally
        {
            Session.close();
            server.close();
        }
    }

    @Test
    void downloadCutShortLeavesAMessage(@TempDir Path dir) throws Exception
    {
        Path served = dir.resolve("served");
        Files.createDirectories(served.resolve("custom/Photos"));
        Files.write(served.resolve("custom/Photos/big.gif"), new byte[100000]);
        LibraryServerStub server = new LibraryServerStub(0, served.toFile());
        Thread serving = new Thread(server::serve);
        serving.setDaemon(true);
        serving.start();
        // Passes on what the server sends until 20000 bytes, then drops the connection.
        try (ServerSocket proxy = OfflineProgram.relay(server.getPort(), (in, out, back) -> in.transferTo(out),
                 (in, out, back) -> {
                     byte[] buffer = new byte[1000];
                     for (int total = 0, n; total < 20000 && (n = in.read(buffer)) > 0; total += n)
                         out.write(buffer, 0, n);
                 }))
        {
            LoginInformation.setServerInformation("127.0.0.1", proxy.getLocalPort());
            StackSpace transfer = new StackSpace(null);
            transfer.addSimpleData(new SimpleData("Wh", "custom"));
            transfer.addSimpleData(new SimpleData("WN", "Photos/big.gif"));
            transfer.addSimpleData(new SimpleData("Wf", dir.resolve("local/big.gif").toString()));
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new FileDownload(transfer).run());
            assertEquals("1089", transfer.finddata("MN").getData());
        }
        finally
        {
            server.close();
        }
    }

    @Test
    void loginFailsWhenTheServerClosesTheConnection() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0))
        {
            Communication comm = new Communication("127.0.0.1", server.getLocalPort());
            server.accept().close();
            assertThrows(LoginException.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> comm.login("USER", "PIN", null, "WS1")));
            comm.close();
        }
    }
}
