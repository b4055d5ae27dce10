// Stand-in for the library's help web server, a host that is not rebuilt (see the class comment).
package libraryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the web server that keeps the help pages: the client reads
 * http://WEBSERVER/Helps/LANGUAGE/... (HelpViewer, DefaultHelpTopicFile, ContextHelpTopicFile),
 * WEBSERVER being the first line of the station's `webserver` file. It answers GET with the files
 * of one folder on 127.0.0.1, a directory with its index.htm, and anything else with 404.
 *
 * Start: java -cp target/classes libraryserver.HelpWebServerStub PORT FOLDER
 */
public class HelpWebServerStub
{
    private final HttpServer server;
    private final Path folder;

    public HelpWebServerStub(int port, File folder) throws IOException
    {
        this.folder = folder.toPath().toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    public void start()
    {
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 2)
        {
            System.err.println("usage: java libraryserver.HelpWebServerStub PORT FOLDER");
            System.exit(2);
        }
        HelpWebServerStub stub = new HelpWebServerStub(Integer.parseInt(args[0]), new File(args[1]));
        stub.start();
        System.out.println("help web server stand-in on 127.0.0.1:" + stub.getPort() + " serving " + stub.folder);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try (exchange)
        {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (Files.isDirectory(file))
                file = file.resolve("index.htm");
            if (!file.startsWith(folder) || !Files.isRegularFile(file))
            {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] data = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".htm") ? "text/html" : "text/plain");
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(data);
            }
        }
    }
}
