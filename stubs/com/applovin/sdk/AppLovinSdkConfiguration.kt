// Stand-in for AppLovin's AppLovinSdkConfiguration, handed to the init callback.
package com.applovin.sdk

class AppLovinSdkConfiguration
