/*
 * Checks under Robolectric at SDK 34 that the generated R ids match the app's manifest and
 * resources: label, icon and theme, the splash theme's colours, dev-server and runtime values, a
 * bundled image and font, and every id's type and name. JUnit makes a new instance per test, so
 * each test gets its own Application and Resources fields.
 */
package com.calrodor.SIAEP_Mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void manifestTakesLabelIconAndThemeFromR() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("SIAEP_Mobile", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeCarriesAppColours() {
    // Without this, obtainStyledAttributes below would resolve against the app's default theme;
    // the indices 0 to 2 follow the order of attrs, and 0 is the fallback colour.
    app.setTheme(R.style.Theme_App_SplashScreen);
    int[] attrs = {android.R.attr.windowBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark};
    TypedArray a = app.obtainStyledAttributes(attrs);
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), a.getColor(2, 0));
    // Recycling comes only after all reads from the array.
    a.recycle();
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void runtimeVersionIsSet() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
  }

  @Test
  public void bundledImageLoads() {
    assertNotNull(res.getDrawable(R.drawable.node_modules_exporouter_assets_error, null));
  }

  @Test
  public void bundledFontOpens() throws Exception {
    try (InputStream in = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      // Expects the font stream to open and its first read to hit end of stream at once.
      assertEquals(-1, in.read());
    }
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getDeclaredFields()) {
        // The fields are static, so the receiver is null.
        int id = f.getInt(null);
        // The nested class name, such as color or string, must equal the resource type.
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in entry names become underscores in fields, so Theme.App.SplashScreen matches
        // Theme_App_SplashScreen.
        assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
