// Stand-in for the engine host's method call: the real host cannot be had here.
package channel;

import java.util.Map;

/** A method name with its arguments, sent on a method channel. */
public class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** The argument under key; null without arguments. The arguments must be a map otherwise. */
  public Object argument(String key) {
    if (arguments == null) {
      return null;
    }
    return ((Map<?, ?>) arguments).get(key);
  }
}
