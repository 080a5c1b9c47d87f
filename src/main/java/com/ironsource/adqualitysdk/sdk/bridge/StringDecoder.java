/*
 * Implements a short-circuit logical AND node for the bridge expression tree, and produces its
 * operator text at run time rather than from a literal. evaluate runs the left operand, and runs
 * the right one only when the left is true. getOperator builds five numeric arguments from
 * framework calls with fixed inputs and passes them to decode. decode fetches helper methods by
 * reflection and caches them in ReflectionCache.methodCache. It then works out a character count
 * and rebuilds the string one character at a time from byteData or shortData, advancing static
 * counters that every call shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class StringDecoder extends BinaryExpression {

  /**
   * decodeCounter and decodeCounterMirror are set from each other modulo 128 throughout decode, so
   * for non-negative values they stay in 0..127; being static, they are shared by every call and
   * thread.
   */
  private static int decodeCounter;
  private static int decodeCounterMirror = 1;
  private static int stepSeed = 1;
  private static int stepState;
  /**
   * appendKey, indexKey and lengthKey are passed to the reflective helpers or XORed with a long
   * constant; the int is widened to long first, so after the cast back to int only the low 32 bits
   * of that constant take part.
   */
  private static int appendKey = -1717634216;
  private static int indexKey = -225407774;
  private static short[] shortData;
  private static int lengthKey = -1207415749;
  /**
   * decode reads byteData both through the per-byte helper and directly by computed index, so its
   * length bounds every index derived there.
   */
  private static byte[] byteData = {-63, 125};

  public StringDecoder(Node node, Node node1, LabeledValue labeledvalue) {
    super(node, node1, labeledvalue);
  }

  @Override
  public final ValueHolder evaluate(BridgeCallback bridgecallback, BridgeContext context) {
    // The left operand is always evaluated first, and identityCheckB turns each ValueHolder into
    // the boolean that is combined.
    ValueHolder beobjectvalue = getLeft().evaluateChain(bridgecallback, context);
    // The right side is only evaluated when the left side is true.
    return new ValueHolder(beobjectvalue.identityCheckB()
            && getRight().evaluateChain(bridgecallback, context).identityCheckB());
  }

  @Override
  public final String getOperator() {
    // stepSeed is never written in this class, so with its initial value of 1 the step is 10,
    // which is even, and the first branch supplies the arguments.
    int step = stepSeed + 9;
    stepState = step % 128;
    Object decoded;
    if (step % 2 == 0) {
      short charOffset = (short) Drawable.resolveOpacity(0, 0);
      byte xorMask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
      int appendSeed = -563525375 - (ViewConfiguration.getTapTimeout() >> 16);
      long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
      int dataOffset = -1251524768 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
      int lengthSeed = TextUtils.indexOf("", "", 0) - 71;
      Object[] result = new Object[1];
      // decode delivers its string through the one-slot array instead of a return value.
      decode(charOffset, xorMask, appendSeed, dataOffset, lengthSeed, result);
      decoded = result[0];
    } else {
      short charOffset = (short) Drawable.resolveOpacity(0, 0);
      byte xorMask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >>> 81);
      int appendSeed = ViewConfiguration.getTapTimeout() * 34 * -563525375;
      long packedPosition = ExpandableListView.getPackedPositionForChild(0, 1);
      int dataOffset = -1251524768 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
      int lengthSeed = 10 >> TextUtils.indexOf("", "", 1);
      Object[] result = new Object[1];
      decode(charOffset, xorMask, appendSeed, dataOffset, lengthSeed, result);
      decoded = result[0];
    }
    // intern() makes calls that produce equal text return the same canonical String instance.
    String operator = ((String) decoded).intern();
    int nextStep = stepSeed + 69;
    stepState = nextStep % 128;
    int parity = nextStep % 2;
    return operator;
  }

  // Decodes an obfuscated string into result[0], using helper methods looked up reflectively.
  private static void decode(
          short charOffset,
          byte xorMask,
          int appendSeed,
          int dataOffset,
          int lengthSeed,
          Object[] result) {
    try {
      DecodeState4 state = new DecodeState4();
      StringBuilder stringbuilder = new StringBuilder();
      // Helper k receives lengthSeed and lengthKey; a result of -1 means the length must come from
      // the encoded data instead, which turns on the byte-based path below.
      int lengthMask = lengthKey;
      Throwable failure;
      invocation: {
        int length;
        try {
          Object[] args = new Object[2];
          args[1] = lengthMask;
          args[0] = lengthSeed;
          // Each reflective helper is loaded once and kept in methodCache under an int key, so
          // later calls skip class loading and getMethod.
          Object method = ReflectionCache.methodCache.get(1179080929);
          if (method == null) {
            int resolveOpacity = Drawable.resolveOpacity(0, 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            method = ((Class<?>) ReflectionCache.loadClass(resolveOpacity,
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 39,
                    (char) View.combineMeasuredStates(0, 0))).getMethod("k", int.class, int.class);
            ReflectionCache.methodCache.put(1179080929, method);
          }
          // invoke wraps any exception thrown by k in an InvocationTargetException; the catch
          // leaves the labeled block so the failure can be unwrapped at the end.
          length = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e1) {
          failure = e1;
          break invocation;
        }
        int byteBased;
        if (length == -1) {
          byteBased = 1;
        } else {
          byteBased = 0;
        }
        if (byteBased != 0) {
          byte[] bytes = byteData;
          if (bytes != null) {
            int count = bytes.length;
            byte[] decodedBytes = new byte[count];
            // Each byte goes through helper l separately; the decoded copy replaces the local
            // bytes only, and later reads still use byteData directly.
            for (int index = 0; index < count; index++) {
              int step = decodeCounter + 51;
              decodeCounterMirror = step % 128;
              int parity = step % 2;
              byte raw = bytes[index];
              byte byteValue;
              try {
                Object[] args = {(int) raw};
                Object method = ReflectionCache.methodCache.get(1325568035);
                if (method == null) {
                  long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                  method = ((Class<?>) ReflectionCache.loadClass(packedPosition < 0L ? -1
                                  : packedPosition == 0L ? 0 : 1,
                          (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                          (char) (-1 - TextUtils.indexOf("", '0')))).getMethod("l", int.class);
                  ReflectionCache.methodCache.put(1325568035, method);
                }
                byteValue = (Byte) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                failure = e1;
                break invocation;
              }
              decodedBytes[index] = byteValue;
            }
            bytes = decodedBytes;
          }
          if (bytes != null) {
            int step = decodeCounterMirror + 13;
            decodeCounter = step % 128;
            int parity = step % 2;
            byte[] source = byteData;
            int indexMask = indexKey;
            int keyIndex;
            try {
              Object[] args = new Object[2];
              args[1] = indexMask;
              args[0] = dataOffset;
              // This uses the same cache key as the length lookup above, so when that entry exists
              // this call reuses that method and the loadClass arguments here are never evaluated.
              Object method = ReflectionCache.methodCache.get(1179080929);
              if (method == null) {
                int deadChar = KeyEvent.getDeadChar(0, 0);
                int classIndex = AndroidCharacter.getMirror('0') - 8;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                method = ((Class<?>) ReflectionCache.loadClass(deadChar, classIndex,
                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                + 1))).getMethod("k", int.class, int.class);
                ReflectionCache.methodCache.put(1179080929, method);
              }
              keyIndex = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              failure = e1;
              break invocation;
            }
            // Both operands are cast to byte, and so is their sum, so the derived length is
            // confined to -128..127.
            length = (byte) ((byte) (int) (source[keyIndex] ^ 0x984501c1b8084c7dL)
                    + (int) (lengthKey ^ 0x984501c1b8084c7dL));
          } else {
            length = (short) ((short) (int) (shortData[dataOffset + (int) (indexKey ^ 0x984501c1b8084c7dL)]
                    ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
          }
        }
        // A length of zero or less skips building entirely, and result[0] becomes the empty
        // string.
        if (length > 0) {
          int step = decodeCounterMirror + 115;
          int counter = decodeCounter = step % 128;
          int parity = step % 2;
          // Reading starts near the end of the data window and moves downward, because each later
          // character reads state.index and then decrements it.
          int startIndex = dataOffset + length - 2 + (int) (indexKey ^ 0x984501c1b8084c7dL);
          int extra;
          if (byteBased != 0) {
            int nextStep = counter + 1;
            decodeCounterMirror = nextStep % 128;
            int nextParity = nextStep % 2;
            extra = 1;
          } else {
            extra = 0;
          }
          state.index = startIndex + extra;
          int charKey = appendKey;
          Object appended;
          try {
            Object[] args = new Object[4];
            args[3] = stringbuilder;
            args[2] = charKey;
            args[1] = appendSeed;
            args[0] = state;
            Object method = ReflectionCache.methodCache.get(-731620029);
            if (method == null) {
              method = ((Class<?>) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                      40 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.red(0)))
                      .getMethod("m", Object.class, int.class, int.class, Object.class);
              ReflectionCache.methodCache.put(-731620029, method);
            }
            // Helper m receives the state, the seeds and the builder; its return value is cast to
            // StringBuilder and receives state.current as the first character.
            appended = ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            failure = e1;
            break invocation;
          }
          ((StringBuilder) appended).append(state.current);
          state.previous = state.current;
          byte[] bytes = byteData;
          if (bytes != null) {
            int count = bytes.length;
            byte[] decodedBytes = new byte[count];
            int index = 0;
            while (index < count) {
              int loopStep = decodeCounterMirror + 123;
              decodeCounter = loopStep % 128;
              if (loopStep % 2 != 0) {
                decodedBytes[index] = (byte) (int) (bytes[index] - -7474566075023602563L);
                index <<= 1;
                continue;
              }
              decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x984501c1b8084c7dL);
              index++;
            }
            bytes = decodedBytes;
          }
          // Whether characters come from byteData or shortData depends only on byteData being
          // non-null, not on which branch produced the length.
          int useBytes = bytes != null ? 1 : 0;
          state.count = 1;
          // count starts at 1 because the first character is already appended, so the loop adds
          // length - 1 more and the result holds length characters.
          while (state.count < length) {
            int loopStep = decodeCounterMirror + 103;
            decodeCounter = loopStep % 128;
            if (loopStep % 2 != 0) {
              throw null;
            }
            if (useBytes != 0) {
              byte value = (byte) (int) (byteData[state.index--] ^ 0x984501c1b8084c7dL);
              // Each character is the previous one plus the masked value; for example, previous
              // 'A' (65), value 3, charOffset 0 and xorMask 0 give 65 + 3 = 68, which is 'D'.
              state.current = (char) (state.previous + ((byte) (value + charOffset) ^ xorMask));
            } else {
              short value = (short) (int) (shortData[state.index--] ^ 0x984501c1b8084c7dL);
              state.current = (char) (state.previous + ((short) (value + charOffset) ^ xorMask));
            }
            stringbuilder.append(state.current);
            state.previous = state.current;
            state.count++;
          }
        }
        result[0] = stringbuilder.toString();
        return;
      }
      // An InvocationTargetException carries the helper's own exception as its cause, and
      // rethrowing the cause surfaces that exception instead of the wrapper; failures with no
      // cause, such as a missing method, are rethrown as they are.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      // Every throwable, checked or not, leaves decode through sneakyThrow, so the method needs no
      // throws clause.
      throw sneakyThrow(undeclared);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
    // return type only lets callers write throw sneakyThrow(...) so the compiler sees the path
    // end.
    throw (T) thrown;
  }
}
