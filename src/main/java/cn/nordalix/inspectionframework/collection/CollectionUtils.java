/*
 * List helpers for splitting a list into chunks of at most 900, parsing comma-separated numbers,
 * and comparing Long lists regardless of order. Each returns a new list and leaves its inputs
 * unchanged.
 */
package cn.nordalix.inspectionframework.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {

    private static int maxListSize = 900;

    /**
     * Chunks are copied into new lists, so 2000 items give 900, 900 and 200, exactly 900 give one
     * chunk, and an empty list gives none.
     */
    public static <E> List<List<E>> partition(List<E> list) {
        List<List<E>> listList = new ArrayList<>();
        List<E> subList;
        int offset = 0;
        for (offset = 0; list.size() - offset > maxListSize; offset += maxListSize) {
            subList = new ArrayList<>();
            subList.addAll(list.subList(offset, offset + maxListSize));
            listList.add(subList);
        }
        // After the loop, at most 900 items remain, and this adds them unless none are left.
        if (offset < list.size()) {
            subList = new ArrayList<>();
            subList.addAll(list.subList(offset, list.size()));
            listList.add(subList);
        }
        return listList;
    }

    /**
     * Parsing stops at the first bad entry and keeps what came before, so "1,x,3" gives [1]; ""
     * and null give an empty list because the split sits inside the try.
     */
    public static List<Long> parseLongList(String items) {
        List<Long> list = new ArrayList<>();
        try {
            String[] itemArray = items.split(",");
            for (String item : itemArray) {
                list.add(Long.valueOf(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike parseLongList, the split is outside the try, so null input throws instead of giving
     * an empty list; bad entries stop parsing the same way.
     */
    public static List<Integer> parseIntList(String items) {
        List<Integer> list = new ArrayList<>();
        String[] itemArray = items.split(",");
        try {
            for (String item : itemArray) {
                list.add(Integer.valueOf(item));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same elements, in any order; null counts as empty.
     */
    public static boolean isEqualList(List<Long> a, List<Long> b) {
        // Copies are sorted so that the callers' lists keep their order.
        List<Long> left = a == null ? new ArrayList<Long>() : new ArrayList<>(a);
        List<Long> right = b == null ? new ArrayList<Long>() : new ArrayList<>(b);
        // Sorted copies are equal only when each value occurs equally often in both lists.
        Collections.sort(left);
        Collections.sort(right);
        return left.equals(right);
    }

}
