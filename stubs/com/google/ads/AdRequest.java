// Stand-in for the AdMob SDK (an ad service this project does not rebuild): a request with no
// targeting.
package com.google.ads;

public class AdRequest {
}
