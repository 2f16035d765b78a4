package recycler

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snapping for the horizontal card lists of the feed: after a fling or drag the card nearest the
 * middle of the list settles in the middle.
 */
class CardSnapHelper : LinearSnapHelper()
