// Stand-in for the AppLovin MAX SDK: the configuration handed to SdkInitializationListener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
