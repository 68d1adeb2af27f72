/*
 * A singly linked queue of ints with a separate read cursor. Push appends at the tail, pop returns
 * the value at the cursor and advances it without unlinking anything, and rewind moves the cursor
 * back to the head so every value can be read again.
 */
package unnamed;

public final class IntQueue {
    public IntQueueNode head;
    public IntQueueNode tail;
    public IntQueueNode cursor;
    public int lastValue;

    public IntQueue() {
        this.head = null;
        this.tail = null;
        this.cursor = null;
        this.lastValue = -1;
    }

    public final void push(int value) {
        IntQueueNode node = new IntQueueNode();
        node.value = value;
        // Only the first push sets the cursor, so values pushed after reading has passed the tail
        // are reached only after rewind.
        if (this.head == null) {
            this.head = node;
            this.cursor = this.head;
        }
        if (this.tail == null) {
            this.tail = node;
        } else {
            this.tail.next = node;
            this.tail = node;
        }
    }

    public final void rewind() {
        this.cursor = this.head;
    }

    /**
     * Returns -1 once the cursor has passed the tail.
     */
    public final int pop() {
        if (isEmpty()) {
            return -1;
        }
        this.lastValue = this.cursor.value;
        this.cursor = this.cursor.next;
        return this.lastValue;
    }

    private boolean isEmpty() {
        // Empty when nothing was pushed or the cursor has run past the tail.
        return (this.head == null) || (this.cursor == null);
    }
}
