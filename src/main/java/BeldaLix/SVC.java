package BeldaLix;

public class SVC {


 // returns a zero-filled byte array three times the length of the given int array; no data is copied
 public byte[] int_array_to_byte_array(int[] data){
  byte[] res = new byte[data.length*3];
  int len = data.length;
  for (int lp = 0 ; lp < len ; lp++)
{  

}

  return res;
  }

}
