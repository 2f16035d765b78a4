/*
 * Finds web URLs and user-id-like words in a TextView's text and resolves overlapping matches. It
 * then rebuilds the text with a ClickableLinkSpan over each surviving match. linkify collects raw
 * matches for each requested pattern, and removeOverlaps sorts them by compareMatches and prunes
 * them. linkify then walks the survivors left to right, copying the plain text between them. The
 * view's text is replaced and links are enabled only when at least one match was found.
 */
package app.text2

import android.widget.TextView
import androidx.core.util.PatternsCompat
import app.util.SpanBuilder
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern

/**
 * Helper class to recognize web urls and alphanumeric user ids in a [TextView]
 * and turn them into [ClickableLinkSpan]s.
 */
object LinkifyHelper {
    /**
     * Pattern together with the link type of its matches
     */
    class LinkPattern(val pattern: Pattern, val type: Int)

    private val USER_PATTERN = Pattern.compile("[0-9A-Za-z]{4,20}")

    fun getUserPattern(): Pattern {
        return USER_PATTERN
    }

    class LinkMatch(val type: Int, val content: String, val start: Int, val end: Int)

    private fun findMatches(
        out: ArrayList<LinkMatch>,
        text: CharSequence,
        pattern: LinkPattern
    ) {
        val matcher = pattern.pattern.matcher(text)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            out.add(LinkMatch(pattern.type, matcher.group(0), start, end))
        }
    }

    private fun removeOverlaps(array: ArrayList<LinkMatch>) {
        Collections.sort(array) { a, b -> compareMatches(a, b) }
        var i = 0
        var size = array.size
        while (i < size - 1) {
            val a = array[i]
            val b = array[i + 1]
            // After a removal, i stays put, so the surviving match is compared with the next one.
            // Of two partial overlaps of equal length, the earlier one is kept.
            if (a.start <= b.start && a.end > b.start) {
                var remove = -1
                // On a partial overlap, the shorter match is dropped. For example, a at 0..10 and
                // b at 4..12 removes b, because 10 > 8. If b were 2..14, a would be dropped and b
                // compared with the next match.
                if (b.end > a.end) { // b ends after a, keep the longer one
                    remove = if (a.end - a.start > b.end - b.start) {
                        i + 1
                    } else if (a.end - a.start < b.end - b.start) {
                        i
                    } else {
                        i + 1
                    }
                } else { // b is inside a
                    remove = i + 1
                }
                if (remove != -1) {
                    array.removeAt(remove)
                    size--
                    continue
                }
            }
            i++
        }
    }

    /**
     * Orders matches by start ascending and, for equal starts, by end descending. The widest match
     * at a position therefore comes first, and a match contained in it falls to the "inside"
     * branch.
     */
    private fun compareMatches(a: LinkMatch, b: LinkMatch): Int {
        if (a.start < b.start) {
            return -1
        }
        if (a.start > b.start) {
            return 1
        }
        if (a.end < b.end) {
            return 1
        }
        return if (a.end > b.end) {
            -1
        } else 0
    }

    /**
     * [type] is a bit set: 1 for web urls, 2 for user ids
     */
    fun linkify(
        textView: TextView, type: Int,
        listener: ClickableLinkSpan.OnLinkClickListener?
    ) {
        val matches = ArrayList<LinkMatch>()
        val content = textView.text
        if (type and 1 == 1) {
            findMatches(
                matches, content,
                LinkPattern(PatternsCompat.WEB_URL, 1)
            )
            // Both URL patterns can match the same text. Identical matches compare equal, and
            // removeOverlaps drops the second because it lies inside the first.
            findMatches(
                matches, content,
                LinkPattern(PatternsCompat.AUTOLINK_WEB_URL, 1)
            )
        }
        if (type and 2 == 2) {
            findMatches(
                matches, content,
                LinkPattern(USER_PATTERN, 2)
            )
        }
        if (matches.isNotEmpty()) {
            removeOverlaps(matches)
            val spanBuilder = SpanBuilder()
            var pos = 0
            // After removeOverlaps the matches are sorted and do not overlap. pos therefore only
            // moves forward, and each gap is appended exactly once.
            for (match in matches) {
                if (pos < match.start) {
                    spanBuilder.appendText(content.subSequence(pos, match.start))
                }
                // If the character just before the match is not whitespace, setFlags(8) is called
                // before the match text is appended. The same check is made against the character
                // right after the match.
                if (match.start != 0) {
                    val before = content.getOrNull(match.start - 1)
                    if (before != null && !before.isWhitespace()) {
                        spanBuilder.setFlags(8)
                    }
                }
                spanBuilder.appendText(content.subSequence(match.start, match.end))
                spanBuilder.appendSpan(
                    ClickableLinkSpan(
                        match.type, match.content, listener
                    )
                )
                if (match.end != content.length) {
                    val after = content.getOrNull(match.end)
                    if (after != null && !after.isWhitespace()) {
                        spanBuilder.setFlags(8)
                    }
                }
                pos = match.end
            }
            if (pos >= 0 && pos != content.length) {
                spanBuilder.appendText(content.subSequence(pos, content.length))
            }
            textView.text = spanBuilder.build()
            AppUtils.enableLinks(textView)
        }
    }
}
