package BeldaLix;

public class SVC {


 // returns the red, green and blue bytes of each pixel, three bytes a pixel
 public byte[] int_array_to_byte_array(int[] data){
  byte[] res = new byte[data.length*3];
  int len = data.length;
  for (int lp = 0 ; lp < len ; lp++)
{  
  res[lp*3] = (byte)(data[lp] >> 16);
  res[lp*3+1] = (byte)(data[lp] >> 8);
  res[lp*3+2] = (byte)data[lp];
}

  return res;
  }

}
