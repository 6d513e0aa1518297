package com.prinenia.fastreaderforchinese;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class BuildConfig {
  public static transient volatile com.android.tools.fd.runtime.IncrementalChange $change;

  public static final long serialVersionUID = 0L;
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.prinenia.fastreaderforchinese";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";

  public BuildConfig() {
    init$0();
  }

  public static final String VERSION_NAME = "1.00.03";
  private void init$0() {
    IncrementalChange change = $change;
    if (change != null)
    {
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/prinenia/fastreaderforchinese/BuildConfig;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/prinenia/fastreaderforchinese/BuildConfig;[Ljava/lang/Object;)V", bodyArgs);
      return;
    }
  }

  public static final int VERSION_CODE = 10003;
  BuildConfig(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception)
  {
    init$1(args, exception);
  }

  private void init$1(Object[] args, com.android.tools.fd.runtime.InstantReloadException exception) {
    try {
      String signature = (String)args[1];
      switch (signature.hashCode())
      {
      case -1968665286:
        break;
      case 629679858:
        init$0();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/prinenia/fastreaderforchinese/BuildConfig"));
      }
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  // Lets swapped-in code call the superclass methods of this class.
  public static Object access$super(BuildConfig config, String name, Object... args) {
    try {
      Object result;
      switch (name.hashCode())
      {
      case -2128160755:
        result = config.super$toString();
        break;
      case -1554832987:
        config.super$finalize();
        result = null;
        break;
      case -1021472056:
        config.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        config.super$wait();
        result = null;
        break;
      case 1814730534:
        result = new Boolean(config.super$equals(args[0]));
        break;
      case 2025021518:
        result = config.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/prinenia/fastreaderforchinese/BuildConfig"));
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
