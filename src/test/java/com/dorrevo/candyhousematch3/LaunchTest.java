/*
 * Resolves this app's launcher activity through the package manager the way a home screen would,
 * starts it under Robolectric, then checks the activity class and theme and the application label,
 * icon and Play services meta-data against the compiled resources.
 */
package com.dorrevo.candyhousematch3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's MAIN / LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherOpensWithManifestLabelIconThemeAndMetaData() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager pm = context.getPackageManager();
    // Restricting the query to this package keeps launcher activities from other installed
    // packages out of the count below.
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
    // Exactly one MAIN/LAUNCHER entry is required, so a second launcher activity in the manifest
    // fails here before anything starts.
    assertEquals(1, launchers.size());
    ActivityInfo info = launchers.get(0).activityInfo;

    // The manifest's class name is loaded by reflection; asSubclass throws if it is not an
    // Activity, and setup drives create, start and resume so onCreate runs.
    Activity activity = Robolectric.buildActivity(
        Class.forName(info.name).asSubclass(Activity.class)).setup().get();

    assertEquals("com.unity3d.player.UnityPlayerActivity", activity.getClass().getName());
    assertEquals(R.style.UnityThemeSelector, info.getThemeResource());
    // GET_META_DATA is needed for metaData to be filled in, otherwise the lookup on the last
    // assertion would have no bundle to read.
    ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals("Candy House Match 3", app.loadLabel(pm).toString());
    assertEquals(R.drawable.app_icon, app.icon);
    // The manifest value must equal the library's integer resource, so the meta-data has to point
    // at that resource rather than hold a different literal.
    assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
        app.metaData.getInt("com.google.android.gms.version"));
  }
}
