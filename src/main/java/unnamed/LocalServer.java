/*
 * NanoHTTPD server that passes each request through its handlers in order and answers with the
 * first non-null response, or with 404 when every handler returns null.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

public class LocalServer extends NanoHTTPD {

    /**
     * Static starting port shared by all instances; any value written here is seen by every later
     * reader.
     */
    public static int port = 9978;

    public boolean running;
    public List<AssetRoute> routes;
    public List<ServerRef> handlers;
    public Context context;
    public ServerFactory factory;

    public LocalServer(int port) {
        super(port);
    }

    @Override
    public void start() throws IOException {
        // The factory must be set before super.start, because super.start creates the server
        // socket.
        setServerSocketFactory(factory);
        super.start();
        // Becomes true only after super.start returns without throwing.
        running = true;
    }

    public String getServerUrl() {
        // Uses the bound socket's port rather than the constructor argument.
        return "http://127.0.0.1:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        for (ServerRef handler : handlers) {
            Response response = handler.serve(session);
            if (response != null) {
                return response;
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }
}
