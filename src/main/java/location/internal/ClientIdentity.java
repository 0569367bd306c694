/*
 * Holds a caller's identity (uid, package name, optional attribution tag, module id, a tag list
 * and at most one parent level) and writes it as a safe-parcel object. The constructor fills a
 * missing module id or tag list from the parent and then stores the tags as an ImmutableList.
 * equals compares all six fields. hashCode leaves out the tag list, so the two stay consistent.
 * toString builds a short label, and writeToParcel writes fields 1, 3, 4, 6, 7 and 8 in that
 * order.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import runtime.Preconditions;

import text.Strings;

import org.checkerframework.dataflow.qual.Pure;

public final class ClientIdentity extends AbstractSafeParcelable {
    public static final AttributionHolder DEFAULT_ATTRIBUTION = new AttributionHolder(null);
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();
    private final int uid;
    
    private final String packageName;
    private final String attributionTag;
    private final String moduleId;
    private final List attributionTags;
    private final ClientIdentity parent;

    static {
        // The return values are discarded; the calls run only once, when the class is initialized.
        android.os.Process.myUid();
        android.os.Process.myPid();
    }

    public ClientIdentity(int uid, String packageName, String attributionTag, String moduleId, List attributionTags, ClientIdentity parent) {
        Preconditions.checkNotNullParameter(packageName, "packageName");
        // Nesting stops at one level. A parent that has its own parent is rejected with
        // IllegalArgumentException, so an identity chain is never deeper than two.
        if (parent != null && parent.hasParent()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.uid = uid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        // An explicit module id wins. A null one takes the parent's value, and stays null when
        // there is no parent.
        if (moduleId == null) {
            moduleId = parent != null ? parent.moduleId : moduleId;
        }
        this.moduleId = moduleId;
        // The tag list is the given list, or else the parent's list, or else an empty immutable
        // list. So the stored field is never null.
        if (attributionTags == null) {
            attributionTags = parent != null ? parent.attributionTags : null;
            if (attributionTags == null) {
                attributionTags = ImmutableList.of();
                Preconditions.checkNotNullExpressionValue(attributionTags, "of(...)");
            }
        }
        Preconditions.checkNotNullParameter(attributionTags, "<this>");
        // The tags are kept as an ImmutableList, so they cannot be changed through this object.
        ImmutableList copy = ImmutableList.copyOf(attributionTags);
        Preconditions.checkNotNullExpressionValue(copy, "copyOf(...)");
        this.attributionTags = copy;
        this.parent = parent;
    }

    @Pure
    public final boolean hasParent() {
        return this.parent != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClientIdentity) {
            ClientIdentity clientIdentity = (ClientIdentity) obj;
            if (this.uid == clientIdentity.uid && Preconditions.areEqual(this.packageName, clientIdentity.packageName) && Preconditions.areEqual(this.attributionTag, clientIdentity.attributionTag) && Preconditions.areEqual(this.moduleId, clientIdentity.moduleId) && Preconditions.areEqual(this.parent, clientIdentity.parent) && Preconditions.areEqual(this.attributionTags, clientIdentity.attributionTags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The tag list is left out of the hash. Objects that are equal also have equal tag lists,
        // so they still hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.uid), this.packageName, this.attributionTag, this.moduleId, this.parent});
    }

    @Override
    public final String toString() {
        // The capacity is only a first estimate: package length plus 18 plus tag length. The
        // builder grows if the label is longer.
        StringBuilder sb = new StringBuilder(this.packageName.length() + 18 + (this.attributionTag != null ? this.attributionTag.length() : 0));
        sb.append(this.uid);
        sb.append("/");
        sb.append(this.packageName);
        String str = this.attributionTag;
        if (str != null) {
            sb.append("[");
            // When the tag begins with the package name, only the rest is printed. For example,
            // uid 1000, package "com.app" and tag "com.app.maps" give "1000/com.app[.maps]".
            if (Strings.startsWith(str, this.packageName, false, 2, null)) {
                sb.append(str, this.packageName.length(), str.length());
            } else {
                sb.append(str);
            }
            sb.append("]");
        }
        if (this.moduleId != null) {
            sb.append("/");
            // The module id is shown as the hex of its hashCode, not as its text.
            sb.append(Integer.toHexString(this.moduleId != null ? this.moduleId.hashCode() : 0));
        }
        String string = sb.toString();
        Preconditions.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkNotNullParameter(dest, "dest");
        // The field ids are the wire format and a reader matches fields by these numbers, so
        // renumbering breaks reading. Ids 2 and 5 are not written.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.uid);
        SafeParcelWriter.writeString(dest, 3, this.packageName, false);
        SafeParcelWriter.writeString(dest, 4, this.attributionTag, false);
        SafeParcelWriter.writeString(dest, 6, this.moduleId, false);
        SafeParcelWriter.writeParcelable(dest, 7, this.parent, flags, false);
        SafeParcelWriter.writeTypedList(dest, 8, this.attributionTags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }


}
