package android.support.multidex;

import android.app.Application;

/**
 * Stand-in for the support library's MultiDexApplication, which no registry here serves. The JVM
 * that runs this build loads every class without dex files, so there is nothing to install.
 */
public class MultiDexApplication extends Application {
}
