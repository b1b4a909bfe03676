package com.syvetor.basis.utils.orderjson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * 按写入顺序输出 JSON 文本（JsonArray / JsonObject 的序列化）
 */
public class JSONStringer {

    /** 输出的文本 */
    public final StringBuilder iIiil1 = new StringBuilder();

    /** 当前所在的层次 */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    private final List<Scope> stack = new ArrayList<>();
    private final String indent;

    public JSONStringer() {
        this.indent = null;
    }

    public JSONStringer(int indentSpaces) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < indentSpaces; i++) {
            spaces.append(' ');
        }
        this.indent = spaces.toString();
    }

    /** 开始一个数组 */
    public JSONStringer iIiil1() throws JSONException {
        return lliiI(Scope.EMPTY_ARRAY, "[");
    }

    /** 结束一个数组 */
    public JSONStringer ii1l1() throws JSONException {
        return lliiliI1l(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return lliiI(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return lliiliI1l(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** 进入新的一层 */
    public JSONStringer lliiI(Scope empty, String openBracket) throws JSONException {
        if (stack.isEmpty() && iIiil1.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        beforeValue();
        stack.add(empty);
        iIiil1.append(openBracket);
        return this;
    }

    /** 退出当前一层 */
    public JSONStringer lliiliI1l(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        if (context == nonempty) {
            newline();
        }
        iIiil1.append(closeBracket);
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        if (context == Scope.NONEMPTY_OBJECT) {
            iIiil1.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    /** 写一个值 */
    public JSONStringer l1iil(Object value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        if (value instanceof JsonObject) {
            ((JsonObject) value).writeTo(this);
            return this;
        }
        beforeValue();
        if (value == null || value instanceof Boolean || value == JsonObject.NULL) {
            iIiil1.append(value == JsonObject.NULL ? null : value);
        } else if (value instanceof Number) {
            iIiil1.append(JSONObject.numberToString((Number) value));
        } else {
            string(value.toString());
        }
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            iIiil1.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            iIiil1.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        iIiil1.append('\n');
        for (int i = 0; i < stack.size(); i++) {
            iIiil1.append(indent);
        }
    }

    private void string(String value) {
        iIiil1.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    iIiil1.append('\\').append(c);
                    break;
                case '\t':
                    iIiil1.append("\\t");
                    break;
                case '\b':
                    iIiil1.append("\\b");
                    break;
                case '\n':
                    iIiil1.append("\\n");
                    break;
                case '\r':
                    iIiil1.append("\\r");
                    break;
                case '\f':
                    iIiil1.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        iIiil1.append(String.format("\\u%04x", (int) c));
                    } else {
                        iIiil1.append(c);
                    }
                    break;
            }
        }
        iIiil1.append('"');
    }

    @Override
    public String toString() {
        return iIiil1.length() == 0 ? null : iIiil1.toString();
    }
}
