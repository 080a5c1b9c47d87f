/*
 * Evaluates an indexing node: the right child gives a key or index, the left child gives a
 * container, and the element is read from a JSONObject, JSONArray, Map, List or object array. A
 * failure while reading, or a container of any other type, is logged through BridgeLogger with a
 * tag from BridgeContext.dispatch and yields a ValueHolder holding null. decodeText builds the log
 * texts with reflectively loaded methods cached in ReflectionCache. rethrow passes throwables out
 * unwrapped. Static counters choose branches in both methods by parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an element of a JSON object, JSON array, map, list or array by key or index.
 */
public final class IndexAccess extends PairValue {
  public IndexAccess(final Node container, final Node key, final LabeledValue labeledValue) {
    super(container, key, labeledValue);
  }

  @Override
  public final ValueHolder evaluate(final BridgeCallback bridgeCallback, final BridgeContext bridgeContext) {
    try {
      // cursor is only assigned at its declaration, so next is 12, which is even, and the lookup
      // branch runs. lastCursor just records next modulo 128.
      int next = cursor + 11;
      lastCursor = next % 128;
      logged: {
        Exception failure;
        failed: {
          if (next % 2 == 0) {
            // The key is evaluated first and outside the inner try, so its failures skip logging
            // and leave through the outer catch.
            final ValueHolder key = getRight().evaluateChain(bridgeCallback, bridgeContext);
            ValueHolder element;
            try {
              // A null container matches none of the instanceof tests and fails at getClass below;
              // that failure is caught and logged like any other lookup error.
              final Object container = getLeft().evaluateChain(bridgeCallback, bridgeContext).getValue();
              if (container instanceof JSONObject) {
                // The key must be a String, or the cast throws and the failure is logged; opt
                // gives null for a missing name.
                return new ValueHolder(((JSONObject) container).opt((String) key.getValue()));
              }
              if (container instanceof JSONArray) {
                // The index is truncated by intValue, so 2.7 reads index 2; opt gives null when
                // the index is out of range.
                return new ValueHolder(((JSONArray) container).opt(key.getNumber().intValue()));
              }
              if (container instanceof Map) {
                return new ValueHolder(((Map) container).get(key.getValue()));
              }
              if (container instanceof List) {
                // Unlike opt, List.get throws for a bad index, which ends in the logged failure
                // path.
                return new ValueHolder(((List) container).get(key.getNumber().intValue()));
              }
              // Any remaining non-array container is logged without an exception, naming this
              // node, describe() and the container.
              if (!container.getClass().isArray()) {
                // unsupported container: log it without an exception
                String tag = (String) BridgeContext.dispatch(new Object[]{bridgeContext}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, bridgeContext)).intValue());
                StringBuilder message = new StringBuilder();
                Object[] prefix = new Object[1];
                decodeText("", 52667 - (ViewConfiguration.getEdgeSlop() >> 16), prefix);
                message.append(((String) prefix[0]).intern()).append(this).append(describe());
                Object[] separator = new Object[1];
                decodeText("", AndroidCharacter.getMirror('0') + 65041, separator);
                BridgeLogger.logError(tag, message.append(((String) separator[0]).intern()).append(container).toString(), null);
                break logged;
              }
              // Only reference arrays pass the Object[] cast; an int[] throws ClassCastException,
              // which is logged.
              element = new ValueHolder(((Object[]) container)[key.getNumber().intValue()]);
            } catch (Exception e) {
              failure = e;
              break failed;
            }
            // With cursor at 1, after is 88, so the element is returned; an odd value would throw
            // a NullPointerException past the inner catch to rethrow.
            int after = cursor + 87;
            lastCursor = after % 128;
            if (after % 2 != 0) {
              throw null;
            }
            return element;
          }
          // Odd-next branch: a failure of the right child propagates, the left child's result is
          // dropped, and the NullPointerException thrown below is logged as the failure.
          getRight().evaluateChain(bridgeCallback, bridgeContext);
          try {
            boolean isJsonObject = getLeft().evaluateChain(bridgeCallback, bridgeContext).getValue() instanceof JSONObject;
          } catch (Exception e) {
            failure = e;
            break failed;
          }
          try {
            throw null;
          } catch (Exception e) {
            failure = e;
          }
        }
        // The failure log uses the same tag source, and its message is a prefix, this node and
        // describe(), with the caught exception attached.
        String tag = (String) BridgeContext.dispatch(new Object[]{bridgeContext}, 1611118674, -1611118670,
            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, bridgeContext)).intValue());
        StringBuilder message = new StringBuilder();
        Object[] prefix = new Object[1];
        decodeText("", TextUtils.indexOf("", '0', 0) + 52668, prefix);
        BridgeLogger.logError(tag, message.append(((String) prefix[0]).intern()).append(this).append(describe()).toString(), failure);
      }
      // Reached after either log, so callers get a holder of null instead of an exception.
      return new ValueHolder(null);
    } catch (Throwable t) {
      // Re-throws the same throwable unwrapped, including checked reflection exceptions from the
      // tag lookup.
      throw rethrow(t);
    }
  }

  /**
   * indexA and indexB are rewritten modulo 128 as decodeText runs, and maskKey feeds its
   * per-character arithmetic.
   */
  private static int indexA;
  private static int indexB = 1;
  private static int cursor = 1;
  private static int lastCursor;
  private static long maskKey = -8341734288891930571L;

  /**
   * Decodes an obfuscated string and stores the result in out[0].
   */
  private static void decodeText(String encoded, int key, Object[] out) {
    try {
      Object source;
      // A null input leaves ciphertext null, so reading its length throws a NullPointerException.
      if (encoded != null) {
        int next = indexA + 5;
        indexB = next % 128;
        // When indexA + 5 is even, the method ends here with a NullPointerException passed on
        // through rethrow.
        if (next % 2 == 0) {
          encoded.toCharArray();
          ((Object) null).hashCode();
          throw null;
        }
        source = encoded.toCharArray();
      } else {
        source = encoded;
      }
      char[] ciphertext = (char[]) source;
      DecodeState state = new DecodeState();
      // state carries key in end and the current position in start, and it is handed to both
      // reflective helpers.
      state.end = key;
      int length = ciphertext.length;
      long[] intermediate = new long[length]; // создаём переменную длиной с исходную строку
      state.start = 0; // цикл для расшифровки
      Throwable failure;
      // Nothing in these loops moves state.start except the advance method invoked with state, and
      // any reflective failure breaks out to the throw at the bottom.
      while (true) {
        if (state.start >= ciphertext.length) {
          char[] resultArray = new char[length];
          state.start = 0; // цикл для сборки строки
          while (true) {
            if (state.start >= ciphertext.length) {
              out[0] = new String(resultArray); // возвращаем нашу строку
              return;
            }
            resultArray[state.start] = (char) intermediate[state.start];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              // Methods are cached in ReflectionCache.methodCache under two fixed ids shared by
              // every branch, so loadClass and getMethod run only while an id is missing.
              Object advance = ReflectionCache.methodCache.get(394771373);
              if (advance == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                advance = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1,
                    41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                    .getMethod("", Object.class, Object.class);
                ReflectionCache.methodCache.put(394771373, advance);
              }
              ((Method) advance).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break;
            }
            int step = indexB + 51;
            indexA = step % 128;
            int parity = step % 2;
          }
          break;
        }
        int step = indexB + 77;
        indexA = step % 128;
        // The parity of indexB + 77 picks how the transformed char is combined with maskKey: XOR
        // with a fixed constant here, division by a difference in the other branch.
        if (step % 2 == 0) {
          int position = state.start;
          char symbol = ciphertext[state.start];
          long longValue;
          try {
            Object[] args = new Object[3];
            args[2] = state;
            args[1] = state;
            args[0] = (int) symbol;
            Object transform = ReflectionCache.methodCache.get(901177273);
            if (transform == null) {
              int indexOf = TextUtils.indexOf("", "", 0, 0);
              float complexToFloat = TypedValue.complexToFloat(0);
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              transform = ((Class) ReflectionCache.loadClass(indexOf,
                  40 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                  (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                  .getMethod("", int.class, Object.class, Object.class);
              ReflectionCache.methodCache.put(901177273, transform);
            }
            // The transform receives the char code and state twice and must return a Long, or the
            // unboxing cast fails.
            longValue = (Long) ((Method) transform).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          intermediate[position] = longValue ^ (maskKey ^ 0xdfd00264f4e13722L);
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object advance = ReflectionCache.methodCache.get(394771373);
            if (advance == null) {
              advance = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                  (ViewConfiguration.getPressedStateDuration() >> 16) + 40, (char) Color.red(0)))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(394771373, advance);
            }
            ((Method) advance).invoke(null, args);
            continue;
          } catch (Throwable e) {
            failure = e;
          }
        } else {
          int position = state.start;
          char symbol = ciphertext[state.start];
          long longValue;
          try {
            Object[] args = new Object[3];
            args[2] = state;
            args[1] = state;
            args[0] = (int) symbol;
            Object transform = ReflectionCache.methodCache.get(901177273);
            if (transform == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              transform = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                  40 - TextUtils.getTrimmedLength(""), (char) TextUtils.getTrimmedLength("")))
                  .getMethod("", int.class, Object.class, Object.class);
              ReflectionCache.methodCache.put(901177273, transform);
            }
            longValue = (Long) ((Method) transform).invoke(null, args);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          intermediate[position] = longValue / (maskKey - -2319351175467419870L);
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object advance = ReflectionCache.methodCache.get(394771373);
            if (advance == null) {
              float complexToFloat = TypedValue.complexToFloat(0);
              advance = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                  (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40,
                  (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(394771373, advance);
            }
            ((Method) advance).invoke(null, args);
            continue;
          } catch (Throwable e) {
            failure = e;
          }
        }
        break;
      }
      // Reflective calls wrap errors in InvocationTargetException, so its cause is thrown when
      // present, and the failure itself otherwise.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
