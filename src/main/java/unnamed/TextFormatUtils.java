/*
 * Static text helpers for ad views: building spans for strikethrough, colours and sizes,
 * shortening large counts, trimming and rounding numbers, stripping markup and hard-wrapping text
 * to a pixel width by inserting newlines. Each method stands alone and keeps no state.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * The strike covers only the suffix. For prefix "AB" and suffix "99", "AB99" is struck from
     * index 2 to 4. String concatenation drops any spans already on the inputs, and results
     * shorter than two characters come back as a plain String.
     */
    public static CharSequence concatStrikethrough(CharSequence prefix, CharSequence suffix) {
        final CharSequence result = prefix + "" + suffix;
        if (result.length() > 1) {
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new StrikethroughSpan(), prefix.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return result;
    }

    /**
     * Counts from 1,000,000 up are divided by a million, and counts from 10,000 up by ten
     * thousand, before formatting, so 25000 passes 2.5 to the pattern. Smaller or negative numbers
     * return unchanged, and null or non-numeric input returns an empty string.
     */
    public static String formatCount(String count) {
        try {
            final int intVal = Integer.parseInt(count);
            if (intVal >= 1000000) {
                return String.format(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), intVal / 1000000.0);
            }
            if (intVal >= 10000) {
                return String.format(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), intVal / 10000.0);
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Same as formatCount, with only the ten-thousand step.
     */
    public static String formatWanCount(String count) {
        try {
            final int intVal = Integer.parseInt(count);
            if (intVal >= 10000) {
                return String.format(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), intVal / 10000.0);
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDoubleTrimmed(double val) {
        final String value = String.valueOf(val);
        // A match returns the integer part instead; the int cast truncates and saturates for
        // values beyond the int range.
        if (value.endsWith(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) val);
        }
        return value;
    }

    public static void setWrappedText(TextView textView, String text, int maxWidth) {
        final String strippedHtml = stripHtml(text);
        final Paint paint = textView.getPaint();

        // Zero means measure the text with no width limit and use its width less the horizontal
        // padding; the unstripped text is what gets measured.
        if (maxWidth == 0) {
            textView.setText(text);
            final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            maxWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        int maxTextWidth = maxWidth;
        // A width that is still not positive leaves the text unwrapped, markup included.
        if (maxTextWidth <= 0) {
            textView.setText(text);
            return;
        }
        text = strippedHtml.replaceAll("\r", "");
        String[] paragraphs = text.split("\n");
        final StringBuilder fixedText = new StringBuilder();
        // Paragraphs that fit are copied whole; wider ones are broken character by character.
        for (String paragraph : paragraphs) {
            if (paint.measureText(paragraph) <= maxTextWidth) {
                fixedText.append(paragraph);
            } else {
                float measureTextWidth = 0;
                for (int i = 0; i != paragraph.length(); i++) {
                    final char ch = paragraph.charAt(i);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    measureTextWidth = measureTextWidth + chWidth;
                    // The second test lets a character wider than the limit sit alone on a line;
                    // otherwise the decrement would retry it forever. For a limit of 10 with
                    // 4-pixel characters, a and b fit at 8, c reaches 12, so a newline is added,
                    // the sum resets and c is retried at 4.
                    if (measureTextWidth <= maxTextWidth || measureTextWidth == chWidth) {
                        fixedText.append(ch);
                    } else {
                        fixedText.append("\n");
                        measureTextWidth = 0;
                        --i;
                    }
                }
            }
            // Every paragraph gets a newline; the last one is removed below unless the stripped
            // text itself ended with one. Empty input gives a single newline, which is then
            // removed.
            fixedText.append("\n");
        }

        if (!strippedHtml.endsWith("\n")) {
            fixedText.deleteCharAt(fixedText.length() - 1);
        }
        textView.setText(fixedText.toString());
    }

    public static void setWrappedTextAuto(TextView textView, String text) {
        setWrappedText(textView, text, 0);
    }

    /**
     * Four fixed replacements run before the pattern's matches are deleted, and the result is
     * trimmed.
     */
    public static String stripHtml(String rawHtml) {
        return
                Pattern.compile(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))
                        .matcher(rawHtml.replaceAll(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))
                                .replaceAll(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))
                                .replaceAll(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))
                                .replaceAll(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}), AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{}))
                        ).replaceAll("").trim();
    }

    public static CharSequence formatDecimal2(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below,
        // rounds to 2.67. NaN or infinity makes the constructor throw.
        return formatDoubleTrimmed(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static CharSequence formatMoney(double value) {
        // Also catches NaN, so negatives, zero and NaN all become 0 before reaching BigDecimal.
        if (!(value > 0)) {
            value = 0;
        }
        return formatDoubleTrimmed(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * prefixLength splits the two colours and must lie between 0 and the text length, or setSpan
     * throws. Text shorter than two characters gets no colours.
     */
    public static SpannableStringBuilder buildTwoColorText(CharSequence prefix, int prefixLength, int prefixColor, int suffixColor) {
        final SpannableStringBuilder result = SpannableStringBuilder.valueOf(prefix);
        if (prefix.length() > 1) {
            final ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(prefixColor);
            final ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(suffixColor);
            result.setSpan(firstColorSpan, 0, prefixLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(secondColorSpan, prefixLength, prefix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static boolean matchesPattern(String input) {
        // matches requires the whole input to fit the pattern, not just part of it.
        return Pattern.compile(AdSDKStringDecryptor.decode(new byte[]{}, new byte[]{})).matcher(input).matches();
    }

    public static SpannableStringBuilder buildSizedText(CharSequence prefix, int prefixTextSize) {
        final SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(SpannableString.valueOf(prefix));
        if (result.length() > 1) {
            // The single-argument AbsoluteSizeSpan takes the size in pixels.
            AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(prefixTextSize);
            result.setSpan(firstSizeSpan, 0, prefix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableStringBuilder buildTwoSizeText(CharSequence prefix, int prefixTextSize, CharSequence suffix, int suffixTextSize) {
        final SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(SpannableString.valueOf(prefix)).append(SpannableString.valueOf(suffix));
        if (result.length() > 1) {
            AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(prefixTextSize);
            AbsoluteSizeSpan secondSizeSpan = new AbsoluteSizeSpan(suffixTextSize);
            result.setSpan(firstSizeSpan, 0, prefix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second size runs from the end of the prefix to the end of the combined text.
            result.setSpan(secondSizeSpan, prefix.length(), result.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
