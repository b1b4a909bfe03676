/*
 * Tokenizes lenient JSON text into JsonObject, JsonArray, String, Boolean, Integer, Long, Double
 * and JsonObject.NULL values by moving one cursor, position, over the text. nextValue dispatches
 * on the first significant character that nextClean finds: quotes go to nextString, '[' goes to
 * readArray, '{' goes to readObject, and anything else goes to readLiteral. The container readers
 * recurse through nextValue. Every reader shares and advances position, so values must be consumed
 * in order, and back undoes a single character. Errors are JSONExceptions built by syntaxError,
 * which appends this reader's position and text.
 */
package unnamed;

import org.json.JSONException;

/**
 * Lenient JSON tokenizer: accepts '#', '//' and block comments, single-quoted strings,
 * '=' or '=>' as key separators and ';' as element separator.
 */
public class JsonTokenReader {
    /**
     * The constructor drops the first character when the text starts with a StringDecoder-produced
     * prefix; a null text is kept as null.
     */
    private final String text;
    /**
     * Index of the next unread character, from 0 up to text.length(), where text.length() means
     * end of input.
     */
    private int position;

    public JsonTokenReader(String text) {
        this.text = text != null && text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? text.substring(1) : text;
    }

    /**
     * Returns the text from position up to, but not including, the first character in anyOf or the
     * first CR/LF, and leaves position on that stop character; with no stop it returns the rest.
     * Example: on "ab,c" from 0 with "," it returns "ab" and position becomes 2.
     */
    private String readUntilAny(String anyOf) {
        int start = this.position;
        while (this.position < this.text.length()) {
            char c = this.text.charAt(this.position);
            if (c != '\r' && c != '\n' && anyOf.indexOf(c) == -1) {
                this.position++;
            } else {
                return this.text.substring(start, this.position);
            }
        }
        return this.text.substring(start);
    }

