/*
 * Encrypts and decrypts strings with one symmetric key derived from three caller-supplied strings
 * and a salt. The constructor derives key bytes with a password-based key factory, falls back to a
 * message digest of the same concatenated password if that fails, and then calls initCiphers to
 * build one encrypt and one decrypt Cipher that share the key and the static IV. encrypt prepends
 * a fixed marker to the plaintext, encrypts it and Base64-encodes the result; decrypt reverses
 * these steps and rejects output that does not start with the marker. Every algorithm name,
 * charset and message is built at run time by unshuffleText or unscrambleText, which write their
 * result into a one-element array. Both public methods are synchronized because they share the two
 * Cipher instances, which are rebuilt after most failures.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringCipher {
    /**
     * Seed character that unshuffleText maps through a reflectively resolved method to get the
     * grid width; it is set only in initTables.
     */
    private static char keyChar;
    /**
     * Character grid that unshuffleText reads in row-major order; each call maps it into a local
     * copy, so the static array itself is never changed.
     */
    private static char[] shuffleTable;
    /**
     * Character pool that unscrambleText maps into a new array on each call and then slices,
     * leaving this array unchanged.
     */
    private static char[] pendingChars;
    /**
     * IV bytes shared by both ciphers; assigned once in the static initializer.
     */
    private static final byte[] iv;

    static {
        // Runs first so the static tables exist before any constructor calls the decode helpers
        // that read them.
        initTables();
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.keyCodeFromString("");
        KeyEvent.getModifierMetaStateMask();
        Color.alpha(0);
        Color.red(0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        Color.green(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        iv = new byte[]{};
    }

    /**
     * Reused by every encrypt call, so access goes through the synchronized methods; initCiphers
     * replaces it.
     */
    private Cipher encryptCipher;
    /**
     * Separate from encryptCipher, so encrypt and decrypt calls never share cipher state.
     */
    private Cipher decryptCipher;
    /**
     * Key that initCiphers uses for both ciphers; the constructor must set it before the first
     * initCiphers call.
     */
    private SecretKey secretKey;

    /**
     * Throws RuntimeException when neither key derivation algorithm is available or when the
     * ciphers cannot be initialised.
     */
    public StringCipher(final byte[] salt, final String keyAlias, final String token, final
    String version) {

        byte[] keyMaterial;
        try {
            Object[] factoryAlgorithm = new Object[1];
            // Writes the key-factory algorithm name into factoryAlgorithm[0]; the value is
            // interned before lookup.
            unshuffleText((byte) (83 - ImageFormat.getBitsPerPixel(0)),
                    (byte) KeyEvent.getModifierMetaStateMask() + 30, "", factoryAlgorithm);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(((String) factoryAlgorithm[0]).intern());
            // Plain concatenation with no separator, so keyAlias "ab" with token "c" gives the
            // same password, and therefore the same key, as keyAlias "a" with token "bc" when
            // version is unchanged.
            String password = keyAlias + token + version;
            // Requests 1024 iterations and a 256-bit key; the salt is used only on this path, so
            // the digest fallback ignores it.
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1024, 256);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            // Only the raw encoded bytes are kept; this local key shadows the field and is
            // discarded.
            keyMaterial = secretKey.getEncoded();
        } catch (GeneralSecurityException gse) {
            // Fallback path: first reports an event through IdentifierProvider with a built tag
            // and message, then derives the key bytes from a digest.
            Object[] eventTag = new Object[1];
            unscrambleText(false, "", new int[]{}, eventTag);
            String tag = ((String) eventTag[0]).intern();
            Object[] eventMessage = new Object[1];
            unshuffleText((byte) (Color.red(0) + 54), AndroidCharacter.getMirror('0') + 11, "", eventMessage);
            IdentifierProvider.reportEvent(tag, ((String) eventMessage[0]).intern());
            try {
                Object[] digestAlgorithm = new Object[1];
                unscrambleText(true, "", new int[]{}, digestAlgorithm);
                MessageDigest messageDigest = MessageDigest.getInstance(((String) digestAlgorithm[0]).intern());
                final String password = keyAlias + token + version;
                final char[] passwordChars = password.toCharArray();
                int i;
                for (i = 0; i < passwordChars.length; i++) {
                    messageDigest.update((byte) passwordChars[i]);
                }
                // Key length equals the digest's output length, which depends on the chosen
                // algorithm, unlike the fixed 256 bits requested on the factory path.
                keyMaterial = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                Object[] errorMessage = new Object[1];
                unscrambleText(true, "", new int[]{}, errorMessage);
                // If the digest algorithm is also unavailable, construction fails here and no
                // field is assigned.
                throw new RuntimeException(((String) errorMessage[0]).intern(), e);
            }
        }

        Object[] keyAlgorithm = new Object[1];
        // Builds the algorithm name under which the raw key bytes are wrapped.
        unshuffleText((byte) (121 - (KeyEvent.getMaxKeyCode() >> 16)), MotionEvent.axisFromString("") + 4, "",
                keyAlgorithm);
        // This local key shadows the field until the next line stores it.
        final SecretKey secretKey = new SecretKeySpec(keyMaterial, ((String) keyAlgorithm[0]).intern());
        this.secretKey = secretKey;
        // Must run after the field is set, because initCiphers reads this.secretKey.
        initCiphers();
    }

    /**
     * Creates fresh encrypt and decrypt Cipher objects from built transformation names, both using
     * the same key and IV so that decrypt can invert encrypt. The constructor calls it, and so do
     * the failure paths, so that later calls start with newly initialised ciphers. Any
     * GeneralSecurityException is wrapped in a RuntimeException, which leaves the previous cipher
     * fields partly or wholly in place.
     */
    private void initCiphers() {
        try {
            Object[] encryptTransformation = new Object[1];
            unshuffleText((byte) (31 - (android.os.Process.myTid() >> 22)), Color.blue(0) + 20, "",
                    encryptTransformation);
            encryptCipher = Cipher.getInstance(((String) encryptTransformation[0]).intern());
            // Both ciphers use the same static IV; if they used different IVs, decrypt would not
            // reproduce the plaintext.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));

            Object[] decryptTransformation = new Object[1];
            unshuffleText((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 31),
                    KeyEvent.getDeadChar(0, 0) + 20, "", decryptTransformation);
            // Built from its own transformation string, independent of the encrypt one.
            decryptCipher = Cipher.getInstance(((String) decryptTransformation[0]).intern());
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        } catch (GeneralSecurityException e) {
            Object[] errorMessage = new Object[1];
            unshuffleText((byte) (60 - TextUtils.getTrimmedLength("")), 20 - TextUtils.indexOf("", '0'), "",
                    errorMessage);
            throw new RuntimeException(((String) errorMessage[0]).intern(), e);
        }
    }

    /**
     * Returns the input unchanged when it is null or empty, as TextUtils.isEmpty reports.
     * Otherwise it prepends the marker, encodes the text in the built charset, encrypts it with
     * doFinal and Base64-encodes the bytes.
     */
    public synchronized String encrypt(final String value) {
        String returnString = value;
        if (!TextUtils.isEmpty(value)) {
            try {
                Object[] checkPrefix = new Object[1];
                unshuffleText((byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 30),
                        (byte) KeyEvent.getModifierMetaStateMask() + 41, "", checkPrefix);
                // The marker prefix lets decrypt tell real plaintext from output produced with a
                // different key.
                final String checkedValue = ((String) checkPrefix[0]).intern() + value;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] charsetName = new Object[1];
                unshuffleText((byte) (89 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                        Color.rgb(0, 0, 0) + 16777221, "", charsetName);
                // doFinal resets the cipher, so the same instance can serve the next call.
                returnString = Base64Codec.encode(encryptCipher.doFinal(
                        checkedValue.getBytes(((String) charsetName[0]).intern())));
            } catch (UnsupportedEncodingException e) {
                // reinit on failure
                initCiphers();
                // After the ciphers are rebuilt, the failure surfaces as an unchecked exception
                // with a built message and the original cause; no partial result is returned.
                Object[] errorMessage = new Object[1];
                unscrambleText(true, "", new int[]{}, errorMessage);
                throw new RuntimeException(((String) errorMessage[0]).intern(), e);
            } catch (GeneralSecurityException e) {
                // reinit on failure
                initCiphers();
                Object[] errorMessage = new Object[1];
                unscrambleText(true, "", new int[]{}, errorMessage);
                throw new RuntimeException(((String) errorMessage[0]).intern(), e);
            }
        }
        // Reached with the input itself when it is null or empty, so encrypt(null) returns null.
        return returnString;
    }

    /**
     * Returns null for null or empty input. Otherwise it Base64-decodes, decrypts, builds a string
     * in the built charset, checks that the marker sits at index 0 and strips it. Decoding and
     * cipher failures rebuild the ciphers and throw CipherException; a charset failure throws
     * RuntimeException.
     */
    public synchronized String decrypt(final String value) throws CipherException {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Base64Codec.decode may throw InvalidCipherDataException, which the first catch
                // below handles.
                final byte[] encryptedBytes = Base64Codec.decode(value);
                final byte[] decryptedBytes = decryptCipher.doFinal(encryptedBytes);
                float minVolume = AudioTrack.getMinVolume();
                Object[] charsetName = new Object[1];
                unshuffleText((byte) (Color.red(0) + 90), (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 5,
                        "", charsetName);
                String decrypted = new String(decryptedBytes, ((String) charsetName[0]).intern());
                Object[] checkPrefix = new Object[1];
                unshuffleText((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 30),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40, "", checkPrefix);
                // A result other than 0 means the marker is either missing (-1) or found only
                // later; a 3-char marker found at index 2 is rejected, just as one that is absent
                // is.
                if (decrypted.indexOf(((String) checkPrefix[0]).intern()) != 0) {
                    Object[] errorPrefix = new Object[1];
                    unshuffleText((byte) (ExpandableListView.getPackedPositionChild(0L) + 83),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 39, "", errorPrefix);
                    // The ciphers are not rebuilt on this path because doFinal completed; the
                    // message includes the original input value.
                    throw new CipherException(((String) errorPrefix[0]).intern() + value);
                } else {
                    Object[] strippedPrefix = new Object[1];
                    unshuffleText((byte) (29 - (byte) KeyEvent.getModifierMetaStateMask()), Color.blue(0) + 40, "",
                            strippedPrefix);
                    // Strips as many leading chars as a separately built prefix has; that prefix
                    // must be as long as the checked marker, or too many or too few chars are
                    // removed.
                    decrypted = decrypted.substring(((String) strippedPrefix[0]).intern().length(),
                            decrypted.length());
                }
                return decrypted;
            } catch (InvalidCipherDataException e) {
                // reinit on failure
                initCiphers();
                // The ciphers are rebuilt before the throw, so the next call does not reuse state
                // left by the failed doFinal.
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] errorPrefix = new Object[1];
                unshuffleText((byte) (61 - (android.os.Process.myTid() >> 22)),
                        -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), "", errorPrefix);
                // The message is the cause's message, a built separator and the input; string
                // concatenation turns a null cause message into the text "null".
                throw new CipherException(e.getMessage() + ((String) errorPrefix[0]).intern() + value);
            } catch (IllegalBlockSizeException e) {
                // reinit on failure
                initCiphers();
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] errorPrefix = new Object[1];
                unshuffleText((byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 60),
                        -TextUtils.indexOf("", '0'), "", errorPrefix);
                // Same message pattern as the other decrypt failures, starting with the block-size
                // error's message.
                throw new CipherException(e.getMessage() + ((String) errorPrefix[0]).intern() + value);
            } catch (BadPaddingException e) {
                // reinit on failure
                initCiphers();
                Object[] errorPrefix = new Object[1];
                unshuffleText((byte) (61 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        1 - View.MeasureSpec.getSize(0), "", errorPrefix);
                // Same pattern for padding errors, which is how data encrypted under a different
                // key usually shows up.
                throw new CipherException(e.getMessage() + ((String) errorPrefix[0]).intern() + value);
            } catch (UnsupportedEncodingException e) {
                // No rebuild here, because decryption finished; only the charset conversion
                // failed.
                Object[] errorMessage = new Object[1];
                unscrambleText(true, "", new int[]{}, errorMessage);
                throw new RuntimeException(((String) errorMessage[0]).intern(), e);
            }
        }
        // Reached only for null or empty input.
        return null;
    }

    // Rebuilds a string from a slice of the shared character pool: optional masking,
    // rotation, reversal and a constant shift; the result is stored in result[0].
    private static void unscrambleText(boolean reverse, String mask, int[] layout, Object[] result) {
        try {
            byte[] maskBytes = null;
            // A null mask skips the whole masking stage below.
            if (mask != null) {
                maskBytes = mask.getBytes("");
            }
            IndexBox indexBox = new IndexBox();
            // layout supplies, in order, the slice start, slice length, per-char shift and
            // rotation amount.
            int start = layout[0];
            int count = layout[1];
            int delta = layout[2];
            int rotation = layout[3];
            char[] chars = pendingChars;
            Throwable failure;
            // Labelled block: any failure in a reflective call stores the throwable and breaks
            // out, and the code after the block rethrows it.
            decode:
            {
                if (chars != null) {
                    int length = chars.length;
                    char[] mapped = new char[length];
                    // Each pool char is passed through a reflective int-to-char mapping into a new
                    // array, leaving pendingChars untouched.
                    for (int i = 0; i < length; i++) {
                        char mappedChar;
                        try {
                            Object[] args = {(int) chars[i]};
                            // resolved reflectively and cached by id
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            // The method is resolved once and stored in
                            // ReflectionCache.methodCache under a fixed id, so later calls skip
                            // the class load and lookup.
                            if (method == null) {
                                int keyCode = KeyEvent.keyCodeFromString("");
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class<?>) ReflectionCache.loadClass(keyCode,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                        (char) TextUtils.indexOf("", "", 0, 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i] = mappedChar;
                    }
                    chars = mapped;
                }
                char[] shuffledChars = new char[count];
                // Copies count chars starting at start; start plus count must lie within the
                // mapped pool.
                System.arraycopy(chars, start, shuffledChars, 0, count);

                if (maskBytes != null) {
                    char[] decryptedChars = new char[count];
                    char prevChar = (char) 0;
                    indexBox.index = 0;
                    while (indexBox.index < count) {
                        int position = indexBox.index;
                        char currentChar = shuffledChars[indexBox.index];
                        char decodedChar;
                        // A mask byte of 1 selects one two-argument mapping and any other value
                        // selects the other; both receive the current char and the previously
                        // decoded char, which starts as 0, so each output depends on the one
                        // before it.
                        if (maskBytes[indexBox.index] == 1) {
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prevChar;
                                args[0] = (int) currentChar;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionCache.loadClass(
                                            ExpandableListView.getPackedPositionChild(0L) + 1,
                                            Drawable.resolveOpacity(0, 0) + 40,
                                            (char) (-16777216 - Color.rgb(0, 0, 0))))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        } else {
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prevChar;
                                args[0] = (int) currentChar;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionCache.loadClass(
                                            ViewConfiguration.getScrollDefaultDelay() >> 16,
                                            40 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) (-1 - android.os.Process.getGidForName(""))))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                        decryptedChars[position] = decodedChar;
                        // The char just decoded becomes the previous char for the next position,
                        // which keeps the chain going.
                        prevChar = decryptedChars[indexBox.index];
                        // advances indexBox.index
                        try {
                            // The while loop has no increment of its own, so progress depends on
                            // this call changing indexBox.index through the shared box.
                            Object[] args = new Object[2];
                            args[1] = indexBox;
                            args[0] = indexBox;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                        40 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (char) (48 - AndroidCharacter.getMirror('0'))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    shuffledChars = decryptedChars;
                }
                // Rotates left by rotation, which must not exceed count: with count 5 and rotation
                // 2, "abcde" becomes "cdeab", because the first two chars move to the end and the
                // rest shift to the front.
                if (rotation > 0) {
                    char[] shifted = new char[count];
                    System.arraycopy(shuffledChars, 0, shifted, 0, count);
                    System.arraycopy(shifted, 0, shuffledChars, count - rotation, rotation);
                    System.arraycopy(shifted, rotation, shuffledChars, 0, count - rotation);
                }

                // Reversal happens after rotation, and the order matters: "cdeab" becomes "baedc",
                // whereas reversing first and then rotating would give a different string.
                if (reverse) {
                    char[] reversed = new char[count];
                    for (indexBox.index = 0; indexBox.index < count; indexBox.index++) {
                        reversed[indexBox.index] = shuffledChars[count - indexBox.index - 1];
                    }
                    shuffledChars = reversed;
                }
                // Subtracts the shift from every char; with a shift of 3, 'd' (0x64) becomes 'a'
                // (0x61).
                if (delta > 0) {
                    for (indexBox.index = 0; indexBox.index < count; indexBox.index++) {
                        shuffledChars[indexBox.index] = (char) (shuffledChars[indexBox.index] - layout[2]);
                    }
                }

                result[0] = new String(shuffledChars);
                return;
            }
            // Method.invoke wraps an exception thrown by the callee in InvocationTargetException,
            // so one level is unwrapped and the callee's own exception is rethrown.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (final Throwable t) {
            // Checked throwables leave unchanged, without being declared on this method.
            throw sneakyThrow(t);
        }
    }

    // Decodes a string with a pair-wise grid substitution over the shared table,
    // followed by an XOR mask; the result is stored in result[0].
    private static void unshuffleText(byte offset, int length, String text, Object[] result) {
        try {
            // The chars read below come from text; the length argument, not text's length, sets
            // how many are used.
            char[] input = text != null ? text.toCharArray() : null;
            CharPairState pair = new CharPairState();
            char[] table = shuffleTable;
            Throwable failure;
            decode:
            {
                // Maps every table entry through a cached reflective method into a local copy.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char mappedChar;
                        try {
                            Object[] args = {(int) table[i]};
                            // resolved reflectively and cached by id
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0', 0),
                                        ExpandableListView.getPackedPositionGroup(0L) + 40,
                                        (char) TextUtils.getOffsetBefore("", 0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i] = mappedChar;
                    }
                    table = mapped;
                }
                char gridSize;
                try {
                    // Uses the same cache id as the table mapping above, so whichever lookup runs
                    // first fills the cache and the other reuses that method.
                    Object[] args = {(int) keyChar};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'),
                                40 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Output has exactly length chars, so input must hold at least that many.
                char[] output = new char[length];
                int pairedLength;
                // An odd length leaves the last char unpaired; it is only shifted down by offset.
                // With length 5, pairs (0,1) and (2,3) are decoded and char 4 becomes input[4]
                // minus offset.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    pair.index = 0;
                    while (pair.index < pairedLength) {
                        pair.first = input[pair.index];
                        pair.second = input[pair.index + 1];
                        // Two identical chars skip the grid and are both shifted down by offset.
                        if (pair.first == pair.second) {
                            output[pair.index] = (char) (pair.first - offset);
                            output[pair.index + 1] = (char) (pair.second - offset);
                        } else {
                            // locates both chars in the grid
                            int locatedColumn;
                            try {
                                // Passes the shared pair state and grid width; the row and column
                                // fields read in the branches below are expected to have been
                                // filled by this call, and the returned column chooses the branch.
                                Object[] args = new Object[13];
                                args[12] = pair;
                                args[11] = (int) gridSize;
                                args[10] = pair;
                                args[9] = pair;
                                args[8] = (int) gridSize;
                                args[7] = pair;
                                args[6] = pair;
                                args[5] = (int) gridSize;
                                args[4] = pair;
                                args[3] = pair;
                                args[2] = (int) gridSize;
                                args[1] = pair;
                                args[0] = pair;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionCache.loadClass(
                                            ViewConfiguration.getScrollDefaultDelay() >> 16,
                                            40 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            (char) (AndroidCharacter.getMirror('0') - 48)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                locatedColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // When the returned column matches the second char's column, a second
                            // reflective call gives the first output index, and the second index
                            // is computed directly.
                            if (locatedColumn == pair.secondColumn) {
                                int shiftedIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = pair;
                                    args[9] = (int) gridSize;
                                    args[8] = pair;
                                    args[7] = (int) gridSize;
                                    args[6] = (int) gridSize;
                                    args[5] = pair;
                                    args[4] = pair;
                                    args[3] = (int) gridSize;
                                    args[2] = (int) gridSize;
                                    args[1] = pair;
                                    args[0] = pair;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        method = ((Class<?>) ReflectionCache.loadClass(
                                                -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                                39 - ImageFormat.getBitsPerPixel(0),
                                                (char) KeyEvent.keyCodeFromString("")))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class,
                                                        Object.class, int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    shiftedIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // Row-major index: with gridSize 5, row 2 and column 3 give 2 * 5
                                // + 3 = 13.
                                int secondIndex = pair.secondRow * gridSize + pair.secondColumn;
                                output[pair.index] = table[shiftedIndex];
                                output[pair.index + 1] = table[secondIndex];
                            } else if (pair.firstRow == pair.secondRow) {
                                // same row: step both columns back
                                pair.firstColumn = (pair.firstColumn + gridSize - 1) % gridSize;
                                // Adding gridSize - 1 before the modulo steps one column left with
                                // wraparound: with gridSize 5, column 0 becomes 4 and column 3
                                // becomes 2.
                                pair.secondColumn = (pair.secondColumn + gridSize - 1) % gridSize;
                                int firstIndex = pair.firstRow * gridSize + pair.firstColumn;
                                int secondIndex = pair.secondRow * gridSize + pair.secondColumn;
                                output[pair.index] = table[firstIndex];
                                output[pair.index + 1] = table[secondIndex];
                            } else {
                                // rectangle: swap the columns
                                int firstIndex = pair.firstRow * gridSize + pair.secondColumn;
                                int secondIndex = pair.secondRow * gridSize + pair.firstColumn;
                                output[pair.index] = table[firstIndex];
                                output[pair.index + 1] = table[secondIndex];
                            }
                        }
                        // Moves to the next pair; pairedLength is even, so the loop never reads
                        // past it.
                        pair.index += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // XOR with a fixed 16-bit constant is applied to every output char, including
                    // an odd trailing one, after the pair decoding.
                    output[i] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            // Same unwrapping as in unscrambleText: the cause of an invocation wrapper is rethrown
            // in its place.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Assigns all three static tables; the static initializer calls it before any instance exists,
     * and it is package-private, so other code in the package can call it again.
     */
    static void initTables() {
        keyChar = '\ue5ab';
        shuffleTable = new char[]{};
        pendingChars = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the
        // compiler sees the path end, since the method never returns normally.
        throw (T) thrown;
    }

    /**
     * A checked exception for input that decrypt rejects. Because it is an inner, non-static
     * class, each instance needs an enclosing StringCipher, which decrypt supplies implicitly.
     */
    public final class CipherException extends Exception {
        /**
         * In decrypt the message always ends with the rejected input value.
         */
        public CipherException(final String detailMessage) {
            super(detailMessage);
        }
    }

}
