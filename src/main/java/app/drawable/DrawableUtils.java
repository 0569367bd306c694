package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.Gravity;

import java.util.Arrays;

public final class DrawableUtils {

  /**
   * Layers draw in array order, so "foreground" (index 1) is painted over "background". If either
   * is null, the other is returned unwrapped.
   */
  public static Drawable overlay(Drawable background, Drawable foreground) {
    if (background == null) {
      return foreground;
    } else if (foreground == null) {
      return background;
    }

    Drawable[] layers = new Drawable[] {background, foreground};
    LayerDrawable layeredDrawable = new LayerDrawable(layers);
    int width, height;
    // -1 means no intrinsic size, so layer 1 takes the size of "background".
    if (foreground.getIntrinsicWidth() == -1 || foreground.getIntrinsicHeight() == -1) {
      width = background.getIntrinsicWidth();
      height = background.getIntrinsicHeight();
    } else if (foreground.getIntrinsicWidth() <= background.getIntrinsicWidth()
        && foreground.getIntrinsicHeight() <= background.getIntrinsicHeight()) {
      width = foreground.getIntrinsicWidth();
      height = foreground.getIntrinsicHeight();
    } else {
      // Scale the second layer down to fit into the first one, keeping its aspect ratio.
      float aspectRatio = (float) foreground.getIntrinsicWidth() / foreground.getIntrinsicHeight();
      // Fit to the limiting side. For example, foreground 200x100 (ratio 2) in background 100x100
      // (ratio 1) gives 100x50.
      if (aspectRatio >= (float) background.getIntrinsicWidth() / background.getIntrinsicHeight()) {
        width = background.getIntrinsicWidth();
        height = (int) (width / aspectRatio);
      } else {
        height = background.getIntrinsicHeight();
        width = (int) (aspectRatio * height);
      }
    }
    if (VERSION.SDK_INT >= VERSION_CODES.M) {
      layeredDrawable.setLayerSize(1, width, height);
      layeredDrawable.setLayerGravity(1, Gravity.CENTER);
    } else {
      // setLayerSize and setLayerGravity need M. Here equal insets center layer 1 instead:
      // background 100 wide and width 60 gives 20 on each side. Integer division drops an odd pixel.
      int leftRightInset = (background.getIntrinsicWidth() - width) / 2;
      int topBottomInset = (background.getIntrinsicHeight() - height) / 2;
      layeredDrawable.setLayerInset(
          1, leftRightInset, topBottomInset, leftRightInset, topBottomInset);
    }
    return layeredDrawable;
  }

  public static Drawable tint(
      Drawable drawable, ColorStateList tintColor, PorterDuff.Mode tintMode) {
    // Below M the drawable is mutated even when no tint is given.
    return tintInternal(drawable, tintColor, tintMode, VERSION.SDK_INT < VERSION_CODES.M);
  }

  private static Drawable tintInternal(
      Drawable drawable, ColorStateList tintColor, PorterDuff.Mode tintMode, boolean forceMutate) {
    if (drawable == null) {
      return null;
    } else if (tintColor != null) {
      // mutate() stops the tint from reaching other drawables that share this constant state.
      drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
      androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tintColor);
      if (tintMode != null) {
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, tintMode);
      }
    } else if (forceMutate) {
      drawable.mutate();
    }
    return drawable;
  }

  /**
   * Returns the same array if state_checked is present. Otherwise it fills the first 0 slot or
   * appends one slot. The caller's array is never changed.
   */
  public static int[] addCheckedState(int[] stateSet) {
    for (int i = 0; i < stateSet.length; i++) {
      if (stateSet[i] == android.R.attr.state_checked) {
        return stateSet;
      } else if (stateSet[i] == 0) {
        int[] newSet = stateSet.clone();
        newSet[i] = android.R.attr.state_checked;
        return newSet;
      }
    }
    int[] newSet = Arrays.copyOf(stateSet, stateSet.length + 1);
    newSet[stateSet.length] = android.R.attr.state_checked;
    return newSet;
  }

  public static PorterDuffColorFilter createTintFilter(
      Drawable drawable, ColorStateList color, PorterDuff.Mode mode) {
    if (color == null || mode == null) {
      return null;
    }

    // Falls back to TRANSPARENT when no state in the list matches.
    final int tintColor = color.getColorForState(drawable.getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(tintColor, mode);
  }

  public static void setOutlinePath(Outline outline, Path path) {
    // Before R only convex paths are accepted. A concave path leaves the outline unchanged.
    if (VERSION.SDK_INT >= VERSION_CODES.R) {
      outline.setPath(path);
    } else if (VERSION.SDK_INT >= VERSION_CODES.Q) {
      try {
        outline.setConvexPath(path);
      } catch (IllegalArgumentException e) {
        // Do nothing if the path is not convex.
      }
    } else {
      if (path.isConvex()) {
        outline.setConvexPath(path);
      }
    }
  }
}
