// Stand-in for AppLovin MAX's MaxError: the error every load reports here.
package com.applovin.mediation

class MaxError(val code: Int, val message: String)
