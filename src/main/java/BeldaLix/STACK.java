/*
 * Linked stack of ints in which each node points to the one pushed before it; push and pop move
 * last_node and adjust size.
 */
package BeldaLix;

public class STACK
{
node last_node = null;
/**
 * Starts at -1, so size() reports the count minus one: after two pushes it returns 1.
 */
private int size = -1;

  public boolean is_empty()
  {
    if (this.last_node == null) return true;
    return false;
  }
  public int read_last_node()
  {
  return this.last_node.data;
  }

  public int size (){
  return size;
  }

public void push(int data)
{
  node n = new node();
  n.data = data;
  n.prev_node = this.last_node;
  this.last_node = n;
  size++;
}


public int pop ()
{
  int data = this.last_node.data;
  node n = this.last_node;
  this.last_node = n.prev_node;
  size--;
  return data;
}


private class node{
int data = 0;
node prev_node = null;
}

}
