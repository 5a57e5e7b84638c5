/*
 * Integer ids for bindable variables; DataBinderMapperImpl maps each back to its name.
 */
package com.ixronex.oranges;

public class BR {
  public static final int _all = 0;

  public static final int emptyTip = 1;

  public static final int empty_tip = 2;

  public static final int bean = 3;
}
