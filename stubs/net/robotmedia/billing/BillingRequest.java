// Stand-in for the in-app billing library, whose store service is gone.
package net.robotmedia.billing;

public class BillingRequest
{
    public enum ResponseCode
    {
        RESULT_USER_CANCELED
    }
}
