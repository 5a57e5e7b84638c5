/*
 * Shows caller content (a layout resource, a view or a child fragment) in a dialog, placing it
 * inside an inflated root ViewGroup. The window's style, size, gravity, animation and
 * touch-outside behaviour come from a Builder, whose values travel through the fragment arguments.
 * Each show method calls DialogFragment.show and then queues one deferred action in an
 * InvokerHandler, because the container does not exist yet at that point. onViewCreated runs the
 * action after the container's first layout pass. onDismiss calls the caller's listener, drops the
 * pending action and empties the container.
 */
package com.orange.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * dialogFragment.
 */
public class CommonDialogFragment extends DialogFragment {

  private String TAG = CommonDialogFragment.class.getSimpleName();
  private LayoutInflater mInflater;
  private ViewGroup mContainer;
  private DialogInterface.OnDismissListener dismissListener;
  private DialogInterface.OnShowListener showListener;
  private DialogInterface.OnCancelListener cancelListener;
  /**
   * Holds at most one pending content action. It is set to null in onDismiss, and each show method
   * recreates it when needed.
   */
  private InvokerHandler invokerHandler = new InvokerHandler();

  /**
   * Holds the defaults used when no arguments were set; onCreate replaces it with the values read
   * from the arguments.
   */
  private Builder builder = new Builder();

  /**
   * Retaining the instance keeps the listener fields and the pending action across activity
   * re-creation, instead of losing them with a new instance.
   */
  public CommonDialogFragment() {
    setRetainInstance(true);
  }

  /**
   * 将view从其父布局中移除
   *
   * @param view 要移除的view
   */
  public static void dismiss(@NonNull View view) {
    // When the view was added through showView_, removing it triggers the container's hierarchy
    // listener, which dismisses the enclosing dialog.
    if (view.getParent() == null) return;
    ((ViewGroup) view.getParent()).removeView(view);
  }

  /**
   * 关闭此fragment最近的{@link CommonDialogFragment}父级。
   * 推荐使用，尽量使用一个{@link CommonDialogFragment},即dialog的Root。
   * @param fragment 位于dialog内的fragment
   */
  public static void dismiss(@NonNull Fragment fragment) {
    // Walks up from the parent, so the given fragment itself is never chosen; the result is the
    // nearest CommonDialogFragment ancestor or null.
    Fragment parentFragment = findSuitFragment(fragment);
    if (null == parentFragment || !(parentFragment instanceof CommonDialogFragment)) return;
    CommonDialogFragment commonDialog = ((CommonDialogFragment) parentFragment);
    // Once state is saved, a normal dismiss would commit a transaction and throw
    // IllegalStateException, so the state-loss variant is used.
    if (commonDialog.isStateSaved())
      commonDialog.dismissAllowingStateLoss();
    else
      commonDialog.dismiss();
  }

  /**
   * Recurses through non-matching parents. Example: A is inside B, which is inside dialog C; A's
   * parent B is not a dialog, so it recurses and returns C. It returns null when the chain runs
   * out without a match.
   */
  private static Fragment findSuitFragment(@NonNull Fragment fragment) {
    Fragment fm = fragment.getParentFragment();
    if (null != fm && !(fm instanceof CommonDialogFragment)) {
      return findSuitFragment(fm);
    }
    return fm;
  }

  /**
   * @param dismissListener dismiss callback
   */
  public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * @param showListener on show callback
   */
  public void setShowListener(DialogInterface.OnShowListener showListener) {
    this.showListener = showListener;
  }

