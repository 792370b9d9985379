// Stand-in for the 3-D Secure library's select item (atd.model, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): the name sent back to the ACS and the value shown.
package atd.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SelectInfo implements Parcelable {
    public static final Creator<SelectInfo> CREATOR = new Creator<SelectInfo>() {
        @Override
        public SelectInfo createFromParcel(final Parcel in) {
            return new SelectInfo(in.readString(), in.readString());
        }

        @Override
        public SelectInfo[] newArray(final int size) {
            return new SelectInfo[size];
        }
    };

    private final String name;
    private final String value;

    public SelectInfo(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof SelectInfo && Objects.equals(name, ((SelectInfo) other).name)
                && Objects.equals(value, ((SelectInfo) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(name);
        out.writeString(value);
    }
}
