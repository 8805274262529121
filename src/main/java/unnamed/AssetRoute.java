/*
 * Maps one request path to a MIME type and a raw resource id, which ServerRef opens through the
 * stored context.
 */
package unnamed;

import android.content.Context;

public class AssetRoute {

    public Context context;
    public String path;
    public String mime;
    public int resId;

    public AssetRoute(Context context, String path, String mime, int resId) {
        this.context = context;
        this.path = path;
        this.mime = mime;
        this.resId = resId;
    }
}
