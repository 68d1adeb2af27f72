/*
 * Last-in, first-out stack of ints held as a singly linked list whose head is top. size starts at
 * -1, so after one push it is 0; peek or pop on an empty stack throws NullPointerException.
 */
package unnamed;

public final class IntStack {
	public Node top;
	public int size;

	public IntStack()
	{ 
		top = null;
		size = -1;
	}
	
	public final int peek()
	{ 
		return top.value;
		
	}

	public final void push(int value)
	{ 
		Node node = new Node();
		node.value = value;
		node.next = top;
		top = node;
		size++;
	}

	public final int pop()
	{ 
		int value = top.value;
		Node node = top;
		top = node.next;
		size--;
		return value;
	}
	
	public final class Node {
		
		public int value;
		public Node next;
		
		private Node()
		{
			this.value = 0;
			this.next = null;
		}
		
	}
}
