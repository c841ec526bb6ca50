package app.nativeloader;

import android.app.Application;
import android.content.Context;

public class NativeLoaderApp extends Application {
    private static Object appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
    }

    private void initialize(Context context) {
        // Application context, not the Application itself, is kept for the process.
        appContext = context.getApplicationContext();
        // Throws UnsatisfiedLinkError at startup if the library is missing for this ABI.
        System.loadLibrary("iuczzwjq");
    }
}
