/*
 * Bounded ring-buffer queue for one producer thread calling offer and one consumer thread calling
 * e. Capacity is rounded up to a power of two so that index & mask picks a slot. Indexes grow
 * without bound, and a null slot means free. The producer caches a look-ahead limit so that it
 * does not probe occupancy on every offer.
 */
package queue;

import J4.h_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue extends AtomicReferenceArray implements h_2 {
    /**
     * Defaults to 4096 unless the system property overrides it.
     */
    public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex;
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    /**
     * Producer-only index below which slots were already seen free, so offer can skip the
     * occupancy check.
     */
    public long producerLimit;

    public SpscArrayQueue(int capacity) {
        // Rounds up to a power of two: capacity 10 gives numberOfLeadingZeros(9)=28 and a length
        // of 1<<4=16, while capacity 1 gives length 1.
        super(1 << (32 - Integer.numberOfLeadingZeros(capacity - 1)));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        // Uses the requested capacity rather than the rounded length, so capacity 10 gives a step
        // of min(2, 4096)=2.
        this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        // Drains by polling until a poll returns null and the indexes match; like e, this belongs
        // on the consumer thread.
        while (e() != null || !isEmpty()) {
        }
    }

    // Removes and returns the head element, or null when the queue is empty.
    @Override
    public final Object e() {
        AtomicLong consumer = this.consumerIndex;
        long index = consumer.get();
        int offset = ((int) index) & this.mask;
        Object element = get(offset);
        // A null slot means nothing has been published here yet, because the producer writes the
        // slot before it advances its index.
        if (element == null) {
            return null;
        }
        consumer.lazySet(index + 1);
        lazySet(offset, null);
        return element;
    }

    @Override
    public final boolean isEmpty() {
        if (this.producerIndex.get() == this.consumerIndex.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean offer(Object element) {
        if (element != null) {
            AtomicLong producer = this.producerIndex;
            long index = producer.get();
            int mask = this.mask;
            int offset = ((int) index) & mask;
            // Only re-check free space once the previously verified look-ahead range is used up.
            if (index >= this.producerLimit) {
                // Slots are filled and freed in order, so a free slot step ahead implies every
                // slot up to it is free. With step 2 at index 0, a free slot 2 lets the offers at
                // 0 and 1 skip this check.
                long lookAhead = ((long) this.lookAheadStep) + index;
                if (get(((int) lookAhead) & mask) == null) {
                    this.producerLimit = lookAhead;
                } else if (get(offset) != null) {
                    return false;
                }
            }
            lazySet(offset, element);
            producer.lazySet(index + 1);
            return true;
        }
        // Null is refused because a null slot is how both sides recognise a free position.
        throw new NullPointerException("Null is not a valid element");
    }
}
