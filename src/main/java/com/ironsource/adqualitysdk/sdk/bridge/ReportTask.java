/*
 * Runs one report step for a network's task manager and placement. On a run where the placement is
 * not yet registered, it posts registration work to the main thread and may release a parent task.
 * It then either activates the manager or, when the manager fails the SDK compatibility check,
 * reports that the network needs a newer SDK. Compatible managers get a log line, function
 * registration on the tracker and activation through the controller. Incompatible networks are
 * handled on the main thread, once per network name, by updating the controller's maps, notifying
 * the init listener and sending an error report.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.bridge.EventType.ChangeListener;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a BridgeResult whose execute() does all the work; its only state is the constructor
 * arguments plus static counters shared by every instance.
 */
final class ReportTask extends BridgeResult {
   /**
    * Counters shared by all instances; each update takes a sum modulo 128, so they stay in 0..127,
    * and the parity of that sum picks a branch.
    */
   private static int callCountA;
   private static int callCountB = 1;
   private static int stateIndexB;
   /**
    * The four char keys feed the pair decoder; each is XORed with a long constant and cast back to
    * char, so only the low 16 bits of the result are used.
    */
   private static char fourthKey = '\u9dc3';
   private static int stateIndexA = 1;
   private static char firstKey = '\ub058';
   private static char secondKey = '\ufaf8';
   private static char thirdKey = '\uafbc';

   /**
    * Package-private and final so the anonymous main-thread task can read them through
    * ReportTask.this.
    */
   final AdQualityController controller;
   final TaskManager taskManager;
   /**
    * Added to the controller's registered-placement set once handling succeeds, which turns later
    * execute() calls for it into no-ops.
    */
   private Provider placement;
   private String placementName;
   private boolean isFirst;
   private BridgeResult parentTask;
   private String suffix;
   private ScriptBridge tracker;
   private Context context;

