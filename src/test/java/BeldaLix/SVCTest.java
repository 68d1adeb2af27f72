/*
 * Checks that int_array_to_byte_array turns each ARGB int into three bytes, red, green and blue,
 * and drops alpha.
 */
package BeldaLix;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SVCTest {
    @Test
    public void givesRedGreenAndBlueOfEachPixel() {
        byte[] bytes = new SVC().int_array_to_byte_array(new int[] {0xFF102030, 0x00A0B0C0});
        assertArrayEquals(new byte[] {0x10, 0x20, 0x30, (byte) 0xA0, (byte) 0xB0, (byte) 0xC0}, bytes);
    }
}
