/*
 * Wraps an optional string, delegate, tagged with an integer kind, and exposes it as a character
 * sequence, as SQL text that binds no arguments, and as an emoji callback that tests spans against
 * that string. The mark queries always report no mark.
 */
package app.bridge

import android.text.TextUtils

import emoji.EmojiGlyph
import emoji.ProcessCallback

import sequences.MarkedSequence

import sqlite.SqlProgram
import sqlite.SqlQuery

class TextHolder : ProcessCallback, MarkedSequence, SqlQuery {
    @JvmField
    val kind: Int

    @JvmField
    var delegate: String? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, query: String?, flag: Boolean) {
        this.kind = kind
        delegate = query
    }

    constructor(query: String, kind: Int) {
        this.kind = kind
        delegate = query
    }


    override fun markOffset(i: Int): Int {
        return -1
    }

    override fun isMarked(i: Int): Boolean {
        return false
    }

    override fun handleEmoji(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        glyph: EmojiGlyph
    ): Boolean {
        // A span equal to delegate keeps only the two low flag bits, sets 4 and returns false;
        // e.g. flags 9 becomes 5. Any other span returns true.
        if (TextUtils.equals(charSequence.subSequence(start, end), delegate)) {
            glyph.flags = glyph.flags and 3 or 4
            return false
        }
        return true
    }

    override fun getResult(): Any? {

        return this
    }


    /**
     * These sequence accessors need delegate to be set; while it is null they throw.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return delegate!!.subSequence(startIndex, endIndex)
    }

    override val length: Int
        get() {
            return delegate!!.length
        }

    override fun get(index: Int): Char {
        return delegate!![index]
    }

    override fun getSql(): String? {
        return delegate
    }

    override fun bindTo(program: SqlProgram) {

    }

    /**
     * Only kind 7 prints the wrapped string, and a null delegate prints "null".
     */
    override fun toString(): String {
        return when (kind) {
            7 -> delegate.toString()
            else -> super.toString()
        }
    }
}
