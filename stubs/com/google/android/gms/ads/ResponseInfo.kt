// Stand-in for Google Mobile Ads' ResponseInfo.
package com.google.android.gms.ads

class ResponseInfo(val mediationAdapterClassName: String?)
