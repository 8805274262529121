/*
 * Ordered header map: a repeated key replaces its value but keeps its first position, and
 * put(HttpHeaders) copies every entry over.
 */
package unnamed;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
