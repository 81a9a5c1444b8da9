/*
 * Writes typed fields into a Parcel, each as a header int with the field id, a length int and then
 * the payload. The length is written as a placeholder first and filled in by finishObject once the
 * payload is written. A null value writes only the field id if nullable, and nothing otherwise.
 * beginHeader and finishHeader wrap an enclosing object in the same way and must be paired using
 * the position beginHeader returns.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {

	/* writes a presence marker and the size of the parcelable in front of its data */
	private static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T value, int flags) {
		// The 1 written here is later overwritten by the item's byte size.
		int sizePosition = parcel.dataPosition();
		parcel.writeInt(1);
		int startPosition = parcel.dataPosition();
		value.writeToParcel(parcel, flags);
		// For example, if writeToParcel writes 12 bytes, the 1 at sizePosition becomes 12 and the
		// position returns to the end of the data.
		int parcelableSize = parcel.dataPosition() - startPosition;
		int endPosition = parcel.dataPosition();
		parcel.setDataPosition(sizePosition);
		parcel.writeInt(parcelableSize);
		parcel.setDataPosition(endPosition);
	}

	/* writes the field header with a placeholder for the length, returns the start of the data */
	private static int writeHeader(Parcel parcel, int fieldId) {
		// Returns the position after the zero length placeholder; finishObject steps back 4 bytes
		// from it to patch the length.
		parcel.writeInt(-65536 | fieldId);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static void writeBundle(Parcel parcel, int fieldId, Bundle value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				// Only the field id is written, with no length or payload.
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			parcel.writeBundle(value);
			finishObject(parcel, startPosition);
		}
	}

	public static void writeBinder(Parcel parcel, int fieldId, IBinder value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			parcel.writeStrongBinder(value);
			finishObject(parcel, startPosition);
		}
	}

	public static void writeIntArray(Parcel parcel, int fieldId, int[] value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			parcel.writeIntArray(value);
			finishObject(parcel, startPosition);
		}
	}

	public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			value.writeToParcel(parcel, flags);
			finishObject(parcel, startPosition);
		}
	}

	public static void writeString(Parcel parcel, int fieldId, String value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			parcel.writeString(value);
			finishObject(parcel, startPosition);
		}
	}

	public static void writeStringList(Parcel parcel, int fieldId, List<String> value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			parcel.writeStringList(value);
			finishObject(parcel, startPosition);
		}
	}

	/**
	 * Writes the element count, then for each item either 0 for null or a size-prefixed item.
	 */
	public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int fieldId, T[] value, int flags, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
		} else {
			int startPosition = writeHeader(parcel, fieldId);
			int length = value.length;
			parcel.writeInt(length);

			for (int i = 0; i < length; ++i) {
				T item = value[i];
				if (item == null) {
					parcel.writeInt(0);
				} else {
					writeNestedParcelable(parcel, item, flags);
				}
			}

			finishObject(parcel, startPosition);
		}
	}

	/**
	 * Same layout as writeParcelableArray, but items are always written with flags 0.
	 */
	public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int fieldId, List<T> value, boolean nullable) {
		if (value == null) {
			if (nullable) {
				parcel.writeInt(fieldId | 0);
			}
			return;
		}

		int startPosition = writeHeader(parcel, fieldId);
		int length = value.size();
		parcel.writeInt(length);

		for (int i = 0; i < length; ++i) {
			T item = value.get(i);
			if (item == null) {
				parcel.writeInt(0);
			} else {
				writeNestedParcelable(parcel, item, 0);
			}
		}

		finishObject(parcel, startPosition);
	}

	/**
	 * The returned position must be passed to finishHeader after all fields are written.
	 */
	public static int beginHeader(Parcel parcel) {
		return writeHeader(parcel, 20293);
	}

	public static void finishHeader(Parcel parcel, int position) {
		finishObject(parcel, position);
	}

	/* goes back to the length placeholder and fills in the size of the written data */
	private static void finishObject(Parcel parcel, int startPosition) {
		// Example: startPosition 100 and data ending at 140 give 40, which is written at 96, and
		// the position is restored to 140.
		int position = parcel.dataPosition();
		int result = position - startPosition;
		parcel.setDataPosition(startPosition - 4);
		parcel.writeInt(result);
		parcel.setDataPosition(position);
	}

}
