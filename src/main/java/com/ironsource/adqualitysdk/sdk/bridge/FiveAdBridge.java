/*
 * Exposes a fixed set of Five ad SDK reads and listener setters to a script layer as named
 * functions, and maps name keys to the matching SDK classes through resolveClass. createFunctions
 * pairs each handler with a name produced by decodeLongs or decodeChars. Both decoders read static
 * tables that initTables fills from the static initializer. Several getters route through
 * dispatch, which picks the SDK call from the sum of two integer arguments. Most methods also step
 * the shared static counters counterA and counterB modulo 128, and some of them branch on the
 * parity of the new value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends ScriptBridge {
  /**
   * Working counters for the two decoders only; each decoder step writes one from the other modulo
   * 128, so both stay in 0..127 once they start non-negative.
   */
  private static int stateB;
  private static int stateA = 1;
  /**
   * Source table for decodeChars; when non-null, every element is first mapped through a reflected
   * helper before any slice is taken from it.
   */
  private static char[] encodedChars;
  /**
   * Passed into every per-character combine call in decodeLongs, together with the character's
   * position and the caller's key.
   */
  private static long longKey;
  /**
   * Source table for decodeLongs, which reads keyChars[offset + i] for i from 0 to length - 1, so
   * every caller's offset + length must stay within this array.
   */
  private static char[] keyChars;
  /**
   * counterA and counterB are shared by all bridge methods and updated as (other + constant) % 128
   * on almost every call; the updates are plain static writes with no locking.
   */
  private static int counterB;
  private static int counterA;

  static {
    counterA = 1;
    // Fills keyChars, longKey and encodedChars; running it inside the static initializer means the
    // tables exist before createFunctions or resolveClass can call a decoder.
    initTables();
    // Platform calls whose results are unused.
    View.getDefaultSize(0, 0);
    ViewConfiguration.getWindowTouchSlop();
    ExpandableListView.getPackedPositionForGroup(0);
    View.MeasureSpec.getSize(0);
    ViewConfiguration.getFadingEdgeLength();
    android.os.Process.getThreadPriority(0);
    SystemClock.uptimeMillis();
    TextUtils.getTrimmedLength("");
    ExpandableListView.getPackedPositionForGroup(0);
    ViewConfiguration.getScrollBarFadeDuration();
    android.os.Process.getElapsedCpuTime();
    View.MeasureSpec.getSize(0);
    SystemClock.currentThreadTimeMillis();
    View.resolveSize(0, 0);
    MotionEvent.axisFromString("");
    android.os.Process.getElapsedCpuTime();
    KeyEvent.getModifierMetaStateMask();
    TextUtils.indexOf("", '0', 0, 0);
    ViewConfiguration.getLongPressTimeout();
    View.getDefaultSize(0, 0);
    ExpandableListView.getPackedPositionType(0L);
    PointF.length(0.0F, 0.0F);
    View.MeasureSpec.makeMeasureSpec(0, 0);
    ViewConfiguration.getKeyRepeatDelay();
    TextUtils.indexOf("", '0', 0, 0);
    Color.argb(0, 0, 0, 0);
    ViewConfiguration.getFadingEdgeLength();
    Color.alpha(0);
    ExpandableListView.getPackedPositionGroup(0L);
    ViewConfiguration.getGlobalActionKeyTimeout();
    ViewConfiguration.getKeyRepeatTimeout();
    Color.green(0);
    View.resolveSizeAndState(0, 0, 0);
    TextUtils.lastIndexOf("", '0', 0);
    AudioTrack.getMinVolume();
    View.getDefaultSize(0, 0);
    SystemClock.currentThreadTimeMillis();
    ViewConfiguration.getLongPressTimeout();
    TextUtils.lastIndexOf("", '0', 0, 0);
    int step = counterB + 15;
    counterA = step % 128;
    int parity = step % 2;
  }

  // The selector reduces to first + second: 1 = SDK version, 2 = ad parameter,
  // 3 = creative type, 4 = tag, anything else = listener.
  public static Object dispatch(Object[] args, int first, int second, int noise) {
    // The expression depends only on first and second, whatever noise holds. Worked case: first =
    // -369136076 and second = 369136079 give selector 3, the creative-type read, whatever value
    // System.currentTimeMillis() supplies for noise.
    int inverted = ~first;
    int selector = first * -381 + second * 192 + inverted * -191 + (first | ~(second | noise)) * 191
        + (~(inverted | second) | ~(second | ~noise)) * 191;
    Object result;
    if (selector != 1) {
      if (selector != 2) {
        // Selectors 3 and 4 go to readCreativeType and readFiveAdTag; every other value, including
        // 0 and negatives, falls through to readListener, so a wrong selector silently returns the
        // listener instead of failing.
        result = selector != 3 ? selector != 4 ? readListener(args) : readFiveAdTag(args) : readCreativeType(args);
      } else {
        // args[0] must be a FiveAdInterface here; any other object raises ClassCastException
        // before the SDK is touched.
        FiveAdInterface ad = (FiveAdInterface) args[0];
        int step = counterA + 117;
        counterB = step % 128;
        int parity = step % 2;
        result = ad.getAdParameter();
        int next = counterB + 41;
        counterA = next % 128;
        int nextParity = next % 2;
      }
    } else {
      FiveAdBridge bridge = (FiveAdBridge) args[0];
      int step = counterB + 77;
      counterA = step % 128;
      int parity = step % 2;
      // The version comes from a static SDK call, so the result does not depend on which bridge
      // instance was passed in args[0].
      result = FiveAd.getSdkSemanticVersion();
      int next = counterA + 101;
      counterB = next % 128;
      int nextParity = next % 2;
    }
    return result;
  }

  /**
   * The two constants sum to 3, so dispatch routes this call to readCreativeType; the time-based
   * noise argument does not change the route.
   */
  static CreativeType creativeTypeOf(FiveAdInterface ad) {
    int step = counterA + 99;
    counterB = step % 128;
    if ((step % 2 != 0 ? 1 : 0) != 0) {
      CreativeType type = (CreativeType) dispatch(new Object[]{ad}, -369136076, 369136079,
          (int) System.currentTimeMillis());
      ((Object) null).hashCode();
      throw null;
    }
    return (CreativeType) dispatch(new Object[]{ad}, -369136076, 369136079, (int) System.currentTimeMillis());
  }

  /**
   * Delegates to setViewEventListener, which replaces the ad's view-event listener with the given
   * one; passing null forwards null to the SDK as is.
   */
  static void assignViewEventListener(FiveAdInterface ad, FiveAdViewEventListener listener) {
    int step = counterB + 23;
    counterA = step % 128;
    int marker = step % 2 == 0 ? 1 : 0;
    setViewEventListener(ad, listener);
    if (marker != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int next = counterB + 45;
    counterA = next % 128;
    int nextParity = next % 2;
  }

  /**
   * -1623985813 plus 1623985817 is 4, which selects readFiveAdTag inside dispatch.
   */
  static String fiveAdTagOf(FiveAdInterface ad) {
    int step = counterA + 51;
    counterB = step % 128;
    int parity = step % 2;
    String tag = (String) dispatch(new Object[]{ad}, 1623985817, -1623985813, (int) System.currentTimeMillis());
    int next = counterA + 29;
    counterB = next % 128;
    int nextParity = next % 2;
    return tag;
  }

  /**
   * The constants cancel to 0, which matches no explicit selector and so reaches the readListener
   * fallback in dispatch.
   */
  static FiveAdListener listenerOf(FiveAdInterface ad) {
    int step = counterB + 31;
    counterA = step % 128;
    int parity = step % 2;
    FiveAdListener listener = (FiveAdListener) dispatch(new Object[]{ad}, -578853794, 578853794,
        (int) System.currentTimeMillis());
    int next = counterA + 23;
    counterB = next % 128;
    int nextParity = next % 2;
    return listener;
  }

  /**
   * Reads the app id through getAppId, which takes it straight from the config's appId field
   * rather than through an accessor.
   */
  static String appIdOf(FiveAdConfig config) {
    int step = counterA + 123;
    counterB = step % 128;
    int parity = step % 2;
    String appId = getAppId(config);
    int next = counterA + 11;
    counterB = next % 128;
    if ((next % 2 != 0 ? 36 : 1) == 36) {
      ((Object) null).hashCode();
      throw null;
    }
    return appId;
  }

  /**
   * Returns the advertiser name reported by the custom layout; a null layout fails with
   * NullPointerException inside getAdvertiserName.
   */
  static String advertiserNameOf(FiveAdCustomLayout layout) {
    int step = counterA + 41;
    counterB = step % 128;
    int parity = step % 2;
    String advertiserName = getAdvertiserName(layout);
    int next = counterB + 57;
    counterA = next % 128;
    int nextParity = next % 2;
    return advertiserName;
  }

  /**
   * Replaces the ad's general listener through setListener; the previous listener is not returned,
   * so callers that need it must read it first with listenerOf.
   */
  static void assignListener(FiveAdInterface ad, FiveAdListener listener) {
    int step = counterB + 45;
    counterA = step % 128;
    int marker = step % 2 == 0 ? 0 : 1;
    setListener(ad, listener);
    if (marker != 1) {
      throw null;
    }
    int next = counterB + 65;
    counterA = next % 128;
    int nextParity = next % 2;
  }

  /**
   * 1016082205 plus -1016082203 is 2, which selects the getAdParameter branch written inline in
   * dispatch.
   */
  static String adParameterOf(FiveAdInterface ad) {
    int step = counterB + 63;
    counterA = step % 128;
    int parity = step % 2;
    String adParameter = (String) dispatch(new Object[]{ad}, 1016082205, -1016082203,
        (int) System.currentTimeMillis());
    int next = counterB + 117;
    counterA = next % 128;
    int nextParity = next % 2;
    return adParameter;
  }

  /**
   * Returns the SDK-wide FiveAd instance via getSingleton; the call takes no ad object.
   */
  static FiveAd sdkSingleton() {
    int step = counterB + 107;
    counterA = step % 128;
    if ((step % 2 == 0 ? 40 : 2) == 40) {
      getSingleton();
      throw null;
    }
    return getSingleton();
  }

  /**
   * Returns the slot id string the ad object reports, via getSlotId.
   */
  static String slotIdOf(FiveAdInterface ad) {
    int step = counterA + 41;
    counterB = step % 128;
    if ((step % 2 != 0 ? 39 : 42) == 39) {
      getSlotId(ad);
      ((Object) null).hashCode();
      throw null;
    }
    return getSlotId(ad);
  }

  /**
   * Replaces the ad's load listener through setLoadListener.
   */
  static void assignLoadListener(FiveAdInterface ad, FiveAdLoadListener listener) {
    int step = counterA + 49;
    counterB = step % 128;
    int parity = step % 2;
    setLoadListener(ad, listener);
    int next = counterA + 31;
    counterB = next % 128;
    if ((next % 2 != 0 ? 1 : 0) != 0) {
      throw null;
    }
  }

  /**
   * The class name is handed unchanged to ScriptBridge, which keeps it.
   */
  public FiveAdBridge(String className) {
    super(className);
  }

  // Maps an encoded class key to the matching Five SDK class, or null when unknown.
  @Override
  final Class resolveClass(String name) {
    int step = counterA + 69;
    counterB = step % 128;
    // Starts at 2 because one hash case below breaks on a match without assigning, so that match
    // resolves to FiveAdConfig through this initial value.
    int classIndex = 2;
    int parity = step % 2;
    // The hash picks a candidate case cheaply, and each case then decodes its expected key and
    // compares with equals, because different strings can share a hash code.
    int hashCode = name.hashCode();
    int eleven = 11;
    int one = 1;
    int zero = 0;
    switch (hashCode) {
      case -1836618638:
        {
          // Length, key and offset are built from constants adjusted by platform call results,
          // then handed to decodeLongs, which writes the decoded key into out[0].
          int size = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
          char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
          int offset = ExpandableListView.getPackedPositionType(0L) + 103;
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          // A hash hit whose text differs still ends in classIndex -1, so a collision resolves to
          // null rather than to the wrong class.
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 13;
            break;
          }
          classIndex = -1;
          break;
        }
      case -1782131271:
        {
          int size = 29 - MotionEvent.axisFromString("");
          char key = (char) (27853 - TextUtils.indexOf("", '0', 0, 0));
          int offset = 113 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 16;
            break;
          }
          classIndex = -1;
          break;
        }
      case -962125644:
        {
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int size = 24 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
          char key = (char) (10827 - (byte) KeyEvent.getModifierMetaStateMask());
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 80;
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          // The ternary compares 37 against 3 and so behaves like a plain boolean test: a match
          // reaches classIndex 12, FiveAdViewEventListener.
          if ((name.equals(((String) out[0]).intern()) ? 37 : 3) != 37) {
            classIndex = -1;
            break;
          }
          int next = counterB + 105;
          counterA = next % 128;
          int nextParity = next % 2;
          classIndex = 12;
          break;
        }
      case -939888073:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(true, "", params, out);
          if (name.equals(((String) out[0]).intern())) {
            // On a match this breaks without assigning classIndex, leaving the initial 2, which
            // the second switch turns into FiveAdConfig.
            break;
          }
          classIndex = -1;
          break;
        }
      case -853874964:
        {
          float scrollFriction = ViewConfiguration.getScrollFriction();
          int size = 13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
          char key = (char) (35230 - (byte) KeyEvent.getModifierMetaStateMask());
          float minVolume = AudioTrack.getMinVolume();
          int offset = 6 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 5;
            break;
          }
          classIndex = -1;
          break;
        }
      case -735613671:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(false, "",
              params, out);
          if (name.equals(((String) out[0]).intern())) {
            int next = counterB + 53;
            counterA = next % 128;
            int nextParity = next % 2;
            classIndex = 14;
            break;
          }
          classIndex = -1;
          break;
        }
      case -624329424:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(false, "", params, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 3;
            break;
          }
          classIndex = -1;
          break;
        }
      case -295916403:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(true, "",
              params, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 15;
            break;
          }
          classIndex = -1;
          break;
        }
      case -189625759:
        {
          int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
          char key = (char) (58577 - (android.os.Process.myPid() >> 22));
          int offset = 33 - (ViewConfiguration.getJumpTapTimeout() >> 16);
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          // Written as 1 versus zero, this is a plain equals test; a match gives classIndex 7,
          // FiveAdInterstitial.
          if ((name.equals(((String) out[0]).intern()) ? 1 : zero) != 1) {
            classIndex = -1;
            break;
          }
          classIndex = 7;
          break;
        }
      case -6611420:
        {
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          int size = 14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          char key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
          int offset = 17 - (byte) KeyEvent.getModifierMetaStateMask();
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          // 72 means a match, so a matching name gets classIndex 6, FiveAdInterface; anything else
          // gets -1.
          if ((name.equals(((String) out[0]).intern()) ? 72 : 49) != 49) {
            classIndex = 6;
            break;
          }
          classIndex = -1;
          break;
        }
      case 636996201:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(true, "", params, out);
          if ((name.equals(((String) out[0]).intern()) ? 89 : 66) != 89) {
            classIndex = -1;
            break;
          }
          classIndex = 8;
          break;
        }
      case 890103511:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(false, "",
              params, out);
          if ((name.equals(((String) out[0]).intern()) ? 14 : eleven) != 14) {
            classIndex = -1;
            break;
          }
          classIndex = 4;
          break;
        }
      case 1252059573:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(false, "", params, out);
          // A match yields one and so classIndex 9, FiveAdVideoReward; otherwise -1.
          if ((!name.equals(((String) out[0]).intern()) ? 0 : one) != 0) {
            int next = counterA + 35;
            counterB = next % 128;
            int nextParity = next % 2;
            classIndex = 9;
            break;
          }
          classIndex = -1;
          break;
        }
      case 1508614908:
        {
          int size = 11 - (ViewConfiguration.getWindowTouchSlop() >> 8);
          char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          int offset = 51 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 10;
            break;
          }
          classIndex = -1;
          break;
        }
      case 1835584239:
        {
          int size = 18 - View.getDefaultSize(0, 0);
          char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 10387);
          int offset = KeyEvent.normalizeMetaState(0) + 62;
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          if (name.equals(((String) out[0]).intern())) {
            classIndex = 11;
            break;
          }
          classIndex = -1;
          break;
        }
      case 1942443945:
        {
          int[] params = {};
          Object[] out = new Object[1];
          decodeChars(true, "", params, out);
          // Reads as inverted: a non-match produces 1 and sets -1, while a match produces zero and
          // falls to classIndex 1, CreativeType.
          if ((!name.equals(((String) out[0]).intern()) ? 1 : zero) != 0) {
            classIndex = -1;
            break;
          }
          classIndex = 1;
          break;
        }
      case 2104624789:
        {
          int size = 6 - KeyEvent.getDeadChar(0, 0);
          float length = PointF.length(0.0F, 0.0F);
          char key = (char) (3868 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int offset = 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
          Object[] out = new Object[1];
          decodeLongs(size, key, offset, out);
          if (name.equals(((String) out[0]).intern())) {
            int next = counterB + 103;
            counterA = next % 128;
            int nextParity = next % 2;
            classIndex = 0;
            break;
          }
          classIndex = -1;
          break;
        }
      default:
        // Any hash outside the listed cases ends at -1, which the second switch turns into a null
        // class.
        classIndex = -1;
        break;
    }
    // Indices -1 to 16 map to SDK classes; -1 and any other unlisted value return null, so callers
    // must handle null for unknown names.
    switch (classIndex) {
      case 0:
        return FiveAd.class;
      case 1:
        return CreativeType.class;
      case 2:
        return FiveAdConfig.class;
      case 3:
      // Two different name keys, indices 3 and 4, resolve to the same FiveAdCustomLayout class,
      // and 13 and 14 likewise share AdActivity.
      case 4:
        return FiveAdCustomLayout.class;
      case 5:
        return FiveAdFormat.class;
      case 6:
        return FiveAdInterface.class;
      case 7:
        return FiveAdInterstitial.class;
      case 8:
        return FiveAdListener.class;
      case 9:
        return FiveAdVideoReward.class;
      case 10:
        return FiveAdState.class;
      case 11:
        return FiveAdLoadListener.class;
      case 12:
        return FiveAdViewEventListener.class;
      case 13:
      case 14:
        return AdActivity.class;
      case 15:
        return FiveAdInterstitialEventListener.class;
      case 16:
        return FiveAdVideoRewardEventListener.class;
      default:
        return null;
    }
  }

  // Decodes a string of the given length from keyChars, starting at offset, and stores it in out[0].
  private static void decodeLongs(int length, char key, int offset, Object[] out) {
    try {
      // The holder's index is the loop cursor and is handed to a reflected helper, which is why it
      // lives in an object rather than a local int.
      IndexHolder2 holder = new IndexHolder2();
      long[] values = new long[length];
      holder.index = 0;
      Throwable error;
      while (true) {
        if ((holder.index < length ? 5 : 27) != 27) {
          int step = stateA + 23;
          stateB = step % 128;
          int parity = step % 2;
          int position = holder.index;
          // Reading outside keyChars throws here, outside the inner try blocks, so the outer catch
          // rethrows it unchanged through sneakyThrow.
          char source = keyChars[offset + holder.index];
          long widened;
          try {
            Object[] args = {(int) source};
            // Helper methods are looked up by integer key in ReflectionCache.methodCache; class
            // loading and getMethod run only on a cache miss, and the found Method is stored for
            // later calls.
            Object method = ReflectionCache.methodCache.get(1325359498);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0), 40 - KeyEvent.keyCodeFromString(""),
                  (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                  .getMethod("", int.class);
              ReflectionCache.methodCache.put(1325359498, method);
            }
            // Invoked with a null receiver, so the helper is a static method; its result is
            // unboxed to long, and a null return would raise NullPointerException.
            widened = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          // Each element is combined with its own position, longKey and the caller's key, so the
          // same source character at two positions can give two different values.
          long index = holder.index;
          long keyValue = longKey;
          long mixed;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = keyValue;
            args[1] = index;
            args[0] = widened;
            Object method = ReflectionCache.methodCache.get(-1642589160);
            if (method == null) {
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                  Color.alpha(0) + 40, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                  .getMethod("", long.class, long.class, long.class, int.class);
              ReflectionCache.methodCache.put(-1642589160, method);
            }
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          values[position] = mixed;
          try {
            Object[] args = new Object[2];
            // The holder is passed as both arguments; nothing else in this loop changes
            // holder.index, so the loop moves forward only through this call.
            args[1] = holder;
            args[0] = holder;
            Object method = ReflectionCache.methodCache.get(-1482388838);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass(Color.alpha(0), 40 - ExpandableListView.getPackedPositionGroup(0L),
                  (char) View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(-1482388838, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          int next = stateB + 93;
          stateA = next % 128;
          int nextParity = next % 2;
          continue;
        }
        // Second pass: holder.index is reset to 0 and every long is narrowed to one char of the
        // result string.
        char[] chars = new char[length];
        holder.index = 0;
        while (true) {
          if ((holder.index < length ? 1 : 0) == 0) {
            out[0] = new String(chars);
            return;
          }
          // The cast keeps only the low 16 bits; for example 0x10041 becomes 0x0041, 'A'.
          chars[holder.index] = (char) (int) values[holder.index];
          try {
            Object[] args = new Object[2];
            args[1] = holder;
            args[0] = holder;
            Object method = ReflectionCache.methodCache.get(-1482388838);
            if (method == null) {
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                  : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                  40 - View.MeasureSpec.makeMeasureSpec(0, 0),
                  (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("", Object.class, Object.class);
              ReflectionCache.methodCache.put(-1482388838, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
        }
        break;
      }
      // Method.invoke wraps a helper's own exception in InvocationTargetException, so the cause is
      // rethrown when present and the caller sees the helper's original exception.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable failure) {
      // Checked and unchecked throwables both leave the method undeclared through sneakyThrow.
      throw sneakyThrow(failure);
    }
  }

  @Override
  final Map<String, ScriptBridge.FunctionHandler> createFunctions() {
    // Each entry's key is a decoded name and its value a handler that casts positional script
    // arguments and calls one static wrapper; decoding happens each time this method runs, with no
    // caching.
    Map<String, ScriptBridge.FunctionHandler> functions = new HashMap<>();
    int appIdSize = TextUtils.lastIndexOf("", '0', 0, 0) + 21;
    char appIdKey = (char) (TextUtils.getTrimmedLength("") + 13237);
    float length = PointF.length(0.0F, 0.0F);
    int appIdOffset = 143 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
    Object[] appIdName = new Object[1];
    decodeLongs(appIdSize, appIdKey, appIdOffset, appIdName);
    // Keys are interned; if two decoded names came out equal, the later put would replace the
    // earlier handler in the HashMap.
    functions.put(((String) appIdName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        // args.get(0) must exist and be a FiveAdConfig, otherwise IndexOutOfBoundsException or
        // ClassCastException escapes to the script layer.
        return FiveAdBridge.appIdOf((FiveAdConfig) args.get(0));
      }
    });
    int[] slotIdParams = {};
    Object[] slotIdName = new Object[1];
    decodeChars(false, "",
        slotIdParams, slotIdName);
    functions.put(((String) slotIdName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.slotIdOf((FiveAdInterface) args.get(0));
      }
    });
    int tagSize = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 21;
    char tagKey = (char) (Color.green(0) + 35255);
    int tagOffset = 162 - TextUtils.indexOf("", '0');
    Object[] tagName = new Object[1];
    decodeLongs(tagSize, tagKey, tagOffset, tagName);
    functions.put(((String) tagName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.fiveAdTagOf((FiveAdInterface) args.get(0));
      }
    });
    int[] creativeTypeParams = {};
    Object[] creativeTypeName = new Object[1];
    // This decode passes a null mask, so decodeChars skips its masking pass for this name.
    decodeChars(true, null, creativeTypeParams, creativeTypeName);
    functions.put(((String) creativeTypeName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.creativeTypeOf((FiveAdInterface) args.get(0));
      }
    });
    int[] adParameterParams = {};
    Object[] adParameterName = new Object[1];
    decodeChars(true, "",
        adParameterParams, adParameterName);
    functions.put(((String) adParameterName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.adParameterOf((FiveAdInterface) args.get(0));
      }
    });
    int listenerSize = 26 - TextUtils.getOffsetBefore("", 0);
    char listenerKey = (char) (TextUtils.indexOf("", '0') + 1);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int listenerOffset = 185 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
    Object[] listenerName = new Object[1];
    decodeLongs(listenerSize, listenerKey, listenerOffset, listenerName);
    functions.put(((String) listenerName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.listenerOf((FiveAdInterface) args.get(0));
      }
    });
    int[] setListenerParams = {};
    Object[] setListenerName = new Object[1];
    decodeChars(true, "",
        setListenerParams, setListenerName);
    functions.put(((String) setListenerName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        // Setter handlers need two arguments, the ad and the listener, and return null because the
        // SDK setter gives nothing back.
        FiveAdBridge.assignListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1));
        return null;
      }
    });
    int[] singletonParams = {};
    Object[] singletonName = new Object[1];
    decodeChars(true, "", singletonParams,
        singletonName);
    functions.put(((String) singletonName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        // The argument list is ignored; the handler returns the SDK singleton whatever the script
        // passes.
        return FiveAdBridge.sdkSingleton();
      }
    });
    int[] advertiserParams = {};
    Object[] advertiserName = new Object[1];
    decodeChars(true, "",
        advertiserParams, advertiserName);
    functions.put(((String) advertiserName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        return FiveAdBridge.advertiserNameOf((FiveAdCustomLayout) args.get(0));
      }
    });
    int loadSize = TextUtils.getOffsetBefore("", 0) + 15;
    char loadKey = (char) (Color.rgb(0, 0, 0) + 16777216);
    float loadFriction = ViewConfiguration.getScrollFriction();
    int loadOffset = (loadFriction > 0.0F ? 1 : loadFriction == 0.0F ? 0 : -1) + 209;
    Object[] loadName = new Object[1];
    decodeLongs(loadSize, loadKey, loadOffset, loadName);
    functions.put(((String) loadName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        FiveAdBridge.assignLoadListener((FiveAdInterface) args.get(0), (FiveAdLoadListener) args.get(1));
        return null;
      }
    });
    int[] viewEventParams = {};
    Object[] viewEventName = new Object[1];
    decodeChars(false, "", viewEventParams, viewEventName);
    functions.put(((String) viewEventName[0]).intern(), new ScriptBridge.FunctionHandler() {
      @Override
      public final Object call(List<Object> args, CallContext context) {
        // The second argument must be a FiveAdViewEventListener; a null element is cast without
        // error and forwarded as a null listener.
        FiveAdBridge.assignViewEventListener((FiveAdInterface) args.get(0), (FiveAdViewEventListener) args.get(1));
        return null;
      }
    });
    int step = counterA + 121;
    counterB = step % 128;
    int parity = step % 2;
    // The returned map is a new HashMap for each call, so callers may change it without affecting
    // other calls.
    return functions;
  }

  // Decodes a slice of encodedChars described by params (start, count, shift, rotation)
  // and stores the result in out[0].
  private static void decodeChars(boolean reverse, String mask, int[] params, Object[] out) {
    try {
      int step = stateA + 115;
      stateB = step % 128;
      int parity = step % 2;
      // A non-null mask is turned into bytes that choose a helper per character below; a null mask
      // stays null and turns the masking pass off.
      byte[] maskBytes = (byte[]) ((mask != null ? 1 : 0) == 1 ? mask.getBytes("") : mask);
      IndexBox cursor = new IndexBox();
      int start = params[0];
      int count = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] source = encodedChars;
      Throwable error;
      decode: {
        // When encodedChars is present, every element is mapped through a reflected helper into a
        // fresh array, and the slice below is taken from that mapped copy.
        if (source != null) {
          int sourceLength = source.length;
          char[] mapped = new char[sourceLength];
          int index = 0;
          while (index < sourceLength) {
            int loopStep = stateB + 29;
            stateA = loopStep % 128;
            if (loopStep % 2 == 0) {
              char original = source[index];
              char converted;
              try {
                Object[] args = {(int) original};
                Object method = ReflectionCache.methodCache.get(1325955318);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                      (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                      (char) ExpandableListView.getPackedPositionGroup(0L)))
                      .getMethod("", int.class);
                  ReflectionCache.methodCache.put(1325955318, method);
                }
                converted = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break decode;
              }
              mapped[index] = converted;
              index %= 1;
              continue;
            }
            char original = source[index];
            char converted;
            try {
              Object[] args = {(int) original};
              Object method = ReflectionCache.methodCache.get(1325955318);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                    TextUtils.lastIndexOf("", '0', 0) + 41,
                    (char) ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
                ReflectionCache.methodCache.put(1325955318, method);
              }
              converted = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
            mapped[index] = converted;
            // On this path the index moves forward by one after each mapped character, so the loop
            // ends after sourceLength steps.
            index++;
          }
          // The mapped copy replaces the local source only; encodedChars itself is left unchanged.
          source = mapped;
        }
        char[] chars = new char[count];
        // Needs start + count within the source length and count not negative, otherwise arraycopy
        // throws and the outer catch rethrows it.
        System.arraycopy(source, start, chars, 0, count);
        if ((maskBytes != null ? 0 : 1) == 0) {
          int maskStep = stateB + 121;
          stateA = maskStep % 128;
          int maskParity = maskStep % 2;
          char[] unmasked = new char[count];
          cursor.index = 0;
          char previous = '\0';
          while ((cursor.index < count ? 89 : 76) != 76) {
            // A mask byte of 1 selects one two-argument helper and any other value the other; both
            // take the current char and the previous output char, so each result depends on the
            // one decoded before it.
            if ((maskBytes[cursor.index] == 1 ? 97 : 36) != 97) {
              int position = cursor.index;
              char current = chars[cursor.index];
              char converted;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(-168273106);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0), View.resolveSizeAndState(0, 0, 0) + 40,
                      (char) KeyEvent.keyCodeFromString(""))).getMethod("", int.class, int.class);
                  ReflectionCache.methodCache.put(-168273106, method);
                }
                converted = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break decode;
              }
              unmasked[position] = converted;
            } else {
              int position = cursor.index;
              char current = chars[cursor.index];
              char converted;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.methodCache.get(1464183147);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0), Color.red(0) + 40,
                      (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                      .getMethod("", int.class, int.class);
                  ReflectionCache.methodCache.put(1464183147, method);
                }
                converted = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break decode;
              }
              unmasked[position] = converted;
            }
            // The output char, not the input char, becomes previous for the next position, so the
            // chain must run strictly left to right.
            previous = unmasked[cursor.index];
            try {
              Object[] args = new Object[2];
              args[1] = cursor;
              // The cursor goes to a reflected helper as both arguments and is the only thing
              // moving cursor.index in this loop.
              args[0] = cursor;
              Object method = ReflectionCache.methodCache.get(329198202);
              if (method == null) {
                int size = View.MeasureSpec.getSize(0);
                float maxVolume = AudioTrack.getMaxVolume();
                method = ((Class) ReflectionCache.loadClass(size, 41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (char) KeyEvent.keyCodeFromString("")))
                    .getMethod("", Object.class, Object.class);
                ReflectionCache.methodCache.put(329198202, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
          }
          chars = unmasked;
        }
        int reverseIndex;
        // Rotation only applies when it is positive; zero or negative leaves the slice order
        // alone.
        if ((rotation > 0 ? 20 : 29) != 20) {
          reverseIndex = 0;
        } else {
          int rotateStep = stateB + 21;
          stateA = rotateStep % 128;
          if ((rotateStep % 2 == 0 ? 0 : 1) != 0) {
            char[] copy = new char[count];
            reverseIndex = 0;
            System.arraycopy(chars, 0, copy, 0, count);
            // Rotates left by rotation: with count 5, rotation 2 and "abcde", split is 3, "ab"
            // moves to positions 3 and 4 and "cde" to 0 to 2, giving "cdeab".
            int split = count - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
          } else {
            reverseIndex = 0;
            char[] copy = new char[count];
            System.arraycopy(chars, 1, copy, 0, count);
            System.arraycopy(copy, 1, chars, count / rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, count << rotation);
          }
        }
        // Reverse runs after rotation, so the two steps do not commute: "abcde" with rotation 2
        // and reverse set ends as "baedc".
        if (reverse) {
          char[] reversed = new char[count];
          while (true) {
            cursor.index = reverseIndex;
            if (cursor.index >= count) {
              break;
            }
            // Position i takes chars[count - 1 - i], so "abc" becomes "cba"; a count of 0 gives an
            // empty result.
            reversed[cursor.index] = chars[count - cursor.index - 1];
            reverseIndex = cursor.index + 1;
          }
          chars = reversed;
        }
        // Shift runs last and lowers every char by params[2]; for example shift 3 turns 'd' into
        // 'a'. Zero or negative shifts leave the chars as they are.
        if ((shift > 0 ? 12 : 19) != 19) {
          int shiftIndex = 0;
          while (true) {
            cursor.index = shiftIndex;
            if (cursor.index >= count) {
              break;
            }
            chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
            shiftIndex = cursor.index + 1;
          }
        }
        // The result always goes into out[0] instead of a return value, matching decodeLongs, so
        // callers read and cast out[0] afterwards.
        out[0] = new String(chars);
        return;
      }
      // Reached only when a reflected helper failed; its wrapped cause is rethrown when present.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable failure) {
      throw sneakyThrow(failure);
    }
  }

  /**
   * Reads the public appId field of the config directly, so a null config raises
   * NullPointerException here.
   */
  private static String getAppId(FiveAdConfig config) {
    int step = counterA + 77;
    counterB = step % 128;
    int marker = step % 2 != 0 ? 88 : 3;
    String appId = config.appId;
    if (marker == 88) {
      throw null;
    }
    int next = counterB + 71;
    counterA = next % 128;
    if ((next % 2 == 0 ? 95 : 57) == 95) {
      throw null;
    }
    return appId;
  }

  /**
   * Wraps FiveAdInterface.getSlotId for slotIdOf.
   */
  private static String getSlotId(FiveAdInterface ad) {
    int step = counterA + 35;
    counterB = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 1) {
      ad.getSlotId();
      throw null;
    }
    return ad.getSlotId();
  }

  /**
   * Selector 4 target: returns the ad's tag, with args[0] cast to FiveAdInterface.
   */
  private static Object readFiveAdTag(Object[] args) {
    FiveAdInterface ad = (FiveAdInterface) args[0];
    int step = counterA + 97;
    counterB = step % 128;
    int parity = step % 2;
    String fiveAdTag = ad.getFiveAdTag();
    int next = counterB + 9;
    counterA = next % 128;
    if ((next % 2 == 0 ? 83 : 36) != 36) {
      int trap = 51 / 0;
    }
    return fiveAdTag;
  }

  /**
   * Selector 3 target: returns the CreativeType enum value the ad reports.
   */
  private static Object readCreativeType(Object[] args) {
    FiveAdInterface ad = (FiveAdInterface) args[0];
    int step = counterA + 51;
    counterB = step % 128;
    int parity = step % 2;
    CreativeType creativeType = ad.getCreativeType();
    int next = counterA + 121;
    counterB = next % 128;
    if ((next % 2 == 0 ? 1 : 0) == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return creativeType;
  }

  /**
   * Fallback target for any selector not in 1 to 4, including 0: returns the ad's current general
   * listener.
   */
  private static Object readListener(Object[] args) {
    FiveAdInterface ad = (FiveAdInterface) args[0];
    int step = counterB + 9;
    counterA = step % 128;
    if ((step % 2 == 0 ? 12 : 3) == 12) {
      ad.getListener();
      ((Object) null).hashCode();
      throw null;
    }
    FiveAdListener listener = ad.getListener();
    int next = counterB + 7;
    counterA = next % 128;
    int nextParity = next % 2;
    return listener;
  }

  /**
   * Forwards to the SDK setter, which replaces the previous listener.
   */
  private static void setListener(FiveAdInterface ad, FiveAdListener listener) {
    int step = counterB + 3;
    counterA = step % 128;
    int parity = step % 2;
    ad.setListener(listener);
    int next = counterB + 55;
    counterA = next % 128;
    int nextParity = next % 2;
  }

  /**
   * Wraps FiveAd.getSingleton for sdkSingleton.
   */
  private static FiveAd getSingleton() {
    int step = counterA + 109;
    counterB = step % 128;
    if ((step % 2 != 0 ? 50 : 37) == 50) {
      FiveAd.getSingleton();
      throw null;
    }
    return FiveAd.getSingleton();
  }

  /**
   * Wraps FiveAdCustomLayout.getAdvertiserName for advertiserNameOf.
   */
  private static String getAdvertiserName(FiveAdCustomLayout layout) {
    int step = counterB + 35;
    counterA = step % 128;
    if ((step % 2 == 0 ? 1 : 0) != 0) {
      layout.getAdvertiserName();
      ((Object) null).hashCode();
      throw null;
    }
    return layout.getAdvertiserName();
  }

  /**
   * Forwards to the SDK's view-event listener setter.
   */
  private static void setViewEventListener(FiveAdInterface ad, FiveAdViewEventListener listener) {
    int step = counterA + 3;
    counterB = step % 128;
    int parity = step % 2;
    ad.setViewEventListener(listener);
    int next = counterA + 109;
    counterB = next % 128;
    if ((next % 2 != 0 ? 63 : 28) != 28) {
      throw null;
    }
  }

  /**
   * Forwards to the SDK's load-listener setter for assignLoadListener.
   */
  private static void setLoadListener(FiveAdInterface ad, FiveAdLoadListener listener) {
    int step = counterA + 117;
    counterB = step % 128;
    int marker = step % 2 != 0 ? 69 : 17;
    int zero = 0;
    ad.setLoadListener(listener);
    if (marker != 17) {
      int trap = 91 / 0;
    }
    int next = counterB + 23;
    counterA = next % 128;
    if ((next % 2 != 0 ? 1 : zero) != 1) {
      throw null;
    }
  }

  /**
   * Assigns fresh arrays to keyChars and encodedChars and sets longKey each time it is called, so
   * calling it again replaces whatever tables were there.
   */
  static void initTables() {
    keyChars = new char[]{};
    longKey = 7877198468446105013L;
    encodedChars = new char[]{};
  }

  /**
   * Uses the same constants as listenerOf and so reaches readListener, but without updating the
   * shared counters.
   */
  private static FiveAdListener fetchListener(FiveAdInterface ad) {
    return (FiveAdListener) dispatch(new Object[]{ad}, -578853794, 578853794, (int) System.currentTimeMillis());
  }

  /**
   * Same selector, 2, as adParameterOf, minus the counter updates.
   */
  private static String fetchAdParameter(FiveAdInterface ad) {
    return (String) dispatch(new Object[]{ad}, 1016082205, -1016082203, (int) System.currentTimeMillis());
  }

  /**
   * Same selector, 3, as creativeTypeOf, minus the counter updates.
   */
  private static CreativeType fetchCreativeType(FiveAdInterface ad) {
    return (CreativeType) dispatch(new Object[]{ad}, -369136076, 369136079, (int) System.currentTimeMillis());
  }

  /**
   * Same selector, 4, as fiveAdTagOf, minus the counter updates.
   */
  private static String fetchTag(FiveAdInterface ad) {
    return (String) dispatch(new Object[]{ad}, 1623985817, -1623985813, (int) System.currentTimeMillis());
  }

  @Override
  public final String getName() {
    try {
      // The constants sum to 1, so dispatch returns FiveAd.getSdkSemanticVersion(); the
      // reflectively obtained third argument only fills the noise slot and does not change the
      // result.
      return (String) dispatch(new Object[]{this}, 1107386170, -1107386169,
          ((Integer) Class.forName("").getMethod("", Object.class)
              .invoke(null, this)).intValue());
    } catch (Throwable failure) {
      // Any failure from the reflective lookup or from dispatch leaves getName undeclared through
      // sneakyThrow.
      throw sneakyThrow(failure);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the unchecked cast lets a checked throwable leave without a throws clause;
    // the RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
    // treats the call site as ending, and the method never returns normally.
    throw (T) thrown;
  }
}
