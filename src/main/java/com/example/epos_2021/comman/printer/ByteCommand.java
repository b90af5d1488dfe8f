package com.example.epos_2021.comman.printer;

/**
 * Fixed ESC/POS commands.
 */
public class ByteCommand {

    /**
     * ESC @: resets the printer's formatting.
     */
    public static byte[] ESC_Init = new byte[]{0x1B, 0x40};
}
