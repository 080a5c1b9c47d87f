/*
 * Keeps string values in one SQLite table keyed by string, through a helper that opens a writable
 * database in the constructor and holds that handle for the object's lifetime. The table name,
 * column names and SQL fragments passed to the database are produced at run time by a private
 * routine that turns a shift, a length and an input string into text. The routine is called again
 * on each use. put updates a row and falls back to replace when nothing matched. get and
 * findMatching read rows through a shared two-column projection built once in the static
 * initializer, getInt runs a raw query and returns one integer, and remove deletes by key. The
 * public data methods are synchronized on the instance, so calls on one object reach the shared
 * handle one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Final wrapper around one SQLite database; every instance builds its own helper and handle, while
 * the decode tables and the column projection are static and shared by all instances.
 */
public final class StorageBackend {
    /**
     * Step counters that the decode routine rebuild advances on every call; only their parity is
     * read back, to choose between branches inside rebuild.
     */
    private static int decodeStepA;
    private static int decodeStepB = 1;
    /**
     * Counters advanced by the public methods and the static initializer; they hold values in
     * 0..127 because each update takes a remainder modulo 128.
     */
    private static int counterA = 1;
    /**
     * Alphabet that rebuild maps character by character before its pair lookups; initStatics
     * assigns it before any decode runs.
     */
    private static char[] table;
    /**
     * Input that rebuild passes through a reflected method to obtain the grid width used for row
     * and column arithmetic.
     */
    private static char keyChar;
    /**
     * Two-entry projection decoded once in the static initializer and reused as the column list by
     * get and findMatching, so both methods always read the same two columns.
     */
    private static final String[] columns;
    private static int counterB;

