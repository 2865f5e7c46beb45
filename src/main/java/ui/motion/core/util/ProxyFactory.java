package ui.motion.core.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * One object in front of several of one interface: the handler answers the calls it matches, every
 * other call goes to each target in turn.
 */
public class ProxyFactory {

  public interface Handler<T> {
    boolean matches(Method method, Object[] args);

    Object invoke(Method method, Object[] args, T[] targets);
  }

  @SafeVarargs
  public static <T> T create(Class<T> type, final Handler<T> handler, final T... targets) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      Object[] list = args != null ? args : new Object[0];

      if (handler.matches(method, list)) {
        return handler.invoke(method, list, targets);
      }

      // The first target's result is returned; a target returning itself gives the proxy.
      Object result = null;

      try {
        for (int i = 0; i < targets.length; i++) {
          Object value = method.invoke(targets[i], list);
          result = i == 0 ? value : result;
        }
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      return result == targets[0] ? proxy : result;
    }));
  }
}
