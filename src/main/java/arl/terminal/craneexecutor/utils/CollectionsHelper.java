/*
 * Subtracts one list from another in place: for each element of subtractingElements,
 * removeFromList drops the first entry of list that the comparator calls equal, and the same list
 * object is returned; a null or empty list comes back untouched.
 */
package arl.terminal.craneexecutor.utils;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class CollectionsHelper {
  public static <T> Collection<T> subtractArrays(List<T> subtractingElements, List<T> list, Comparator<T> comparator) {
    if (list != null && list.size() != 0)
      for (T elem : subtractingElements)
        removeFromList(list, elem, comparator);

    return list;
  }

  /**
   * Stops at the first match, so [a, a] minus [a] leaves [a].
   */
  private static <T> void removeFromList(List<T> list, T objToRemove, Comparator<T> comparator) {
    for (int i = 0; i < list.size(); i++) {
      T obj = list.get(i);
      if (comparator.compare(obj, objToRemove) == 0) {
        list.remove(i);
        break;
      }
    }
  }
}
