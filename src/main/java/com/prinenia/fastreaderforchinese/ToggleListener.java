/*
 * Handles clicks that show or hide the word count and character count views of a ReaderActivity.
 * onClick reads the hidden flag through ReaderActivity's static accessors and sets both views
 * VISIBLE or INVISIBLE to match. When it shows them, it scrolls the given ScrollView to its
 * bottom, and it then stores the flipped flag back. The activity and scroll view are fixed at
 * construction; besides them the listener holds no fields of its own.
 */
package com.prinenia.fastreaderforchinese;

import android.view.View;
import android.widget.ScrollView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class ToggleListener implements View.OnClickListener {
  /**
   * When non-null, onClick and the constructor steps pass their work to it through
   * _access$dispatch instead of running their own body.
   */
  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  public final ReaderActivity readerActivity;
  /**
   * Scrolled to its bottom with fullScroll(FOCUS_DOWN) each time the counts are made visible.
   */
  public final ScrollView scrollView;

  /**
   * The fields are final, so they are assigned here before init$0. init$0 does nothing further
   * when $change is null.
   */
  public ToggleListener(ReaderActivity readerActivity, ScrollView scrollView)
  {
    this.readerActivity = readerActivity;
    this.scrollView = scrollView;
    init$0(readerActivity, scrollView);
  }

  private void init$0(ReaderActivity readerActivity, ScrollView scrollView) {
    IncrementalChange change = $change;
    if (change != null)
    {
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/prinenia/fastreaderforchinese/ReaderActivity$1;Lcom/prinenia/fastreaderforchinese/ReaderActivity;Landroid/widget/ScrollView;[Ljava/lang/Object;)Ljava/lang/Object;", null, readerActivity, scrollView, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/prinenia/fastreaderforchinese/ReaderActivity$1;Lcom/prinenia/fastreaderforchinese/ReaderActivity;Landroid/widget/ScrollView;[Ljava/lang/Object;)V", bodyArgs);
      return;
    }
  }

  /**
   * Resolves a constructor signature by its hash code. One case is a no-op, and the other runs
   * init$0 again with the activity and scroll view taken from args[2] and args[3].
   */
  private void init$1(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
    try {
      String signature = (String)args[1];
      switch (signature.hashCode())
      {
      case -1968665286:
        break;
      case 1612227105:
        init$0((ReaderActivity)args[2], (ScrollView)args[3]);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/prinenia/fastreaderforchinese/ReaderActivity$1"));
      }
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  @Override
  public void onClick(View view) {
    IncrementalChange change = $change;
    if (change != null)
    {
      change._access$dispatch("onClick.(Landroid/view/View;)V", this, view);
      return;
    }
    // The branch depends on what isHidden returns before this click. setHidden stores the
    // negation only after the views change, so each click flips the state exactly once.
    if (ReaderActivity.isHidden(this.readerActivity)) {
      ReaderActivity.getWordCountTextView(this.readerActivity).setVisibility(View.VISIBLE);
      ReaderActivity.getCharCountTextView(this.readerActivity).setVisibility(View.VISIBLE);
      this.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    } else {
      // INVISIBLE, unlike GONE, keeps the views' space in the layout, so hiding the counts does
      // not move the views around them.
      ReaderActivity.getWordCountTextView(this.readerActivity).setVisibility(View.INVISIBLE);
      ReaderActivity.getCharCountTextView(this.readerActivity).setVisibility(View.INVISIBLE);
    }
    ReaderActivity.setHidden(this.readerActivity, !ReaderActivity.isHidden(this.readerActivity));
  }
  /**
   * Every path through this constructor must assign both final fields. The no-op signature sets
   * them to null, and the other copies them from args[2] and args[3] and then runs init$0 as the
   * regular constructor does.
   */
  ToggleListener(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
    try {
      String signature = (String)args[1];
      switch (signature.hashCode())
      {
      case -1968665286:
        this.readerActivity = null;
        this.scrollView = null;
        break;
      case 1612227105:
        this.readerActivity = ((ReaderActivity)args[2]);
        this.scrollView = ((ScrollView)args[3]);
        init$0(this.readerActivity, this.scrollView);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/prinenia/fastreaderforchinese/ReaderActivity$1"));
      }
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  // Lets swapped-in code call the superclass methods of this class.
  public static Object access$super(ToggleListener listener, String name, Object... args) {
    try {
      Object result;
      // Picks the Object method by the hash code of name. A name matching no case raises
      // InstantReloadException, which rethrow$ passes on unchanged.
      switch (name.hashCode())
      {
      case -2128160755:
        result = listener.super$toString();
        break;
      case -1554832987:
        listener.super$finalize();
        result = null;
        break;
      case -1021472056:
        listener.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        listener.super$wait();
        result = null;
        break;
      case 1814730534:
        result = new Boolean(listener.super$equals(args[0]));
        break;
      case 2025021518:
        result = listener.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/prinenia/fastreaderforchinese/ReaderActivity$1"));
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * These wrappers let access$super reach the Object methods, since super can only be called from
   * inside the class itself.
   */
  private String super$toString() {
    return super.toString();
  }

  private void super$finalize() throws Throwable {
    super.finalize();
  }

  private void super$wait(long timeout) throws InterruptedException {
    super.wait(timeout);
  }

  private void super$wait() throws InterruptedException {
    super.wait();
  }

  private boolean super$equals(Object other) {
    return super.equals(other);
  }

  private Object super$clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
