/*
 * Holds one page's context for a bridge whose calls arrive by name: a url, a referrer, a source, a
 * session, a list of collected urls, and a separate JSONObject of values stored under their own
 * keys. invoke turns the call name into an action number by switching on its hash code and
 * confirming with an equals check against a string decoded at run time. A second switch then runs
 * the matching getter or setter. Four actions go through the static dispatch, which picks a reader
 * that takes the handler from objArr[0]; buildJson is the reader that assembles a snapshot. The
 * static counters and cipher values are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHandler extends BaseHandler implements MethodInvoker {
	/**
	 * Advanced only inside the two string decoders, each time as (other + step) % 128, so the
	 * value stays in 0..127.
	 */
	private static int callCounter;
	private static int callIndex = 1;
	/**
	 * Set once by initStatics and read by decryptInto (cipherKey) and decryptChars (cipherTable,
	 * cipherPad).
	 */
	private static long cipherKey;
	private static char[] cipherTable;
	private static char cipherPad;
	/**
	 * Advanced by the accessors and by invoke with the same % 128 pattern; being static, they are
	 * shared by all handlers rather than kept per instance.
	 */
	private static int lastIndex;
	private static int resumeIndex;

	/**
	 * Plain fields that invoke reads and writes directly; buildJson and isValid read them, while
	 * the data object keeps its own, separate copies under JSON keys.
	 */
	private String url;
	private String referrer;
	private String source;
	private SessionState session;
	/**
	 * A setter here changes a key in this object and not the field with a similar name; for
	 * example, putReferrer leaves the referrer field untouched.
	 */
	private final JSONObject data = new JSONObject();
	/**
	 * Only addUrl appends here, so entries are non-empty and unique in insertion order; getUrls
	 * hands out this same list object.
	 */
	private final List<String> urlList = new ArrayList<String>();

	static {
		// Set before initStatics so the parity check at the end of this block starts from known
		// counter values.
		resumeIndex = 1;
		// Must run before any decode, since both decoders read cipherKey, cipherPad and
		// cipherTable.
		initStatics();
		android.os.Process.getElapsedCpuTime();
		int i = 0;
		View.MeasureSpec.getMode(i);
		ViewConfiguration.getFadingEdgeLength();
		ViewConfiguration.getPressedStateDuration();
		TextUtils.indexOf("", '0', i);
		TextUtils.indexOf("", '0', i, i);
		ImageFormat.getBitsPerPixel(i);
		ViewConfiguration.getKeyRepeatTimeout();
		TypedValue.complexToFloat(i);
		ExpandableListView.getPackedPositionChild(0L);
		ExpandableListView.getPackedPositionGroup(0L);
		Color.argb(i, i, i, i);
		TextUtils.lastIndexOf("", '0', i);
		TextUtils.getCapsMode("", i, i);
		android.os.Process.myTid();
		View.MeasureSpec.getSize(i);
		android.os.Process.getThreadPriority(i);
		ViewConfiguration.getMaximumDrawingCacheSize();
		KeyEvent.getMaxKeyCode();
		ViewConfiguration.getPressedStateDuration();
		KeyEvent.getModifierMetaStateMask();
		Color.green(i);
		TextUtils.indexOf("", '0', i, i);
		KeyEvent.getMaxKeyCode();
		View.MeasureSpec.getMode(i);
		ViewConfiguration.getLongPressTimeout();
		View.MeasureSpec.getMode(i);
		KeyEvent.keyCodeFromString("");
		ViewConfiguration.getJumpTapTimeout();
		ViewConfiguration.getJumpTapTimeout();
		ExpandableListView.getPackedPositionChild(0L);
		TextUtils.indexOf("", "", i);
		// lastIndex has no initializer, so it is 0 here: i2 = 89, resumeIndex becomes 89, and 89 %
		// 2 = 1 picks 25, so the throw below is not taken.
		int i2 = lastIndex + 89;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2;
		if ((i3 == 0 ? (char) 16 : (char) 25) != 25) {
			throw null;
		}
	}

	// Routes to one of the static readers through an obfuscated selector.
	public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
		// In every call shown, i3 is System.identityHashCode of the handler, and i and i2 are a
		// fixed pair of constants for each call site.
		int i4 = ~i3;
		int i5 = i * -559 + i2 * 561 + ~(i4 | i) * -560 + ~(i3 | (~i2 | i)) * -560 + (~(~i | i2) | ~(i2 | i4)) * 560;
		// A selector of 1 runs buildJson, 2 runs readReferrerValue and 3 runs readReferrer; any
		// other value falls to readUrlList. Callers cast the result, so the chosen reader must
		// return the cast type.
		return i5 != 1 ? i5 != 2 ? i5 != 3 ? readUrlList(objArr) : readReferrer(objArr) : readReferrerValue(objArr) : buildJson(objArr);
	}

	/**
	 * Decodes str into a String stored in objArr[0], with i passed through to KeyedDecoder.decode.
	 * It works on a char array in place and returns the chars after the first four.
	 */
	private static void decryptInto(String str, int i, Object[] objArr) {
		try {
			Object input;
			// Only a non-null str is split into chars; a null one is passed on unchanged.
			if ((str != null ? 1 : 0) != 1) {
				input = str;
			} else {
				int i2 = callIndex + 71;
				callCounter = i2 % 128;
				int i3 = i2 % 2;
				input = str.toCharArray();
			}
			char[] toCharArray = (char[]) input;
			KeyedDecoder decoder = new KeyedDecoder();
			// The static key is XORed with a constant before use, so cipherKey itself is never
			// passed directly.
			char[] chars = KeyedDecoder.decode(cipherKey ^ 0xd364545be2d93346L, toCharArray, i);
			// Decoding starts at index 4, because the first four chars serve as a repeating mask
			// for the rest.
			decoder.position = 4;
			Throwable failure;
			while (true) {
				if ((decoder.position < chars.length ? 71 : 34) != 71) {
					// The first four chars are dropped; for example, a 10-char buffer yields a
					// 6-char string.
					objArr[0] = new String(chars, 4, chars.length - 4);
					return;
				}
				int i2 = callCounter + 121;
				callIndex = i2 % 128;
				int i3 = i2 % 2;
				// offset counts from the first decoded char: position 4 gives offset 0, and
				// position 9 gives offset 5.
				decoder.offset = decoder.position - 4;
				int position = decoder.position;
				// Each char is XORed with one of the first four chars chosen by position % 4;
				// position 9 uses chars[1].
				long mixed = chars[decoder.position] ^ chars[decoder.position % 4];
				long offset = decoder.offset;
				long key = cipherKey;
				char charValue;
				try {
					Object[] args = new Object[3];
					args[2] = key;
					args[1] = offset;
					args[0] = mixed;
					// The reflective Method is looked up once under this integer id and then
					// reused from methodCache on later calls.
					Object method = ReflectionCache.methodCache.get(973370636);
					if (method == null) {
						int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
						int i4 = TextUtils.lastIndexOf("", '0', 0) + 41;
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						method = ((Class) ReflectionCache.loadClass(makeMeasureSpec, i4,
								(char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
								.getMethod("", long.class, long.class, long.class);
						ReflectionCache.methodCache.put(973370636, method);
					}
					// The char returned by the reflective call overwrites the buffer slot, so
					// later steps read the decoded value.
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable th) {
					failure = th;
					break;
				}
				chars[position] = charValue;
				try {
					Object[] args = new Object[2];
					// Nothing else in the loop changes decoder.position, so this call is what
					// moves the loop forward.
					args[1] = decoder;
					args[0] = decoder;
					Object method = ReflectionCache.methodCache.get(453271449);
					if (method == null) {
						int i4 = -1 - ImageFormat.getBitsPerPixel(0);
						float minVolume = AudioTrack.getMinVolume();
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						method = ((Class) ReflectionCache.loadClass(i4, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
								(char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
								.getMethod("", Object.class, Object.class);
						ReflectionCache.methodCache.put(453271449, method);
					}
					((Method) method).invoke(null, args);
					continue;
				} catch (Throwable th) {
					failure = th;
				}
				break;
			}
			// Reflection wraps errors in InvocationTargetException, so the underlying cause is
			// rethrown when there is one.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// rethrow lets checked throwables leave this method without a throws clause.
			throw rethrow(thrown);
		}
	}

	private String getUrl() {
		// Step 121 modulo 128: from resumeIndex 89, i = 210 and lastIndex = 82. The same pattern,
		// with different steps, runs in each accessor.
		int i = resumeIndex + 121;
		lastIndex = i % 128;
		String str;
		if ((i % 2 != 0 ? 0 : 1) != 1) {
			str = url;
			int i2 = 74 / 0;
		} else {
			str = url;
		}
		return str;
	}

	private void setUrl(String str) {
		int i = lastIndex;
		int i2 = i + 105;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2;
		url = str;
		int i4 = i + 19;
		resumeIndex = i4 % 128;
		if ((i4 % 2 == 0 ? 36 : 51) != 51) {
			int i5 = 55 / 0;
		}
	}

	/**
	 * Returns the session field, which may be null; invoke checks for null before calling
	 * getValue.
	 */
	private SessionState getSession() {
		int i = resumeIndex + 59;
		int i2 = lastIndex = i % 128;
		int i3 = i % 2;
		SessionState sessionState = session;
		int i4 = i2 + 17;
		resumeIndex = i4 % 128;
		int i5 = i4 % 2;
		return sessionState;
	}

	private void setSession(SessionState sessionState) {
		int i = lastIndex + 35;
		int i2 = resumeIndex = i % 128;
		int i3 = i % 2;
		session = sessionState;
		int i4 = i2 + 107;
		lastIndex = i4 % 128;
		int i5 = i4 % 2;
	}

	/**
	 * A static reader reached through dispatch. It returns the referrer field, not the REFERRER
	 * entry in data.
	 */
	private static Object readReferrer(Object[] objArr) {
		JsBridgeHandler jsBridgeHandler = (JsBridgeHandler) objArr[0];
		int i = lastIndex;
		int i2 = i + 69;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2;
		String str = jsBridgeHandler.referrer;
		int i4 = i + 63;
		resumeIndex = i4 % 128;
		if ((i4 % 2 == 0 ? 0 : 1) != 1) {
			int i5 = 93 / 0;
		}
		return str;
	}

	private void setReferrer(String str) {
		int i = lastIndex + 111;
		int i2 = resumeIndex = i % 128;
		int i3 = i % 2;
		referrer = str;
		int i4 = i2 + 83;
		lastIndex = i4 % 128;
		int i5 = i4 % 2;
	}

	/**
	 * Returns the source field; getSource, by contrast, reads the SOURCE key of data.
	 */
	private String getSourceField() {
		int i = lastIndex + 51;
		resumeIndex = i % 128;
		if ((i % 2 == 0 ? 0 : 1) == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return source;
	}

	private void setSourceField(String str) {
		int i = lastIndex;
		int i2 = i + 27;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2 == 0 ? 0 : 1;
		source = str;
		if (i3 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		i += 59;
		resumeIndex = i % 128;
		if ((i % 2 == 0 ? 53 : 19) == 53) {
			throw null;
		}
	}

	/**
	 * Returns the live list, so a caller's changes bypass the empty and duplicate checks in
	 * addUrl.
	 */
	private List<String> getUrls() {
		int i = lastIndex + 65;
		int i2 = i % 128;
		resumeIndex = i2;
		if ((i % 2 == 0 ? 0 : 1) == 0) {
			throw null;
		}
		List<String> list = urlList;
		i2 += 93;
		lastIndex = i2 % 128;
		int i3 = i2 % 2;
		return list;
	}

	/**
	 * Appends str only if it is non-empty and not already present. Adding "a", "b", "a" leaves [a,
	 * b].
	 */
	private void addUrl(String str) {
		int i = resumeIndex + 29;
		lastIndex = i % 128;
		int i2 = i % 2;
		int i3 = 23;
		adding: {
			if (i2 != 0) {
				boolean empty = TextUtils.isEmpty(str);
				int i4 = 48 / 0;
				if ((!empty ? 67 : 82) == 82) {
					break adding;
				}
			} else if ((!TextUtils.isEmpty(str) ? 97 : 62) == 62) {
				break adding;
			}
			// contains compares with equals, so the duplicate check is by string content, not by
			// reference.
			if ((!urlList.contains(str) ? 27 : 90) == 27) {
				int i4 = resumeIndex + 67;
				lastIndex = i4 % 128;
				if (i4 % 2 != 0) {
					urlList.add(str);
					int i5 = 2 / 0;
				} else {
					urlList.add(str);
				}
				int i5 = lastIndex + 23;
				resumeIndex = i5 % 128;
				int i6 = i5 % 2;
			}
		}
		int i4 = lastIndex + 9;
		resumeIndex = i4 % 128;
		if ((i4 % 2 == 0 ? 88 : i3) == 88) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Each element goes through addUrl, so the same filtering applies. A null list fails at
	 * iterator().
	 */
	private void addUrls(List<String> list) {
		int i = lastIndex + 79;
		resumeIndex = i % 128;
		Iterator<String> it;
		if ((i % 2 == 0 ? 8 : 64) != 8) {
			it = list.iterator();
		} else {
			it = list.iterator();
			int i2 = 28 / 0;
		}
		while ((it.hasNext() ? 0 : 1) != 1) {
			int i2 = lastIndex + 59;
			resumeIndex = i2 % 128;
			if ((i2 % 2 == 0 ? 27 : 70) == 27) {
				addUrl(it.next());
				((Object) null).hashCode();
				throw null;
			}
			addUrl(it.next());
		}
	}

	/**
	 * Reads the URL key from data, not the url field.
	 */
	private String getStoredUrl() {
		int i = resumeIndex + 43;
		lastIndex = i % 128;
		String str;
		if ((i % 2 != 0 ? 1 : 0) != 0) {
			str = data.optString(JsonKeyConstants.URL);
			int i2 = 31 / 0;
		} else {
			// optString returns an empty string instead of null when the key is absent.
			str = data.optString(JsonKeyConstants.URL);
		}
		int i2 = lastIndex + 107;
		resumeIndex = i2 % 128;
		if ((i2 % 2 == 0 ? 73 : 81) == 73) {
			((Object) null).hashCode();
			throw null;
		}
		return str;
	}

	/**
	 * Stores str under the URL key of data. A JSONException is swallowed and the method simply
	 * returns.
	 */
	private void setStoredUrl(String str) {
		int i = resumeIndex + 13;
		lastIndex = i % 128;
		int i2 = i % 2;
		try {
			// With a null value, org.json's put removes the existing mapping instead of storing
			// null.
			data.put(JsonKeyConstants.URL, str);
		} catch (JSONException e) {
			return;
		}
		int i3 = lastIndex + 77;
		resumeIndex = i3 % 128;
		if ((i3 % 2 == 0 ? 0 : 1) != 1) {
			int i4 = 96 / 0;
		}
	}

	/**
	 * A static reader reached through dispatch. It returns data's REFERRER entry, which only
	 * putReferrer writes.
	 */
	private static Object readReferrerValue(Object[] objArr) {
		JsBridgeHandler jsBridgeHandler = (JsBridgeHandler) objArr[0];
		int i = resumeIndex + 107;
		lastIndex = i % 128;
		int i2 = i % 2 != 0 ? 7 : 27;
		JSONObject jSONObject = jsBridgeHandler.data;
		if (i2 == 7) {
			jSONObject.optString(JsonKeyConstants.REFERRER);
			((Object) null).hashCode();
			throw null;
		}
		// optString returns an empty string when putReferrer has never run or was given null.
		String optString = jSONObject.optString(JsonKeyConstants.REFERRER);
		int i3 = lastIndex + 5;
		resumeIndex = i3 % 128;
		int i4 = i3 % 2;
		return optString;
	}

	/**
	 * Writes to data only; the referrer field that buildJson reads is left unchanged.
	 */
	private void putReferrer(String str) {
		int i = resumeIndex + 85;
		lastIndex = i % 128;
		int i2 = i % 2 != 0 ? 0 : 1;
		try {
			if (i2 == 1) {
				data.put(JsonKeyConstants.REFERRER, str);
			} else {
				data.put(JsonKeyConstants.REFERRER, str);
				throw null;
			}
		} catch (JSONException e) {
			return;
		}
		int i3 = lastIndex + 17;
		resumeIndex = i3 % 128;
		int i4 = i3 % 2;
	}

	/**
	 * Returns data's SOURCE entry as a String, typed as Object.
	 */
	private Object getSource() {
		int i = resumeIndex + 105;
		lastIndex = i % 128;
		if ((i % 2 != 0 ? 50 : 58) == 50) {
			data.optString(JsonKeyConstants.SOURCE);
			((Object) null).hashCode();
			throw null;
		}
		String str = data.optString(JsonKeyConstants.SOURCE);
		int i2 = lastIndex + 91;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2;
		return str;
	}

	/**
	 * Writes to data's SOURCE key only; a JSONException ends the method quietly.
	 */
	private void setSource(String str) {
		int i = resumeIndex + 105;
		lastIndex = i % 128;
		int i2 = i % 2 != 0 ? 11 : 55;
		try {
			if (i2 != 11) {
				data.put(JsonKeyConstants.SOURCE, str);
			} else {
				data.put(JsonKeyConstants.SOURCE, str);
				throw null;
			}
		} catch (JSONException e) {
			return;
		}
		int i3 = lastIndex + 59;
		resumeIndex = i3 % 128;
		if ((i3 % 2 == 0 ? 70 : 59) != 59) {
			int i4 = 8 / 0;
		}
	}

	/**
	 * A static reader reached through dispatch. It returns data's URLS entry as a string; it never
	 * reads urlList.
	 */
	private static Object readUrlList(Object[] objArr) {
		JsBridgeHandler jsBridgeHandler = (JsBridgeHandler) objArr[0];
		int i = lastIndex + 19;
		resumeIndex = i % 128;
		int i2 = i % 2 == 0 ? 6 : 21;
		JSONObject jSONObject = jsBridgeHandler.data;
		String str;
		if (i2 != 6) {
			str = jSONObject.optString(JsonKeyConstants.URLS);
		} else {
			str = jSONObject.optString(JsonKeyConstants.URLS);
			int i3 = 53 / 0;
		}
		return str;
	}

	/**
	 * Stores one string under URLS in data. This is separate from urlList, which buildJson writes
	 * under the same key in its output.
	 */
	private void putUrlList(String str) {
		int i = lastIndex + 13;
		resumeIndex = i % 128;
		int i2 = i % 2 == 0 ? 6 : 94;
		try {
			if (i2 != 6) {
				data.put(JsonKeyConstants.URLS, str);
			} else {
				data.put(JsonKeyConstants.URLS, str);
				((Object) null).hashCode();
				throw null;
			}
		} catch (JSONException e) {
			return;
		}
		int i3 = lastIndex + 97;
		resumeIndex = i3 % 128;
		int i4 = i3 % 2;
	}

	/**
	 * Returns the live object, so changes made through it appear in later buildJson output.
	 */
	private JSONObject getData() {
		int i = resumeIndex + 81;
		int i2 = lastIndex = i % 128;
		int i3 = i % 2;
		JSONObject jSONObject = data;
		int i4 = i2 + 123;
		resumeIndex = i4 % 128;
		int i5 = i4 % 2;
		return jSONObject;
	}

	// True unless url, referrer and source are empty and no url has been collected.
	private Object isValid() {
		// Only the fields are consulted, never data. For example, with url null, referrer empty,
		// source null and one collected url, the result is true.
		int i = resumeIndex + 113;
		lastIndex = i % 128;
		int i1 = i % 2;
		boolean empty = TextUtils.isEmpty(url);
		boolean z = true;
		decided: {
			int i2;
			if (empty) {
				int i3 = resumeIndex + 105;
				lastIndex = i3 % 128;
				if ((i3 % 2 != 0 ? 1 : 0) != 1) {
					if ((TextUtils.isEmpty(referrer) ? 27 : 50) == 50) {
						i2 = resumeIndex + 45;
						lastIndex = i2 % 128;
						int i4 = i2 % 2;
						break decided;
					}
				} else {
					boolean empty1 = TextUtils.isEmpty(referrer);
					int i4 = 5 / 0;
					if (!empty1) {
						i2 = resumeIndex + 45;
						lastIndex = i2 % 128;
						int i5 = i2 % 2;
						break decided;
					}
				}
				// Reaching false needs source empty and urlList size 0; either one being non-empty
				// keeps the result true.
				if ((TextUtils.isEmpty(source) ? 1 : 66) != 66 && (urlList.size() > 0 ? 86 : 59) != 86) {
					int i4 = lastIndex + 49;
					resumeIndex = i4 % 128;
					int i5 = i4 % 2;
					z = false;
				} else {
					i2 = resumeIndex + 45;
					lastIndex = i2 % 128;
					int i4 = i2 % 2;
				}
			} else {
				i2 = resumeIndex + 45;
				lastIndex = i2 % 128;
				int i3 = i2 % 2;
			}
		}
		// Boxed into a Boolean so invoke can return it as a plain Object.
		Boolean b = z;
		int i2 = lastIndex + 113;
		resumeIndex = i2 % 128;
		int i3 = i2 % 2;
		return b;
	}

	/**
	 * Builds a new JSONObject on each call; the handler's own state is only read. Any
	 * JSONException returns whatever keys were added so far.
	 */
	private static Object buildJson(Object[] objArr) {
		int i = 0;
		JsBridgeHandler jsBridgeHandler = (JsBridgeHandler) objArr[0];
		JSONObject jSONObject = new JSONObject();
		urlAndSession: {
			// URL and SESSION are written only as a pair: if either url or session is null, both
			// are left out.
			if ((jsBridgeHandler.url == null ? 1 : i) == 1 || (jsBridgeHandler.session != null ? 81 : 67) == 67) {
				break urlAndSession;
			}
			int i2 = lastIndex + 57;
			resumeIndex = i2 % 128;
			if ((i2 % 2 == 0 ? 36 : 82) == 36) {
				try {
					jSONObject.putOpt(JsonKeyConstants.URL, jsBridgeHandler.url);
					jSONObject.putOpt(JsonKeyConstants.SESSION, jsBridgeHandler.session.getValue());
				} catch (JSONException e) {
					return jSONObject;
				}
				throw null;
			}
			try {
				// putOpt does nothing for a null value, so a null url or session value adds no
				// key.
				jSONObject.putOpt(JsonKeyConstants.URL, jsBridgeHandler.url);
				jSONObject.putOpt(JsonKeyConstants.SESSION, jsBridgeHandler.session.getValue());
			} catch (JSONException e) {
				return jSONObject;
			}
		}
		try {
			// A null referrer or source is skipped by putOpt, so these keys appear only when set.
			jSONObject.putOpt(JsonKeyConstants.REFERRER, jsBridgeHandler.referrer);
			jSONObject.putOpt(JsonKeyConstants.SOURCE, jsBridgeHandler.source);
			// URLS is added as a JSON array only when at least one url has been collected; an
			// empty list adds no key.
			if (jsBridgeHandler.urlList.size() > 0) {
				jSONObject.putOpt(JsonKeyConstants.URLS, new JSONArray(jsBridgeHandler.urlList));
			}
			// When data has no entries, the snapshot stops here without a DATA key.
			if (jsBridgeHandler.data.length() <= 0) {
				return jSONObject;
			}
		} catch (JSONException e) {
			return jSONObject;
		}
		int i2 = resumeIndex + 111;
		lastIndex = i2 % 128;
		int i3 = i2 % 2;
		try {
			// data is nested as its string form, not as an object, so readers must parse it again.
			jSONObject.putOpt(JsonKeyConstants.DATA, jsBridgeHandler.data.toString());
		} catch (JSONException e) {
		}
		return jSONObject;
	}

	@Override
	public final Object invoke(String str, List<Object> list, CallContext callContext) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// The hash code only narrows the candidates; each case then confirms with equals, so a
		// different name with the same hash still maps to -1.
		int hashCode = str.hashCode();
		int i = 6;
		int action;
		switch (hashCode) {
			case -2118395364: {
				int i2 = android.os.Process.myTid() >> 22;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				// intern returns the canonical instance, and equals compares the contents.
				if (str.equals(((String) objArr[0]).intern())) {
					action = 0;
					break;
				}
				// -1 matches no case in the second switch, so an unknown name returns null.
				action = -1;
				break;
			}
			case -1836320845: {
				float maxVolume = AudioTrack.getMaxVolume();
				int i2 = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 9;
					break;
				}
				action = -1;
				break;
			}
			case -1700761801: {
				byte b = (byte) (117 - View.MeasureSpec.getSize(0));
				int i2 = 10 - (KeyEvent.getMaxKeyCode() >> 16);
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 77 : 89) != 89) {
					action = 4;
					break;
				}
				action = -1;
				break;
			}
			case -1409157227: {
				byte b = (byte) (111 - View.MeasureSpec.makeMeasureSpec(0, 0));
				int i2 = View.resolveSize(0, 0) + 13;
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 8;
					break;
				}
				action = -1;
				break;
			}
			case -1296571754: {
				int i2 = ViewConfiguration.getFadingEdgeLength() >> 16;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 16;
					break;
				}
				action = -1;
				break;
			}
			case -1247838300: {
				int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
				Object[] objArr = new Object[1];
				decryptInto("", packedPositionGroup, objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 56 : 30) != 56) {
					action = -1;
					break;
				}
				action = 19;
				break;
			}
			case -1207642840: {
				byte b = (byte) (Drawable.resolveOpacity(0, 0) + 18);
				int i2 = Color.blue(0) + 15;
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 1;
					break;
				}
				action = -1;
				break;
			}
			case -1091371232: {
				int i2 = (byte) KeyEvent.getModifierMetaStateMask() + 1;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 10;
					break;
				}
				action = -1;
				break;
			}
			case -869156349: {
				byte b = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 89);
				int i2 = View.getDefaultSize(0, 0) + 6;
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 1 : 0) != 1) {
					action = -1;
					break;
				}
				int i3 = lastIndex + 77;
				resumeIndex = i3 % 128;
				int i4 = i3 % 2;
				action = 21;
				break;
			}
			case -772930430: {
				byte b = (byte) (TextUtils.lastIndexOf("", '0') + 46);
				int i2 = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 1 : 0) != 0) {
					int i3 = lastIndex + 73;
					resumeIndex = i3 % 128;
					if ((i3 % 2 == 0 ? 1 : 0) != 1) {
						action = 3;
						break;
					}
					action = 2;
					break;
				}
				action = -1;
				break;
			}
			case -407028174: {
				int i2 = ViewConfiguration.getKeyRepeatDelay() >> 16;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					int i3 = resumeIndex + 117;
					lastIndex = i3 % 128;
					int i4 = i3 % 2;
					action = 13;
					break;
				}
				action = -1;
				break;
			}
			case -356418934: {
				int i2 = ViewConfiguration.getFadingEdgeLength() >> 16;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 30 : 24) != 24) {
					int i3 = lastIndex + 81;
					resumeIndex = i3 % 128;
					action = i3 % 2 == 0 ? 113 : 15;
					break;
				}
				action = -1;
				break;
			}
			case -140869031: {
				int defaultSize = View.getDefaultSize(0, 0);
				Object[] objArr = new Object[1];
				decryptInto("", defaultSize, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 17;
					break;
				}
				action = -1;
				break;
			}
			case 205499235: {
				byte b = (byte) (TextUtils.indexOf("", "", 0) + 69);
				int i2 = (ViewConfiguration.getTouchSlop() >> 8) + 21;
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 12 : i) != 12) {
					action = -1;
					break;
				}
				action = 12;
				break;
			}
			case 236043435: {
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				int i2 = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 5;
					break;
				}
				action = -1;
				break;
			}
			case 770797430: {
				int i2 = ViewConfiguration.getDoubleTapTimeout() >> 16;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					int i3 = lastIndex + 9;
					resumeIndex = i3 % 128;
					int i4 = i3 % 2;
					action = 2;
					break;
				}
				action = -1;
				break;
			}
			case 779164621: {
				byte b = (byte) (78 - (ViewConfiguration.getPressedStateDuration() >> 16));
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				int i2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17;
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 18;
					break;
				}
				action = -1;
				break;
			}
			case 1308044955: {
				byte b = (byte) (KeyEvent.getDeadChar(0, 0) + 118);
				int i2 = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					int i3 = lastIndex + 121;
					resumeIndex = i3 % 128;
					int i4 = i3 % 2;
					action = 7;
					break;
				}
				action = -1;
				break;
			}
			case 1396624783: {
				byte b = (byte) ((android.os.Process.myPid() >> 22) + 17);
				int i2 = 11 - KeyEvent.normalizeMetaState(0);
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if ((str.equals(((String) objArr[0]).intern()) ? 83 : 95) != 95) {
					int i3 = resumeIndex + 65;
					lastIndex = i3 % 128;
					action = (i3 % 2 != 0 ? 25 : 47) != 25 ? 6 : 44;
					break;
				}
				action = -1;
				break;
			}
			case 1924460979: {
				int i2 = android.os.Process.getThreadPriority(0) + 20 >> 6;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 20;
					break;
				}
				action = -1;
				break;
			}
			case 1964255575: {
				byte b = (byte) (104 - KeyEvent.getDeadChar(0, 0));
				int i2 = 21 - (ViewConfiguration.getJumpTapTimeout() >> 16);
				Object[] objArr = new Object[1];
				decryptChars(b, i2, "", objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					int i3 = lastIndex + 43;
					resumeIndex = i3 % 128;
					int i4 = i3 % 2;
					action = 11;
					break;
				}
				action = -1;
				break;
			}
			case 2056496294: {
				long elapsedRealtime = SystemClock.elapsedRealtime();
				int i2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
				Object[] objArr = new Object[1];
				decryptInto("", i2, objArr);
				if (str.equals(((String) objArr[0]).intern())) {
					action = 14;
					break;
				}
				action = -1;
				break;
			}
			default:
				action = -1;
				break;
		}
		// Getters return their value directly. Setters break out and fall to the final return
		// null.
		switch (action) {
			case 0:
				return getUrl();
			case 1:
				// getArg reads argument 0 of list as the given class; only the first argument is
				// used.
				setUrl(getArg(list, 0, String.class));
				break;
			case 2:
				// getSession is called twice; a null session gives null instead of a failed call.
				if (getSession() != null) {
					return getSession().getValue();
				}
				return null;
			case 3:
				// The Integer argument is unboxed, so a null argument fails here before fromValue
				// is called.
				setSession(SessionState.fromValue(getArg(list, 0, Integer.class).intValue()));
				break;
			case 4:
				// Goes through dispatch with this handler and its identity hash; the result is
				// cast to String.
				return (String) dispatch(new Object[]{this}, 103735017, -103735014,
						((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
						.invoke(null, this)).intValue());
			case 5:
				setReferrer(getArg(list, 0, String.class));
				break;
			case 6:
				return getSourceField();
			case 7:
				setSourceField(getArg(list, 0, String.class));
				break;
			case 8:
				return getUrls();
			case 9:
				addUrl(getArg(list, 0, String.class));
				break;
			case 10:
				addUrls(getArg(list, 0, List.class));
				break;
			case 11:
				return getStoredUrl();
			case 12:
				setStoredUrl(getArg(list, 0, String.class));
				break;
			case 13:
				return (String) dispatch(new Object[]{this}, -606052942, 606052944,
						((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
						.invoke(null, this)).intValue());
			case 14:
				putReferrer(getArg(list, 0, String.class));
				break;
			case 15:
				return getSource();
			case 16:
				setSource(getArg(list, 0, String.class));
				break;
			case 17:
				return (String) dispatch(new Object[]{this}, -1647152442, 1647152442,
						((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
						.invoke(null, this)).intValue());
			case 18:
				putUrlList(getArg(list, 0, String.class));
				break;
			case 19:
				return getData();
			case 20:
				return isValid();
			case 21:
				// Uses the same constants as loadData, and the result is cast to JSONObject.
				return (JSONObject) dispatch(new Object[]{this}, 1596454275, -1596454274,
						((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
						.invoke(null, this)).intValue());
			default:
				break;
		}
		// Reached by every setter and by any action the switch does not handle.
		return null;
	}

	// Decodes a string with a character-pair substitution over the cipher table.
	private static void decryptChars(byte b, int i, String str, Object[] objArr) {
		// Returns the decoded string in objArr[0]. i is the output length, b is a per-char shift,
		// and str holds the encoded chars.
		try {
			Object input;
			if ((str != null ? 43 : 98) != 98) {
				input = str.toCharArray();
				int i2 = callIndex + 5;
				callCounter = i2 % 128;
				int i3 = i2 % 2;
			} else {
				input = str;
			}
			char[] toCharArray = (char[]) input;
			CharPairState pair = new CharPairState();
			// The static table is decoded into a new array each call, so cipherTable itself is
			// never changed.
			char[] table = cipherTable;
			Throwable failure;
			decode: {
				// A null table skips decoding and is used as it is.
				if ((table != null ? 82 : 74) == 82) {
					int length = table.length;
					char[] decodedTable = new char[length];
					for (int i2 = 0; i2 < length; i2++) {
						int i3 = callIndex + 41;
						callCounter = i3 % 128;
						int i4 = i3 % 2;
						char c = table[i2];
						char charValue;
						try {
							Object[] args = {(int) c};
							Object method = ReflectionCache.methodCache.get(1324316813);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
										TextUtils.indexOf("", "", 0) + 40,
										(char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("", int.class);
								ReflectionCache.methodCache.put(1324316813, method);
							}
							// Each table entry is mapped through one reflective method, cached
							// under id 1324316813.
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable th) {
							failure = th;
							break decode;
						}
						decodedTable[i2] = charValue;
					}
					table = decodedTable;
				}
				// cipherPad is decoded through the same method, and the result, charValue, serves
				// as the table's row width in the index math below.
				char c = cipherPad;
				char charValue;
				try {
					Object[] args = {(int) c};
					Object method = ReflectionCache.methodCache.get(1324316813);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0), (android.os.Process.myTid() >> 22) + 40,
								(char) (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("", int.class);
						ReflectionCache.methodCache.put(1324316813, method);
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable th) {
					failure = th;
					break decode;
				}
				// The output always has exactly i chars, whatever the length of str.
				char[] output = new char[i];
				int evenLength;
				// For odd i, the last char is decoded on its own by subtracting b. With i = 7,
				// output[6] = input[6] - b, and pairs cover indexes 0 to 5. With i = 8, there is
				// no single char.
				if ((i % 2 != 0 ? 0 : 1) != 0) {
					evenLength = i;
				} else {
					int i2 = callCounter + 43;
					callIndex = i2 % 128;
					int i3 = i2 % 2;
					evenLength = i - 1;
					output[evenLength] = (char) (toCharArray[evenLength] - b);
				}
				// Pairs are decoded only when evenLength is at least 2; with i = 1, only the
				// single char is produced.
				if ((evenLength > 1 ? 1 : 0) == 1) {
					pair.index = 0;
					while ((pair.index < evenLength ? 30 : 94) != 94) {
						pair.first = toCharArray[pair.index];
						pair.second = toCharArray[pair.index + 1];
						if (pair.first == pair.second) {
							int i2 = callIndex + 5;
							callCounter = i2 % 128;
							if (i2 % 2 != 0) {
								output[pair.index] = (char) (pair.first << b);
								output[pair.index >> 1] = (char) (pair.second + b);
							} else {
								// Equal chars in a pair are not looked up in the table; each is
								// simply lowered by b.
								output[pair.index] = (char) (pair.first - b);
								output[pair.index + 1] = (char) (pair.second - b);
							}
						} else {
							int intValue;
							try {
								// The row and column fields of pair are read after this call; the
								// call receives pair and the width, and nothing else shown sets
								// those fields.
								Object[] args = {pair, pair, (int) charValue, pair, pair, (int) charValue, pair, pair,
										(int) charValue, pair, pair, (int) charValue, pair};
								Object method = ReflectionCache.methodCache.get(99306951);
								if (method == null) {
									int resolveSize = View.resolveSize(0, 0);
									float length = PointF.length(0.0F, 0.0F);
									float length1 = PointF.length(0.0F, 0.0F);
									method = ((Class) ReflectionCache.loadClass(resolveSize, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 40,
											(char) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)))
											.getMethod("", Object.class, Object.class, int.class, Object.class,
											Object.class, int.class, Object.class, Object.class, int.class,
											Object.class, Object.class, int.class, Object.class);
									ReflectionCache.methodCache.put(99306951, method);
								}
								intValue = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable th) {
								failure = th;
								break decode;
							}
							// When the returned int equals secondColumn, the first char comes from
							// a second reflective lookup, and the second from secondRow * width +
							// secondColumn.
							if (intValue == pair.secondColumn) {
								int intValue1;
								try {
									Object[] args = {pair, pair, (int) charValue, (int) charValue, pair, pair,
											(int) charValue, (int) charValue, pair, (int) charValue, pair};
									Object method = ReflectionCache.methodCache.get(1820826055);
									if (method == null) {
										int i2 = ViewConfiguration.getKeyRepeatDelay() >> 16;
										float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
										method = ((Class) ReflectionCache.loadClass(i2,
												(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40,
												(char) Drawable.resolveOpacity(0, 0)))
												.getMethod("", Object.class, Object.class, int.class, int.class,
												Object.class, Object.class, int.class, int.class, Object.class,
												int.class, Object.class);
										ReflectionCache.methodCache.put(1820826055, method);
									}
									intValue1 = (Integer) ((Method) method).invoke(null, args);
								} catch (Throwable th) {
									failure = th;
									break decode;
								}
								// With width 5, secondRow 2 and secondColumn 3, the index is 2 * 5
								// + 3 = 13.
								int i2 = pair.secondRow * charValue + pair.secondColumn;
								output[pair.index] = table[intValue1];
								output[pair.index + 1] = table[i2];
							} else if ((pair.firstRow == pair.secondRow ? 0 : 1) != 1) {
								// In the same row, both columns move left by one and wrap around:
								// with width 5, column 0 becomes (0 + 5 - 1) % 5 = 4, and column 3
								// becomes 2.
								pair.firstColumn = (pair.firstColumn + charValue - 1) % charValue;
								pair.secondColumn = (pair.secondColumn + charValue - 1) % charValue;
								int i2 = pair.firstRow * charValue + pair.firstColumn;
								int i3 = pair.secondRow * charValue + pair.secondColumn;
								output[pair.index] = table[i2];
								output[pair.index + 1] = table[i3];
							} else {
								// In different rows, the columns are swapped: with width 5, rows 1
								// and 3 and columns 0 and 4 give indexes 1 * 5 + 4 = 9 and 3 * 5 +
								// 0 = 15.
								int i2 = pair.firstRow * charValue + pair.secondColumn;
								int i3 = pair.secondRow * charValue + pair.firstColumn;
								output[pair.index] = table[i2];
								output[pair.index + 1] = table[i3];
							}
						}
						// Moves to the next pair, so each char is written once per pass.
						pair.index += 2;
					}
				}
				// The XOR is applied to every output char, including the odd last one, after all
				// pairs are done.
				for (int i2 = 0; i2 < i; i2++) {
					output[i2] ^= 0x359a;
				}
				objArr[0] = new String(output);
				return;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Called from the static initializer; until it runs, cipherKey, cipherPad and cipherTable hold
	 * their default values.
	 */
	static void initStatics() {
		cipherKey = -5985915793958446636L;
		cipherPad = (char) 58790;
		cipherTable = new char[]{};
	}

	/**
	 * Makes the same dispatch call as action 21 in invoke. loadSource, loadIdentity and
	 * loadReferrer match actions 17, 13 and 4.
	 */
	private JSONObject loadData() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return (JSONObject) dispatch(new Object[]{this}, 1596454275, -1596454274, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
	}

	private String loadSource() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return (String) dispatch(new Object[]{this}, -1647152442, 1647152442, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
	}

	private String loadIdentity() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return (String) dispatch(new Object[]{this}, -606052942, 606052944, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
	}

	private String loadReferrer() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return (String) dispatch(new Object[]{this}, 103735017, -103735014, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so checked throwables pass
		// unchecked. The RuntimeException return type lets callers write throw rethrow(...) so the
		// compiler sees the path end.
		throw (T) thrown;
	}
}
