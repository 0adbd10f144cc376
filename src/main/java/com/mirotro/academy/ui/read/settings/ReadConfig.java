/*
 * Keeps the reader's display settings in one lazily created singleton backed by the Config shared
 * preferences. Construction builds five theme maps, then loads every stored setting and ends in
 * refreshTheme. refreshTheme picks the theme from the night flag or the saved index, then derives
 * the text color and either a background color or a screen-sized bitmap. Setters update the field
 * and write the preference together, while night mode, follow-system, light and text convert are
 * read straight from preferences on each call. Switching night mode re-derives the theme and posts
 * a sticky NightEvent on RxBus.
 */
package com.mirotro.academy.ui.read.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import base.common.app.log.Logger;

import com.pelvovo.app.R;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.app.App;
import com.mirotro.academy.model.event.NightEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadConfig {

  /**
   * The shared instance, created on the first getInstance call.
   */
  private static ReadConfig instance;

  private SharedPreferences preferences;

  /**
   * Index into themes: 0 to 3 use a color background, and 4 uses the image background.
   */
  private int themeIndex = 0;

  /**
   * Each map holds textColor and bgIsColor, and indices 0 to 3 also hold textBackground. The list
   * is built once in initThemes.
   */
  private List<Map<String, Integer>> themes;

  private Bitmap backgroundBitmap;

  private int backgroundColor;

  private int textSize;

  private int textColor;

  /**
   * Defaults are 1.48 for paragraphSize and 1.6 for lineMultiplier, taken from loadPreferences.
   */
  private float paragraphSize;
  private float lineMultiplier;

  private Boolean textBold;

  private int paddingLeft;

  private int paddingTop;

  private int paddingRight;

  private int paddingBottom;

  private int pageMode;

  /**
   * Chooses between backgroundColor and backgroundBitmap in getBackgroundDrawable; applyBackground
   * sets it.
   */
  private boolean useColorBackground;
  private Boolean tipMarginChange;

  /**
   * Themes must exist before loadPreferences runs, because it ends in refreshTheme, which reads
   * themes by index.
   */
  private ReadConfig() {
    this.preferences = App.getInstance().getSharedPreferences("Config", Context.MODE_PRIVATE);
    initThemes();
    loadPreferences();
  }

  private void initThemes() {
    // The null check keeps a second call from adding the five themes again.
    if (themes == null) {
      themes = new ArrayList<>();
      {
        Map<String, Integer> theme = new HashMap<>();
        theme.put("textColor", Color.parseColor("#454545"));
        theme.put("bgIsColor", 1);
        theme.put("textBackground", Color.parseColor("#f5eace"));
        themes.add(theme);
      }
      {
        Map<String, Integer> theme = new HashMap<>();
        theme.put("textColor", Color.parseColor("#333333"));
        theme.put("bgIsColor", 1);
        theme.put("textBackground", Color.parseColor("#ceebce"));
        themes.add(theme);
      }
      {
        Map<String, Integer> theme = new HashMap<>();
        theme.put("textColor", Color.parseColor("#95938f"));
        theme.put("bgIsColor", 1);
        theme.put("textBackground", Color.parseColor("#3a3131"));
        themes.add(theme);
      }
      {
        Map<String, Integer> theme = new HashMap<>();
        theme.put("textColor", Color.parseColor("#b3b3b3"));
        theme.put("bgIsColor", 1);
        theme.put("textBackground", Color.parseColor("#282828"));
        themes.add(theme);
      }
      {
        // this theme uses an image background instead of a color
        Map<String, Integer> theme = new HashMap<>();
        theme.put("textColor", Color.parseColor("#3a342b"));
        theme.put("bgIsColor", 1);
        // Added fifth, so this theme sits at index 4, the index applyBackground checks before
        // loading the bitmap.
        themes.add(theme);
      }
    }

  }

  private void applyTextColor() {
    Logger.log("--->" + themeIndex + "||" + this.themes.size());
    // themeIndex must be 0 to 4; get throws for any other value, since the list has five entries.
    this.textColor = this.themes.get(themeIndex).get("textColor");
  }

  /**
   * Decodes the drawable as RGB_565 and stretches it to the display size with separate x and y
   * scales, so the aspect ratio is not kept. For example, a 720x1280 image on a 1080x1920 screen
   * scales by 1.5 on both axes.
   */
  private Bitmap loadBackgroundBitmap(int drawableId) {
    Resources r = App.getInstance().getResources();
    DisplayMetrics dm = r.getDisplayMetrics();
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inPurgeable = true;
    opt.inInputShareable = true;
    opt.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bitmap = BitmapFactory.decodeResource(r, drawableId, opt);
    int bgWidth = bitmap.getWidth();
    int bgHeight = bitmap.getHeight();
    int virtualWidth = dm.widthPixels;
    int virtualHeight = dm.heightPixels;
    float scaleWidth = (float) virtualWidth / bgWidth;
    float scaleHeight = (float) virtualHeight / bgHeight;
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);
    // Filtering is on, so the scaled copy is smoothed rather than pixel-duplicated.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bgWidth, bgHeight, matrix, true);
    return bitmap;
  }

  /**
   * Double-checked locking: the outer test skips the lock once the instance exists. The inner test
   * stops a thread that waited on the lock from building a second instance.
   */
  public static ReadConfig getInstance() {
    if (instance == null) {
      synchronized (ReadConfig.class) {
        if (instance == null) {
          instance = new ReadConfig();
        }
      }
    }
    return instance;
  }

  /**
   * Theme 4 decodes and scales a new bitmap on every call; other themes take their color from the
   * theme map. useColorBackground records which path ran.
   */
  private void applyBackground() {
    if (themeIndex == 4) {
      this.useColorBackground = false;
      backgroundBitmap = loadBackgroundBitmap(R.mipmap.reader_background_theme_gray);
      Logger.log("textDrawableIndex==5" + backgroundBitmap);
      if (backgroundBitmap != null) {
        ;
      }
    } else {
      this.useColorBackground = true;
      this.backgroundColor = getThemeBackground(themeIndex);
    }
  }

  /**
   * index must be 0 to 3, since only those maps carry a textBackground entry.
   */
  public int getThemeBackground(int index) {

    return this.themes.get(index).get("textBackground");
  }


  public boolean isColorBackground() {
    return this.useColorBackground;
  }

  /**
   * Returns a mutable copy, so callers can draw on or recycle it without touching the shared
   * bitmap. On OutOfMemoryError it asks for a collection and tries once more. Any further failure,
   * including a null backgroundBitmap, yields null.
   */
  public Bitmap getBackgroundBitmap() {
    try {
      try {
        return backgroundBitmap.copy(Bitmap.Config.RGB_565, true);
      } catch (OutOfMemoryError error) {
        System.gc();
        return backgroundBitmap.copy(Bitmap.Config.RGB_565, true);
      }
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Updates the field at once and persists with apply(), which writes in the background.
   */
  public void setTextSize(int textSize) {
    this.textSize = textSize;
    this.preferences.edit().putInt("textSize", textSize).apply();
  }

  public Boolean isFollowSystem() {
    return preferences.getBoolean("isfollowsys", true);
  }

  public float getLineMultiplier() {
    return lineMultiplier;
  }

  public int getPaddingBottom() {
    return paddingBottom;
  }

  public int getPaddingLeft() {
    return paddingLeft;
  }

  public int getPaddingRight() {
    return paddingRight;
  }

  public int getPaddingTop() {
    return paddingTop;
  }

  public int getPageMode() {
    return pageMode;
  }

  public float getParagraphSize() {
    return paragraphSize;
  }

  /**
   * Returns -1 while night mode is on; otherwise it returns the stored day theme, default 0.
   */
  public int getSavedThemeIndex() {
    return isNight() ? -1 : preferences.getInt("textDrawableIndex", 0);
  }

  public Boolean getTextBold() {
    return textBold;
  }

  public int getTextColor() {
    return textColor;
  }

  public int getTextConvert() {
    return preferences.getInt("textConvertInt", 0);
  }

  public int getThemeIndex() {
    return themeIndex;
  }

  public int getTextSize() {
    return textSize;
  }

  public Boolean getTipMarginChange() {
    return tipMarginChange;
  }


  /**
   * Night mode always selects theme 3; otherwise the stored index is used, and a stored -1 becomes
   * 0. Background and text color are then re-derived from that index.
   */
  public void refreshTheme() {
    if (isNight()) {
      themeIndex = 3;
    } else {
      themeIndex = preferences.getInt("textDrawableIndex", 0);
    }
    if (themeIndex == -1) {
      themeIndex = 0;
    }
    applyBackground();
    applyTextColor();
  }

  public boolean isNight() {
    return this.preferences.getBoolean("isnight", false);
  }

  /**
   * Reads each setting with its default (textSize 19, left and right padding 15, top and bottom 0,
   * pageMode 0), then refreshes the theme so the colors match the stored index.
   */
  public void loadPreferences() {
    this.textSize = this.preferences.getInt("textSize", 19);

    this.lineMultiplier = this.preferences.getFloat("lineMultiplier", 1.6f);
    this.paragraphSize = this.preferences.getFloat("paragraphSize", 1.48f);
    this.textBold = this.preferences.getBoolean("textBold", false);
    this.paddingLeft = this.preferences.getInt("paddingLeft", 15);
    this.paddingTop = this.preferences.getInt("paddingTop", 0);
    this.paddingRight = this.preferences.getInt("paddingRight", 15);
    this.paddingBottom = this.preferences.getInt("paddingBottom", 0);
    this.pageMode = this.preferences.getInt("pageMode", 0);
    this.preferences.getInt("screenDirection", 0);
    this.tipMarginChange = this.preferences.getBoolean("tipMarginChange", false);

    refreshTheme();
  }

  /**
   * Wraps the shared bitmap itself, not a copy as getBackgroundBitmap returns.
   */
  public Drawable getBackgroundDrawable(Context context) {
    if (this.useColorBackground) {
      return new ColorDrawable(this.backgroundColor);
    } else {
      return new BitmapDrawable(context.getResources(), this.backgroundBitmap);
    }
  }

  public void setNight(boolean b) {

    // Written before refreshTheme, because refreshTheme reads isnight back from these preferences;
    // apply() updates the in-memory value immediately.
    this.preferences.edit().putBoolean("isnight", b).apply();
    // Night mode forces theme 3; leaving it restores the saved theme.
    refreshTheme();
    // Posted sticky so that subscribers registering later still receive the latest change.
    RxBus.getInstance().postSticky(new NightEvent());
  }

  public void setPageMode(int pageMode) {
    this.pageMode = pageMode;
    this.preferences.edit().putInt("pageMode", pageMode).apply();
  }

  /**
   * Reports true when no bitmap has been loaded yet, as well as when the loaded one was recycled.
   */
  public boolean isBackgroundRecycled() {
    if (this.backgroundBitmap == null) {
      return true;
    } else {
      return this.backgroundBitmap.isRecycled();
    }
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Saves the index unless night mode is on and ignoreNightMode is true. In that case only the
   * in-memory theme changes; with isNight true and ignoreNightMode false, the index is still
   * saved.
   */
  public void setThemeIndex(int themeIndex, boolean ignoreNightMode) {
    this.themeIndex = themeIndex;
    if (!isNight() || !ignoreNightMode) {
      this.preferences.edit().putInt("textDrawableIndex", themeIndex).apply();
    }
    applyBackground();
    applyTextColor();
  }

  public void setParagraphSize(float paragraphSize) {
    this.paragraphSize = paragraphSize;
    this.preferences.edit().putFloat("paragraphSize", paragraphSize).apply();
  }

  /**
   * Only stores the value; nothing in this class applies it.
   */
  public void setLight(int i) {
    this.preferences.edit().putInt("light", i).apply();
  }

  public void setLineMultiplier(float lineMultiplier) {
    this.lineMultiplier = lineMultiplier;
    this.preferences.edit().putFloat("lineMultiplier", lineMultiplier).apply();
  }

  /**
   * Falls back to getDefaultLight, which returns 0, when nothing is stored.
   */
  public int getLight() {
    return this.preferences.getInt("light", getDefaultLight());
  }

  public void setFollowSystem(boolean isFollowSystem) {
    this.preferences.edit().putBoolean("isfollowsys", isFollowSystem).apply();
  }

  private int getDefaultLight() {
    return 0;
  }

}
