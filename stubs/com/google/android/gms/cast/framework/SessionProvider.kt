// Stand-in for the Cast SDK's SessionProvider.
package com.google.android.gms.cast.framework

abstract class SessionProvider