    static {
        // Must run before the first rebuild call below, because rebuild reads table and keyChar
        // and would otherwise see null or the default character.
        initStatics();
        ViewConfiguration.getKeyRepeatTimeout();
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getDoubleTapTimeout();
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionType(0L);
        // Each entry is produced by rebuild and interned; the first uses shift Color.red(0), which
        // is 0, and the second uses shift 58 - MeasureSpec.getMode(0), which is 58 because the
        // mode bits of 0 are zero.
        String[] names = new String[2];
        byte firstShift = (byte) Color.red(0);
        int firstLength = 2 - ExpandableListView.getPackedPositionChild(0L);
        Object[] firstResult = new Object[1];
        rebuild(firstShift, firstLength, "", firstResult);
        names[0] = ((String) firstResult[0]).intern();
        byte secondShift = (byte) (58 - View.MeasureSpec.getMode(0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Turns the sign of the packed group position into -1, 0 or 1 and adds 3; the packed
        // position for group 0 is 0, so the length comes out as 3.
        int secondLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3;
        Object[] secondResult = new Object[1];
        rebuild(secondShift, secondLength, "", secondResult);
        names[1] = ((String) secondResult[0]).intern();
        // Assigned only after both names are filled, so the final static array never holds a null
        // entry once class initialization completes.
        columns = names;
        int step = counterA + 35;
        counterB = step % 128;
        int parity = step % 2;
    }

    /**
     * Helper created in the constructor; it owns the schema through onCreate and hands out the
     * database handle stored in db.
     */
    private DatabaseHelper helper;

    /**
     * Single writable handle taken from the helper in the constructor and used by every query,
     * update, replace and delete in this class.
     */
    private SQLiteDatabase db;

    /**
     * Opens the named database at schema version 1 with no cursor factory; on first creation
     * SQLiteOpenHelper calls onCreate, and onUpgrade would be called only for a higher version
     * number.
     */
    final class DatabaseHelper extends SQLiteOpenHelper {
        private static int decodeStepA;
        private static int decodeStepB = 1;
        private static int counterA;
        private static int counterB = 1;
        private static char[] table = {};
        private StorageBackend outer;

        /**
         * Passes a null factory and version 1 to SQLiteOpenHelper; the database file is not opened
         * here but later, when getWritableDatabase is called.
         */
        public DatabaseHelper(Context context, String name) {
            super(context, name, null, 1);
            this.outer = StorageBackend.this;
        }

        /**
         * Runs the schema statements when the database file is first created; each statement text
         * comes from decryptString and is interned before execSQL runs it.
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            int step = counterA + 97;
            counterB = step % 128;
            int parity = step % 2;
            int odd = 1;
            if ((parity == 0 ? 1 : 0) != 0) {
                db.isReadOnly();
                ((Object) null).hashCode();
                throw null;
            }
            // The first statement runs only on a writable database; the second one below runs in
            // either case.
            if (!db.isReadOnly()) {
                int[] params = {};
                Object[] result = new Object[1];
                decryptString(false, "", params, result);
                db.execSQL(((String) result[0]).intern());
            }
            // Decoded with the same empty parameter array and mask as the first statement, so any
            // difference between the two texts depends on decoder state alone.
            int[] params = {};
            Object[] result = new Object[1];
            decryptString(false, "", params, result);
            db.execSQL(((String) result[0]).intern());
            int endStep = counterB + 91;
            counterA = endStep % 128;
            if ((endStep % 2 == 0 ? 0 : odd) != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Version is fixed at 1 in the constructor, so no upgrade path is implemented; this body
         * changes no schema and only advances the counters.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            int step = counterB + 121;
            counterA = step % 128;
            int parity = step % 2;
        }

        // Decodes an obfuscated string into out[0]; params holds offset, length, shift and rotation.
        private static void decryptString(boolean reverse, String mask, int[] params, Object[] out) {
            // Any exception raised inside, including checked ones from reflection, is funnelled to
            // the outer catch and rethrown unchanged through rethrow.
            try {
                Object source = mask;
                int step = decodeStepB + 63;
                decodeStepA = step % 128;
                if ((step % 2 != 0 ? 14 : 69) == 14) {
                    throw null;
                }
                byte[] flags = (byte[]) (mask != null ? mask.getBytes("") : source);
                // Mutable index shared with the reflected step method below, so that method can
                // read and change the loop position.
                IndexBox indexBox = new IndexBox();
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                // When the alphabet exists it is first replaced by a copy in which each character
                // has been passed through a one-argument reflected method; the static table itself
                // is left untouched.
                char[] alphabet = table;
                Throwable e;
                failed: {
                    if (alphabet != null) {
                        int alphabetLength = alphabet.length;
                        char[] mapped = new char[alphabetLength];
                        for (int position = 0; (position < alphabetLength ? 51 : 60) == 51; position++) {
                            char c = alphabet[position];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                // Reflected methods are looked up once and then cached in
                                // ReflectionCache.methodCache under a fixed integer key, so later
                                // calls skip loadClass and getMethod.
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionCache.loadClass(1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            -16777176 - Color.rgb(0, 0, 0), (char) TextUtils.getOffsetAfter("", 0)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            mapped[position] = charValue;
                        }
                        // Only after every character maps successfully does the mapped copy
                        // replace the alphabet; a failure jumps to the failed block and nothing is
                        // written to out.
                        int mapStep = decodeStepA + 3;
                        decodeStepB = mapStep % 128;
                        int mapParity = mapStep % 2;
                        alphabet = mapped;
                    }
                    char[] chars = new char[length];
                    // Takes length characters starting at offset from the mapped alphabet; offset
                    // plus length must not exceed the alphabet length, or arraycopy throws
                    // IndexOutOfBoundsException.
                    System.arraycopy(alphabet, offset, chars, 0, length);
                    // The chaining pass runs only when mask bytes exist; with a null mask the
                    // copied slice goes straight to rotation, reversal and shifting.
                    if ((flags != null ? 38 : 75) != 75) {
                        char[] chained = new char[length];
                        indexBox.index = 0;
                        char previous = '\0';
                        while ((indexBox.index < length ? 31 : 60) == 31) {
                            int loopStep = decodeStepB + 65;
                            decodeStepA = loopStep % 128;
                            int loopParity = loopStep % 2;
                            // A mask byte of 1 selects one two-argument reflected combiner and any
                            // other byte selects a second one; both receive the current character
                            // and the previous output character.
                            if (flags[indexBox.index] == 1) {
                                int target = indexBox.index;
                                char current = chars[indexBox.index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.methodCache.get(1464183147);
                                    if (method == null) {
                                        int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class) ReflectionCache.loadClass(touchSlop,
                                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                + 41, (char) (TextUtils.lastIndexOf("", '0') + 1)))
                                                .getMethod("", int.class, int.class);
                                        ReflectionCache.methodCache.put(1464183147, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break failed;
                                }
                                chained[target] = charValue;
                            } else {
                                int target = indexBox.index;
                                char current = chars[indexBox.index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.methodCache.get(-168273106);
                                    if (method == null) {
                                        int indexOf = TextUtils.indexOf("", "", 0, 0);
                                        int classIndex = KeyEvent.keyCodeFromString("") + 40;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ReflectionCache.loadClass(indexOf, classIndex,
                                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                                .getMethod("", int.class, int.class);
                                        ReflectionCache.methodCache.put(-168273106, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break failed;
                                }
                                chained[target] = charValue;
                            }
                            // Feeds each output character into the next combination, so changing
                            // one decoded character changes all that follow it.
                            previous = chained[indexBox.index];
                            // The loop body never increments indexBox.index itself; the only
                            // change to it between iterations happens inside this reflected call,
                            // which receives the box twice.
                            try {
                                Object[] args = new Object[2];
                                args[1] = indexBox;
                                args[0] = indexBox;
                                Object method = ReflectionCache.methodCache.get(329198202);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                            (KeyEvent.getMaxKeyCode() >> 16) + 40, (char) Color.blue(0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(329198202, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                        }
                        chars = chained;
                    }
                    int start;
                    // Left-rotates the characters by rotation places; for example "abcde" with
                    // rotation 2 copies "ab" to the last two slots and "cde" to the front, giving
                    // "cdeab". Rotation must not exceed length.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        start = 0;
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    } else {
                        start = 0;
                    }
                    // Reverses the array by writing chars[length - 1 - i] into slot i, so "cdeab"
                    // becomes "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        while (true) {
                            indexBox.index = start;
                            if (indexBox.index >= length) {
                                break;
                            }
                            reversed[indexBox.index] = chars[length - indexBox.index - 1];
                            start = indexBox.index + 1;
                        }
                        chars = reversed;
                    }
                    // Subtracts params[2] from every character when it is positive; a shift of 3
                    // turns 'd' into 'a'. Zero or negative shifts leave the characters as they
                    // are.
                    if (shift > 0) {
                        int position = 0;
                        while (true) {
                            indexBox.index = position;
                            if ((indexBox.index < length ? 1 : 0) != 1) {
                                break;
                            }
                            chars[indexBox.index] = (char) (chars[indexBox.index] - params[2]);
                            position = indexBox.index + 1;
                        }
                    }
                    String result = new String(chars);
                    int endStep = decodeStepA + 7;
                    decodeStepB = endStep % 128;
                    if (endStep % 2 == 0) {
                        throw null;
                    }
                    out[0] = result;
                    return;
                }
                // Method.invoke wraps exceptions from the target in InvocationTargetException;
                // throwing the cause instead lets callers see the original exception type.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Resets the decode inputs; it is called from the static initializer before any decoded names
     * are built, and rebuild reads both fields on every call.
     */
    static void initStatics() {
        keyChar = '\ue5a4';
        table = new char[]{};
    }

    /**
     * getWritableDatabase opens or creates the file and triggers onCreate for a new database; if
     * the file cannot be opened, the constructor throws and no instance is returned.
     */
    public StorageBackend(Context context, String name) {
        this.helper = new DatabaseHelper(context, name);
        this.db = this.helper.getWritableDatabase();
    }

    /**
     * Returns column 0 of the first result row as an int, or 0 when the query yields no cursor or
     * no rows; the cursor is closed on every path, including when an exception is rethrown.
     */
    public final synchronized int getInt(String packageName) {
        Cursor cursor = null;
        noRow: {
            int count;
            try {
                // Translates '*' into '%', the SQL wildcard character, so "com.*" becomes "com.%"
                // before it is placed between the decoded prefix and suffix.
                String pattern = packageName.replace('*', '%');
                SQLiteDatabase database = this.db;
                StringBuilder sb = new StringBuilder();
                byte prefixShift = (byte) (89 - Color.alpha(0));
                int prefixLength = View.resolveSizeAndState(0, 0, 0) + 48;
                Object[] prefix = new Object[1];
                rebuild(prefixShift, prefixLength, "", prefix);
                StringBuilder withPattern = sb.append(((String) prefix[0]).intern()).append(pattern);
                byte suffixShift = (byte) (15 - MotionEvent.axisFromString(""));
                int suffixLength = -ImageFormat.getBitsPerPixel(0);
                Object[] suffix = new Object[1];
                rebuild(suffixShift, suffixLength, "", suffix);
                // Runs the concatenated text as a raw query with no bound arguments, so the
                // pattern becomes part of the SQL text exactly as passed in.
                cursor = database.rawQuery(withPattern.append(((String) suffix[0]).intern()).toString(), null);
                // Leaves through noRow when the cursor is null or empty; a cursor that exists but
                // has no row is still closed below before 0 is returned.
                if ((cursor != null ? 1 : 0) == 0 || (cursor.moveToFirst() ? 95 : 28) == 28) {
                    break noRow;
                }
                count = cursor.getInt(0);
            } catch (Throwable th) {
                // Closes the cursor before rethrowing so a failure in getInt or moveToFirst does
                // not leave it open.
                if (cursor != null) {
                    cursor.close();
                    int step = counterB + 3;
                    counterA = step % 128;
                    if (step % 2 == 0) {}
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
                int step = counterB + 125;
                counterA = step % 128;
                int parity = step % 2;
            }
            return count;
        }
        if (cursor != null) {
            cursor.close();
            int step = counterA + 119;
            counterB = step % 128;
            int parity = step % 2;
        }
        return 0;
    }

    /**
     * Because of erasure the cast to T is not checked at run time, so any Throwable, checked or
     * not, leaves this method unchanged; callers write throw rethrow(e) so the compiler sees a
     * statement that never completes.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Upsert: writes the value column to rows matching the decoded where clause built around key,
     * and only when that update touched no rows adds the key column and calls replace, so an
     * existing row is changed in place and a missing one is inserted.
     */
    public final synchronized void put(String key, String value) {
        ContentValues contentValues = new ContentValues();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte valueShift = (byte) (59 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        int valueLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3;
        Object[] valueColumn = new Object[1];
        rebuild(valueShift, valueLength, "", valueColumn);
        contentValues.put(((String) valueColumn[0]).intern(), value);
        SQLiteDatabase database = this.db;
        byte tableShift = (byte) (67 - (ViewConfiguration.getScrollBarSize() >> 8));
        // TextUtils.indexOf on an empty string returns -1, so the table name length is 7 - (-1) =
        // 8, the same length get and remove compute for their table name.
        int tableLength = 7 - TextUtils.indexOf("", '0', 0);
        Object[] tableResult = new Object[1];
        rebuild(tableShift, tableLength, "", tableResult);
        String tableName = ((String) tableResult[0]).intern();
        StringBuilder sb = new StringBuilder();
        byte prefixShift = (byte) (10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int prefixLength = KeyEvent.keyCodeFromString("") + 5;
        Object[] prefix = new Object[1];
        rebuild(prefixShift, prefixLength, "", prefix);
        // The key is joined directly into the where clause text with no selection arguments, so
        // its characters become part of the SQL as given.
        StringBuilder withKey = sb.append(((String) prefix[0]).intern()).append(key);
        byte suffixShift = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int suffixLength = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        Object[] suffix = new Object[1];
        rebuild(suffixShift, suffixLength, "", suffix);
        // Takes the replace branch only when update reports 0 changed rows; an update count of 2,
        // for example, skips it and leaves both rows with the new value.
        if ((database.update(tableName, contentValues, withKey.append(((String) suffix[0]).intern()).toString(), null) == 0 ? 71 : 26)
                != 26) {
            int step = counterB + 99;
            counterA = step % 128;
            int parity = step % 2;
            byte keyShift = (byte) View.MeasureSpec.getMode(0);
            int keyLength = KeyEvent.keyCodeFromString("") + 3;
            Object[] keyColumn = new Object[1];
            rebuild(keyShift, keyLength, "", keyColumn);
            // The key column is added only on this path, because the update above must not rewrite
            // the key of rows it already matched.
            contentValues.put(((String) keyColumn[0]).intern(), key);
            SQLiteDatabase replaceDatabase = this.db;
            byte replaceShift = (byte) (67 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            int replaceLength = Color.green(0) + 8;
            Object[] replaceTable = new Object[1];
            rebuild(replaceShift, replaceLength, "", replaceTable);
            // Passes a null column hack; ContentValues is non-empty here because it already holds
            // the value and key columns.
            replaceDatabase.replace(((String) replaceTable[0]).intern(), null, contentValues);
            int endStep = counterA + 113;
            counterB = endStep % 128;
            int endParity = endStep % 2;
        }
    }

    /**
     * Returns the string stored for the given key, or null when the query finds no row; the cursor
     * is closed before either return, and any exception is rethrown after closing it.
     */
    public final synchronized String get(String packageName) {
        try {
            Cursor cursor;
            Throwable e;
            failed: {
                int zero;
                int cursorMissing;
                try {
                    SQLiteDatabase database = this.db;
                    zero = 0;
                    // View.getDefaultSize with size 0 yields 0, so the table shift is 67 and the
                    // length 8 - getMode(0) is 8, matching the table name used by put, remove and
                    // findMatching.
                    byte tableShift = (byte) (View.getDefaultSize(0, 0) + 67);
                    int tableLength = 8 - View.MeasureSpec.getMode(0);
                    Object[] tableResult = new Object[1];
                    rebuild(tableShift, tableLength, "", tableResult);
                    String tableName = ((String) tableResult[0]).intern();
                    String[] projection = columns;
                    StringBuilder sb = new StringBuilder();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    byte prefixShift = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 9);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int prefixLength = 5 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    Object[] prefix = new Object[1];
                    rebuild(prefixShift, prefixLength, "", prefix);
                    StringBuilder withKey = sb.append(((String) prefix[0]).intern()).append(packageName);
                    byte suffixShift = (byte) (15 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int suffixLength = TextUtils.getCapsMode("", 0, 0) + 1;
                    Object[] suffix = new Object[1];
                    rebuild(suffixShift, suffixLength, "", suffix);
                    // Queries with the shared two-column projection and a selection built by
                    // concatenating the decoded prefix, the key and the decoded suffix; no
                    // selection arguments, grouping, having or ordering are passed.
                    cursor = database.query(tableName, projection, withKey.append(((String) suffix[0]).intern()).toString(), null, null,
                            null, null);
                    cursorMissing = cursor != null ? 0 : 1;
                } catch (Throwable e1) {
                    e = e1;
                    cursor = null;
                    break failed;
                }
                noValue: {
                    if (cursorMissing != 1) {
                        int step = counterA + 33;
                        counterB = step % 128;
                        int parity = step % 2;
                        try {
                            // Reads only the first row; if several rows match the key, the others
                            // are ignored.
                            if (!cursor.moveToNext()) {
                                break noValue;
                            }
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        int readStep = counterB + 83;
                        counterA = readStep % 128;
                        int readParity = readStep % 2;
                        String value;
                        try {
                            // The column name read from the row is chosen by the parity of a
                            // counter, so the two branches decode different shift and length
                            // values.
                            if (readParity == 0) {
                                byte columnShift = (byte) (android.os.Process.getGidForName("") + 30);
                                int columnLength = 5 - Gravity.getAbsoluteGravity(1, 0);
                                Object[] column = new Object[1];
                                rebuild(columnShift, columnLength, "", column);
                                value = cursor.getString(cursor.getColumnIndexOrThrow(((String) column[0]).intern()));
                                if ((cursor != null ? 1 : zero) == 0) {
                                    return value;
                                }
                            } else {
                                byte columnShift = (byte) (57 - android.os.Process.getGidForName(""));
                                int columnLength = Gravity.getAbsoluteGravity(0, 0) + 3;
                                Object[] column = new Object[1];
                                rebuild(columnShift, columnLength, "", column);
                                value = cursor.getString(cursor.getColumnIndexOrThrow(((String) column[0]).intern()));
                                if (cursor == null) {
                                    return value;
                                }
                            }
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        // Closes the cursor before returning the read value, since the cursor is
                        // local and nothing else can close it.
                        cursor.close();
                        return value;
                    }
                }
                // Reached when the cursor was null or had no row; in both cases the method returns
                // null rather than an empty string.
                if ((cursor == null ? 1 : zero) == 0) {
                    cursor.close();
                }
                int step = counterA + 105;
                counterB = step % 128;
                int parity = step % 2;
                return null;
            }
            // Failure path: closes any cursor that was opened before the exception is thrown
            // through rethrow.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void rebuild(byte shift, int length, String encoded, Object[] out) {
        // Decodes by first turning odd-length tails and equal pairs into plain shifted characters,
        // then resolving other pairs through row and column positions in the mapped alphabet, and
        // finally applying an XOR to each character.
        try {
            int step = decodeStepA + 73;
            int nextStep = step % 128;
            decodeStepB = nextStep;
            int parity = step % 2;
            Object source;
            if (encoded != null) {
                nextStep += 107;
                decodeStepA = nextStep % 128;
                if ((nextStep % 2 != 0 ? 37 : 54) != 37) {
                    // The input must hold at least length characters, because every index below
                    // length is read from it.
                    source = encoded.toCharArray();
                } else {
                    source = encoded.toCharArray();
                    int trap = 58 / 0;
                }
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            CharPairState state = new CharPairState();
            char[] alphabet = table;
            Throwable e;
            failed: {
                // Maps each alphabet character through a cached one-argument reflected method into
                // a fresh array; the static table keeps its original contents.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] mapped = new char[alphabetLength];
                    for (int position = 0; (position < alphabetLength ? 1 : 0) == 1; position++) {
                        char c = alphabet[position];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        39 - TextUtils.indexOf("", '0', 0),
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break failed;
                        }
                        mapped[position] = charValue;
                    }
                    alphabet = mapped;
                }
                // The grid width comes from keyChar through the same cached method key as the
                // alphabet mapping, so both are resolved by the same method once it is cached.
                char key = keyChar;
                char gridSize;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                (char) (ImageFormat.getBitsPerPixel(0) + 1))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break failed;
                }
                char[] decoded = new char[length];
                int pairedLength;
                // With an odd length the last character is decoded on its own by subtracting
                // shift, and only the first length - 1 characters are handled in pairs; for length
                // 5 that is pairs 0-1 and 2-3 plus index 4 alone.
                if ((length % 2 != 0 ? 81 : 21) != 81) {
                    pairedLength = length;
                } else {
                    pairedLength = length - 1;
                    decoded[pairedLength] = (char) (input[pairedLength] - shift);
                }
                if (pairedLength > 1) {
                    int pairStep = decodeStepB + 123;
                    decodeStepA = pairStep % 128;
                    int pairParity = pairStep % 2;
                    state.index = 0;
                    while (state.index < pairedLength) {
                        // Loads the current pair into the shared state object, which the reflected
                        // helpers read and fill with row and column positions.
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two equal characters are not looked up in the grid; each is only reduced
                        // by shift.
                        if ((state.first == state.second ? 15 : 52) != 52) {
                            decoded[state.index] = (char) (state.first - shift);
                            decoded[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    int firstArg = -1 - TextUtils.indexOf("", '0', 0);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(firstArg,
                                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40,
                                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                // The reflected helper receives the state and the grid width and
                                // fills the row and column fields used below; its result is
                                // compared with the second column to pick the decoding rule.
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            if (lookup == state.secondColumn) {
                                int sameStep = decodeStepA + 123;
                                decodeStepB = sameStep % 128;
                                int sameParity = sameStep % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridSize;
                                    args[8] = state;
                                    args[7] = (int) gridSize;
                                    args[6] = (int) gridSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridSize;
                                    args[2] = (int) gridSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        int size = View.MeasureSpec.getSize(0);
                                        int classIndex = View.MeasureSpec.getMode(0) + 40;
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) ReflectionCache.loadClass(size, classIndex,
                                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break failed;
                                }
                                // Alphabet indices are row-major: row times the grid width plus
                                // column, so row 2, column 3 in a width-5 grid is index 13.
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                                state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                                int firstIndex = state.firstRow * gridSize + state.firstColumn;
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * gridSize + state.secondColumn;
                                int secondIndex = state.secondRow * gridSize + state.firstColumn;
                                decoded[state.index] = alphabet[firstIndex];
                                decoded[state.index + 1] = alphabet[secondIndex];
                            }
                        }
                        // Advances by two because each step consumes one pair; the loop stops at
                        // pairedLength, so an odd tail decoded earlier is not touched again.
                        state.index += 2;
                        int nextPairStep = decodeStepA + 43;
                        decodeStepB = nextPairStep % 128;
                        int nextPairParity = nextPairStep % 2;
                    }
                }
                // Final pass XORs each decoded character with one of two constants chosen by the
                // parity of a counter that changes each iteration.
                int position = 0;
                while ((position < length ? 14 : 62) != 62) {
                    int xorStep = decodeStepB + 89;
                    decodeStepA = xorStep % 128;
                    if (xorStep % 2 != 0) {
                        decoded[position] ^= 0x5df3;
                        position += 80;
                        continue;
                    }
                    decoded[position] ^= 0x359a;
                    position++;
                }
                // Result is returned through out[0] rather than a return value; callers pass a
                // fresh one-element array and cast the entry to String.
                out[0] = new String(decoded);
                return;
            }
            // Unwraps the cause of reflection failures so callers see the exception raised by the
            // invoked method itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Deletes every row that the decoded where clause matches for this key; the table shift works
     * out to 68 - 1 = 67 because the scroll friction is positive, and the length to 8 because
     * thread priority plus 20 stays below 64.
     */
    public final synchronized void remove(String key) {
        int step = counterA + 5;
        counterB = step % 128;
        int parity = step % 2;
        SQLiteDatabase database = this.db;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        byte tableShift = (byte) (68 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int tableLength = 8 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] tableResult = new Object[1];
        rebuild(tableShift, tableLength, "", tableResult);
        String tableName = ((String) tableResult[0]).intern();
        byte whereShift = (byte) (ExpandableListView.getPackedPositionType(0L) + 33);
        int whereLength = 5 - KeyEvent.keyCodeFromString("");
        Object[] whereResult = new Object[1];
        rebuild(whereShift, whereLength, "", whereResult);
        // The only method here that passes the key as a bound selection argument rather than
        // joining it into the SQL text, so quotes in the key need no escaping.
        database.delete(tableName, ((String) whereResult[0]).intern(), new String[]{key});
        int endStep = counterA + 91;
        counterB = endStep % 128;
        if ((endStep % 2 != 0 ? 45 : 26) != 45) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a map from key column to value column for rows whose selection matches the pattern,
     * with '*' translated to '%'; a null cursor gives an empty map, and later rows overwrite
     * earlier ones with the same key.
     */
    public final synchronized HashMap<String, String> findMatching(String uriString, int limit) {
        try {
            Cursor cursor;
            Throwable e;
            failed: {
                queryFailed: {
                    SQLiteDatabase database;
                    String tableName;
                    String[] projection;
                    String selection;
                    String limitValue;
                    limitChosen: {
                        noLimit: {
                            try {
                                String pattern = uriString.replace('*', '%');
                                database = this.db;
                                byte tableShift = (byte) (67 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                // Uses the sign of the process CPU time, normally positive, so the
                                // length is 1 + 7 = 8 and the table name matches the one used by
                                // put, get and remove.
                                int tableLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7;
                                Object[] tableResult = new Object[1];
                                rebuild(tableShift, tableLength, "", tableResult);
                                tableName = ((String) tableResult[0]).intern();
                                projection = columns;
                                StringBuilder sb = new StringBuilder();
                                byte prefixShift = (byte) (TextUtils.indexOf("", '0', 0, 0) + 65);
                                int prefixLength = 10 - (KeyEvent.getMaxKeyCode() >> 16);
                                Object[] prefix = new Object[1];
                                rebuild(prefixShift, prefixLength, "", prefix);
                                StringBuilder withPattern = sb.append(((String) prefix[0]).intern()).append(pattern);
                                byte suffixShift = (byte) (16 - Color.red(0));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int suffixLength = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                                Object[] suffix = new Object[1];
                                rebuild(suffixShift, suffixLength, "", suffix);
                                selection = withPattern.append(((String) suffix[0]).intern()).toString();
                                // A limit of 0 or less leaves limitValue null, which makes
                                // SQLiteDatabase.query add no LIMIT clause; a limit of 10 is
                                // passed as "10".
                                if ((limit <= 0 ? 41 : 33) != 33) {
                                    break noLimit;
                                }
                                limitValue = Integer.toString(limit);
                            } catch (Throwable e1) {
                                e = e1;
                                break queryFailed;
                            }
                            int step = counterA + 79;
                            counterB = step % 128;
                            int parity = step % 2;
                            break limitChosen;
                        }
                        int step = counterB + 59;
                        counterA = step % 128;
                        int parity = step % 2;
                        limitValue = null;
                    }
                    try {
                        // Any exception from the query jumps to queryFailed, which sets cursor to
                        // null so the shared failure path has nothing to close.
                        cursor = database.query(tableName, projection, selection, null, null, null, null, limitValue);
                    } catch (Throwable e1) {
                        e = e1;
                        break queryFailed;
                    }
                    mapFailed: {
                        HashMap<String, String> map;
                        try {
                            map = new HashMap<>();
                        } catch (Throwable e1) {
                            e = e1;
                            break mapFailed;
                        }
                        while (true) {
                            rowsDone: {
                                int hasRow;
                                try {
                                    // A null cursor ends the loop immediately and the empty map is
                                    // returned.
                                    if ((cursor != null ? 9 : 92) != 9) {
                                        break rowsDone;
                                    }
                                    hasRow = cursor.moveToNext() ? 98 : 69;
                                } catch (Throwable e1) {
                                    e = e1;
                                    break;
                                }
                                if (hasRow != 69) {
                                    int rowStep = counterB + 115;
                                    counterA = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                    try {
                                        try {
                                            // Column indices are resolved again for every row; the
                                            // value column is found first, then the key column.
                                            byte valueShift = (byte) (TextUtils.getOffsetAfter("", 0) + 58);
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            int valueLength = 4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                            Object[] valueColumn = new Object[1];
                                            rebuild(valueShift, valueLength, "", valueColumn);
                                            int valueIndex = cursor.getColumnIndexOrThrow(((String) valueColumn[0])
                                                    .intern());
                                            byte keyShift = (byte) TextUtils.indexOf("", "", 0, 0);
                                            int keyLength = MotionEvent.axisFromString("") + 4;
                                            Object[] keyColumn = new Object[1];
                                            rebuild(keyShift, keyLength, "", keyColumn);
                                            map.put(cursor.getString(cursor.getColumnIndexOrThrow(((String) keyColumn[0])
                                                    .intern())), cursor.getString(valueIndex));
                                            continue;
                                        } catch (IllegalArgumentException e1) {
                                            continue;
                                        }
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break;
                                    }
                                }
                            }
                            // Closes the cursor once rows run out, so the returned map holds only
                            // copied strings and no open database resource.
                            if (cursor != null) {
                                cursor.close();
                            }
                            return map;
                        }
                    }
                    break failed;
                }
                cursor = null;
            }
            // Shared failure path for errors after the query: closes the cursor if one was opened,
            // then throws the saved exception through rethrow.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
