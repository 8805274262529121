/*
 * Socket factory for NanoHTTPD whose server sockets bind with a fixed backlog.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketAddress;

import fi.iki.elonen.NanoHTTPD;

public class ServerFactory implements NanoHTTPD.ServerSocketFactory {

    private final int backlog;

    public ServerFactory(int backlog) {
        this.backlog = backlog;
    }

    @Override
    public ServerSocket create() throws IOException {
        return new ServerSocket() {
            @Override
            public void bind(SocketAddress endpoint) throws IOException {
                // Turns every one-argument bind into the two-argument form, so the stored backlog
                // applies to whatever address the server binds.
                super.bind(endpoint, backlog);
            }
        };
    }
}