  /**
   * @param cancelListener cancel callback
   */
  public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle == null) return;

    // Keys and defaults must match those written in Builder.build(); without arguments builder
    // keeps its defaults.
    builder = new Builder();
    // Each read falls back to the fresh builder's default when its key is absent.
    builder.setStyle(bundle.getInt("style", builder.style));
    builder.setGravity(bundle.getInt("gravity", builder.gravity));
    builder.setFullScreen(bundle.getBoolean("isFullScreen", builder.isFullScreen));
    builder.setRootLayout(bundle.getInt("rootLayout", builder.rootLayout));
    builder.setCancelOnTouchOutside(bundle.getBoolean("cancelOnTouchOutside", builder.cancelOnTouchOutside));
  }

  @Override
  public @NonNull
  Dialog onCreateDialog(Bundle savedInstanceState) {
    // onCreate has already applied the arguments by the time this runs, so the chosen style is
    // used.
    return new Dialog(getActivity(), builder.style);
  }

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mInflater = inflater;
    View rootView = inflater.inflate(builder.rootLayout, container, false);
    // Every content path adds views to, or replaces fragments in, this root, so it must be a
    // ViewGroup.
    if (!(rootView instanceof ViewGroup))
      throw new RuntimeException("the rootLayout must be viewGroup");
    mContainer = (ViewGroup) rootView;
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getDialog().setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
    getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        if (null != showListener) showListener.onShow(dialog);
      }
    });
    if (null == mContainer) return;
    // The listener removes itself on the first layout, so the pending action runs once per created
    // view, after the container has real dimensions.
    mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        //布局完成后执行待显示的内容
        if (null != invokerHandler) invokerHandler.onNext();
      }
    });
  }


  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. For example, START gives a wrapped width with
      // full height, while TOP or BOTTOM gives full width with a wrapped height. Gravity is
      // compared by equality, so a combined value such as TOP|START takes the last branch.
      if (builder.isFullScreen) window.setLayout(-1, -1);
      else {
        if (builder.gravity == Gravity.CENTER) window.setLayout(-2, -2);
        else if (builder.gravity == Gravity.START ||
                builder.gravity == Gravity.END) window.setLayout(-2, -1);
        else window.setLayout(-1, -2);
      }
      WindowManager.LayoutParams wlp = window.getAttributes();
      wlp.gravity = builder.gravity;
      window.setAttributes(wlp);
      window.setWindowAnimations(getWindowAnimation());
    }

  }

  @StyleRes
  protected int getWindowAnimation() {
    // Any gravity not listed, including CENTER and BOTTOM, uses the bottom animation. Subclasses
    // can override this to pick other animations.
    switch (builder.gravity) {
      case Gravity.TOP:
        return R.style.DialogTopAnim;
      case Gravity.START:
        return R.style.DialogLeftAnim;
      case Gravity.END:
        return R.style.DialogRightAnim;
    }
    return R.style.DialogBottomAnim;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (null != cancelListener) cancelListener.onCancel(dialog);
  }


  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    Log.i(TAG, "onDismiss");
    if (null != dismissListener) dismissListener.onDismiss(dialog);
    // Clearing the action stops a queued show from running after dismissal; a later show method
    // creates a new handler.
    if (null != invokerHandler) {
      invokerHandler.onComplete();
      invokerHandler = null;
    }
    // Detaches the content views so they are no longer held by this container.
    if (null != mContainer) mContainer.removeAllViews();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Log.i(TAG, "onDestroyView");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Log.i(TAG, "onDetach");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i(TAG, "onDestroy");
  }


  /**
   * 显示最简单的dialog。推荐使用。
   */
  public CommonDialogFragment show(FragmentManager manager) {
    // The tag is built from the runtime class name, so subclasses get distinct tags.
    super.show(manager, "dialogfragment_" + getClass().getSimpleName());
    return this;
  }


  /***
   * 通过设置布局资源的方式显示dialog。
   */
  public CommonDialogFragment showLayout(FragmentManager manager, final @LayoutRes int layout) {
    super.show(manager, "dialogfragment_layoutid_" + layout);
    // The handler may have been set to null by an earlier dismissal of this retained instance.
    if (null == invokerHandler)
      invokerHandler = new InvokerHandler();
    invokerHandler.subscribe(new Invoker() {
      @Override
      public void invoke() {
        // Runs inside the deferred action, after onCreateView has set mInflater, so the view is
        // shown immediately rather than queued again.
        showView(true, mInflater.inflate(layout, null));
      }
    });
    return this;
  }


  /**
   * 通过设置View的方式显示dialog。
   */
  public CommonDialogFragment showView(FragmentManager manager, View view) {
    // super.show only commits a transaction, so the container is not created yet; showView(false)
    // therefore defers adding the view until after layout.
    super.show(manager, "dialogfragment_viewid_" + view.getId());
    showView(false, view);
    return this;
  }


  /**
   * immediateness is true only when the caller is already running inside the deferred action.
   */
  private void showView(boolean immediateness, final View view) {
    if (immediateness) showView_(view);
    else {
      if (null == invokerHandler)
        invokerHandler = new InvokerHandler();
      invokerHandler.subscribe(new Invoker() {
        @Override
        public void invoke() {
          showView_(view);
        }
      });
    }
  }

  private void showView_(View view) {
    // The deferred action may fire after the fragment is no longer added, in which case nothing is
    // shown.
    if (!isAdded()) return;
    // A view can have only one parent, and addView throws otherwise, so the view is detached from
    // any previous parent first.
    if (null != view.getParent())
      ((ViewGroup) view.getParent()).removeView(view);
    mContainer.addView(view);
    // Removing the content view from the container, for example through the static dismiss(View),
    // dismisses the dialog.
    mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {

      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
        if (parent == mContainer) {
          if (isStateSaved())
            dismissAllowingStateLoss();
          else
            dismiss();
        }
      }
    });
  }

  /**
   * 通过设置Fragment的方式显示dialog。
   */
  public CommonDialogFragment showFragment(FragmentManager manager, final Fragment fragment) {
    // The outer tag uses the fragment's full class name, while the child transaction below tags it
    // with the simple name.
    super.show(manager, "dialogfragment_fragment_" + fragment.getClass().getName());

    if (null == invokerHandler)
      invokerHandler = new InvokerHandler();
    invokerHandler.subscribe(new Invoker() {
      @Override
      public void invoke() {
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The root view's id is the target container for the replace.
        transaction.replace(mContainer.getId(), fragment, fragment.getClass().getSimpleName());
        transaction.commit();
      }
    });
    return this;

  }

  /**
   * 使用{@link FragmentTransaction#commitAllowingStateLoss()}显示Fragment Dialog。
   */
  public CommonDialogFragment showFragmentStateLoss(FragmentManager manager, final Fragment fragment) {
    // Only the child transaction uses commitAllowingStateLoss; the outer show still commits
    // normally.
    super.show(manager, "dialogfragment_fragment_" + fragment.getClass().getName());

    if (null == invokerHandler)
      invokerHandler = new InvokerHandler();
    invokerHandler.subscribe(new Invoker() {
      @Override
      public void invoke() {
        if (!isAdded()) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(mContainer.getId(), fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
      }
    });
    return this;

  }

  @Override
  public void dismiss() {
    // The hierarchy listener is cleared first, so views removed during teardown, such as by
    // removeAllViews in onDismiss, do not call dismiss again.
    if (null != mContainer) mContainer.setOnHierarchyChangeListener(null);
    super.dismiss();
  }

  @Override
  public void dismissAllowingStateLoss() {
    if (null != mContainer) mContainer.setOnHierarchyChangeListener(null);
    super.dismissAllowingStateLoss();
  }

  private interface Invoker {
    void invoke();
  }

  /**
   * subscribe overwrites the earlier action, so only the latest show call's content is applied.
   * onNext does not clear the action, so it runs again if a new view is laid out.
   */
  private static class InvokerHandler {
    private Invoker invoker;

    InvokerHandler() {
    }

    void subscribe(Invoker invoker) {
      this.invoker = invoker;
    }

    void onNext() {
      if (null != invoker)
        invoker.invoke();
    }

    void onComplete() {
      invoker = null;
    }

  }

  /**
   * build() copies these values into the fragment's arguments, so they survive re-creation and are
   * read back in onCreate. By default the dialog is centered, not full screen, and cancelled by
   * touching outside.
   */
  public static class Builder {
    int style = R.style.TranslucentDialog;
    int gravity = Gravity.CENTER;
    boolean isFullScreen = false;
    int rootLayout = R.layout.lib_dialog_layout_common;
    boolean cancelOnTouchOutside = true;

    /**
     * @param style dialog的style，默认为R.style.TranslucentDialog
     */
    public Builder setStyle(@StyleRes int style) {
      this.style = style;
      return this;
    }

    /**
     * @param gravity will be android.view.Gravity
     * @return Builder
     */
    public Builder setGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    /**
     * @param fullScreen if match_parent
     */
    public Builder setFullScreen(boolean fullScreen) {
      isFullScreen = fullScreen;
      return this;
    }

    /**
     * @param rootLayout this must be viewGroup,the default is R.layout.lib_dialog_layout_common;
     */
    public Builder setRootLayout(int rootLayout) {
      this.rootLayout = rootLayout;
      return this;
    }

    /**
     * @param cancelOnTouchOutside if true , you can dismiss dialog by touching outside of it;
     */
    public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
      this.cancelOnTouchOutside = cancelOnTouchOutside;
      return this;
    }

    public CommonDialogFragment build() {
      Bundle bundle = new Bundle();
      bundle.putInt("gravity", gravity);
      bundle.putInt("style", style);
      bundle.putBoolean("isFullScreen", isFullScreen);
      bundle.putInt("rootLayout", rootLayout);
      bundle.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
      CommonDialogFragment dialogFragment = new CommonDialogFragment();
      dialogFragment.setArguments(bundle);

      return dialogFragment;
    }
  }


}
