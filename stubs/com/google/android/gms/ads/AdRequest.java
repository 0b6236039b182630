// Stand-in for Google Mobile Ads' AdRequest: that library is not served here and no ad network is
// rebuilt. It holds nothing; only the members the app calls are here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
