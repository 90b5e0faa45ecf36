/*
 * Joins every element of a list into one string, with the separator placed only between neighbours
 * and nothing added at either end; the visibility bit mask may first replace the separator with ",
 * " and clear the transform.
 */
package app.qrcode;

import java.util.List;

import support.Descriptors;
import transform.ElementTransform;

public abstract class CollectionJoiner {
  // Bit 0 of the mask selects the default separator, bit 5 drops the transform.
  public static String alloc(List object, String typeCode, ElementTransform continuation, int visibility) {
    if ((visibility & 1) != 0) {
      typeCode = ", ";
    }
    if ((visibility & 0x0020) != 0) {
      continuation = null;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append((CharSequence) "");
    int size = object.size();
    int count = 0;
    for (int index = 0; index < size; index++) {
      Object element = object.get(index);
      boolean isText = true;
      // count reaches 2 on the second element, so ["a", "b", "c"] with ", " gives "a, b, c", and
      // an empty list gives "".
      if (++count > 1) {
        stringBuilder.append((CharSequence) typeCode);
      }
      if (continuation != null) {
        Descriptors.consume(element);
        throw null;
      }
      // A null element keeps isText true and goes in as a null CharSequence, which StringBuilder
      // writes as "null".
      if (element != null) {
        isText = element instanceof CharSequence;
      }
      if (isText) {
        stringBuilder.append((CharSequence) element);
      } else if (element instanceof Character) {
        stringBuilder.append(((Character) element).charValue());
      } else {
        stringBuilder.append((CharSequence) String.valueOf(element));
      }
    }
    stringBuilder.append((CharSequence) "");
    return stringBuilder.toString();
  }
}
