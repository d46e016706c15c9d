package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: Android starts the content providers that the manifest declares
 * (Picasso's, Firebase's) when the app's process starts; Robolectric doesn't, so this application does.
 * Retrofit hands its answers to the main thread when it runs on Android's VM ("Dalvik"); under Robolectric's JVM it
 * would answer on its network thread, so its platform is chosen here as on a phone.
 */
class HostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }
}
