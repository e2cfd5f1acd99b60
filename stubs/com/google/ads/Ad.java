// Stand-in for the ad network SDK, whose ad server can't be reached here.
package com.google.ads;

public interface Ad
{
}
