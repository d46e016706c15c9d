// Stand-in for AppLovin MAX's MaxAd (no ad server is reachable here, so no ad is ever handed out).
package com.applovin.mediation

interface MaxAd
