/*
 * Handler that answers a request whose URI exactly equals one of its server's AssetRoute paths by
 * streaming that raw resource in chunks.
 */
package unnamed;

import fi.iki.elonen.NanoHTTPD;

public class ServerRef {

    public LocalServer server;

    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        for (AssetRoute route : server.routes) {
            if (route.path.equals(session.getUri())) {
                return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, route.mime,
                        route.context.getResources().openRawResource(route.resId));
            }
        }
        // Null tells LocalServer.serve to try the next handler, or to reply 404.
        return null;
    }
}
