package com.ixronex.oranges;

/**
 * Permission name constants. Each value contains the package name com.ixronex.oranges, four as a
 * prefix and one as a suffix.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ixronex.oranges.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.ixronex.oranges.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.ixronex.oranges.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.ixronex.oranges.permission.PROCESS_PUSH_MSG";
    public static final String oranges="getui.permission.GetuiService.com.ixronex.oranges";
  }
}
