// Stand-in for the ad network's request: it carries nothing, as no ad service is reached.
package com.google.ads;

public class AdRequest {
}
