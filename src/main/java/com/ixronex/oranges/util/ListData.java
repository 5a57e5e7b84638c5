/*
 * Holds a list that may be null and gives callers an empty list instead of null.
 */
package com.ixronex.oranges.util;

import java.util.ArrayList;
import java.util.List;

public class ListData<T> {
    private List<T> list;

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public List<T> getList() {
        return (list==null)?new ArrayList<T>():list;
    }
}