   // Decodes an obfuscated string pair by pair and stores the first `length` chars in out[0].
   private static void decodeString(String input, int length, Object[] out) {
      try {
         Object source;
         if ((input != null ? 97 : 23) != 97) {
            source = input;
         } else {
            int next = callCountA + 117;
            callCountB = next % 128;
            if (next % 2 == 0) {
               input.toCharArray();
               ((Object) null).hashCode();
               throw null;
            }
            source = input.toCharArray();
         }
         // Holds the input as a char array when the input is non-null; the input is copied as is
         // when it is null.
         char[] chars = (char[]) source;
         // The cursor object is handed to a reflected method that moves it forward; nothing else
         // in the loop changes state.index.
         PairCursor state = new PairCursor();
         char[] decoded = new char[chars.length];
         state.index = 0;
         char[] pair = new char[2];
         int next = callCountA + 9;
         callCountB = next % 128;
         int unused = next % 2;
         while (state.index < chars.length) {
            pair[0] = chars[state.index];
            pair[1] = chars[state.index + 1];
            // Each pair runs 16 rounds. The running sum starts at 58224 and drops by 40503 per
            // round, so after round one it is 17721, after round two -22782, and so on.
            int sum = 58224;
            int round = 0;
            while (true) {
               Throwable failure;
               roundLoop: {
                  if ((round < 16 ? 94 : 81) == 94) {
                     int step = callCountA + 119;
                     callCountB = step % 128;
                     int unusedStep = step % 2;
                     char high = pair[1];
                     char low = pair[0];
                     // Java binds + tighter than ^, so this is (low + sum) XOR ((low << 4) + key),
                     // where the key part is the low 16 bits of firstKey XOR the constant.
                     int mixed = low + sum ^ (low << 4) + (char) (int) (firstKey ^ 0x545d52803fd06dbbL);
                     int shifted = low >>> 5;
                     char key = secondKey;
                     char charValue;
                     try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) high;
                        // Both half-rounds share cache id 64968576, so the Method is resolved
                        // once, on the first miss, and every later round reuses it.
                        Object cached = ReflectionCache.methodCache.get(64968576);
                        if (cached == null) {
                           int red = Color.red(0);
                           int classId = (ViewConfiguration.getTouchSlop() >> 8) + 40;
                           long uptimeMillis = SystemClock.uptimeMillis();
                           cached = ((Class) ReflectionCache.loadClass(red, classId,
                                   (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                   .getMethod("", int.class, int.class, int.class, int.class);
                           ReflectionCache.methodCache.put(64968576, cached);
                        }
                        // The reflected static method takes the other half, the two mixed values
                        // and a key, and returns the new half as a Character, which is unboxed
                        // here.
                        charValue = (Character) ((Method) cached).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break roundLoop;
                     }
                     // The freshly computed high half feeds the second half-round, so the two
                     // halves must be updated in this order.
                     pair[1] = charValue;
                     char otherLow = pair[0];
                     int otherMixed = charValue + sum ^ (charValue << 4) + (char) (int) (thirdKey ^ 0x545d52803fd06dbbL);
                     int otherShifted = charValue >>> 5;
                     char otherKey = fourthKey;
                     char nextValue;
                     try {
                        Object[] args = new Object[4];
                        args[3] = (int) otherKey;
                        args[2] = otherShifted;
                        args[1] = otherMixed;
                        args[0] = (int) otherLow;
                        Object cached = ReflectionCache.methodCache.get(64968576);
                        if (cached == null) {
                           float scrollFriction = ViewConfiguration.getScrollFriction();
                           cached = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                   - 1, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                                   (char) KeyEvent.normalizeMetaState(0)))
                                   .getMethod("", int.class, int.class, int.class, int.class);
                           ReflectionCache.methodCache.put(64968576, cached);
                        }
                        nextValue = (Character) ((Method) cached).invoke(null, args);
                     } catch (Throwable e) {
                        failure = e;
                        break roundLoop;
                     }
                     pair[0] = nextValue;
                     sum -= 40503;
                     round++;
                     continue;
                  }
                  // After 16 rounds the pair is stored at the cursor's position, and the reflected
                  // call under id -635095394 moves the cursor to the next pair.
                  decoded[state.index] = pair[0];
                  decoded[state.index + 1] = pair[1];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Object cached = ReflectionCache.methodCache.get(-635095394);
                     if (cached == null) {
                        cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                (char) TextUtils.getOffsetAfter("", 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-635095394, cached);
                     }
                     ((Method) cached).invoke(null, args);
                     break;
                  } catch (Throwable e) {
                     failure = e;
                  }
               }
               // Failures from reflection usually arrive as InvocationTargetException, so the
               // wrapped cause is rethrown when present, so that callers see the original
               // exception.
               Throwable cause = failure.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw failure;
            }
         }
         // Only the first `length` decoded chars form the result; any chars past that are dropped.
         out[0] = new String(decoded, 0, length);
      } catch (Throwable undeclared) {
         // Routes every throwable, including checked ones, out of a method that declares none.
         throw rethrow(undeclared);
      }
   }

   /**
    * Stores the collaborators without checks. A null taskManager makes execute() do nothing,
    * because of the guard at its start.
    */
   ReportTask(AdQualityController controller, TaskManager taskManager, Provider placement, String placementName, boolean isFirst, BridgeResult parentTask, String suffix, ScriptBridge tracker, Context context) {
      super();
      this.controller = controller;
      this.taskManager = taskManager;
      this.placement = placement;
      this.placementName = placementName;
      this.isFirst = isFirst;
      this.parentTask = parentTask;
      this.suffix = suffix;
      this.tracker = tracker;
      this.context = context;
   }

   @Override
   public final void execute() {
      int next = stateIndexA + 111;
      stateIndexB = next % 128;
      if (next % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      // Runs only once per placement: if the controller already lists this placement as
      // registered, the whole step is skipped.
      if(this.taskManager != null && !AdQualityController.registeredPlacementsOf(this.controller).contains(this.placement)) {
         ObjectRegistry registry = AdQualityController.registryOf(this.controller);
         String name = this.placementName;
         TaskManager manager = this.taskManager;
         boolean first = this.isFirst;
         // Registration runs on the main thread using values captured now, so later field changes
         // do not affect the posted closure.
         ThreadDispatcher.runOnMainThread(new BdClosure5(registry, name, manager, first));
         // If the manager is disabled at this point, the parent task is posted immediately.
         // Otherwise it is posted later, after registerFunctions, under the second isEnabled
         // check.
         if(!this.taskManager.isEnabled()) {
            BridgeResult task = this.parentTask;
            if (task != null) {
               ThreadDispatcher.dispatchPost(new Object[]{task}, -1277742338, 1277742338, (int)System.currentTimeMillis());
            }
         }

         // This is the branch point between the compatible path, which logs, registers and
         // activates the manager, and the incompatible path, which reports a required SDK update
         // on the main thread.
         if(AdQualityController.isSdkCompatible(this.taskManager)) {
            int tagLength = 16 - TextUtils.indexOf("", "", 0, 0);
            Object[] tagOut = new Object[1];
            decodeString("", tagLength, tagOut);
            // Each decoded piece is interned; the log tag comes from one decode, and the message
            // is built from a prefix, this task's suffix, a middle part and an ending.
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int prefixLength = 13 - (android.os.Process.myTid() >> 22);
            Object[] prefixOut = new Object[1];
            decodeString("", prefixLength, prefixOut);
            StringBuilder withSuffix = builder.append(((String) prefixOut[0]).intern()).append(this.suffix);
            int middleLength = (ViewConfiguration.getTouchSlop() >> 8) + 18;
            Object[] middleOut = new Object[1];
            decodeString("", middleLength, middleOut);
            StringBuilder message = withSuffix.append(((String) middleOut[0]).intern());
            String ending;
            // The ending text depends on whether this is the first report. For the first one, the
            // counter's parity chooses between two decode lengths.
            if(this.isFirst) {
               int branch = stateIndexB + 27;
               stateIndexA = branch % 128;
               if (branch % 2 == 0) {
                  int endingLength = 127 >> (ViewConfiguration.getScrollDefaultDelay() << 48);
                  Object[] endingOut = new Object[1];
                  decodeString("", endingLength, endingOut);
                  ending = ((String) endingOut[0]).intern();
               } else {
                  int endingLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8;
                  Object[] endingOut = new Object[1];
                  decodeString("", endingLength, endingOut);
                  ending = ((String) endingOut[0]).intern();
               }
            } else {
               int endingLength = View.getDefaultSize(0, 0) + 9;
               Object[] endingOut = new Object[1];
               decodeString("", endingLength, endingOut);
               ending = ((String) endingOut[0]).intern();
            }

            BridgeLogger.logMessage(tag, message.append(ending).toString());
            // Functions are registered on the tracker only after the log line, and before the
            // parent task is released for enabled managers.
            this.tracker.registerFunctions();
            if(this.taskManager.isEnabled()) {
               BridgeResult task = this.parentTask;
               if (task != null) {
                  ThreadDispatcher.dispatchPost(new Object[]{task}, -1277742338, 1277742338, (int)System.currentTimeMillis());
               }
            }

            // After shutdown the manager is never activated, and the placement stays unregistered.
            if(!AdQualityImpl.getInstance().isShutdown()) {
               AdQualityController.activateTaskManager(this.controller, this.taskManager, this.suffix);
               if(!AdQualityController.isNetworkHandled(this.controller, this.taskManager.getName())) {
                  // The placement is recorded only when the controller reports the network as not
                  // handled. This entry is what the guard at the start of execute() checks on
                  // later runs.
                  AdQualityController.registeredPlacementsOf(this.controller).add(this.placement);
                  return;
               }
            }
         } else {
            // The incompatible-SDK handling is posted to the main thread as its own BridgeResult,
            // so the listener and the maps are touched there and not on the calling thread.
            ThreadDispatcher.runOnMainThread(new BridgeResult() {
               // Decodes an obfuscated string of the given length into out[0].
               private static void decodeString(int length, int shift, boolean flag, String input, int offset, Object[] out) {
                  Object source;
                  if ((input != null ? 0 : 1) != 1) {
                     int next = callCountB + 21;
                     callCountA = next % 128;
                     if (next % 2 != 0) {
                        source = input.toCharArray();

                        int unusedDiv = 74 / 0;
                     } else {
                        source = input.toCharArray();
                     }
                  } else {
                     source = input;
                  }
                  char[] chars = (char[]) source;
                  StringDecodeState state = new StringDecodeState();
                  // The output has exactly `length` chars, and positions are read from the input
                  // up to that count, so the input must be at least `length` long.
                  char[] buffer = new char[length];
                  state.index = 0;
                  Throwable failure;
                  label1: while (true) {
                     if (state.index >= length) {
                        // This is a left rotation by `shift`. For example, with length 5 and shift
                        // 2, the text abcde becomes cdeab. A shift larger than length would make
                        // arraycopy throw.
                        if (shift > 0) {
                           state.rotation = shift;
                           char[] copy = new char[length];
                           System.arraycopy(buffer, 0, copy, 0, length);
                           System.arraycopy(copy, 0, buffer, length - state.rotation, state.rotation);
                           System.arraycopy(copy, state.rotation, buffer, 0, length - state.rotation);
                        }
                        if ((flag ? 99 : 20) != 20) {
                           int next = callCountB + 123;
                           callCountA = next % 128;
                           char[] rotated;
                           if ((next % 2 != 0 ? 1 : 0) != 1) {
                              rotated = new char[length];
                              state.index = 0;
                           } else {
                              rotated = new char[length];
                              state.index = 1;
                           }
                           // The reversal fills rotated[i] from buffer[length - i - 1]. It relies
                           // on the reflected call under id -2030108807 to advance state.index, as
                           // the main loop does.
                           while (state.index < length) {
                              rotated[state.index] = buffer[length - state.index - 1];
                              try {
                                 Object[] args = new Object[2];
                                 args[1] = state;
                                 args[0] = state;
                                 Object cached = ReflectionCache.methodCache.get(-2030108807);
                                 if (cached == null) {
                                    cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                                            (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2030108807, cached);
                                 }
                                 ((Method) cached).invoke(null, args);
                              } catch (Throwable e2) {
                                 failure = e2;
                                 break label1;
                              }
                           }
                           buffer = rotated;
                        }
                        out[0] = new String(buffer);
                        return;
                     }
                     state.current = chars[state.index];
                     // The offset is added before the transform; callers compute it at run time,
                     // for example 303 plus a packed group position.
                     buffer[state.index] = (char) (offset + state.current);
                     int idx = state.index;
                     char c = buffer[idx];
                     // seedKey is passed as the second argument of the reflected per-char
                     // transform, so changing it changes every decoded char.
                     int seed = seedKey;
                     char charValue;
                     try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) c;
                        Object cached = ReflectionCache.methodCache.get(1606734256);
                        if (cached == null) {
                           int modifierValue = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                           int classId = View.getDefaultSize(0, 0) + 40;
                           long uptime = SystemClock.uptimeMillis();
                           cached = ((Class) ReflectionCache.loadClass(modifierValue, classId,
                                   (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)))
                                   .getMethod("", int.class, int.class);
                           ReflectionCache.methodCache.put(1606734256, cached);
                        }
                        charValue = (Character) ((Method) cached).invoke(null, args);
                     } catch (Throwable e2) {
                        failure = e2;
                        break;
                     }
                     // The transformed char replaces the shifted one in place, before the cursor
                     // moves on.
                     buffer[idx] = charValue;
                     try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object cached = ReflectionCache.methodCache.get(-2030108807);
                        if (cached == null) {
                           int scrollBarValue = ViewConfiguration.getScrollBarSize() >> 8;
                           int classId = TextUtils.getOffsetAfter("", 0) + 40;
                           float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                           cached = ((Class) ReflectionCache.loadClass(scrollBarValue, classId,
                                   (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                   .getMethod("", Object.class, Object.class);
                           ReflectionCache.methodCache.put(-2030108807, cached);
                        }
                        ((Method) cached).invoke(null, args);
                     } catch (Throwable e2) {
                        failure = e2;
                        break;
                     }
                     continue;
                  }
                  // The InvocationTargetException wrapper is unwrapped here as well, and rethrow
                  // is used because this method declares no checked exceptions.
                  Throwable cause = failure.getCause();
                  if (cause != null) {
                     throw rethrow(cause);
                  }
                  throw rethrow(failure);
               }
               // These counters belong to the anonymous class and shadow the outer class's fields
               // of the same names inside its body.
               private static int callCountB = 1;
               private static int stateIndexA = 1;
               private static int seedKey = -1520724405;

               private static int stateIndexB;
               private static int callCountA;

               @Override
               public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                  int next = stateIndexB + 93;
                  stateIndexA = next % 128;
                  int unused = next % 2;
                  // Because the network name is entered into the incompatible-networks map below,
                  // this block runs at most once per network name per controller.
                  if (!AdQualityController.incompatibleNetworksOf(ReportTask.this.controller).containsKey(ReportTask.this.taskManager.getName())) {
                     ObjectRegistry registry = AdQualityController.registryOf(ReportTask.this.controller);
                     String key = ReportTask.this.taskManager.getName();
                     ChangeListener changeListener = ChangeListener.REQUIRES_NEWER_SDK;
                     // Records the REQUIRES_NEWER_SDK change for this network on the main thread,
                     // through a separate LogTask.
                     ThreadDispatcher.runOnMainThread(new LogTask(registry, key, changeListener));
                     JSONObject object = AdQualityController.adInfoOf(ReportTask.this.controller, ReportTask.this.taskManager);
                     label2:
                     {
                        try {
                           int keyLength = TextUtils.lastIndexOf("", '0') + 4;
                           int keyShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
                           int keyOffset = ExpandableListView.getPackedPositionGroup(0L) + 303;
                           Object[] keyOut = new Object[1];
                           decodeString(keyLength, keyShift, false, "", keyOffset, keyOut);
                           // A flag is set to false in the network's ad info. If the put throws
                           // JSONException, only the counter update is skipped, and the object is
                           // still stored below.
                           object.put(((String) keyOut[0]).intern(), false);
                        } catch (JSONException e2) {
                           break label2;
                        }
                        int next2 = stateIndexA + 97;
                        stateIndexB = next2 % 128;
                        int unused2 = next2 % 2;
                     }
                     // The ad info map is updated before the incompatible-networks map, and both
                     // are keyed by the manager's name.
                     AdQualityController.adInfosOf(ReportTask.this.controller).put(ReportTask.this.taskManager.getName(), object);
                     // The registry value for the network is read once and reused as the map value
                     // and as the error report's payload.
                     String adInfo = AdQualityController.registryOf(ReportTask.this.controller).getValue(ReportTask.this.taskManager.getName());
                     AdQualityController.incompatibleNetworksOf(ReportTask.this.controller).put(ReportTask.this.taskManager.getName(), adInfo);
                     ISAdQualityInitListener listener = ReportTask.this.controller.getInitListener();
                     ISAdQualityInitError error = ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK;
                     // The listener message combines the network, a decoded piece, a value that
                     // TaskManager.dispatch returns for this manager, another decoded piece, the
                     // bundle id, and a final decoded piece.
                     StringBuilder builder3 = new StringBuilder().append(ReportTask.this.taskManager.getNetwork());
                     int firstLength = 12 - TextUtils.lastIndexOf("", '0');
                     int firstShift = 6 - View.resolveSizeAndState(0, 0, 0);
                     long groupPos = ExpandableListView.getPackedPositionForGroup(0);
                     int firstOffset = 284 - (groupPos < 0L ? -1 : groupPos == 0L ? 0 : 1);
                     Object[] firstOut = new Object[1];
                     decodeString(firstLength, firstShift, false, "",
                             firstOffset, firstOut);
                     StringBuilder builder4 = builder3.append(((String) firstOut[0]).intern());
                     TaskManager manager2 = ReportTask.this.taskManager;
                     StringBuilder builder5 = builder4.append((String) TaskManager.dispatch(new Object[]{manager2}, -153297962,
                             153297964,
                             ((Integer) Class.forName("").getMethod("", Object.class).invoke(null, manager2)).intValue()));
                     int secondLength = Gravity.getAbsoluteGravity(0, 0) + 29;
                     int secondShift = 18 - TextUtils.getCapsMode("", 0, 0);
                     int secondOffset = 288 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                     Object[] secondOut = new Object[1];
                     decodeString(secondLength, secondShift, false,
                             "", secondOffset, secondOut);
                     StringBuilder builder6 = builder5.append(((String) secondOut[0]).intern())
                             .append(ReportTask.this.taskManager.getBundleId());
                     int thirdLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 9;
                     int thirdShift = 9 - TextUtils.getTrimmedLength("");
                     int thirdOffset = 285 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                     Object[] thirdOut = new Object[1];
                     decodeString(thirdLength, thirdShift, false, "", thirdOffset, thirdOut);
                     // The init listener is notified with
                     // AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK before the error report is
                     // sent.
                     listener.adQualitySdkInitFailed(error, builder6.append(((String) thirdOut[0]).intern()).toString());
                     int reportLength = 16 - TextUtils.indexOf("", "", 0);
                     float minVolume = AudioTrack.getMinVolume();
                     int reportShift = 11 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                     long elapsed = SystemClock.elapsedRealtime();
                     int reportOffset = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 294;
                     Object[] reportOut = new Object[1];
                     decodeString(reportLength, reportShift, false, "",
                             reportOffset, reportOut);
                     // The report carries the decoded name and the registry value, with null as
                     // the third argument and all three boolean flags set to true.
                     ErrorLogger.dispatchReport(((String) reportOut[0]).intern(), adInfo, null, true, true, true);
                     int next3 = stateIndexA + 45;
                     stateIndexB = next3 % 128;
                     int unused3 = next3 % 2;
                  }
               }
            });
         }
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
