package app.ui.theme;

import android.content.Context;
import android.util.TypedValue;

import com.piatnik.ActivityOriginalRemote.R;

import runtime.KotlinIntrinsics;

/** Elevation overlay settings read from the theme of a {@link Context}. */
public final class ElevationOverlayConfig {

  /**
   * Math.round of 5.1000000000000005 gives 5, so this is the int 5.
   */
  public static final int roundedValue = (int) Math.round(5.1000000000000005);

  public final float density;

  /** Whether elevation overlays are enabled in the theme. */
  public final boolean elevationEnabled;

  /** The base overlay color. */
  public final int overlayColor;

  /** The accent color of the overlay. */
  public final int accentColor;

  /** The surface color. */
  public final int surfaceColor;

  /**
   * Every color attribute the theme lacks becomes 0, so a caller cannot tell a missing color from
   * a stored value of 0.
   */
  public ElevationOverlayConfig(Context context) {
    TypedValue enabledValue =
        KotlinIntrinsics.resolveAttribute(context, R.attr.elevationOverlayEnabled);
    // 18 is TypedValue.TYPE_INT_BOOLEAN
    this.elevationEnabled =
        enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0;
    TypedValue overlayColorValue =
        KotlinIntrinsics.resolveAttribute(context, R.attr.elevationOverlayColor);
    this.overlayColor = overlayColorValue != null ? overlayColorValue.data : 0;
    TypedValue accentColorValue =
        KotlinIntrinsics.resolveAttribute(context, R.attr.elevationOverlayAccentColor);
    this.accentColor = accentColorValue != null ? accentColorValue.data : 0;
    TypedValue surfaceColorValue = KotlinIntrinsics.resolveAttribute(context, R.attr.colorSurface);
    this.surfaceColor = surfaceColorValue != null ? surfaceColorValue.data : 0;
    this.density = context.getResources().getDisplayMetrics().density;
  }
}
