/*
 * Interceptor that, when the Sdk allows mocking and its own flag is on, sends each request to the
 * fixed mock base URL instead and carries the original host and scheme in headers. Image URLs and
 * URLs it cannot parse go out unchanged.
 */
package unnamed;

/**
 * Redirects requests to the mock server; image requests pass through unchanged.
 */
public class MockInterceptor implements Processor {
    
    private static String baseUrl = "http://appmock.example";
    
    private static volatile MockInterceptor instance = null;
    
    private boolean mockEnabled = false;
    
    /**
     * Lazy singleton with double-checked locking; the volatile field makes the published instance
     * visible to other threads.
     */
    public static MockInterceptor getInstance() {
        if (instance == null) {
            synchronized (MockInterceptor.class) {
                if (instance == null) {
                    instance = new MockInterceptor();
                }
            }
        }
        return instance;
    }
    
    private static Request rewriteToMock(Request q) {
        try {
            
            String url = q.getUrl();
            
            int firstSep = url.indexOf("://");
            // A URL with no slash after the host yields -1 here, so substring throws and the catch
            // returns the original request.
            int secondSep = url.indexOf('/', firstSep + 3);
            
            String originProtocol = url.substring(0, firstSep);
            String originHostname = url.substring(firstSep + 3, secondSep);
            String originPath = url.substring(secondSep + 1);
            // Only the part before any query string is tested for the image extensions.
            String originQueryparam = originPath.split("\\?")[0];
            if (originQueryparam.endsWith(".jpg")) return q;
            if (originQueryparam.endsWith(".png")) return q;
            
            StringBuilder mockUrl = new StringBuilder();
            mockUrl.append(baseUrl).append(baseUrl.endsWith("/") ? "" : '/')
                    .append(originPath);
            
            RequestBuilder builder = q.newBuilder().setUrl(mockUrl.toString())
                    .addHeader("MKOriginHost", originHostname)
                    .addHeader("MKScheme", originProtocol)
                    .addHeader("MKUnionId", Sdk.getUnionId());
            builder.body = null;
            return builder.build();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return q;
    }
    
    @Override
    public final Response process(RequestSource requestSource) {
        Request q = requestSource.getRequest();
        if (!Sdk.isMockAllowed() || !mockEnabled) {
            return requestSource.execute(q);
        } else {
            return requestSource.execute(rewriteToMock(q));
        }
        
    }
    
}
