/*
 * Robolectric tests for DrawableUtils. They check how overlay scales and centres a second drawable
 * inside the first, when tint and createTintFilter act, how addCheckedState treats the state
 * array, and that setOutlinePath leaves a non-empty outline. Inputs are built from platform
 * drawables, and overlay results are read back through the LayerDrawable layer API by one shared
 * helper.
 */
package app.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableUtilsTest {
  /**
   * Gives a drawable whose intrinsic size is exactly width by height, so overlay's scaling can be
   * traced from known numbers.
   */
  private static Drawable sized(int width, int height) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setSize(width, height);
    return drawable;
  }

  /**
   * Casting to LayerDrawable makes the check fail if overlay returned a plain drawable. Layer 1 is
   * the foreground, which is expected to be centred at the given size.
   */
  private static void assertLayer1(Drawable overlay, int width, int height) {
    LayerDrawable layers = (LayerDrawable) overlay;
    assertEquals(width, layers.getLayerWidth(1));
    assertEquals(height, layers.getLayerHeight(1));
    assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
  }

  @Test
  public void overlayFitsTheSecondLayerIntoTheFirst() {
    Drawable background = sized(100, 100);
    assertLayer1(DrawableUtils.overlay(background, sized(200, 100)), 100, 50);
    assertLayer1(DrawableUtils.overlay(background, sized(100, 200)), 50, 100);
    // A foreground smaller than the background, 40x20, keeps its own size and is not enlarged.
    assertLayer1(DrawableUtils.overlay(background, sized(40, 20)), 40, 20);
    // ColorDrawable has no intrinsic size (-1), so the expected layer fills the whole 100x100
    // background.
    assertLayer1(DrawableUtils.overlay(background, new ColorDrawable(Color.RED)), 100, 100);
    // A null on either side returns the other drawable itself, with no LayerDrawable around it.
    assertSame(background, DrawableUtils.overlay(background, null));
    assertSame(background, DrawableUtils.overlay(null, background));
  }

  /** Records the tint that DrawableCompat hands it. */
  private static final class TintRecorder extends ColorDrawable {
    /**
     * Both fields stay null until tint forwards a value, which is how the test tells that no tint
     * was applied.
     */
    ColorStateList tint;
    PorterDuff.Mode mode;

    @Override
    public void setTintList(ColorStateList tint) {
      this.tint = tint;
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
      this.mode = mode;
    }
  }

  @Test
  public void tintAppliesColorAndModeOnlyWhenAColorIsGiven() {
    ColorStateList red = ColorStateList.valueOf(Color.RED);
    TintRecorder drawable = new TintRecorder();
    // tint returns the very instance it was given, so the recorder's fields show what was
    // forwarded to it.
    assertSame(drawable, DrawableUtils.tint(drawable, red, PorterDuff.Mode.SRC_ATOP));
    assertSame(red, drawable.tint);
    assertEquals(PorterDuff.Mode.SRC_ATOP, drawable.mode);

    TintRecorder untinted = new TintRecorder();
    // A null tint list skips both the list and the mode, even when a mode is given.
    assertSame(untinted, DrawableUtils.tint(untinted, null, PorterDuff.Mode.SRC_IN));
    assertNull(untinted.tint);
    assertNull(untinted.mode);
    assertNull(DrawableUtils.tint(null, red, null));
  }

  @Test
  public void addCheckedStateKeepsFillsOrAppends() {
    int[] checked = {R.attr.state_enabled, R.attr.state_checked};
    // An array that already holds state_checked comes back as the same instance.
    assertSame(checked, DrawableUtils.addCheckedState(checked));

    // A trailing 0 counts as a free slot that the result fills with state_checked. The next
    // assertion shows the input array stays unchanged, so the filling happens in a copy.
    int[] withSlot = {R.attr.state_enabled, 0};
    assertArrayEquals(new int[] {R.attr.state_enabled, R.attr.state_checked},
        DrawableUtils.addCheckedState(withSlot));
    assertArrayEquals(new int[] {R.attr.state_enabled, 0}, withSlot);

    int[] full = {R.attr.state_enabled};
    // With no free slot, the result is a new array one element longer.
    int[] grown = DrawableUtils.addCheckedState(full);
    assertNotSame(full, grown);
    assertArrayEquals(new int[] {R.attr.state_enabled, R.attr.state_checked}, grown);
  }

  @Test
  public void tintFilterTakesTheColorForTheDrawableState() {
    // The pressed entry comes first, so it wins over the empty set, which matches any state. With
    // the drawable pressed, BLUE is expected.
    ColorStateList list = new ColorStateList(
        new int[][] {{R.attr.state_pressed}, {}}, new int[] {Color.BLUE, Color.GREEN});
    Drawable drawable = new ColorDrawable();
    drawable.setState(new int[] {R.attr.state_pressed});
    PorterDuffColorFilter filter =
        DrawableUtils.createTintFilter(drawable, list, PorterDuff.Mode.SRC_IN);
    assertEquals(Color.BLUE, filter.getColor());
    assertEquals(PorterDuff.Mode.SRC_IN, filter.getMode());
    // A null mode or a null list gives no filter.
    assertNull(DrawableUtils.createTintFilter(drawable, list, null));
    assertNull(DrawableUtils.createTintFilter(drawable, null, PorterDuff.Mode.SRC_IN));
  }

  @Test
  public void setOutlinePathSetsThePath() {
    Outline outline = new Outline();
    // The path is a closed triangle. An empty outline afterwards would mean the path was not
    // applied.
    Path path = new Path();
    path.moveTo(0, 0);
    path.lineTo(10, 0);
    path.lineTo(0, 10);
    path.close();
    DrawableUtils.setOutlinePath(outline, path);
    assertFalse(outline.isEmpty());
  }
}
