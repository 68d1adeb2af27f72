/*
 * One node of IntQueue's linked list; value starts at -1.
 */
package unnamed;

public final class IntQueueNode {
    public int value;
    public IntQueueNode next = null;

    public IntQueueNode() {
        this.value = -1;
    }
}
