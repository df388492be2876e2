/*
 * Walks every public nested class of each listed R class by reflection and checks each id against
 * the runtime resource table: its type and entry name must match the field, and strings, integers,
 * drawables and styles must load. For styleable arrays, the test checks only that each element is
 * an attr id. The second test passes an attribute set through the AdsAttrs styleable, which
 * confirms that the index constants line up with the array.
 */
package com.dorrevo.candyhousematch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids of the seven R classes against the resources that aapt built. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * The app's R class and the library ones must all resolve against the single merged resource
   * table.
   */
  private static final String[] R_CLASSES = {
    "com.dorrevo.candyhousematch3.R",
    "com.google.android.gms.admob.R",
    "com.google.android.gms.admob.license.R",
    "com.google.android.gms.admob.impl.license.R",
    "com.google.android.gms.common.license.R",
    "com.google.android.gms.gass.R",
    "com.google.android.gms.gass.license.R",
  };

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    Resources res = context.getResources();
    for (String name : R_CLASSES) {
      for (Class<?> type : Class.forName(name).getClasses()) {
        String kind = type.getSimpleName();
        for (Field field : type.getFields()) {
          // A styleable class mixes int[] attribute arrays with int index fields, and the indexes
          // are not resource ids, so every styleable field skips the id checks via continue.
          if (kind.equals("styleable")) {
            if (field.getType() == int[].class) {
              for (int attr : (int[]) field.get(null)) {
                assertEquals("attr", res.getResourceTypeName(attr));
              }
            }
            continue;
          }
          int id = field.getInt(null);
          String where = name + "." + kind + "." + field.getName();
          assertEquals(where, kind, res.getResourceTypeName(id));
          // Field names turn dots into underscores: the style UnityThemeSelector.Translucent is
          // the field UnityThemeSelector_Translucent, so the entry name is normalised before
          // comparing.
          assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
          switch (kind) {
            case "string": assertTrue(where, res.getString(id).length() > 0); break;
            // Only positive integers pass, so an integer resource of zero fails.
            case "integer": assertTrue(where, res.getInteger(id) > 0); break;
            case "drawable": assertNotNull(where, context.getDrawable(id)); break;
            // This only checks that each style can be applied to the app theme without throwing.
            case "style": context.getTheme().applyStyle(id, true); break;
          }
        }
      }
    }
    // A fresh theme keeps the styles applied in the loop from affecting the window attributes read
    // here.
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
    TypedArray window = theme.obtainStyledAttributes(new int[] {
        android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent, android.R.attr.windowNoTitle});
    // The default is false, so an attribute missing from the style fails just as an explicit false
    // does.
    assertTrue(window.getBoolean(0, false));
    assertTrue(window.getBoolean(1, false));
    assertTrue(window.getBoolean(2, false));
  }

  @Test
  public void adsAttrsReadsTheBannerAttributes() {
    // Only adSize and adUnitId are set, leaving adSizes absent.
    AttributeSet set = Robolectric.buildAttributeSet()
        .addAttribute(com.google.android.gms.admob.R.attr.adSize, "BANNER")
        .addAttribute(com.google.android.gms.admob.R.attr.adUnitId, "unit-1")
        .build();
    TypedArray a = context.obtainStyledAttributes(set, com.google.android.gms.admob.R.styleable.AdsAttrs);
    assertEquals("BANNER", a.getString(com.google.android.gms.admob.R.styleable.AdsAttrs_adSize));
    // The unset adSizes reads as null, which shows its index addresses a separate slot from the
    // two set attributes.
    assertNull(a.getString(com.google.android.gms.admob.R.styleable.AdsAttrs_adSizes));
    assertEquals("unit-1", a.getString(com.google.android.gms.admob.R.styleable.AdsAttrs_adUnitId));
    // The TypedArray goes back to the pool once all reads are done.
    a.recycle();
  }
}
