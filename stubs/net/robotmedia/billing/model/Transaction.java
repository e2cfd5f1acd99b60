// Stand-in for the in-app billing library, whose store service is gone.
package net.robotmedia.billing.model;

public class Transaction
{
    public enum PurchaseState
    {
        PURCHASED, CANCELLED
    }
}
