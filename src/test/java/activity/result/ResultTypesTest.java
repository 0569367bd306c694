/*
 * Robolectric tests of the result types. ActivityResult and IntentSenderRequest are written to a
 * parcel and read back through roundTrip, then their fields and toString are checked. The
 * MediaTypeHolder builder is checked for its default and for rejecting null, and MutableExtras for
 * copies that stay independent of their source.
 */
package activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import extras.Extras;
import extras.MutableExtras;
import media.MediaTypes;

/** ActivityResult, IntentSenderRequest, MediaTypeHolder and MutableExtras. */
@RunWith(RobolectricTestRunner.class)
public class ResultTypesTest {
  /**
   * Writes the value, rewinds to position 0 because the creator reads from the current position,
   * and reads it back. The finally block recycles the parcel even when the creator throws.
   */
  private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }

  @Test
  public void activityResultRoundTripsWithAndWithoutData() {
    ActivityResult ok = roundTrip(
        new ActivityResult(-1, new Intent("util8.DONE")), ActivityResult.CREATOR);
    assertEquals(-1, ok.getResultCode());
    assertEquals("util8.DONE", ok.getData().getAction());
    // A result code of -1 is printed by name as RESULT_OK, while code 7 below prints as a plain
    // number.
    assertEquals("ActivityResult{resultCode=RESULT_OK, data=" + ok.getData() + "}", ok.toString());

    ActivityResult empty = roundTrip(new ActivityResult(7, null), ActivityResult.CREATOR);
    assertEquals(7, empty.getResultCode());
    assertNull(empty.getData());
    assertEquals("ActivityResult{resultCode=7, data=null}", empty.toString());
    assertEquals("RESULT_CANCELED", ActivityResult.resultCodes.resultCodeName(0));
  }

  @Test
  public void intentSenderRequestRoundTripsKeepingMaskAndValuesApart() {
    // Robolectric's PendingIntent senders hold no binder, so the sender is made on a plain one.
    IntentSender sender = new IntentSender(new Binder());
    // setFlags takes the values first and the mask second. Here the mask NEW_TASK|CLEAR_TOP
    // differs from the values NEW_TASK, so the getter checks below show that the two are not
    // swapped.
    IntentSenderRequest request = new IntentSenderRequest.IntentSenderRequestBuilder(sender)
        .setFillInIntent(new Intent("util8.FILL"))
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .build();

    IntentSenderRequest copy = roundTrip(request, IntentSenderRequest.CREATOR);
    // The copy's sender compares equal because it wraps the same binder.
    assertEquals(sender, copy.getIntentSender());
    assertEquals("util8.FILL", copy.getFillInIntent().getAction());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
        copy.getFlagsMask());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, copy.getFlagsValues());

    // A request built with only a sender reads back with a null fill-in intent and a mask of 0.
    IntentSenderRequest bare = roundTrip(
        new IntentSenderRequest.IntentSenderRequestBuilder(sender).build(),
        IntentSenderRequest.CREATOR);
    assertNull(bare.getFillInIntent());
    assertEquals(0, bare.getFlagsMask());
  }

  @Test
  public void mediaTypeHolderDefaultsAndRejectsNull() {
    // A builder given no media type yields the DefaultMediaType singleton, checked by identity
    // rather than equality.
    assertSame(MediaTypes.DefaultMediaType.INSTANCE,
        new MediaTypeHolder.MediaTypeHolderBuilder().build().getMediaType());
    MediaTypes.MediaType images = new MediaTypes.MediaType() {};
    assertSame(images,
        new MediaTypeHolder.MediaTypeHolderBuilder().setMediaType(images).build().getMediaType());
    // setMediaType rejects null with NullPointerException.
    assertThrows(NullPointerException.class, () -> new MediaTypeHolder().setMediaType(null));
  }

  @Test
  public void mutableExtrasPutsGetsAndCopiesOnce() {
    Extras.Key<String> name = new Extras.Key<String>() {};
    Extras.Key<Integer> count = new Extras.Key<Integer>() {};
    MutableExtras source = new MutableExtras();
    assertNull(source.get(name));
    source.put(name, "first");

    // The copy takes the entries present now. Putting "second" into the source afterwards does not
    // reach it, and putting count into the copy does not reach the source.
    MutableExtras copy = new MutableExtras(source);
    source.put(name, "second");
    copy.put(count, 3);
    assertEquals("first", copy.get(name));
    assertEquals(Integer.valueOf(3), copy.get(count));
    assertNull(source.get(count));
    // The shared empty extras return null for any key.
    assertNull(Extras.EmptyExtras.EMPTY.get(name));
  }
}
