package BeldaLix;

/**
 * A singly linked queue that is written once and read in order with read() and reset_pointer().
 */
public class LIST
{
   node first_node = null;
   node last_node = null;
   node pointer = null;
   int data = -1;

  // =============================================================================================================
  //                                             SET VALUE FUNCTION
  // -------------------------------------------------------------------------------------------------------------
  public void set_data(int data)
  {
    node new_node = new node();

    //ADDING NEW ELEMENT
    new_node.data = data;
    // The first node is also where reading starts until reset_pointer() is called.
    if (this.first_node == null)
    {
       this.first_node = new_node;
       this.pointer = this.first_node;
    }

    //APPENDING NEW NODE AT THE END OF LIST
    if (this.last_node == null)
    {
       this.last_node = new_node;
    } 
    else
    {
       this.last_node.pointer_to_next = new_node;
       this.last_node = new_node;
    }
  }


  // -------------------------------------------------------------------------------------------------------------


// =============================================================================================================
//                                                RESET POINTER FUNC
// -------------------------------------------------------------------------------------------------------
//  THIS FUNCTION RETURNS TO THE FIRST NODE OF LIST AGAIN FOR SCANING (READING) THE LIST
// -------------------------------------------------------------------------------------------------------
public void reset_pointer()
{
   this.pointer = this.first_node;
}


// =============================================================================================================
//                                             READ FUNCTION
// -------------------------------------------------------------------------------------------------------------
//  RETURN VALUE AT POINTER AND MOVE POINTER TO NEXT POSITION OF LIST
//                                          OR
//  -1 IF LIST IS EMPTY
// -------------------------------------------------------------------------------------------------------------
public int read()
{

   if (this.is_Empty())
    return -1;

   // The read cursor moves forward without removing anything, so reset_pointer() can replay the
   // list.
   this.data = this.pointer.data;

   this.pointer = this.pointer.pointer_to_next;

   return this.data;
}

  // =============================================================================================================
  //                                                IS EMPTY
  // -------------------------------------------------------------------------------------------------------------
  //  RETURN TRUE IF LIST IS EMPTY
  // -------------------------------------------------------------------------------------------------------------
  public boolean is_Empty()
  {
    if(this.first_node == null)
      return true;

    // A POINTER THAT HAS RUN PAST THE LAST NODE COUNTS AS EMPTY
    if(this.pointer == null)
          return true;


    return false;
  }

 // =============================================================================================================
//                                                 NODE CLASS
// -------------------------------------------------------------------------------------------------------------
private class node
{
//-------------------------------------------------------------------------------------------------------------
  public int data = -1;
  public node pointer_to_next = null;
}
}
