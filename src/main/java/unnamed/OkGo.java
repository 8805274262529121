/*
 * Plain holder for a context, an HTTP client and the common headers.
 */
package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

public class OkGo {

    public Context context;
    public OkHttpClient okHttpClient;
    public HttpHeaders commonHeaders;
}
