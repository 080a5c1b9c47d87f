/*
 * Holds a JSON settings object and answers typed reads from it, each with a built-in fallback
 * value. The constructor builds fallback lists, numbers and a defaults object. bindListener then
 * asks a RedirectResolver for settings text, loads the returned string at once, and reloads
 * whenever its AdCallback delivers a new value; empty or malformed text leaves the previous
 * settings in place. Every key name and fallback string is produced at run time by decodeString or
 * decodeChars, which rework the static intTable and charTable through reflectively loaded methods
 * cached in ReflectionCache. The static cursor fields are advanced modulo 128 by most methods, so
 * all instances share that state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsStore {

  /**
   * cursorA and cursorB are written only by decodeString and decodeChars, while cursorC and
   * cursorD are written by the instance reads and the static initializer; every write reduces its
   * value modulo 128.
   */
  private static int cursorA;
  private static int cursorB = 1;
  /**
   * Filled by loadTables. decodeChars maps a fresh copy of this table on each call and takes a
   * slice of that copy, so the field itself is never rewritten after loading.
   */
  private static char[] charTable;
  private static int cursorC = 1;
  /**
   * Filled by loadTables. decodeString maps copies of this table into its key arrays, so the field
   * itself is never rewritten after loading.
   */
  private static int[] intTable;
  private static int cursorD;

  /**
   * Fallback list that getKeyNames returns when the settings lack a usable value for its key.
   */
  private final List<String> keyNames;
  /**
   * Holds the same value, 7, that getLimit passes to optInt as its literal default.
   */
  private final int limit;
  /**
   * A single empty list, created once per instance, that dispatch's list branch passes as the
   * fallback on every call.
   */
  private final List<String> entries;
  /**
   * Holds the same value, 2, that getMode passes to optInt as its literal default.
   */
  private final int mode;
  /**
   * The keys under which the constructor stores one decoded default string each in defaults.
   */
  private final List<String> itemNames;
  private final String textA;
  private final String textB;
  private final String textC;
  private final String textD;
  private final String textF;
  private final String textE;
  private final String textG;
  /**
   * Replaced wholesale by loadSettings only after a full parse succeeds. Until then it is the
   * empty object created by the constructor.
   */
  private JSONObject settings;
  /**
   * Filled once in the constructor and returned as-is by getSection when the settings hold no
   * object under its key.
   */
  private JSONObject defaults;

  static {
    // Must run before any decoding, because decodeString and decodeChars read intTable and
    // charTable.
    loadTables();
    Color.red(0);
    // Field initializers run before this block, so cursorC is 1 here: seed is 98 and cursorD
    // starts at 98.
    int seed = cursorC + 97;
    cursorD = seed % 128;
    if ((seed % 2 == 0 ? 1 : 0) == 0) {
      throw null;
    }
  }

  /**
   * Routes to one of two reads. The args array carries the SettingsStore at index 0, and key3 has
   * no effect on the choice.
   */
  public static Object dispatch(Object[] args, int key1, int key2, int key3) {
    int notKey2 = ~key2;
    int notKey1 = ~key1;
    int notKey3 = ~key3;
    Object result;
    // Checked bit by bit over all eight combinations, each bit of this weighted sum equals the sum
    // of the key1 and key2 bits, so the whole expression equals key1 + key2. For example,
    // 1818799139 with -1818799139 sums to 0 and takes the list branch, while -1688421838 with
    // 1688421839 sums to 1 and calls lookupIntSetting.
    if (key1 * 495 + key2 * -493 + (key1 | notKey2) * -988 + (key2 | notKey1 | notKey3) * 494
        + (~(key1 | key2) | (~(notKey3 | key2) | ~(notKey2 | notKey1))) * 494 != 1) {
      SettingsStore self = (SettingsStore) args[0];
      int seed = cursorD + 37;
      cursorC = seed % 128;
      int parity = seed % 2;
      JSONObject jsonObj = self.settings;
      int[] data = {};
      int length = (ViewConfiguration.getTouchSlop() >> 8) + 3;
      Object[] holder = new Object[1];
      decodeString(data, length, holder);
      // Reads a string list from the current settings under a decoded key, with this instance's
      // shared entries list as the fallback.
      result = JsonLists.optStringList(jsonObj, ((String) holder[0]).intern(), self.entries);
      int exitSeed = cursorD + 29;
      cursorC = exitSeed % 128;
      int exitParity = exitSeed % 2;
    } else {
      // Reached only when key1 + key2 equals 1.
      result = lookupIntSetting(args);
    }
    return result;
  }

  /**
   * Static entry point that the AdCallback in bindListener uses to push newly delivered settings
   * text through loadSettings.
   */
  static void applySettings(SettingsStore store, String json) {
    int seed = cursorC + 45;
    cursorD = seed % 128;
    int parity = seed % 2;
    store.loadSettings(json);
    int exitSeed = cursorD + 21;
    cursorC = exitSeed % 128;
    if ((exitSeed % 2 == 0 ? 19 : 42) != 19) {
      return;
    }
    int fault = 43 / 0;
  }

  /**
   * Builds every fallback: key-name and item-name lists, the literal limit and mode, decoded
   * texts, an empty settings object, and the defaults object.
   */
  SettingsStore() {
    String[] defaultKeyNames = new String[3];
    int[] firstKeyData = {};
    // Each decoded string's length is computed from platform calls and passed to decodeString as
    // its size, which trims the decoded chars to that count.
    int firstKeyLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20;
    Object[] firstKeyOut = new Object[1];
    decodeString(firstKeyData, firstKeyLength, firstKeyOut);
    defaultKeyNames[0] = ((String) firstKeyOut[0]).intern();
    int[] secondKeyData = {};
    int secondKeyLength = (android.os.Process.myPid() >> 22) + 15;
    Object[] secondKeyOut = new Object[1];
    decodeString(secondKeyData, secondKeyLength, secondKeyOut);
    defaultKeyNames[1] = ((String) secondKeyOut[0]).intern();
    defaultKeyNames[2] = "";
    // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add to or
    // remove from this fallback.
    keyNames = Arrays.asList(defaultKeyNames);
    limit = 7;
    entries = new ArrayList<>();
    mode = 2;
    String[] defaultItemNames = new String[4];
    int[] firstItemData = {};
    Object[] firstItemOut = new Object[1];
    decodeChars(true, "",
        firstItemData, firstItemOut);
    defaultItemNames[0] = ((String) firstItemOut[0]).intern();
    int[] secondItemData = {};
    int secondItemLength = 40 - TextUtils.indexOf("", '0', 0, 0);
    Object[] secondItemOut = new Object[1];
    decodeString(secondItemData, secondItemLength, secondItemOut);
    defaultItemNames[1] = ((String) secondItemOut[0]).intern();
    int[] thirdItemData = {};
    int thirdItemLength = 44 - View.MeasureSpec.getSize(0);
    Object[] thirdItemOut = new Object[1];
    decodeString(thirdItemData, thirdItemLength, thirdItemOut);
    defaultItemNames[2] = ((String) thirdItemOut[0]).intern();
    int[] fourthItemData = {};
    Object[] fourthItemOut = new Object[1];
    decodeChars(false, "",
        fourthItemData, fourthItemOut);
    defaultItemNames[3] = ((String) fourthItemOut[0]).intern();
    itemNames = Arrays.asList(defaultItemNames);
    int[] textAData = {};
    Object[] textAOut = new Object[1];
    decodeChars(false, "", textAData, textAOut);
    textA = ((String) textAOut[0]).intern();
    int[] textBData = {-927478801, -1855581806};
    int textBLength = View.resolveSizeAndState(0, 0, 0) + 4;
    Object[] textBOut = new Object[1];
    decodeString(textBData, textBLength, textBOut);
    textB = ((String) textBOut[0]).intern();
    int[] textCData = {1581171425, -527023967};
    int textCLength = 3 - TextUtils.indexOf("", "");
    Object[] textCOut = new Object[1];
    decodeString(textCData, textCLength, textCOut);
    textC = ((String) textCOut[0]).intern();
    int[] textDData = {};
    Object[] textDOut = new Object[1];
    decodeChars(true, "", textDData, textDOut);
    textD = ((String) textDOut[0]).intern();
    int[] textFData = {473579984, -276784311};
    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
    int textFLength = 2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
    Object[] textFOut = new Object[1];
    decodeString(textFData, textFLength, textFOut);
    textF = ((String) textFOut[0]).intern();
    int[] textEData = {};
    Object[] textEOut = new Object[1];
    decodeChars(false, "", textEData, textEOut);
    textE = ((String) textEOut[0]).intern();
    int[] textGData = {};
    Object[] textGOut = new Object[1];
    decodeChars(false, "", textGData, textGOut);
    textG = ((String) textGOut[0]).intern();
    settings = new JSONObject();
    defaults = new JSONObject();
    // The try wraps the whole loop, so if one put throws JSONException, the remaining item names
    // get no default entry and the constructor still completes.
    try {
      for (String itemName : itemNames) {
        int[] valueData = {};
        Object[] valueOut = new Object[1];
        decodeChars(true, "", valueData, valueOut);
        // Each item name maps to its own decoded string, and getSection later returns this object
        // as its fallback.
        defaults.put(itemName, ((String) valueOut[0]).intern());
      }
    } catch (JSONException ignore) {
    }
  }

  /**
   * Fetches settings text from the registry under a decoded key and name, registering a callback
   * that replaces the settings when a new value arrives.
   */
  final void bindListener(RedirectResolver registry) {
    int[] keyData = {};
    Object[] keyOut = new Object[1];
    decodeChars(true, "", keyData, keyOut);
    String key = ((String) keyOut[0]).intern();
    int[] nameData = {};
    Object[] nameOut = new Object[1];
    decodeChars(false, "", nameData, nameOut);
    SettingsStore store = this;
    // The string that resolve returns is loaded immediately; later values reach loadSettings
    // through applySettings from the callback.
    loadSettings(registry.resolve(key, ((String) nameOut[0]).intern(), new AdCallback() {
      @Override
      public final void onValue(String value) {
        SettingsStore.applySettings(store, value);
      }
    }));
    int seed = cursorD + 89;
    cursorC = seed % 128;
    int parity = seed % 2;
  }

  /**
   * Accepts null, empty or malformed text without throwing; in each of those cases the current
   * settings object stays as it was.
   */
  private void loadSettings(String json) {
    int seed = cursorD + 65;
    cursorC = seed % 128;
    int parity = seed % 2;
    // TextUtils.isEmpty is true for both null and zero-length text, so neither reaches the JSON
    // parser.
    if (!TextUtils.isEmpty(json)) {
      try {
        // The field is assigned only after the constructor finishes parsing, so a JSONException
        // partway through cannot leave partly loaded settings.
        settings = new JSONObject(json);
        return;
      } catch (JSONException ignore) {
      }
    }
    int exitSeed = cursorC + 73;
    cursorD = exitSeed % 128;
    int exitParity = exitSeed % 2;
  }

  /**
   * Both parity branches perform the same read, so the result does not depend on cursorD.
   */
  final List<String> getKeyNames() {
    int seed = cursorD + 17;
    cursorC = seed % 128;
    JSONObject jsonObj;
    Object decoded;
    if ((seed % 2 == 0 ? 1 : 0) != 1) {
      jsonObj = settings;
      int[] data = {};
      Object[] holder = new Object[1];
      decodeChars(false, "", data, holder);
      decoded = holder[0];
    } else {
      jsonObj = settings;
      int[] data = {};
      Object[] holder = new Object[1];
      decodeChars(false, "", data, holder);
      decoded = holder[0];
    }
    // Uses keyNames as the fallback list.
    return JsonLists.optStringList(jsonObj, ((String) decoded).intern(), keyNames);
  }

  /**
   * optInt returns the default 7 when the key is absent or its value cannot be read as a number.
   */
  final int getLimit() {
    int seed = cursorC + 53;
    cursorD = seed % 128;
    int parity = seed % 2;
    JSONObject jsonObj = settings;
    int[] data = {};
    int length = 4 - Color.blue(0);
    Object[] holder = new Object[1];
    decodeString(data, length, holder);
    // The decoded key is interned, so repeated calls reuse the same String instance for the
    // lookup.
    int value = jsonObj.optInt(((String) holder[0]).intern(), 7);
    int exitSeed = cursorC + 63;
    cursorD = exitSeed % 128;
    if ((exitSeed % 2 != 0 ? 55 : 2) != 55) {
      return value;
    }
    int fault = 92 / 0;
    return value;
  }

  /**
   * optInt falls back to 2, the same value stored in the mode field.
   */
  final int getMode() {
    int seed = cursorD + 103;
    cursorC = seed % 128;
    int parity = seed % 2;
    JSONObject jsonObj = settings;
    int[] data = {};
    Object[] holder = new Object[1];
    decodeChars(true, "", data, holder);
    int value = jsonObj.optInt(((String) holder[0]).intern(), 2);
    int exitSeed = cursorD + 63;
    cursorC = exitSeed % 128;
    if ((exitSeed % 2 != 0 ? 1 : 0) != 1) {
      throw null;
    }
    return value;
  }

  // Decodes the block-ciphered values into a string of the given size, stored in out[0].
  private static void decodeString(int[] values, int size, Object[] out) {
    try {
      // CipherState carries the block halves and the running block index that later reflective
      // calls read and update.
      CipherState state = new CipherState();
      char[] chars = new char[4];
      char[] body = new char[values.length * 2];
      int[] decryptedKey = intTable;
      Throwable failure;
      decode: {
        // First pass: each int of intTable is mapped through a reflectively loaded static
        // int-to-Integer method. Only the length of this mapped array is used further on.
        if (decryptedKey != null) {
          int keySize = decryptedKey.length;
          int[] tempKey = new int[keySize];
          int position = 0;
          while (position < keySize) {
            int seed = cursorB + 37;
            cursorA = seed % 128;
            int parity = seed % 2;
            int entry = decryptedKey[position];
            int mapped;
            try {
              Object[] callArgs = {entry};
              // The Method is resolved once through ReflectionCache.loadClass and stored under a
              // fixed int key. Both passes use the same key, so whichever pass runs first fills
              // the cache for the other.
              Object method = ReflectionCache.methodCache.get(1325657408);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                    39 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (char) (-1 - android.os.Process.getGidForName("")))).getMethod("", int.class);
                ReflectionCache.methodCache.put(1325657408, method);
              }
              // Method.invoke wraps any exception thrown by the target in
              // InvocationTargetException. It is caught here and unwrapped after the labelled
              // block.
              mapped = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            tempKey[position] = mapped;
            position++;
            int exitSeed = cursorB + 79;
            cursorA = exitSeed % 128;
            int exitParity = exitSeed % 2;
          }
          decryptedKey = tempKey;
        }
        int keySize = decryptedKey.length;
        int[] tempKey = new int[keySize];
        // Second pass over intTable. These mapped values are the key material that is copied into
        // tempKey below.
        int[] ints = intTable;
        if (ints != null) {
          int seed = cursorA + 59;
          cursorB = seed % 128;
          int tableSize;
          int[] temp;
          int position;
          if ((seed % 2 == 0 ? 1 : 0) != 1) {
            tableSize = ints.length;
            temp = new int[tableSize];
            position = 0;
          } else {
            tableSize = ints.length;
            temp = new int[tableSize];
            position = 1;
          }
          for (; position < tableSize; position++) {
            int loopSeed = cursorA + 89;
            cursorB = loopSeed % 128;
            int loopParity = loopSeed % 2;
            int entry = ints[position];
            int mapped;
            try {
              Object[] callArgs = {entry};
              Object method = ReflectionCache.methodCache.get(1325657408);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                    .getMethod("", int.class);
                ReflectionCache.methodCache.put(1325657408, method);
              }
              mapped = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            temp[position] = mapped;
          }
          int exitSeed = cursorA + 39;
          cursorB = exitSeed % 128;
          int exitParity = exitSeed % 2;
          ints = temp;
        }
        // Copies keySize mapped entries into tempKey. The block loop reads indexes 0 to 15 for the
        // rounds plus 16 and 17 for the final whitening, so the table must hold at least 18
        // entries.
        System.arraycopy(ints, 0, tempKey, 0, keySize);
        state.index = 0;
        // Each pass decodes one block of two ints into four chars. The loop ends only once
        // state.index reaches values.length, and in the code here only the reflective call at the
        // end of a block can change state.index.
        blocks: while (true) {
          if ((state.index < values.length ? 1 : 0) != 1) {
            out[0] = new String(body, 0, size);
            return;
          }
          // Splits the two ints of the block into four 16-bit chars, then packs them back into the
          // 32-bit left and right halves.
          chars[0] = (char) (values[state.index] >> 16);
          chars[1] = (char) values[state.index];
          chars[2] = (char) (values[state.index + 1] >> 16);
          chars[3] = (char) values[state.index + 1];
          state.left = (chars[0] << 16) + chars[1];
          state.right = (chars[2] << 16) + chars[3];
          // CipherState.expandKey is called with the key before the rounds and again after the
          // block is written.
          CipherState.expandKey(tempKey);
          int round = 0;
          while (round < 16) {
            int seed = cursorA + 109;
            cursorB = seed % 128;
            if (seed % 2 == 0) {
              state.left &= tempKey[round];
              int mixed = CipherState.mix(state.left);
              int roundValue;
              try {
                Object[] callArgs = new Object[4];
                callArgs[3] = state;
                callArgs[2] = state;
                callArgs[1] = mixed;
                callArgs[0] = state;
                Object method = ReflectionCache.methodCache.get(-525958063);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                      android.os.Process.getGidForName("") + 41, (char) Color.alpha(0)))
                      .getMethod("", Object.class, int.class, Object.class, Object.class);
                  ReflectionCache.methodCache.put(-525958063, method);
                }
                roundValue = (Integer) ((Method) method).invoke(null, callArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break blocks;
              }
              state.left = state.right;
              state.right = roundValue;
              round += 76;
              continue;
            }
            // Each round XORs the left half with that round's key word, mixes it, and passes the
            // mixed value and the state to a reflective round method. The halves then shift: the
            // old right half becomes left, and the round result becomes right.
            state.left ^= tempKey[round];
            int mixed = CipherState.mix(state.left);
            int roundValue;
            try {
              Object[] callArgs = new Object[4];
              callArgs[3] = state;
              callArgs[2] = state;
              callArgs[1] = mixed;
              callArgs[0] = state;
              Object method = ReflectionCache.methodCache.get(-525958063);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                    40 - View.resolveSizeAndState(0, 0, 0),
                    (char) (MotionEvent.axisFromString("") + 1)))
                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                ReflectionCache.methodCache.put(-525958063, method);
              }
              roundValue = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break blocks;
            }
            state.left = state.right;
            state.right = roundValue;
            round++;
          }
          // After 16 rounds the halves are swapped back, then whitened with key words 16 and 17.
          int swap = state.left;
          state.left = state.right;
          state.right = swap;
          state.right ^= tempKey[16];
          state.left ^= tempKey[17];
          int left = state.left;
          int right = state.right;
          // Unsigned shifts split each half back into two 16-bit chars, which are written to body
          // at offset index times 2.
          chars[0] = (char) (state.left >>> 16);
          chars[1] = (char) state.left;
          chars[2] = (char) (state.right >>> 16);
          chars[3] = (char) state.right;
          CipherState.expandKey(tempKey);
          body[state.index * 2] = chars[0];
          body[state.index * 2 + 1] = chars[1];
          body[state.index * 2 + 2] = chars[2];
          body[state.index * 2 + 3] = chars[3];
          // The reflective two-argument call receives the state, which is what moves the loop on
          // to the next block.
          try {
            Object[] callArgs = new Object[2];
            callArgs[1] = state;
            callArgs[0] = state;
            Object method = ReflectionCache.methodCache.get(1483138216);
            if (method == null) {
              int pidShift = android.os.Process.myPid() >> 22;
              int classLength = 40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              float complexValue = TypedValue.complexToFloat(0);
              method = ((Class) ReflectionCache.loadClass(pidShift, classLength,
                  (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(1483138216, method);
            }
            ((Method) method).invoke(null, callArgs);
          } catch (Throwable thrown) {
            failure = thrown;
            // The round loop's failure path leaves the blocks label, and this failure leaves the
            // block loop, so both reach the rethrow below.
            break;
          }
        }
      }
      // Rethrows the target's own exception when the failure came wrapped by Method.invoke, and
      // otherwise the failure itself.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      // rethrow lets any Throwable, checked ones included, leave this method without being
      // declared.
      throw rethrow(undeclared);
    }
  }

  // The names list that ConfigReader reads: the same read as dispatch's first branch.
  public final List<String> getNames() {
    // The keys sum to 0, so dispatch takes its list branch. The identity hash passed as key3 does
    // not affect the branch.
    return (List<String>) dispatch(new Object[]{this}, 1818799139, -1818799139, System.identityHashCode(this));
  }

  /**
   * Reads a string list under a decoded key, with a new empty ArrayList as the fallback on each
   * call.
   */
  public final List<String> getItems() {
    JSONObject jsonObj = settings;
    int[] data = {};
    float pointLength = PointF.length(0.0F, 0.0F);
    int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 3;
    Object[] holder = new Object[1];
    decodeString(data, length, holder);
    // The fallback list is created per call, so callers do not share it with one another.
    List<String> items = JsonLists.optStringList(jsonObj, ((String) holder[0]).intern(), new ArrayList());
    int seed = cursorD + 29;
    cursorC = seed % 128;
    if ((seed % 2 == 0 ? 1 : 0) == 1) {
      ((Object) null).hashCode();
      throw null;
    }
    return items;
  }

  /**
   * Same shape as getItems but with a decodeChars key; the fallback is again a new empty ArrayList
   * per call.
   */
  public final List<String> getTags() {
    JSONObject jsonObj = settings;
    int[] data = {};
    Object[] holder = new Object[1];
    decodeChars(false, "", data, holder);
    List<String> tags = JsonLists.optStringList(jsonObj, ((String) holder[0]).intern(), new ArrayList());
    int seed = cursorC + 75;
    cursorD = seed % 128;
    if ((seed % 2 == 0 ? 0 : 1) != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return tags;
  }

  /**
   * Reads one int setting for the instance in args[0]. Both the key and the default depend on the
   * parity of cursorD + 123.
   */
  private static Object lookupIntSetting(Object[] args) {
    SettingsStore self = (SettingsStore) args[0];
    int seed = cursorD + 123;
    cursorC = seed % 128;
    // Worked example: with cursorD at 0 the seed is 123, which is odd, so branch is 30 and the
    // default is 3000; with cursorD at 1 the seed is 124, which is even, so branch is 31 and the
    // default is 16213.
    int branch = seed % 2 == 0 ? 31 : 30;
    int passValue = 1;
    JSONObject jsonObj = self.settings;
    String key;
    int defaultValue;
    if (branch != 31) {
      int[] data = {};
      int length = TextUtils.indexOf("", '0') + 5;
      Object[] holder = new Object[1];
      decodeString(data, length, holder);
      key = ((String) holder[0]).intern();
      defaultValue = 3000;
    } else {
      int[] data = {};
      int length = 4 << TextUtils.indexOf("", '*');
      Object[] holder = new Object[1];
      decodeString(data, length, holder);
      key = ((String) holder[0]).intern();
      defaultValue = 16213;
    }
    // optInt returns the chosen default when the key is absent or its value is not numeric.
    int value = jsonObj.optInt(key, defaultValue);
    int exitSeed = cursorC + 53;
    cursorD = exitSeed % 128;
    if ((exitSeed % 2 != 0 ? 0 : passValue) != 0) {
      return value;
    }
    int fault = 95 / 0;
    return value;
  }

  /**
   * Reads a string setting under a decoded key. The decoded fallback string is returned when the
   * key is absent.
   */
  public final String getString() {
    int seed = cursorD + 109;
    cursorC = seed % 128;
    JSONObject jsonObj;
    String key;
    Object fallback;
    if ((seed % 2 == 0 ? 1 : 0) != 0) {
      jsonObj = settings;
      int[] keyData = {};
      Object[] keyOut = new Object[1];
      decodeChars(true, "", keyData, keyOut);
      key = ((String) keyOut[0]).intern();
      int[] fallbackData = {};
      // The two parity branches decode the same key and differ only in the size expression passed
      // for the fallback string.
      int fallbackLength = 5 >> TextUtils.getOffsetAfter("", 1);
      Object[] fallbackOut = new Object[1];
      decodeString(fallbackData, fallbackLength, fallbackOut);
      fallback = fallbackOut[0];
    } else {
      jsonObj = settings;
      int[] keyData = {};
      Object[] keyOut = new Object[1];
      decodeChars(true, "", keyData, keyOut);
      key = ((String) keyOut[0]).intern();
      int[] fallbackData = {};
      int fallbackLength = 3 - TextUtils.getOffsetAfter("", 0);
      Object[] fallbackOut = new Object[1];
      decodeString(fallbackData, fallbackLength, fallbackOut);
      fallback = fallbackOut[0];
    }
    // Per org.json, optString also returns the fallback when the stored value is JSON null.
    String value = jsonObj.optString(key, ((String) fallback).intern());
    int exitSeed = cursorD + 75;
    cursorC = exitSeed % 128;
    if ((exitSeed % 2 == 0 ? 48 : 23) == 48) {
      throw null;
    }
    return value;
  }

  /**
   * Returns the nested object under a decoded key, or falls back to the defaults object built in
   * the constructor.
   */
  public final JSONObject getSection() {
    JSONObject jsonObj = settings;
    int[] data = {};
    Object[] holder = new Object[1];
    decodeChars(true, "", data, holder);
    // optJSONObject yields null both when the key is missing and when its value is not a JSON
    // object, so both cases reach the fallback.
    JSONObject section = jsonObj.optJSONObject(((String) holder[0]).intern());
    if (section == null) {
      int seed = cursorC + 1;
      int next = seed % 128;
      cursorD = next;
      if ((seed % 2 != 0 ? 0 : 1) != 1) {
        ((Object) null).hashCode();
        throw null;
      }
      // The shared defaults instance itself is returned rather than a copy, so changes a caller
      // makes to it affect later getSection results.
      section = defaults;
      next += 99;
      cursorC = next % 128;
      int parity = next % 2;
    }
    int exitSeed = cursorC + 17;
    cursorD = exitSeed % 128;
    if (exitSeed % 2 != 0) {
      int fault = 39 / 0;
    }
    return section;
  }

  // Decodes a slice of the character table described by meta into out[0].
  private static void decodeChars(boolean flagStart, String input, int[] meta, Object[] out) {
    try {
      int seed = cursorA + 111;
      cursorB = seed % 128;
      int parity = seed % 2;
      // ISO-8859-1 turns each char of input into exactly one byte. Each byte then acts as a
      // per-position flag choosing between two reflective mappings.
      byte[] bytes = input != null ? input.getBytes("ISO-8859-1") : null;
      IndexBox state = new IndexBox();
      // meta holds four values: the start offset in charTable, the slice length, the amount
      // subtracted from each char, and the rotation count.
      int startPos = meta[0];
      int incFlag = meta[1];
      int shiftAmt = meta[2];
      int total = meta[3];
      char[] tableDyn = charTable;
      Throwable failure;
      decode: {
        // Maps every char of a copy of charTable through a reflectively loaded int-to-Character
        // method, then takes the slice from that mapped copy.
        if (tableDyn != null) {
          int lenD = tableDyn.length;
          char[] tmp = new char[lenD];
          for (int idxD = 0; idxD < lenD; idxD++) {
            char oldValue = tableDyn[idxD];
            char mapped;
            try {
              Object[] callArgs = {(int) oldValue};
              Object method = ReflectionCache.methodCache.get(1325955318);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 40,
                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                    .getMethod("", int.class);
                ReflectionCache.methodCache.put(1325955318, method);
              }
              mapped = (Character) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            tmp[idxD] = mapped;
          }
          tableDyn = tmp;
        }
        char[] sliceA = new char[incFlag];
        // Throws if startPos plus incFlag runs past the end of the table.
        System.arraycopy(tableDyn, startPos, sliceA, 0, incFlag);
        // When flags are present, each char is remapped by one of two reflective two-int methods,
        // chosen by whether its flag byte is 1. Each call also receives the previous output char,
        // so the result depends on order, and input must supply at least incFlag bytes.
        if (bytes != null) {
          char[] sliceB = new char[incFlag];
          state.index = 0;
          int loopSeed = cursorB + 123;
          cursorA = loopSeed % 128;
          int loopParity = loopSeed % 2;
          char previous = '\0';
          while (state.index < incFlag) {
            if (bytes[state.index] == 1) {
              int position = state.index;
              char current = sliceA[state.index];
              char mapped;
              try {
                Object[] callArgs = new Object[2];
                callArgs[1] = (int) previous;
                callArgs[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(1464183147);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 1,
                      40 - Color.argb(0, 0, 0, 0), (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                      .getMethod("", int.class, int.class);
                  ReflectionCache.methodCache.put(1464183147, method);
                }
                mapped = (Character) ((Method) method).invoke(null, callArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              sliceB[position] = mapped;
            } else {
              int position = state.index;
              char current = sliceA[state.index];
              char mapped;
              try {
                Object[] callArgs = new Object[2];
                callArgs[1] = (int) previous;
                callArgs[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(-168273106);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(-16777216 - Color.rgb(0, 0, 0),
                      40 - View.combineMeasuredStates(0, 0),
                      (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                      .getMethod("", int.class, int.class);
                  ReflectionCache.methodCache.put(-168273106, method);
                }
                mapped = (Character) ((Method) method).invoke(null, callArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              sliceB[position] = mapped;
            }
            // The char just produced becomes the previous value for the next position, which
            // starts as the zero char.
            previous = sliceB[state.index];
            // This reflective call receives the IndexBox and is the only step in the loop that can
            // move state.index forward.
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = state;
              callArgs[0] = state;
              Object method = ReflectionCache.methodCache.get(329198202);
              if (method == null) {
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                method = ((Class) ReflectionCache.loadClass(1
                    - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                    40 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                    .getMethod("", Object.class, Object.class);
                ReflectionCache.methodCache.put(329198202, method);
              }
              ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
          sliceA = sliceB;
        }
        // Rotates the slice left by total positions. Example: abcde with total 2 gives split 3;
        // chars 2 to 4 move to the front and chars 0 to 1 go to the end, giving cdeab.
        if (total > 0) {
          char[] temp3 = new char[incFlag];
          System.arraycopy(sliceA, 0, temp3, 0, incFlag);
          int split = incFlag - total;
          System.arraycopy(temp3, 0, sliceA, split, total);
          System.arraycopy(temp3, total, sliceA, 0, split);
        }
        // When flagStart is set, the slice is reversed after the rotation, so the order of these
        // steps matters.
        if (flagStart) {
          char[] temp4 = new char[incFlag];
          state.index = 0;
          while (state.index < incFlag) {
            temp4[state.index] = sliceA[incFlag - state.index - 1];
            state.index++;
          }
          sliceA = temp4;
        }
        // Subtracts meta[2] from every char, and only when that amount is positive.
        if (shiftAmt > 0) {
          state.index = 0;
          while (state.index < incFlag) {
            sliceA[state.index] = (char) (sliceA[state.index] - meta[2]);
            state.index++;
          }
        }
        out[0] = new String(sliceA);
        return;
      }
      // Unwraps InvocationTargetException in the same way as decodeString before rethrowing.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Sets both static tables. The static initializer calls it before any decoder can run.
   */
  static void loadTables() {
    intTable = new int[]{};
    charTable = new char[]{};
  }

  /**
   * Passes keys that sum to 1, so dispatch calls lookupIntSetting and the result is unboxed to
   * int. The identity hash, fetched through reflection, is key3 and does not affect the branch.
   */
  final int hashIdentity() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    return ((Integer) dispatch(new Object[]{this}, -1688421838, 1688421839,
        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
            .invoke(null, this)).intValue())).intValue();
  }

  /**
   * Passes keys that sum to 0, so dispatch returns the same list read as getNames.
   */
  final List<String> listByIdentity() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    return (List) dispatch(new Object[]{this}, 1818799139, -1818799139,
        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
            .invoke(null, this)).intValue());
  }

  /**
   * The unchecked cast to T is erased at run time, so the original Throwable is thrown as-is. The
   * declared RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
