package unnamed;

import android.content.Context;

/**
 * A broker request whose URLs come from {@link Sdk}.
 */
final class BrokerSessionRequest extends BaseRequest
{
    /**
     * @param context A valid context object.
     */
    BrokerSessionRequest(Context context, int cmd)
    {
        super(context, cmd);
    }

    /**
     * @return The service URL provided by {@link Sdk}.
     */
    @Override
    protected final String getServiceUrl()
    {
        return Sdk.getServiceUrl();
    }

    /**
     * @param url The URL string to resolve.
     * @return URL string to access to broker API.
     */
    @Override
    public final String resolveUrl(String url)
    {
        // Every URL passes through Sdk.resolveBrokerUrl, so changes there reach this request
        // unedited.
        return Sdk.resolveBrokerUrl(url);
    }
}
