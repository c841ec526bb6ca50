/*
 * Boots the application under Robolectric, checks that the application class stored its context,
 * then resolves and starts the launcher activity from the manifest and checks its class name.
 */
package app.nativeloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher would; `mvn test -Dtest=AppStartTest` is the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test public void launcherActivityComesUp() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The private static appContext is read by reflection; it must hold the exact Application
    // object that Robolectric created.
    Field appContext = NativeLoaderApp.class.getDeclaredField("appContext");
    appContext.setAccessible(true);
    assertSame(app, appContext.get(null));

    // Limiting the intent to the app's own package makes resolveActivity return this app's
    // launcher entry.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
    // setup() drives the activity through create, start and resume, so startup code runs as it
    // would on a device.
    Activity activity = Robolectric.buildActivity(
        Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
    System.out.println("Started " + app.getClass().getName() + ", activity up: "
        + activity.getClass().getName());
    // The launcher entry must be the level screen activity.
    assertEquals("com.telrorix.sdsaicheActivity", activity.getClass().getName());
  }
}
