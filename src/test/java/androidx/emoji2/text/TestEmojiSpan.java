/*
 * Lets tests outside this package build a real emoji span with empty metadata.
 */
package androidx.emoji2.text;

/** Test helper: a real TypefaceEmojiSpan, whose metadata constructor is package-private. */
public final class TestEmojiSpan {
    public static EmojiSpan create() {
        return new TypefaceEmojiSpan(new EmojiMetadata(null, 0));
    }
}