    /**
     * Called after '[' has been consumed. Each ',' or ';' met where a value was expected adds a
     * null, and a ']' right after a separator adds a trailing null, so "[1,]" gives [1, null],
     * "[,]" gives [null, null], and "[]" stays empty.
     */
    private JsonArray readArray() throws JSONException {
        boolean hasNext = false;
        JsonArray jSONArray = new JsonArray();
        while (true) {
            switch (nextClean()) {
                case ',':
                case ';':
                    jSONArray.addObject(null);
                    hasNext = true;
                    continue;
                case ']':
                    if (hasNext) {
                        jSONArray.addObject(null);
                    }
                    return jSONArray;
                case -1:
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                default:
                    // Steps back so that nextValue sees the value's first character again.
                    this.position--;
                    jSONArray.addObject(nextValue());
                    // After a value, only a separator or ']' may follow; anything else, including
                    // end of input (-1), is a syntax error.
                    switch (nextClean()) {
                        case ',':
                        case ';':
                            hasNext = true;
                            break;
                        case ']':
                            return jSONArray;
                        default:
                            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            }
        }
    }

    /**
     * Consumes up to and including the first CR or LF, or up to the end of the text; used for '#'
     * and '//' comments.
     */
    private void skipToEndOfLine() {
        while (this.position < this.text.length()) {
            char c = this.text.charAt(this.position);
            this.position++;
            if (c == '\r' || c == '\n') {
                return;
            }
        }
    }

    private char readEscape() throws JSONException {
        char c = this.text.charAt(this.position);
        this.position++;
        switch (c) {
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'u':
                if (this.position + 4 > this.text.length()) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                String substring = this.text.substring(this.position, this.position + 4);
                this.position += 4;
                try {
                    return (char) Integer.parseInt(substring, 16);
                } catch (NumberFormatException e) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + substring);
                }
            default:
                return c;
        }
    }

    /**
     * Called after '{' has been consumed. Keys must come back from nextValue as a String, so
     * quoted and bare words both work, while numbers, booleans or containers used as keys are
     * errors. A key may be followed by ':', '=' or '=>', and pairs are separated by ',' or ';'.
     */
    private JsonObject readObject() throws JSONException {
        JsonObject jSONObject = new JsonObject();
        // An immediate '}' gives an empty object. At end of input (-1) nothing is stepped back, so
        // the following nextValue raises its end-of-input error.
        int nextClean = nextClean();
        if (nextClean == 125) {
            return jSONObject;
        }
        if (nextClean != -1) {
            this.position--;
        }
        int separator;
        do {
            Object nextValue = nextValue();
            if (!(nextValue instanceof String)) {
                if (nextValue == null) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue.getClass().getName());
            }
            int nextClean2 = nextClean();
            if (nextClean2 != ':' && nextClean2 != '=') {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue);
            }
            // accept "=>" as well as ":" and "="
            if (this.position < this.text.length() && this.text.charAt(this.position) == '>') {
                this.position++;
            }
            jSONObject.put((String) nextValue, nextValue());
            separator = nextClean();
        } while (separator == ',' || separator == ';');
        // Any other character after a value, or end of input, is a syntax error.
        if (separator != '}') {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Reads a bare token up to a StringDecoder-produced stop set or a line break and converts it.
     * Three decoded words, compared case-insensitively, give NULL, TRUE and FALSE. A token without
     * '.' is tried as an integer, then any token is tried as a Double, and a token that fails
     * every parse comes back as a String.
     */
    private Object readLiteral() throws JSONException {
        String readUntilAny = readUntilAny(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (readUntilAny.length() == 0) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntilAny)) {
            return JsonObject.NULL;
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntilAny)) {
                return Boolean.TRUE;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntilAny)) {
                return Boolean.FALSE;
            }
            // Only tokens without '.' get integer parsing, so "2.5" goes straight to
            // Double.valueOf.
            if (readUntilAny.indexOf(46) == -1) {
                // Prefix checks pick the radix. The first two prefixes strip two characters and
                // use base 16. Without the third prefix the token is read in base 10. With that
                // prefix, a longer token drops one character and uses base 8, while a
                // one-character token stays in base 10.
                String substring;
                int i;
                if (readUntilAny.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    substring = readUntilAny.substring(2);
                    i = 16;
                } else if (readUntilAny.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    substring = readUntilAny.substring(2);
                    i = 16;
                } else if (!readUntilAny.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String str = readUntilAny;
                    i = 10;
                    substring = str;
                } else if (readUntilAny.length() > 1) {
                    substring = readUntilAny.substring(1);
                    i = 8;
                } else {
                    substring = readUntilAny;
                    i = 10;
                }
                try {
                    Long valueOf = Long.valueOf(Long.parseLong(substring, i));
                    // Values inside int range become Integer and wider ones stay Long; for
                    // example, 3000000000 exceeds 2147483647 and is returned as Long.
                    if (valueOf.longValue() > 2147483647L || valueOf.longValue() < -2147483648L) {
                        return valueOf;
                    }
                    return Integer.valueOf(valueOf.intValue());
                } catch (NumberFormatException e) {
                    // not an integer, try it as a double below
                }
            }
            try {
                // Reached by tokens containing '.' and by those that no integer parse accepted.
                return Double.valueOf(readUntilAny);
            } catch (NumberFormatException e2) {
                return new String(readUntilAny);
            }
        }
    }

    /** Returns the next character that is not whitespace or part of a comment, or -1 at the end. */
    private int nextClean() throws JSONException {
        while (this.position < this.text.length()) {
            char charAt = this.text.charAt(this.position);
            this.position++;
            switch (charAt) {
                case '\t':
                case '\n':
                case '\r':
                case ' ':
                    break;
                // '#' starts a comment that runs to the end of the line.
                case '#':
                    skipToEndOfLine();
                    break;
                case '/':
                    // A '/' as the last character of the text is returned as an ordinary
                    // character.
                    if (this.position == this.text.length()) {
                        return charAt;
                    }
                    char charAt2 = this.text.charAt(this.position);
                    switch (charAt2) {
                        case '*':
                            this.position++;
                            // Block comment: position moves two characters past the match found by
                            // indexOf, and a comment without that closing match is an error.
                            int indexOf = this.text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), this.position);
                            if (indexOf != -1) {
                                this.position = indexOf + 2;
                                break;
                            } else {
                                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        case '/':
                            this.position++;
                            skipToEndOfLine();
                            break;
                        // A '/' followed by anything else is returned by itself, and the following
                        // character is left unread.
                        default:
                            return charAt;
                    }
                    break;
                default:
                    return charAt;
            }
        }
        return -1;
    }

    /**
     * Stays true while unread whitespace or comments remain, so a following nextValue can still
     * fail at end of input.
     */
    public boolean more() {
        return this.position < this.text.length();
    }

    /**
     * End of input here is an error, unlike nextCharOrZero, which returns 0.
     */
    public Object nextValue() throws JSONException {
        int nextClean = nextClean();
        if (nextClean == -1) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (nextClean != 34 && nextClean != 39) {
            if (nextClean != 91) {
                if (nextClean != 123) {
                    // Steps back so that readLiteral reads the token from its first character.
                    this.position--;
                    return readLiteral();
                }
                return readObject();
            }
            return readArray();
        }
        return nextString((char) nextClean);
    }

    /**
     * Callers see 0 both at end of input and for a NUL character in the text.
     */
    public char nextCharOrZero() throws JSONException {
        int nextClean = nextClean();
        return nextClean == -1 ? 0 : (char) nextClean;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw syntaxError(...).
     */
    public JSONException syntaxError(String str) {
        return new JSONException(str + this);
    }

    /**
     * Trims the result. Reading stops at any character in str or at a line break, which is left
     * unread. A null str is rejected before anything is read.
     */
    public String nextTo(String str) {
        if (str != null) {
            return readUntilAny(str).trim();
        }
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Moves back one character but never below 0; after nextClean skipped whitespace, this lands
     * on the returned character, not on the whitespace.
     */
    public void back() {
        this.position--;
        if (this.position == -1) {
            this.position = 0;
        }
    }

    /**
     * Reads exactly one raw character without skipping whitespace or comments; at end of input
     * nextRaw yields 0, which fails unless c is 0.
     */
    public char expect(char c) throws JSONException {
        char nextRaw = nextRaw();
        if (nextRaw == c) {
            return nextRaw;
        }
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + c + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextRaw);
    }

    /**
     * Takes exactly i characters or throws without moving; with 3 characters left, nextChars(5)
     * throws.
     */
    public String nextChars(int i) throws JSONException {
        if (this.position + i > this.text.length()) {
            throw syntaxError(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String substring = this.text.substring(this.position, this.position + i);
        this.position += i;
        return substring;
    }

    /**
     * Called after the opening quote has been consumed, and reads up to the matching quote c, so
     * the other quote kind is ordinary content. i2 marks the start of the pending unescaped run,
     * and runs are copied only once an escape creates the StringBuilder. Example: for a\"b" with
     * c='"', "a" is copied, the escape adds '"', i2 moves to 'b', and the closing quote appends
     * "b", giving a"b.
     */
    public String nextString(char c) throws JSONException {
        int i;
        int i2 = this.position;
        StringBuilder sb = null;
        while (this.position < this.text.length()) {
            int i3 = this.position;
            this.position = i3 + 1;
            char charAt = this.text.charAt(i3);
            if (charAt == c) {
                return sb != null ? sb.append(this.text, i2, this.position - 1).toString() : new String(this.text.substring(i2, this.position - 1));
            }
            if (charAt == '\\') {
                // A backslash as the last character has nothing to escape and is an error.
                if (this.position == this.text.length()) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(this.text, i2, this.position - 1);
                sb.append(readEscape());
                i = this.position;
            } else {
                i = i2;
            }
            i2 = i;
        }
        // Reaching the end of the text without the closing quote is an error.
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Moves position onto, not past, the next c and returns c; if c does not occur, position is
     * unchanged and 0 is returned.
     */
    public char skipTo(char c) {
        int indexOf = this.text.indexOf(c, this.position);
        if (indexOf == -1) {
            return 0;
        }
        this.position = indexOf;
        return c;
    }

    /**
     * Moves past the next occurrence of str, or to the end of the text when it does not occur.
     */
    public void skipPast(String str) {
        int indexOf = this.text.indexOf(str, this.position);
        this.position = indexOf == -1 ? this.text.length() : str.length() + indexOf;
    }

    /**
     * Same as nextTo(String) with a single stop character, but with no null check to make.
     */
    public String nextTo(char c) {
        return readUntilAny(String.valueOf(c)).trim();
    }

    /**
     * Returns the next character with no skipping, or 0 at end of input without moving.
     */
    public char nextRaw() {
        if (this.position < this.text.length()) {
            String str = this.text;
            int i = this.position;
            this.position = i + 1;
            return str.charAt(i);
        }
        return 0;
    }

    @Override
    public String toString() {
        // Used in error messages: a label, the current position and the full text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.position + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.text;
    }

    /**
     * Gives the hex digit value of c in either case, so 'b' gives 11; any other character gives
     * -1.
     */
    public static int digitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        if (c < 'a' || c > 'f') {
            return -1;
        }
        return (c - 'a') + 10;
    }
}
