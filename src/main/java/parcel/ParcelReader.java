/*
 * Reads and writes fields in a Parcel, each framed as a size int, an id int and the payload.
 * Writers call startField for each id, which closes the previous field by back-filling its size
 * through endField. Readers call readToNextField to skip frames until the wanted id, then read the
 * payload with the typed methods. A reader is bounded by frameStart and frameEnd, and
 * createSubReader makes a nested reader over the current field that shares the method and class
 * caches.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.StringAppender;

import java.lang.reflect.Method;

import collection.LookupMap;

public class ParcelReader extends ParcelBase {
  public final Parcel parcel;
  public final int frameStart;
  public final int frameEnd;
  public final String prefix;
  /**
   * Maps a field id to the parcel position of its size placeholder, so endField knows where to
   * write the size back.
   */
  public final SparseIntArray positionMap = new SparseIntArray();

  /**
   * Id of the field being written; -1 means none has been started.
   */
  public int currentField = -1;
  /**
   * Parcel offset of the next frame header to read; it starts at frameStart.
   */
  public int nextFieldOffset = 0;

  /**
   * Id of the frame last read by readToNextField; -1 before any frame is read.
   */
  public int currentFieldId = -1;


  public ParcelReader(Parcel ins) {
    this(ins, ins.dataPosition(), ins.dataSize() , "",
        new LookupMap<String, Method>(), new LookupMap<String, Method>(),
        new LookupMap<String, Class>());
  }

  public ParcelReader(
      Parcel parcel, int frameStart, int frameEnd, String prefix,
      final LookupMap<String, Method> readMethodCache,
      final LookupMap<String, Method> writeMethodCache,
      LookupMap<String, Class> classCache) {
    super(readMethodCache, writeMethodCache, classCache);
    this.parcel = parcel;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    nextFieldOffset = frameStart;
    this.prefix = prefix;
  }

  @Override
  public ParcelBase createSubReader() {
    // Before any frame has been read, the child covers the rest of this reader up to frameEnd;
    // otherwise it ends at the next frame's header, which is the end of the current field. The
    // prefix gains two spaces per nesting level.
    return new ParcelReader(parcel, parcel.dataPosition(),
        nextFieldOffset == frameStart ? frameEnd : nextFieldOffset, StringAppender.appendBoth(new StringBuilder(), prefix, "  "),
        readMethodCache, writeMethodCache, classCache);
  }

  @Override
  public void endField() {
    if (currentField >= 0) {
      int framePosition = positionMap.get(currentField);
      int nowPosition = parcel.dataPosition();
      parcel.setDataPosition(framePosition);
      // The size counts from the placeholder, so it includes the 8 header bytes: a field starting
      // at 100 with one 4-byte int ends at 112 and stores 12.
      parcel.writeInt(nowPosition - framePosition);
      parcel.setDataPosition(nowPosition);
    }
  }


  @Override
  public void startField(int fieldid) {
    // Because the previous field is closed here first, a writer only needs one final endField
    // after its last field.
    endField();
    currentField = fieldid;
    positionMap.put(fieldid, parcel.dataPosition());
    parcel.writeInt(0); // placeholder for the field size, filled in by endField
    parcel.writeInt(fieldid);
  }

  @Override
  public boolean readToNextField(int fieldId) {
    for (; nextFieldOffset < frameEnd;) {
      if (currentFieldId == fieldId) {
        return true;
      // field ids are compared in their decimal string order
      }else if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
        // With string order, a search for id 10 while positioned at field 2 stops here, since "2"
        // sorts after "10".
        return false;
      }
      parcel.setDataPosition(nextFieldOffset);
      // Adding the stored size, which includes the header, lands exactly on the next frame; the
      // parcel is left just past the id, at this frame's payload.
      int frameTolSize = parcel.readInt();
      currentFieldId = parcel.readInt();
      nextFieldOffset += frameTolSize;
    }
    // On reaching frameEnd, the result is true only if the last frame read has the wanted id.
    return currentFieldId == fieldId;
  }

  @Override
  public int readInt() {
    return parcel.readInt();
  }

  @Override
  public String readString() {
    return parcel.readString();
  }

  @Override
  public <T extends Parcelable> T readGenericFieldWithReflection() {
    // Resolves the Parcelable's class with this class's class loader.
    return parcel.readParcelable(ParcelReader.class.getClassLoader());
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override
  public byte[] readByteArray() {
    // -1 is the null marker written by writeByteArray; any other value is an explicit length that
    // sizes the buffer before Parcel's own array read.
    int arrayLen = parcel.readInt();
    if (arrayLen < 0) {
      return null;
    }
    byte[] byteArray = new byte[arrayLen];
    parcel.readByteArray(byteArray);
    return byteArray;
  }

  @Override
  public boolean readBoolean() {
    // Any non-zero int reads as true; writeBoolean writes 1 or 0.
    return parcel.readInt() != 0;
  }

  @Override
  public void writeInt(int value) {
    parcel.writeInt(value);
  }

  @Override
  public void writeString(String value) {
    parcel.writeString(value);
  }

  @Override
  public void writeGenericFieldWithReflection(Parcelable value) {
    parcel.writeParcelable(value, 0);
  }

  @Override
  public void writeCharSequence(CharSequence value) {
    TextUtils.writeToParcel(value, parcel, 0);
  }

  @Override
  public void writeByteArray(byte[] value) {
    if (value != null) {
      parcel.writeInt(value.length);
      parcel.writeByteArray(value);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override
  public void writeBoolean(boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }
}
