package unnamed;

import android.content.Context;

/**
 * The base class for broker connection requests.
 */
abstract class BrokerConnectionBase extends BaseRequest
{
    /**
     * @param context A valid context object.
     */
    public BrokerConnectionBase(Context context, int cmd)
    {
        super(context, cmd);

        // Initialize the service URL
        this.requestUrl = "http://metrics.example/broker-service/api/connection?";
    }

    /**
     * @return The max number of attempts, always 3.
     */
    @Override
    protected final int getMaxAttempts()
    {
        return 3;
    }
}
