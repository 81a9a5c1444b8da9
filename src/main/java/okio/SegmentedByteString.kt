/*
 * Presents bytes spread over several arrays as one ByteString without joining them. For segment i,
 * directory[i] is its cumulative end and directory[segments.size+i] its start inside its own
 * array, so it covers the logical range from the previous end up to directory[i]. rangeEquals and
 * write walk segment by segment from segment(offset), taking at most the part before that
 * segment's end on each step; the remaining members flatten everything into a contiguous
 * ByteString first.
 */
package okio

import digests.HashDigest
import okio.internal.segment

internal class SegmentedByteString: ByteString {
    @Transient val segments: Array<ByteArray>
    // First segments.size entries: cumulative end offset of each segment;
    // next segments.size entries: start position inside each segment's array.
    @Transient val directory: IntArray

    /**
     * The base class is handed an empty array; the overrides here read segments and directory
     * instead of the inherited data.
     */
    constructor(segments: Array<ByteArray>, directory: IntArray): super(EMPTY.data) {
        this.segments = segments
        this.directory = directory
    }

    /**
     * The last cumulative end is the total length; segments of 3 and 5 bytes at starts 0 and 2
     * give directory [3, 8, 0, 2] and size 8.
     */
    override val size: Int get() = directory[segments.size-1]

    override fun equals(other: Any?): Boolean =
            when {
                other === this -> true
                other is ByteString -> other.size == size && this.rangeEquals(0, other, 0, size)
                else -> false
            }

    /**
     * Caches the result in hashCode, treating 0 as not yet computed; for each segment it folds the
     * bytes from its start for end minus previous end bytes, exactly that segment's length.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = 1
            var s = 0
            for (i in 0..segments.size-1) {
                val pos = directory[segments.size+i]
                val limit = directory[i]
                val segment = segments[i]
                for (j in pos..limit-s+pos-1) result = 31 * result + segment[j]
                s = limit
            }
            hashCode = result
        }
        return result
    }

    override fun internalGet(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size-1].toLong(), pos.toLong(), 1)
        val segment = segment(pos)
        // With directory [3, 8, 0, 2] and pos 5 in segment 1, the offset is 3 and the start 2, so
        // the byte is index 5-3+2 = 4 of the second array.
        val segmentOffset = if (segment == 0) 0 else directory[segment-1]
        val segmentPos = directory[segments.size+segment]
        return segments[segment][pos-segmentOffset+segmentPos]
    }

    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size-byteCount) return false
        var segmentOffset = offset
        var otherPos = otherOffset
        val limit = offset+byteCount
        var segment = segment(offset)
        while (segmentOffset < limit) {
            val segmentPos = if (segment == 0) 0 else directory[segment-1]
            val segmentLimit = directory[segment]
            val segmentIndex = directory[segments.size+segment]
            // segmentLimit-segmentPos+segmentPos equals segmentLimit, so each step runs to the
            // nearer of the range end and the segment end; offset 2 and count 4 over ends [3, 8]
            // take 1 byte, then 3.
            val nextSize = minOf(limit, segmentLimit-segmentPos+segmentPos)-segmentOffset
            if (!other.rangeEquals(otherPos, segments[segment], segmentIndex+segmentOffset-segmentPos, nextSize))
                return false
            otherPos += nextSize
            segmentOffset += nextSize
            segment ++
        }
        return true
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size-byteCount) return false
        if (otherOffset < 0 || otherOffset > other.size-byteCount) return false
        var segmentOffset = offset
        var otherPos = otherOffset
        val limit = offset+byteCount
        var segment = segment(offset)
        while (segmentOffset < limit) {
            val segmentPos = if (segment == 0) 0 else directory[segment-1]
            val segmentLimit = directory[segment]
            val segmentIndex = directory[segments.size+segment]
            val nextSize = minOf(limit, segmentLimit-segmentPos+segmentPos)-segmentOffset
            if (!arrayRangeEquals(segments[segment], segmentIndex+segmentOffset-segmentPos, other, otherPos, nextSize))
                return false
            otherPos += nextSize
            segmentOffset += nextSize
            segment ++
        }
        return true
    }

    override fun write(buffer: Buffer, off: Int, byteCount: Int) {
        var segmentOffset = off
        val limit = off+byteCount
        var segment = segment(off)
        while (segmentOffset < limit) {
            val segmentPos = if (segment == 0) 0 else directory[segment-1]
            val segmentLimit = directory[segment]
            val segmentIndex = directory[segments.size+segment]
            val nextSize = minOf(limit, segmentLimit-segmentPos+segmentPos)-segmentOffset
            // Each slice becomes a new Segment over the same backing array, flagged shared and not
            // owner.
            val newSegment = Segment(segments[segment], segmentIndex+segmentOffset-segmentPos, segmentIndex+segmentOffset-segmentPos+nextSize, true, false)
            val head = buffer.head
            // An empty buffer gets a one-node circular list; otherwise the new segment is pushed
            // after the tail, head.prev.
            if (head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment
                buffer.head = newSegment
            } else {
                head.prev!!.push(newSegment)
            }
            segmentOffset += nextSize
            segment ++
        }
        buffer.size += byteCount
    }

    override fun toByteArray(): ByteArray {
        val bytes = ByteArray(size)
        var pos = 0
        var previousEnd = 0
        for (i in 0..segments.size-1) {
            val segStart = directory[segments.size + i]
            val segEnd = directory[i]
            val seg = segments[i]
            // Each segment contributes its end minus the previous end; directory [3, 8, 0, 2]
            // copies indices 0 to 2 of the first array and 2 to 6 of the second.
            val byteCount = segEnd-previousEnd
            seg.copyInto(bytes, pos, segStart, segStart + byteCount)
            pos += byteCount
            previousEnd = segEnd
        }
        return bytes
    }

    /**
     * Allocates and copies all bytes on each call, a cost paid by every member below that
     * delegates through it.
     */
    private fun toByteString(): ByteString = ByteString(toByteArray())

    override fun c(): String = toByteString().c()

    override fun digest(algorithm: String): ByteString = HashDigest.digest(this, algorithm)

    override fun l(): String = toByteString().l()

    override fun internalArray(): ByteArray = toByteArray()

    override fun toString(): String = toByteString().toString()

    override fun u(): ByteString = toByteString().u()
}
